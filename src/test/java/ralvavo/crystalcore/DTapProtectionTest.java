package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class DTapProtectionTest {
	/** An enemy one block up on a pillar, aiming at the block beside it, which turns to obsidian. */
	static Player enemyAimingAtObsidian() {
		Host.world();
		coreMainClient.clientConfig.dTapProtection = true;
		Host.set(0, 64, 3, Blocks.STONE);
		Host.set(0, 64, 2, Blocks.STONE);
		Player enemy = Host.player("Enemy", 0.5, 65, 3.5);
		Host.lookAt(enemy, new Vec3(0.5, 65, 2.5));
		Host.tick(2);
		Host.set(0, 64, 2, Blocks.OBSIDIAN);
		return enemy;
	}

	@Test
	void totemIsSelected() {
		enemyAimingAtObsidian();
		Host.hold(7, Items.TOTEM_OF_UNDYING);
		Host.tick(1);
		assertEquals(7, Host.client.player.getInventory().getSelectedSlot());
		assertTrue(Host.output().contains("[sound] minecraft:block.conduit.attack.target"));
	}

	@Test
	void withoutTotemAShieldIsRaisedThenTheSlotRestored() {
		enemyAimingAtObsidian();
		Minecraft client = Host.client;
		Host.hold(6, Items.SHIELD);
		client.player.getInventory().setSelectedSlot(1);
		Host.tick(6);
		assertEquals(6, client.player.getInventory().getSelectedSlot());
		assertTrue(client.player.isBlocking());
		Host.set(0, 64, 2, Blocks.STONE);
		Host.tick(2);
		assertEquals(1, client.player.getInventory().getSelectedSlot());
		assertFalse(client.options.keyUse.isDown());
		assertFalse(client.player.isBlocking());
	}
}

/*
 * Checks the response when an enemy aims at obsidian beside the player's pillar. A totem in the
 * hotbar is selected; without one, a shield slot is selected and raised. Once the obsidian is
 * gone, the previous slot returns and use is released.
 */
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
	/** The player up on a pillar at y 67; an enemy on the floor below aims at the block beside it, which turns to obsidian. */
	static Player enemyAimingAtObsidian() {
		Host.world();
		coreMainClient.clientConfig.dTapProtection = true;
		// Stone from y 64 to 66 at 0 0, with the player set on top at y 67.
		for (int y = 64; y <= 66; y++) {
			Host.set(0, y, 0, Blocks.STONE);
		}
		Host.client.player.setPos(0.5, 67, 0.5);
		Host.set(0, 64, 2, Blocks.STONE);
		Player enemy = Host.player("Enemy", 0.5, 64, 3.5);
		Host.lookAt(enemy, new Vec3(0.5, 64.5, 2.5));
		Host.tick(2);
		// The block turns to obsidian only after the enemy has aimed at it for two ticks as stone.
		Host.set(0, 64, 2, Blocks.OBSIDIAN);
		return enemy;
	}

	@Test
	void totemIsSelected() {
		enemyAimingAtObsidian();
		Host.hold(7, Items.TOTEM_OF_UNDYING);
		Host.tick(1);
		assertEquals(7, Host.client.player.getInventory().getSelectedSlot());
		// The totem choice is also confirmed by its sound line.
		assertTrue(Host.output().contains("[sound] minecraft:block.conduit.attack.target"));
	}

	@Test
	void withoutTotemAShieldIsRaisedThenTheSlotRestored() {
		enemyAimingAtObsidian();
		Minecraft client = Host.client;
		Host.hold(6, Items.SHIELD);
		client.player.getInventory().setSelectedSlot(1);
		// Within six ticks the shield in slot 6 is selected and raised, replacing the chosen slot
		// 1.
		Host.tick(6);
		assertEquals(6, client.player.getInventory().getSelectedSlot());
		assertTrue(client.player.isBlocking());
		// Turning the obsidian back to stone ends the response within two ticks: slot 1 returns,
		// use is released and the shield is lowered.
		Host.set(0, 64, 2, Blocks.STONE);
		Host.tick(2);
		assertEquals(1, client.player.getInventory().getSelectedSlot());
		assertFalse(client.options.keyUse.isDown());
		assertFalse(client.player.isBlocking());
	}

	@Test
	void aTotemOutsideTheHotbarLeavesTheShieldInTheFirstSlotToBeRaised() {
		enemyAimingAtObsidian();
		Minecraft client = Host.client;
		// Slot 9 lies past the hotbar slots 0 to 8, so that totem can't be selected and the shield
		// in slot 0 is raised instead.
		Host.hold(9, Items.TOTEM_OF_UNDYING);
		Host.hold(0, Items.SHIELD);
		client.player.getInventory().setSelectedSlot(1);
		Host.tick(6);
		assertEquals(0, client.player.getInventory().getSelectedSlot());
		assertTrue(client.player.isBlocking());
	}
}

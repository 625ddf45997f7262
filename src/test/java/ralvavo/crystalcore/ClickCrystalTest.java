/*
 * Checks click crystal. One use click aimed at the floor selects obsidian and places it, and on
 * the next tick selects the crystal and places one. If the obsidian is gone for six ticks, the
 * attempt is dropped.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class ClickCrystalTest {
	/**
	 * Aims at the top face of the floor stone at 0 63 2, with the crystal in slot 0 and obsidian
	 * in slot 2, then clicks use once and ticks once.
	 */
	static Minecraft clickOnStone() {
		Minecraft client = Host.world();
		coreMainClient.clientConfig.clickCrystal = true;
		Host.hold(0, Items.END_CRYSTAL);
		Host.hold(2, Items.OBSIDIAN);
		Host.lookAt(client.player, new Vec3(0.5, 64, 2.5));
		Host.click(client.options.keyUse);
		Host.tick(1);
		return client;
	}

	static int crystals(Minecraft client) {
		// Counts crystals whose boxes meet the one-block space above the obsidian at 0 64 2.
		return client.level.getEntitiesOfClass(EndCrystal.class, new AABB(new BlockPos(0, 65, 2))).size();
	}

	@Test
	void oneUsePlacesObsidianThenTheCrystal() {
		Minecraft client = clickOnStone();
		assertTrue(client.level.getBlockState(new BlockPos(0, 64, 2)).is(Blocks.OBSIDIAN));
		assertEquals(2, client.player.getInventory().getSelectedSlot());
		assertTrue(Host.output().contains("A click crystal was attempted"));
		Host.tick(1);
		assertEquals(0, client.player.getInventory().getSelectedSlot());
		assertEquals(1, crystals(client));
	}

	@Test
	void givesUpAfterSixTicks() {
		Minecraft client = clickOnStone();
		// Obsidian is missing for six ticks and put back on the seventh; the slot stays on
		// obsidian and no crystal appears, so the attempt has ended.
		Host.set(0, 64, 2, Blocks.AIR);
		Host.tick(6);
		Host.set(0, 64, 2, Blocks.OBSIDIAN);
		Host.tick(1);
		assertEquals(2, client.player.getInventory().getSelectedSlot());
		assertEquals(0, crystals(client));
	}
}

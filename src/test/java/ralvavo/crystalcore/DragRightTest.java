/*
 * Checks drag right and other per-tick input. Holding use with a block places one block each tick.
 * No block is dragged out while a flick target is set and the aim is above the feet. Holding
 * forward holds sprint. An empty anchor under the crosshair selects glowstone, and glowstone aimed
 * at a charged anchor is refused in favor of the anchor slot.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.phys.Vec3;

class DragRightTest {
	@Test
	void heldUseWithABlockPlacesOneMoreEachTick() {
		Minecraft client = Host.world();
		Host.hold(0, Items.STONE);
		Host.lookAt(client.player, new Vec3(0.5, 64, 2.5));
		Host.press(client.options.keyUse, true);
		// Two ticks place two blocks, first at 0 64 2 where the view points and then at 0 64 1
		// toward the player, each with one sculk charge sound.
		Host.tick(2);
		assertTrue(client.level.getBlockState(new BlockPos(0, 64, 2)).is(Blocks.STONE));
		assertTrue(client.level.getBlockState(new BlockPos(0, 64, 1)).is(Blocks.STONE));
		assertEquals(2, Host.count("[sound] minecraft:block.sculk.charge"));
	}

	@Test
	void noDragClickAboveTheFeetWhileAFlickIsPending() {
		Minecraft client = Host.world();
		Host.set(0, 64, 2, Blocks.STONE);
		Host.hold(0, Items.STONE);
		// The view and the flick target both sit at 0.5 65 2.5, one block above the feet, so no
		// drag click happens.
		Host.lookAt(client.player, new Vec3(0.5, 65, 2.5));
		flickAssist.targetPos = new Vec3(0.5, 65, 2.5);
		Host.press(client.options.keyUse, true);
		Host.tick(1);
		assertFalse(Host.output().contains("[sound] minecraft:block.sculk.charge"));
	}

	@Test
	void forwardHoldsSprintUntilReleased() {
		Minecraft client = Host.world();
		Host.press(client.options.keyUp, true);
		Host.tick(1);
		assertTrue(client.options.keySprint.isDown());
		Host.press(client.options.keyUp, false);
		Host.tick(1);
		// Releasing forward also releases sprint on the next tick.
		assertFalse(client.options.keySprint.isDown());
	}

	@Test
	void emptyAnchorSelectsGlowstone() {
		Minecraft client = Host.world();
		Host.set(0, 63, 2, Blocks.RESPAWN_ANCHOR);
		Host.hold(5, Items.GLOWSTONE);
		Host.lookAt(client.player, new Vec3(0.5, 64, 2.5));
		// The anchor at 0 63 2 replaces the floor at the view point, and one tick with no click
		// selects the glowstone in slot 5.
		Host.tick(1);
		assertEquals(5, client.player.getInventory().getSelectedSlot());
	}

	@Test
	void glowstoneOnAChargedAnchorIsRefused() {
		Minecraft client = Host.world();
		Host.set(0, 65, 2, Blocks.RESPAWN_ANCHOR.defaultBlockState().setValue(RespawnAnchorBlock.CHARGE, 2));
		Host.hold(0, Items.GLOWSTONE);
		Host.hold(4, Items.RESPAWN_ANCHOR);
		// The view point lies on the anchor's face at z 2, halfway up the block.
		Host.lookAt(client.player, new Vec3(0.5, 65.5, 2));
		Host.click(client.options.keyUse);
		Host.tick(2);
		// The charge stays at 2, a notice and a sound are printed, and the anchor in slot 4 is
		// selected.
		assertEquals(2, client.level.getBlockState(new BlockPos(0, 65, 2)).getValue(RespawnAnchorBlock.CHARGE));
		assertTrue(Host.output().contains("Resisted charging an anchor past minimum capacity"));
		assertTrue(Host.output().contains("[sound] minecraft:item.mace.smash_air"));
		assertEquals(4, client.player.getInventory().getSelectedSlot());
	}
}

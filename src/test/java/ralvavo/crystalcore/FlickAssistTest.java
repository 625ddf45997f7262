/*
 * Checks the flick aim. An anchor overcharge turns the view down and back and ends on the rebound
 * item. A crystal flick waits while a higher-priority claim holds the aim. The turn keeps its
 * course when the mouse moves the view.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.phys.Vec3;

import ralvavo.shared.AimCoordinator;

class FlickAssistTest {
	/** Glowstone clicked on an anchor with 2 charges on the floor, below the eyes; the rebound anchor in slot 4. */
	static void overchargeBelowEyes() {
		Minecraft client = Host.client;
		Host.set(0, 64, 2, Blocks.RESPAWN_ANCHOR.defaultBlockState().setValue(RespawnAnchorBlock.CHARGE, 2));
		Host.hold(0, Items.GLOWSTONE);
		Host.hold(4, Items.RESPAWN_ANCHOR);
		Host.lookAt(client.player, new Vec3(0.5, 65, 2.5));
		Host.click(client.options.keyUse);
		Host.tick(2);
	}

	@Test
	void anchorFlickTurnsDownThenBackWithReboundItem() {
		Minecraft client = Host.world();
		overchargeBelowEyes();
		assertTrue(Host.output().contains("Anchor overcharge detected"));
		assertEquals(2, client.level.getBlockState(new BlockPos(0, 64, 2)).getValue(RespawnAnchorBlock.CHARGE));
		float lowest = 0;
		// The loop runs until targetPos is cleared, with a cap of 40 ticks. Since pitch grows
		// downward, the largest pitch seen is the lowest view.
		for (int i = 0; i < 40 && flickAssist.targetPos != null; i++) {
			Host.tick(1);
			lowest = Math.max(lowest, client.player.getXRot());
			// While a second target is queued, the glowstone in slot 0 stays selected.
			if (flickAssist.targetPosQueue != null) assertEquals(0, client.player.getInventory().getSelectedSlot());
		}
		// The deepest pitch reached is about 64.1 degrees, and the view then comes back up.
		assertEquals(64.1, lowest, 0.1);
		assertNull(flickAssist.targetPos);
		assertEquals(4, client.player.getInventory().getSelectedSlot());
		// The flick ends at about 17.2 degrees with the rebound anchor in slot 4, the same final
		// pitch the crystal flick below reaches.
		assertEquals(17.2, client.player.getXRot(), 0.1);
	}

	@Test
	void crystalFlickTurnsToTheCrystalUnlessAHigherClaimHoldsTheAim() {
		Minecraft client = Host.world();
		Host.set(0, 64, 2, Blocks.OBSIDIAN);
		EndCrystal crystal = new EndCrystal(client.level, 0.5, 65, 2.5);
		client.level.addFreshEntity(crystal);
		Host.hold(0, Items.END_CRYSTAL);
		Host.lookAt(client.player, new Vec3(0.5, 64.5, 2));
		Host.press(client.options.keyUse, true);
		float pitch = client.player.getXRot();
		// A priority 400 claim at the current tickCount blocks the aim step for one tick only.
		// After that tick targetPos is set, but the pitch has not moved.
		AimCoordinator.claim("other", 400, client.player.tickCount);
		Host.tick(1);
		assertNotNull(flickAssist.targetPos);
		assertEquals(pitch, client.player.getXRot());
		// Ten more ticks bring the view to about 17.2 degrees with the crystal under the
		// crosshair, and the crystal is left unbroken.
		Host.tick(10);
		assertEquals(17.2, client.player.getXRot(), 0.1);
		assertInstanceOf(EndCrystal.class, client.crosshairPickEntity);
		assertTrue(crystal.isAlive());
	}

	@Test
	void theViewIsHeldAgainstTheMouseWhileItTurnsToTheTarget() {
		Minecraft client = Host.world();
		client.player.setYRot(0);
		client.player.setXRot(0);
		Host.tick(1);
		// The target is 4 below and 2 ahead along +z, about 63.4 degrees down, which is far more
		// than one step.
		flickAssist.targetPos = client.player.getEyePosition().add(0, -4, 2);
		Host.tick(1);
		// The first tick took pitch from 0 to 5 at the default speed. Setting -30, as the mouse
		// would, is overridden, and the next tick ends at 10, one more step from 5, while yaw
		// stays 0.
		client.player.setXRot(-30);
		Host.tick(1);
		assertEquals(10, client.player.getXRot(), 0.01);
		assertEquals(0, client.player.getYRot(), 0.01);
	}
}

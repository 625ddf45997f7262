/*
 * Checks the line-of-sight helpers of raycastExplode in a world filled through Host, including the
 * sightCheck setting that turns the marching checks off.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class RaycastExplodeTest {
	/**
	 * Centres of cells x=0 and x=4 at y=70, so the path between them crosses cells 1 to 3.
	 */
	private final Vec3 from = new Vec3(0.5, 70.5, 0.5);
	private final Vec3 to = new Vec3(4.5, 70.5, 0.5);

	@Test
	void blockLineIsBlockedBySolidCellsOnly() {
		Minecraft client = Host.world();
		// Both end cells are stone, yet the line is expected to be clear, so end cells do not
		// block; it is expected to cross (2,71,0) but not (1,71,0).
		BlockPos start = new BlockPos(0, 70, 0), end = new BlockPos(3, 71, 0);
		Host.set(0, 70, 0, Blocks.STONE);
		Host.set(3, 71, 0, Blocks.STONE);
		Host.set(1, 71, 0, Blocks.STONE);
		assertTrue(raycastExplode.rayPlode(start, end, client));
		Host.set(2, 71, 0, Blocks.FIRE);
		assertTrue(raycastExplode.rayPlode(start, end, client));
		Host.set(2, 71, 0, Blocks.STONE);
		assertFalse(raycastExplode.rayPlode(start, end, client));
	}

	@Test
	void marchingChecksSeeTheirBlockingBlocks() {
		Minecraft client = Host.world();
		Host.set(4, 70, 0, Blocks.STONE);
		assertTrue(raycastExplode.rayClear(from, to, client));
		Host.set(2, 70, 0, Blocks.FIRE);
		assertTrue(raycastExplode.rayClear(from, to, client));
		Host.set(2, 70, 0, Blocks.STONE);
		assertFalse(raycastExplode.rayClear(from, to, client));
		// rayClearCrystal is expected to pass stone but stop at crying obsidian, and on the
		// vertical path from y=68.5 to 71.5 to pass obsidian at y=70 but not at y=69.
		assertTrue(raycastExplode.rayClearCrystal(from, to, client));
		assertEquals(0.0F, raycastExplode.rayPlodeExposure(new AABB(4, 70, 0, 5, 71, 1), from, client));
		Host.set(2, 70, 0, Blocks.CRYING_OBSIDIAN);
		assertFalse(raycastExplode.rayClearCrystal(from, to, client));
		Vec3 below = new Vec3(4.5, 68.5, 0.5), top = new Vec3(4.5, 71.5, 0.5);
		Host.set(4, 70, 0, Blocks.OBSIDIAN);
		assertTrue(raycastExplode.rayClearCrystal(below, top, client));
		Host.set(4, 69, 0, Blocks.OBSIDIAN);
		assertFalse(raycastExplode.rayClearCrystal(below, top, client));
	}

	@Test
	void sightCheckOffClearsTheMarchingChecks() {
		Minecraft client = Host.world();
		Host.set(2, 70, 0, Blocks.OBSIDIAN);
		// With sightCheck false, all three checks are expected to ignore the obsidian between from
		// and to, and the exposure is expected to be full.
		coreMainClient.clientConfig.sightCheck = false;
		assertTrue(raycastExplode.rayClear(from, to, client));
		assertTrue(raycastExplode.rayClearCrystal(from, to, client));
		assertEquals(1.0F, raycastExplode.rayPlodeExposure(new AABB(4, 70, 0, 5, 71, 1), from, client));
	}
}

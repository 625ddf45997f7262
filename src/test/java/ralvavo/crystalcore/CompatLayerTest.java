/*
 * Checks that with the mace-utils mod loaded, holding a sword sets disableAA and freezes the aim
 * step, while moving to a block slot clears it so the turn starts.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/** Runs with src/test/mace-utils on the class path: a loaded mod whose id is mace-utils. */
class CompatLayerTest {
	@Test
	void maceUtilsMakesHeldItemsPauseTheFlick() {
		Minecraft client = Host.world();
		assertTrue(compatLayer.maceLoaded);
		Host.hold(0, Items.DIAMOND_SWORD);
		Host.hold(1, Items.OBSIDIAN);
		// Pitch -90 looks straight up, so any turn toward the floor target raises getXRot above
		// -90.
		client.player.setXRot(-90);
		flickAssist.targetPos = new Vec3(0.5, 64, 5.5);
		Host.tick(2);
		assertTrue(compatLayer.disableAA);
		// After two ticks with the sword held, the pitch has not moved at all.
		assertEquals(-90, client.player.getXRot());
		client.player.getInventory().setSelectedSlot(1);
		Host.tick(1);
		assertFalse(compatLayer.disableAA);
		assertTrue(client.player.getXRot() > -90);
	}
}

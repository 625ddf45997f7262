/*
 * Starts the client through Host and checks three things: the toggle key flips
 * coreMainClient.crystalCoreON with a chat line and a sound, no mixin errors occur, and six sounds
 * are registered.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import standin.MixinAgent;

class StartTest {
	@Test
	void toggleKeyFlipsCrystalcoreWithMixinsApplied() {
		Host.world();
		// State is checked only after one tick, so the client can act on the click.
		Host.click(CrystalKeyMappings.TOGGLE_KEY);
		Host.tick(1);
		assertFalse(coreMainClient.crystalCoreON);
		assertTrue(Host.output().contains("Crystalcore has been disabled."));
		assertTrue(Host.output().contains("[sound] minecraft:entity.elder_guardian.curse"));
		Host.click(CrystalKeyMappings.TOGGLE_KEY);
		Host.tick(1);
		assertTrue(coreMainClient.crystalCoreON);
		assertTrue(Host.output().contains("Crystalcore has been enabled."));
		assertEquals(0, MixinAgent.errors);
	}

	@Test
	void sixSoundsAreRegistered() {
		for (String name : new String[] {"target_selected", "crystal_deactivate", "respawn_anchored", "crystal_explode", "totem_popped", "explode_gen"}) {
			// Each id is in the crystalcore namespace, and its name labels the failure.
			assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(Identifier.fromNamespaceAndPath("crystalcore", name)), name);
		}
	}
}

package ralvavo.crystalcore;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class CrystalSounds {
	public static final SoundEvent TARGET_SELECTED = registerSound("target_selected");
	public static final SoundEvent CRYSTAL_DEACTIVATE = registerSound("crystal_deactivate");
	public static final SoundEvent RESPAWN_ANCHORED = registerSound("respawn_anchored");
	public static final SoundEvent CRYSTAL_EXPLODE = registerSound("crystal_explode");
	public static final SoundEvent TOTEM_POPPED = registerSound("totem_popped");
	public static final SoundEvent EXPLODE_GEN = registerSound("explode_gen");


	private static SoundEvent registerSound(String name) {
		Identifier id = Identifier.fromNamespaceAndPath("crystalcore", name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}

	public static void load() {
		// Intentionally empty: calling it forces the static sound fields to be registered
	}
}

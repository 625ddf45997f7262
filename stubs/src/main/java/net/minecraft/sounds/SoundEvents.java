// Stand-in for Minecraft's sound events: the ones the mod plays, registered under their ids.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent CONDUIT_ACTIVATE = register("block.conduit.activate");
	public static final SoundEvent CONDUIT_ATTACK_TARGET = register("block.conduit.attack.target");
	public static final SoundEvent CONDUIT_DEACTIVATE = register("block.conduit.deactivate");
	public static final SoundEvent ELDER_GUARDIAN_CURSE = register("entity.elder_guardian.curse");
	public static final SoundEvent ENDER_EYE_DEATH = register("entity.ender_eye.death");
	public static final SoundEvent ENDER_EYE_LAUNCH = register("entity.ender_eye.launch");
	public static final SoundEvent HUD_BUBBLE_POP = register("ui.hud.bubble_pop");
	/**
	 * Here and below, Holder.direct wraps the event; Minecraft returns the registry's reference
	 * holder.
	 */
	public static final Holder<SoundEvent> LUNGE_2 = Holder.direct(register("item.lunge.2"));
	public static final Holder<SoundEvent> LUNGE_3 = Holder.direct(register("item.lunge.3"));
	public static final SoundEvent MACE_SMASH_AIR = register("item.mace.smash_air");
	public static final SoundEvent MACE_SMASH_GROUND = register("item.mace.smash_ground");
	public static final Holder<SoundEvent> RESPAWN_ANCHOR_DEPLETE = Holder.direct(register("block.respawn_anchor.deplete"));
	public static final SoundEvent SCULK_BLOCK_CHARGE = register("block.sculk.charge");

	private static SoundEvent register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}

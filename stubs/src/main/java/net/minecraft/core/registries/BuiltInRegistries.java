// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
	/**
	 * Both start empty, unlike Minecraft's, which come filled with every vanilla entry.
	 */
	public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();
	public static final Registry<Block> BLOCK = new Registry<>();
}

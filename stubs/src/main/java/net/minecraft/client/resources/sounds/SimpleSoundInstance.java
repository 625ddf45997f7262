// Stand-in for Minecraft's simple sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(Identifier getIdentifier, float pitch, float volume) implements SoundInstance {
	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
		return new SimpleSoundInstance(sound.location(), pitch, volume);
	}
}

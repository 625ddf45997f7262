// Stand-in for Minecraft's sound manager: a played sound prints its id.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
	public void play(SoundInstance sound) {
		System.out.println("[sound] " + sound.getIdentifier());
	}
}

// Stand-in for Minecraft's sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public interface SoundInstance {
	Identifier getIdentifier();
}

/*
 * Wraps a sound event as a UI sound, one played without a position in the world, with the given
 * pitch and volume.
 */
package ralvavo.crystalcore;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;

public class SoundInstanceFactory {
    public static SoundInstance createInstance(SoundEvent sound, float pitch, float volume) {
        return SimpleSoundInstance.forUI(sound, pitch, volume);
    }
}

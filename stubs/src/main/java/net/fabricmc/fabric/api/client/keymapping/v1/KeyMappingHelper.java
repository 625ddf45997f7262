// Stand-in for Fabric API's key mapping helper: the mapping is live once created, so it is handed back.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
		return keyMapping;
	}
}

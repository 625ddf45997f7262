// Stand-in for Minecraft's options: the key mappings the mod reads, with their default keys.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
	public final KeyMapping keyUp = new KeyMapping("key.forward", 87, KeyMapping.Category.MOVEMENT);
	public final KeyMapping keySprint = new KeyMapping("key.sprint", 341, KeyMapping.Category.MOVEMENT);
	public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, KeyMapping.Category.GAMEPLAY);
	public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, KeyMapping.Category.GAMEPLAY);
}

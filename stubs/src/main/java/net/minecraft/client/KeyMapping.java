// Stand-in for Minecraft's key mapping: a key, its held state and its queued clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
	private InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, Category category) {
		this(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	/**
	 * Name and category are ignored here, unlike Minecraft, which keeps them.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
		this.key = type.getOrCreate(keyCode);
		MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
	}

	public static void click(InputConstants.Key key) {
		MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.clickCount++);
	}

	public static void set(InputConstants.Key key, boolean down) {
		// Also records the key for InputConstants.isKeyDown; Minecraft's does not.
		if (key.getType() == InputConstants.Type.KEYSYM) InputConstants.setKeyDown(key.getValue(), down);
		MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.setDown(down));
	}

	public void setDown(boolean down) {
		isDown = down;
	}

	public boolean isDown() {
		return isDown;
	}

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public enum Category {
		MOVEMENT,
		GAMEPLAY,
		MISC
	}
}

// Stand-in for Minecraft's InputConstants: keys by type and code, and the physical keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class InputConstants {
	private static final Set<Integer> HELD = new HashSet<>();
	public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

	/**
	 * Reads only keys set by setKeyDown, not GLFW state as in Minecraft.
	 */
	public static boolean isKeyDown(int key) {
		return HELD.contains(key);
	}

	public static void setKeyDown(int key, boolean down) {
		if (down) HELD.add(key);
		else HELD.remove(key);
	}

	public enum Type {
		KEYSYM,
		MOUSE;

		private final Map<Integer, Key> keys = new HashMap<>();

		public Key getOrCreate(int value) {
			return keys.computeIfAbsent(value, v -> new Key(this, v));
		}
	}

	public static final class Key {
		private final Type type;
		private final int value;

		private Key(Type type, int value) {
			this.type = type;
			this.value = value;
		}

		public Type getType() {
			return type;
		}

		public int getValue() {
			return value;
		}
	}
}

// Stand-in for Minecraft's cursor types.
package com.mojang.blaze3d.platform.cursor;

public final class CursorTypes {
	public static final CursorType ARROW = new CursorType("arrow");
	public static final CursorType POINTING_HAND = new CursorType("pointing_hand");
}

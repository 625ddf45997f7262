// Stand-in for Minecraft's game window: it only keeps the selected cursor.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.platform.cursor.CursorType;

public class Window {
	private CursorType cursor;

	public void selectCursor(CursorType cursor) {
		this.cursor = cursor;
	}
}

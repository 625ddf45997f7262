// Stand-in for Minecraft's in-game GUI: the screen shown over the world.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class Gui {
	private Screen screen;

	public Screen screen() {
		return screen;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}
}

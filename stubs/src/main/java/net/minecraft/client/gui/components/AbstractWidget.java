// Stand-in for Minecraft's widget: bounds, message, tooltip and a left click inside it.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private Component message;
	private Tooltip tooltip;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public void setTooltip(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// No visibility check and no click sound here, unlike Minecraft; only the active flag, the
		// left button and the bounds decide.
		if (!active || event.button() != 0 || event.x() < x || event.y() < y || event.x() >= x + width || event.y() >= y + height) return false;
		onClick(event);
		return true;
	}

	protected void onClick(MouseButtonEvent event) {
	}
}

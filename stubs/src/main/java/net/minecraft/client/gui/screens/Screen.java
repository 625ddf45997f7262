// Stand-in for Minecraft's screen: a title, a size and the widgets that get the mouse clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> children = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = new Font();
		this.width = width;
		this.height = height;
		// Runs on every call and builds a new Font; Minecraft takes the client's font and calls
		// init only the first time, repositioning afterwards.
		init();
	}

	protected void init() {
	}

	public Component getTitle() {
		return title;
	}

	public List<AbstractWidget> children() {
		return children;
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	protected void clearWidgets() {
		children.clear();
	}

	public void extractRenderState(GuiGraphicsExtractor context) {
		children.forEach(widget -> context.centeredText(font, widget.getMessage(), widget.getX(), widget.getY(), 0xFFFFFF));
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : List.copyOf(children)) {
			if (widget.mouseClicked(event, doubleClick)) return true;
		}
		return false;
	}

	public void onClose() {
		minecraft.setScreenAndShow(null);
	}

	public void removed() {
	}
}

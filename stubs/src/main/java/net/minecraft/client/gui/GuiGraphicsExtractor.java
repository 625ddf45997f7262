// Stand-in for Minecraft's GUI render state extractor: it only records what is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Draws nothing; calls only append a line to drawn, dropping color and font.
 */
public record GuiGraphicsExtractor(int mouseX, int mouseY, float partialTicks, List<String> drawn) {
	public GuiGraphicsExtractor(int mouseX, int mouseY, float partialTicks) {
		this(mouseX, mouseY, partialTicks, new ArrayList<>());
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		drawn.add("fill " + x1 + "," + y1 + "," + x2 + "," + y2);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		drawn.add("text " + text.getString());
	}

	public void blit(Identifier texture, int x1, int y1, int x2, int y2, float u0, float u1, float v0, float v1) {
		drawn.add("blit " + texture);
	}
}

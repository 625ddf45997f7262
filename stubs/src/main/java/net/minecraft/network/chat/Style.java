// Stand-in for Minecraft's text style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Only click event, underline, color; Minecraft's Style has more.
 */
public record Style(ClickEvent clickEvent, Boolean underlined, ChatFormatting color) {
	public static final Style EMPTY = new Style(null, null, null);

	public Style withClickEvent(ClickEvent event) {
		return new Style(event, underlined, color);
	}

	public Style withUnderlined(Boolean underline) {
		return new Style(clickEvent, underline, color);
	}

	public Style withColor(ChatFormatting format) {
		return new Style(clickEvent, underlined, format);
	}
}

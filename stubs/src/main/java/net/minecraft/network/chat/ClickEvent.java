// Stand-in for Minecraft's text click events.
package net.minecraft.network.chat;

import java.net.URI;

public interface ClickEvent {
	record OpenUrl(URI uri) implements ClickEvent {
	}
}

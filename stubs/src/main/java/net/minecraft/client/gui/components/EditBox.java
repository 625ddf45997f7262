// Stand-in for Minecraft's text field: a changed value goes to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public void setValue(String value) {
		// Stored whole, without the length limit or filter that Minecraft applies.
		this.value = value;
		if (responder != null) responder.accept(value);
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}
}

// Stand-in for Minecraft's mutable text component: its text, style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text) {
		this.text = text;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent withStyle(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}

	public MutableComponent withStyle(ChatFormatting format) {
		// Every format is stored as a color here; Minecraft applies bold, underline and the like
		// as style flags.
		return withStyle(current -> current.withColor(format));
	}

	@Override
	public String getString() {
		StringBuilder builder = new StringBuilder(text);
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}
}

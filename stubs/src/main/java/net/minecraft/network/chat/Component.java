// Stand-in for Minecraft's text component.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	static MutableComponent literal(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent empty() {
		return new MutableComponent("");
	}
}

// Stand-in for Brigadier's dispatcher: runs commands made of literal words.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		roots.put(command.getLiteral(), command);
	}

	public int execute(String input, S source) {
		String[] words = input.trim().split(" +");
		LiteralArgumentBuilder<S> node = roots.get(words[0]);
		for (int i = 1; node != null && i < words.length; i++) {
			node = node.getChild(words[i]);
		}
		// Unknown or incomplete input throws IllegalArgumentException here, where Brigadier throws
		// CommandSyntaxException.
		if (node == null || node.getCommand() == null) {
			throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source));
	}
}

// Stand-in for Brigadier's literal builder: a chain of literal words, each with its command.
package com.mojang.brigadier.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;

public class LiteralArgumentBuilder<S> {
	private final String literal;
	private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
	private Command<S> command;

	protected LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
		// A second child with the same literal replaces the first here, while Brigadier merges
		// their children.
		children.put(child.literal, child);
		return this;
	}

	public LiteralArgumentBuilder<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	public String getLiteral() {
		return literal;
	}

	public LiteralArgumentBuilder<S> getChild(String word) {
		return children.get(word);
	}

	public Command<S> getCommand() {
		return command;
	}
}

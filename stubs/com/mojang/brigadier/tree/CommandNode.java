// Stand-in for Mojang brigadier, for building and running this mod here; not the real thing.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A node of the command tree: a literal word or a typed argument, its children and its command. */
public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Command<S> command;
	private final Predicate<S> requirement;

	public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
		this.name = name;
		this.type = type;
		this.command = command;
		this.requirement = requirement;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public String getName() {
		return name;
	}

	public Command<S> getCommand() {
		return command;
	}

	public CommandNode<S> getChild(String name) {
		return children.get(name);
	}

	public java.util.Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	public void addChild(CommandNode<S> node) {
		children.put(node.name, node);
	}

	/** Reads this node's word or typed value. */
	public Object parse(StringReader reader) throws CommandSyntaxException {
		return type != null ? type.parse(reader) : reader.readUnquotedString();
	}

	public boolean isLiteral() {
		return type == null;
	}
}

// Stand-in for Mojang brigadier, for building and running this mod here; not the real thing.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/** Parses a command line down the tree of registered nodes and runs the command of the last one. */
public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public CommandNode<S> getRoot() {
		return root;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> node = root;
		while (true) {
			reader.skipWhitespace();
			if (!reader.canRead())
				break;
			CommandNode<S> next = null;
			int mark = reader.getCursor();
			String word = new StringReader(reader.getRemaining()).readUnquotedString();
			// Takes the first usable child in insertion order, with no backtracking, so an earlier
			// argument node beats a matching literal; brigadier tries a matching literal first.
			for (CommandNode<S> child : node.getChildren())
				if (child.canUse(source) && (child.isLiteral() ? child.getName().equals(word) : true)) {
					next = child;
					break;
				}
			if (next == null)
				throw new CommandSyntaxException("Incorrect argument for command at position " + mark + ": " + input);
			Object value = next.parse(reader);
			if (!next.isLiteral())
				arguments.put(next.getName(), value);
			node = next;
		}
		if (node.getCommand() == null)
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}
}

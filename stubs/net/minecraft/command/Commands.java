// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * The server's command manager. Every command it is asked to run is recorded with its source and
 * logged. Commands registered in its dispatcher (the mod's own) are parsed and run; all others
 * (vanilla and other mods') are only recorded.
 */
public class Commands {
	private static final Logger LOGGER = LogManager.getLogger();
	private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
	/** Every command run, in order. */
	public final List<Executed> executed = new ArrayList<>();

	/** A command run: who ran it, and its text. */
	public static class Executed {
		public final CommandSource source;
		public final String text;

		Executed(CommandSource source, String text) {
			this.source = source;
			this.text = text;
		}

		@Override
		public String toString() {
			return source + ": " + text;
		}
	}

	public CommandDispatcher<CommandSource> func_197054_a() {
		return dispatcher;
	}

	/** Runs or records the command; returns the command's result, 0 when it failed or is only recorded. */
	public int func_197059_a(CommandSource source, String command) {
		String text = command.startsWith("/") ? command.substring(1) : command;
		executed.add(new Executed(source, text));
		LOGGER.debug("command by {}: {}", source, text);
		if (dispatcher.getRoot().getChild(text.split(" ", 2)[0]) == null)
			return 0;
		try {
			return dispatcher.execute(text, source);
		} catch (CommandSyntaxException e) {
			source.func_197030_a(new net.minecraft.util.text.StringTextComponent(e.getMessage()), false);
			return 0;
		}
	}

	public static com.mojang.brigadier.builder.LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
		return com.mojang.brigadier.builder.LiteralArgumentBuilder.literal(name);
	}

	public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, com.mojang.brigadier.arguments.ArgumentType<T> type) {
		return com.mojang.brigadier.builder.RequiredArgumentBuilder.argument(name, type);
	}
}

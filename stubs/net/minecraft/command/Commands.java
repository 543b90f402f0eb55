// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

/**
 * The server's command manager. Every command it is asked to run is recorded with its source and
 * logged. Commands registered in its dispatcher (the mod's own) are parsed and run; all others
 * (vanilla and other mods') are only recorded, save that a vanilla fill of too many blocks is
 * refused, as the game refuses it.
 */
public class Commands {
	private static final Logger LOGGER = LogManager.getLogger();
	private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
	/** Every command run, in order. */
	public final List<Executed> executed = new ArrayList<>();

	/** A command run: who ran it, its text, and the error it was refused with (null if none). */
	public static class Executed {
		public final CommandSource source;
		public final String text;
		public String error;

		Executed(CommandSource source, String text) {
			this.source = source;
			this.text = text;
		}

		@Override
		public String toString() {
			return source + ": " + text + (error == null ? "" : " (refused: " + error + ")");
		}
	}

	public CommandDispatcher<CommandSource> func_197054_a() {
		return dispatcher;
	}

	/** Runs or records the command; returns the command's result, 0 when it failed or is only recorded. */
	public int func_197059_a(CommandSource source, String command) {
		String text = command.startsWith("/") ? command.substring(1) : command;
		Executed run = new Executed(source, text);
		executed.add(run);
		LOGGER.debug("command by {}: {}", source, text);
		if (dispatcher.getRoot().getChild(text.split(" ", 2)[0]) == null) {
			if (text.startsWith("fill "))
				run.error = fillError(source.func_197036_d(), text.split(" "));
			return 0;
		}
		try {
			return dispatcher.execute(text, source);
		} catch (CommandSyntaxException e) {
			source.func_197030_a(new net.minecraft.util.text.StringTextComponent(e.getMessage()), false);
			return 0;
		}
	}

	/** The game's fill takes at most 32768 blocks; answers its error for a bigger box, else null. */
	private static String fillError(Vector3d pos, String[] words) {
		double[] origin = {pos.field_72450_a, pos.field_72448_b, pos.field_72449_c};
		long blocks = 1;
		for (int axis = 0; axis < 3; axis++)
			blocks *= Math.abs(block(words[1 + axis], origin[axis]) - block(words[4 + axis], origin[axis])) + 1;
		return blocks > 32768 ? "Too many blocks in the specified area (maximum 32768, specified " + blocks + ")" : null;
	}

	/** A block coordinate: absolute, or relative to the source with ~. */
	private static int block(String word, double origin) {
		return MathHelper.func_76128_c(word.startsWith("~") ? origin + (word.length() == 1 ? 0 : Double.parseDouble(word.substring(1))) : Double.parseDouble(word));
	}

	public static com.mojang.brigadier.builder.LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
		return com.mojang.brigadier.builder.LiteralArgumentBuilder.literal(name);
	}

	public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, com.mojang.brigadier.arguments.ArgumentType<T> type) {
		return com.mojang.brigadier.builder.RequiredArgumentBuilder.argument(name, type);
	}
}

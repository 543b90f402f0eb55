// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

/** Who runs a command, where, and at what permission level. */
public class CommandSource {
	private final ICommandSource source;
	private final Vector3d pos;
	private final ServerWorld world;
	private final String name;
	private final Entity entity;
	private final int permissionLevel;
	private final boolean feedbackDisabled;

	/**
	 * Rotation, display name and server are dropped in this stub, unlike the game's CommandSource,
	 * which keeps them.
	 */
	public CommandSource(ICommandSource source, Vector3d pos, Vector2f rotation, ServerWorld world, int permissionLevel, String name, ITextComponent displayName, MinecraftServer server,
			Entity entity) {
		this(source, pos, world, name, entity, permissionLevel, false);
	}

	private CommandSource(ICommandSource source, Vector3d pos, ServerWorld world, String name, Entity entity, int permissionLevel, boolean feedbackDisabled) {
		this.source = source;
		this.pos = pos;
		this.world = world;
		this.name = name;
		this.entity = entity;
		this.permissionLevel = permissionLevel;
		this.feedbackDisabled = feedbackDisabled;
	}

	public CommandSource func_197031_a() {
		return new CommandSource(source, pos, world, name, entity, permissionLevel, true);
	}

	public CommandSource func_197033_a(int level) {
		return new CommandSource(source, pos, world, name, entity, level, feedbackDisabled);
	}

	public boolean func_197034_c(int level) {
		return permissionLevel >= level;
	}

	public Entity func_197022_f() {
		return entity;
	}

	public Vector3d func_197036_d() {
		return pos;
	}

	public ServerWorld func_197023_e() {
		return world;
	}

	/**
	 * This stub ignores allowLogging, unlike the game, which also reports logged feedback to
	 * operators.
	 */
	public void func_197030_a(ITextComponent message, boolean allowLogging) {
		if (!feedbackDisabled)
			source.func_145747_a(message, Util.field_240973_b_);
	}

	@Override
	public String toString() {
		return name + "@" + (pos == null ? "?" : (Math.round(pos.field_72450_a * 100) / 100.0 + "," + Math.round(pos.field_72448_b * 100) / 100.0 + "," + Math.round(pos.field_72449_c * 100) / 100.0));
	}
}

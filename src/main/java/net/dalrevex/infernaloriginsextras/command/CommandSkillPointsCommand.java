/*
 * Registers the skillpoints command with one double argument named Amount, open to permission
 * level 2. On execution it packs the context, entity, world and position into a map for the
 * procedure. The argument is reached through the context under "arguments", and the command
 * reports 0 in every case.
 */
package net.dalrevex.infernaloriginsextras.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.CommandSkillPointsFunctionProcedure;

/**
 * /skillpoints <Amount>: gives the one who runs it Amount skill points (a double; the parser refuses anything else).
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class CommandSkillPointsCommand extends InfernalOriginsExtrasModElements.ModElement {
	public CommandSkillPointsCommand(InfernalOriginsExtrasModElements instance) {
		// 901 goes to the element base; the reset-difficulty and slayer-reset commands pass 903
		// and 902.
		super(instance, 901);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void registerCommand(RegisterCommandsEvent event) {
		// execute hangs on the argument node, so a bare /skillpoints without Amount is not
		// executable and fails to parse.
		event.getDispatcher().register(Commands.func_197057_a("skillpoints").requires(s -> s.func_197034_c(2))
				.then(Commands.func_197056_a("Amount", DoubleArgumentType.doubleArg()).executes(this::execute)));
	}

	private int execute(CommandContext<CommandSource> ctx) {
		ServerWorld world = ctx.getSource().func_197023_e();
		double x = ctx.getSource().func_197036_d().func_82615_a();
		double y = ctx.getSource().func_197036_d().func_82617_b();
		double z = ctx.getSource().func_197036_d().func_82616_c();
		Entity entity = ctx.getSource().func_197022_f();
		{
			// Amount is reachable only through the context stored under "arguments"; no separate
			// entry holds it.
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("arguments", ctx);
			$_dependencies.put("entity", entity);
			$_dependencies.put("world", world);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			CommandSkillPointsFunctionProcedure.executeProcedure($_dependencies);
		}
		return 0;
	}
}

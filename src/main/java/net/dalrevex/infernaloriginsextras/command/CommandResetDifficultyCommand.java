/*
 * Registers the resetdifficulty command for sources with permission level 2. When run, it hands
 * the source's world, position, entity and command context to the procedure in a map. The command
 * always reports 0, whatever the procedure does.
 */
package net.dalrevex.infernaloriginsextras.command;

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
import net.dalrevex.infernaloriginsextras.procedures.CommandResetDifficultyFunctionProcedure;

/**
 * /resetdifficulty: sets the time and the world difficulty back to day 0 and tells everyone.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class CommandResetDifficultyCommand extends InfernalOriginsExtrasModElements.ModElement {
	public CommandResetDifficultyCommand(InfernalOriginsExtrasModElements instance) {
		super(instance, 903);
		// RegisterCommandsEvent is posted on the game bus, so the element registers there.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void registerCommand(RegisterCommandsEvent event) {
		// Sources below permission level 2 are refused before execute is reached.
		event.getDispatcher().register(Commands.func_197057_a("resetdifficulty").requires(s -> s.func_197034_c(2)).executes(this::execute));
	}

	private int execute(CommandContext<CommandSource> ctx) {
		ServerWorld world = ctx.getSource().func_197023_e();
		double x = ctx.getSource().func_197036_d().func_82615_a();
		double y = ctx.getSource().func_197036_d().func_82617_b();
		double z = ctx.getSource().func_197036_d().func_82616_c();
		Entity entity = ctx.getSource().func_197022_f();
		{
			// A fresh map is built per run, so nothing carries over between runs; the keys are the
			// names under which the values are handed over.
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("arguments", ctx);
			$_dependencies.put("entity", entity);
			$_dependencies.put("world", world);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			CommandResetDifficultyFunctionProcedure.executeProcedure($_dependencies);
		}
		return 0;
	}
}

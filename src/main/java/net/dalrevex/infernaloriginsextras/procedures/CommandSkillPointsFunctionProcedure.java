/*
 * Adds the command's "Amount" argument to the entity's skillpoints capability value, syncs it, and
 * then tells a player how many points were given.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class CommandSkillPointsFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("arguments") == null) {
			if (!dependencies.containsKey("arguments"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency arguments for procedure CommandSkillPointsFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure CommandSkillPointsFunction!");
			return;
		}
		CommandContext<CommandSource> arguments = (CommandContext<CommandSource>) dependencies.get("arguments");
		Entity entity = (Entity) dependencies.get("entity");
		{
			// The read falls back to a fresh PlayerVariables when the capability is absent, but
			// the write goes through ifPresent only, so nothing is stored in that case. For
			// example, skillpoints 5 plus Amount 2.5 stores 7.5, and a negative Amount subtracts.
			double _setval = entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).skillpoints
					+ DoubleArgumentType.getDouble(arguments, "Amount");
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.skillpoints = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// replace(".0", "") turns "3.0 Skill Points." into "3 Skill Points.", while 2.5 stays as
		// written. The message is sent only to a PlayerEntity whose world has func_201670_d()
		// false.
		if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
			((PlayerEntity) entity).func_146105_b(new StringTextComponent("You receive "
					+ (((DoubleArgumentType.getDouble(arguments, "Amount") + " Skill Points.")).replace(".0", ""))), false);
	}
}

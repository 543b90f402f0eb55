/*
 * Spends skill points on one level of the dodge skill when the entity has at least the current
 * dodge cost. The same capability is read and written four times in a row, with a sync after each
 * write, so every step sees the values the one before left. The matching remove procedure lowers
 * the cost by 25 before refunding it. As a result, a buy followed by a remove puts skillpoints,
 * skilldodge, costdodge and dodgetotal back where they were.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillDodgeProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is missing gets a warning, while a key mapped to null returns without
		// logging.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillDodge!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillDodge!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The buy needs func_201670_d() to be false and skillpoints to be at least costdodge.
		// Equal is enough, so points can drop to exactly zero.
		if (!world.func_201670_d() && ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
						.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costdodge)) {
			{
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
						- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costdodge);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillpoints = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// This adds the cost before it is raised below. For example, skillpoints 60,
				// costdodge 25 and skilldodge 0 end as skillpoints 35 and skilldodge 25, and
				// costdodge then becomes 50.
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skilldodge
						+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costdodge);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skilldodge = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costdodge + 25);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.costdodge = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// dodgetotal rises by a fixed 0.5 per purchase, whatever the cost is.
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).dodgetotal + 0.5);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dodgetotal = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}

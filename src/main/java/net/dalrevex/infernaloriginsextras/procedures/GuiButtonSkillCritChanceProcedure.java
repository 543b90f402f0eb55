/*
 * Spends skill points on one crit chance step. When skillpoints covers costcritchance, that cost
 * moves from skillpoints into skillcritchance, then costcritchance rises by 5 and critchancetotal
 * rises by 1. Every value sits in the entity's PlayerVariables capability, which is reread before
 * each write and synced after it. The price rise comes after the transfer so that the transfer
 * uses the old price.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillCritChanceProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Both dependencies must be non-null; only a missing key, not a null value, logs a
		// warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillCritChance!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillCritChance!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		if (!world.func_201670_d()) {
			// Equal values pass, so 10 points against a cost of 10 leaves 0 points.
			if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints) >= ((entity
							.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costcritchance)) {
				{
					// Each block declares its own effectively final _setval so the ifPresent
					// lambda can capture it; the braces let the name repeat.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints)
							- ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costcritchance);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillpoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Adds the price just paid, so skillcritchance grows by each price in turn,
					// for example 5 and then 10.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillcritchance)
							+ ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costcritchance);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillcritchance = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Trace: with 20 points and cost 5, one click leaves 15 points,
					// skillcritchance 5 and cost 10; a second click leaves 5 points,
					// skillcritchance 15 and cost 15.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costcritchance) + 5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.costcritchance = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Counts steps rather than points, so each purchase adds exactly 1 whatever it
					// cost.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).critchancetotal) + 1;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.critchancetotal = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}

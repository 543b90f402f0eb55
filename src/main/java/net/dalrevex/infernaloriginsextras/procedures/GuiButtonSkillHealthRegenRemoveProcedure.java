/*
 * Undoes one health-regeneration purchase by running the buying steps in reverse. When
 * func_201670_d() is false and skillhealthregen is above zero, it lowers costhealthregen by 10,
 * takes that lowered cost off skillhealthregen, refunds it to skillpoints and decrements
 * healthregentotal, syncing after each write.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillHealthRegenRemoveProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning; a key mapped to null returns silently. Neither changes any
		// variable.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillHealthRegenRemove!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillHealthRegenRemove!");
			return;
		}

		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");

		if (!world.func_201670_d()) {
			// Only a positive skillhealthregen allows a refund; with no capability the fresh
			// default instance is read, and the ifPresent writes below do nothing.
			if (((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillhealthregen > 0) {
				{
					// The cost drops first because a purchase charges the cost before raising it
					// by 10: after buying at 10 and 20 the cost is 30, and lowering it to 20 gives
					// exactly the last price paid.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealthregen
							- 10;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.costhealthregen = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Uses the already lowered cost; continuing the example, skillhealthregen goes
					// from 30 to 10.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillhealthregen
							- ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealthregen;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillhealthregen = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Refunds the same lowered cost, so buying and then removing a level leaves
					// skillpoints where they started.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							+ ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealthregen;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillpoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Drops the level count by one to match the removed purchase.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal
							- 1;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.healthregentotal = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}

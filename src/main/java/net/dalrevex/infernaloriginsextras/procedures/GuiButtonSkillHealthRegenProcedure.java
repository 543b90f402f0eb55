/*
 * Buys one level of the health-regeneration skill for the entity in the dependency map. When
 * func_201670_d() is false and skillpoints cover costhealthregen, it deducts the cost, adds the
 * same amount to skillhealthregen, raises the cost by 10 and increments healthregentotal, syncing
 * after each write.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillHealthRegenProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning and returns; a key mapped to null returns silently. Either
		// way nothing changes.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillHealthRegen!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillHealthRegen!");
			return;
		}

		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");

		if (!world.func_201670_d()) {
			// If the capability is absent, orElse reads a fresh PlayerVariables and every later
			// ifPresent write is skipped. Equal values pass: 10 points against a cost of 10 buys
			// the level.
			if (((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealthregen) {
				{
					// Charges the cost before the block below raises it; 25 points at a cost of 10
					// leaves 15.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							- ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealthregen;
					// Each block syncs its own field, so one purchase triggers four syncs.
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillpoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// skillhealthregen grows by the amount paid, not by one, so it sums the points
					// spent on this skill; the removal procedure depends on that sum when it
					// refunds.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillhealthregen
							+ ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealthregen;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillhealthregen = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Must stay after the two blocks above, or they would charge and credit the
					// raised price; successive purchases cost 10, 20, 30.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealthregen
							+ 10;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.costhealthregen = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Counts levels bought, one per purchase, whatever was paid.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal
							+ 1;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.healthregentotal = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}

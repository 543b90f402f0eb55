/*
 * Undoes one level of the health skill and the matching maximum-health change on the entity. When
 * func_201670_d() is false and skillhealth is above zero, it lowers costhealth by 5, takes that
 * lowered cost off skillhealth, refunds it to skillpoints and subtracts 4 from healthtotal,
 * syncing after each write. It then passes an attribute command that sets the generic.max_health
 * base 4 lower.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillHealthRemoveProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning; a key mapped to null returns silently, changing nothing.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillHealthRemove!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillHealthRemove!");
			return;
		}

		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");

		if (!world.func_201670_d()) {
			// With no capability, the check reads a fresh default PlayerVariables and the
			// ifPresent writes below are skipped; the command at the end does not depend on
			// ifPresent.
			if (((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillhealth > 0) {
				{
					// Lowering the cost first means the next line refunds the price of the most
					// recent level: a cost of 15 becomes 10, and 10 comes off skillhealth.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealth
							- 5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.costhealth = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillhealth
							- ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealth;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillhealth = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Refunds the same lowered cost; in the example skillpoints gain 10.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							+ ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealth;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillpoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// healthtotal falls by 4, the same step the command below applies to the
					// max-health base.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthtotal
							- 4;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.healthtotal = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Runs only when field_72995_K is false and func_73046_m() is non-null, and the
				// entity must be a LivingEntity or the cast throws. The new value is the
				// attribute's base from func_111125_b minus 4, so a base of 24 becomes 20.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4), "attribute @s generic.max_health base set "
									+ (((LivingEntity) entity).func_110148_a(Attributes.field_233818_a_).func_111125_b() - 4));
			}
		}
	}
}

/*
 * Buys one luck upgrade with skill points when world.func_201670_d() is false and the entity's
 * skillpoints cover costluck. It deducts the current price and adds that same amount to skillluck,
 * so skillluck accumulates the points spent rather than a count of purchases. It then raises
 * costluck by 10, adds one to lucktotal, and raises the luck attribute base by 1 through a
 * command. All values live in the PlayerVariables capability, and each write is synced as it
 * happens.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillLuckProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Absent keys log a warning and return; keys mapped to null return without a warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillLuck!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillLuck!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The purchase needs skillpoints at least equal to costluck, so an exact match is allowed:
		// 10 points against a cost of 10 leaves 0 after buying.
		if (!world.func_201670_d() && ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
						.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costluck)) {
			// Both skillpoints and skillluck are computed before costluck is raised, so the player
			// pays and records the old price. Raising costluck first would charge the new price
			// instead.
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
					- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costluck;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// Example: skillpoints 25, costluck 10 and skillluck 0 become skillpoints 15 and
			// skillluck 10. The removal procedure relies on skillluck holding these summed prices.
			double _setval1 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillluck
					+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costluck;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillluck = _setval1;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// Each purchase makes the next one 10 points dearer: 10, then 20, then 30.
			double _setval2 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costluck + 10;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costluck = _setval2;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// lucktotal counts purchases one by one, matching the +1 applied to the attribute base
			// below.
			double _setval3 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).lucktotal + 1;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).lucktotal = _setval3;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			{
				Entity _ent = entity;
				// The command applies only when field_72995_K is false and a server object is
				// returned. The value set is the current base plus 1, read from the entity cast to
				// LivingEntity.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("attribute @s generic.luck base set"
									+ " " + (((LivingEntity) entity).func_110148_a(Attributes.field_233828_k_)
											.func_111125_b() + 1)));
				}
			}
		}
	}
}

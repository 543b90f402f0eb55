/*
 * Buys one melee damage upgrade when world.func_201670_d() is false and skillpoints are at least
 * costmeleedamage. It pays the current price and adds it to skillmeleedamage, raises
 * costmeleedamage by 5, and adds 0.5 to meleedamagetotal. It then sets the entity's attack damage
 * base to its current value plus 0.5 through a command. State is read from and written to the
 * PlayerVariables capability, with a sync call after each write.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillMeleeDamageProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is absent produces a warning before returning; a key present with a null
		// value returns quietly.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency world for procedure GuiButtonSkillMeleeDamage!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure GuiButtonSkillMeleeDamage!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The check uses >=, so points equal to the price are enough and leave zero behind.
		if (!world.func_201670_d() && ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
						.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleedamage)) {
			// The deduction and the skillmeleedamage increase both use the price before the +5
			// step below. Moving that step earlier would overcharge by 5 and record the higher
			// price.
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
					- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleedamage;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// Example: skillpoints 12 and costmeleedamage 5 become skillpoints 7, skillmeleedamage
			// +5, then a cost of 10. The next purchase would need 10 points.
			double _setval1 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmeleedamage
					+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleedamage;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillmeleedamage = _setval1;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// The price climbs by 5 per purchase: 5, 10, 15 and so on.
			double _setval2 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleedamage + 5;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costmeleedamage = _setval2;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// The float cast does not change the value, because 0.5 is exact in both float and
			// double, so meleedamagetotal grows by exactly 0.5.
			double _setval3 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).meleedamagetotal + (float) 0.5;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).meleedamagetotal = _setval3;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			{
				Entity _ent = entity;
				// The command runs only when field_72995_K is false and func_73046_m() is
				// non-null. It reads the current attack damage base from the entity cast to
				// LivingEntity and adds 0.5, so a base of 1.0 becomes 1.5.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL()
							.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("attribute @s generic.attack_damage base set" + " "
											+ (((LivingEntity) entity).func_110148_a(Attributes.field_233823_f_)
													.func_111125_b() + 0.5D)));
				}
			}
		}
	}
}

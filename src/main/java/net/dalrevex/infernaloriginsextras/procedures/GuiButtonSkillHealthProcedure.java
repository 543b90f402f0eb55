/*
 * Buys one level of the health skill and also raises the entity's base max health through a server
 * command. Four capability updates run in order, each synced, so each one reads the values the
 * previous one left. Afterwards the command "attribute @s generic.max_health base set" runs with
 * the current base plus 4. Both healthtotal and the entity's actual base max health therefore grow
 * by 4 per purchase.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillHealthProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning; a key present with a null value exits without one.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillHealth!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillHealth!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The purchase needs func_201670_d() to be false and skillpoints of at least costhealth.
		// If the capability is absent, the reads use a fresh PlayerVariables and no write takes
		// effect.
		if (!world.func_201670_d() && ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
						.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealth)) {
			{
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
						- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealth);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillpoints = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// This adds the old cost, read before the raise below. For example, skillpoints
				// 20, costhealth 10 and skillhealth 0 become 10, 10 and then cost 15.
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillhealth
						+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealth);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillhealth = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The cost grows by 5 per level, so every purchase costs 5 more than the one
				// before.
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costhealth + 5);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.costhealth = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthtotal + 4);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.healthtotal = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The command is sent only when _ent.field_70170_p.field_72995_K is false and
				// func_73046_m() returns a server. Its source is built from the entity, so @s
				// targets that same entity.
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// The new value is the current base from func_110148_a(...).func_111125_b()
					// plus 4, so a base of 20 becomes 24. The cast requires entity to be a
					// LivingEntity.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"attribute @s generic.max_health base set "
									+ (((LivingEntity) entity).func_110148_a(Attributes.field_233818_a_).func_111125_b() + 4));
				}
			}
		}
	}
}

/*
 * Undoes one step of the melee damage skill for the given entity. It first checks the "world" and
 * "entity" entries, then acts only when world.func_201670_d() is false and skillmeleedamage is
 * above zero. It lowers costmeleedamage by 5 and uses that lowered cost to take from
 * skillmeleedamage and give back to skillpoints. It then drops meleedamagetotal by 0.5 and runs an
 * attribute command that sets the attack damage base 0.5 lower. Every field write goes through the
 * capability and is followed by syncPlayerVariables.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillMeleeDamageRemoveProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, while a key that is present with a null value returns
		// silently; in both cases nothing is changed.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillMeleeDamageRemove!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillMeleeDamageRemove!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		if (!world.func_201670_d()) {
			// When the capability is absent, orElse supplies a fresh PlayerVariables so this read
			// still works, but every ifPresent below then writes nothing.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmeleedamage > 0) {
				{
					// The cost is lowered first, so the next two steps move the reduced amount:
					// cost 10 becomes 5, skillmeleedamage 15 becomes 10 and skillpoints 3 becomes
					// 8.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleedamage - 5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.costmeleedamage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmeleedamage
							- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleedamage;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillmeleedamage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleedamage;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillpoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// The tracked total falls by the same 0.5 that the command below takes off the
					// attribute base.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).meleedamagetotal - 0.5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.meleedamagetotal = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// The command runs only when field_72995_K is false and func_73046_m() returns
					// a server. Its text is built from the value read from
					// Attributes.field_233823_f_ less 0.5, so a base of 3.0 is set to 2.5.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("attribute @s generic.attack_damage base set " + (((LivingEntity) entity)
								.func_110148_a(Attributes.field_233823_f_).func_111125_b() - 0.5)));
					}
				}
			}
		}
	}
}

/*
 * Spends skill points to raise the melee speed skill for the given entity. After the same
 * dependency checks, it acts only when world.func_201670_d() is false and skillpoints covers
 * costmeleespeed. It takes the current cost from skillpoints and adds it to skillmeleespeed. It
 * then raises the cost by 50 and meleespeedtotal by 0.25, and issues an attribute command that
 * sets the attack speed base 0.25 higher. Every write is followed by syncPlayerVariables on the
 * entity.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillMeleeSpeedProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, while a null value under a present key returns quietly;
		// nothing changes in either case.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillMeleeSpeed!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillMeleeSpeed!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		if (!world.func_201670_d()) {
			// Equal values pass, so skillpoints 50 with cost 50 is allowed and leaves 0 points.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
					.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleespeed) {
				{
					// Both transfers read the cost before it is raised. With skillpoints 120,
					// skillmeleespeed 0 and cost 50, points become 70 and the skill becomes 50,
					// and only then does the cost become 100.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleespeed;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillpoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmeleespeed
							+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleespeed;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillmeleespeed = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Raising the cost last is what lets GuiButtonSkillMeleeSpeedRemoveProcedure
					// reverse this step. That procedure lowers the cost by 50 first and so refunds
					// exactly the 50 charged here.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmeleespeed + 50;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.costmeleespeed = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// The tracked total rises by the same 0.25 that the command below adds to the
					// attribute base.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).meleespeedtotal + 0.25;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.meleespeedtotal = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					Entity _ent = entity;
					// The command runs only when field_72995_K is false and func_73046_m() returns
					// a server. Its text is the value read from Attributes.field_233825_h_ plus
					// 0.25, so a base of 4.0 becomes 4.25.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("attribute @s generic.attack_speed base set " + (((LivingEntity) entity)
								.func_110148_a(Attributes.field_233825_h_).func_111125_b() + 0.25)));
					}
				}
			}
		}
	}
}

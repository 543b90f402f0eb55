/*
 * Spends the entity's skill points on one armor upgrade. executeProcedure reads the mod's
 * per-player capability, and when skillpoints covers costarmor it deducts the cost, adds the same
 * amount to skillarmor, raises the next cost by 5 and armortotal by 0.5, and syncs after each
 * change. It then runs a command that adds 0.5 to the entity's base armor attribute. It needs
 * world and entity in the dependency map and does nothing when world.func_201670_d() is true.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillArmorProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillArmor!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillArmor!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// If the capability is missing, fresh PlayerVariables stand in for the comparison, and the
		// ifPresent writes below then change nothing. For example, skillpoints 12 against
		// costarmor 10 passes, while skillpoints 9 does not.
		if (!world.func_201670_d()
				&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costarmor) {
			{
				// Each block re-reads the capability, so later blocks see earlier writes. The
				// order matters because skillarmor must add the old cost before it grows. Starting
				// from 12 points and cost 10, this step leaves 2 points.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
								- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costarmor;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillpoints = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// costarmor is still 10 at this point in the example, so skillarmor rises by 10.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillarmor
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costarmor;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillarmor = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The next purchase costs 5 more, so 10 becomes 15.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costarmor + 5;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.costarmor = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).armortotal + 0.5;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.armortotal = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				Entity _ent = entity;
				// The command is issued only when the entity's world has a server. The @s selector
				// targets the command source built from _ent. The new value is the armor base read
				// at this moment plus 0.5, so a base of 2 becomes 2.5. The cast requires entity to
				// be a LivingEntity.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"attribute @s generic.armor base set " + (((LivingEntity) entity).func_110148_a(Attributes.field_233826_i_).func_111125_b() + 0.5));
				}
			}
		}
	}
}

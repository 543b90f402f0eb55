/*
 * Undoes one purchase of the projectile skill for a player, changing state only when
 * world.func_201670_d() is false and skillprojectile is above zero. It lowers costprojectile by 50
 * and takes that lowered cost off skillprojectile. The same amount goes back into skillpoints. It
 * then runs an attribute command built from projectiletotal and finally lowers projectiletotal by
 * 10. Each step reads the capability again, so it sees the writes made before it, and each write
 * is followed by syncPlayerVariables.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillProjectileRemoveProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present but mapped to null makes the method return silently; only a
		// missing key logs a warning before returning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillProjectileRemove!");
			return;
		}
		// Same rule as for world: an absent key warns, while a null value returns without logging.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillProjectileRemove!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Nothing is read or written when world.func_201670_d() is true.
		if (!world.func_201670_d()) {
			// Without the capability, orElse supplies a new PlayerVariables just for this read,
			// and every ifPresent write below does nothing.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillprojectile > 0) {
				{
					// The cost drops first, so the two transfers below use the lowered cost. For
					// example, costprojectile 150 and skillprojectile 150 give a cost of 100,
					// skillprojectile 50 and skillpoints raised by 100.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costprojectile - 50);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costprojectile = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillprojectile
							- ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costprojectile));
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillprojectile = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costprojectile);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				// The value is built from projectiletotal before the decrement below, so
				// projectiletotal 20 gives 1 + 20/100 - 0.1 = 1.1. The command is sent only when
				// field_72995_K is false and func_73046_m() is non-null.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4),
							"attribute @s autoleveling:monster.projectile_damage_bonus base set " + ((1 + ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).projectiletotal / 100) - 0.1)));
				{
					// This runs after the command, so the command's value does not include this
					// decrement.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).projectiletotal - 10);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).projectiletotal = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}

/*
 * Spends skill points on the projectile skill, only when world.func_201670_d() is false and
 * skillpoints covers costprojectile. Working on the PlayerVariables capability with a sync after
 * each write, it deducts the cost, adds it to skillprojectile, and raises costprojectile by 50 and
 * projectiletotal by 10. It then issues an attribute command that sets the entity's
 * autoleveling:monster.projectile_damage_bonus base to 1 plus projectiletotal / 100.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillProjectileProcedure {
	/**
	 * Expects "world" as an IWorld and "entity" as an Entity. A missing key logs a warning, while
	 * a key that is present with a null value returns without logging.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillProjectile!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillProjectile!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		if (!world.func_201670_d()) {
			// A balance exactly equal to the cost is enough. Without the capability, reads come
			// from a default instance and the writes are skipped.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
							.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costprojectile) {
				{
					// Uses the cost before the +50 below; for example, skillpoints 120 and
					// costprojectile 50 leave 70.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costprojectile;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					// skillprojectile adds up the points spent, here +50.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillprojectile
							+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costprojectile;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillprojectile = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					// The cost is raised after both uses of the old cost, so the next purchase
					// costs 100 in the example.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costprojectile + 50;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costprojectile = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					// projectiletotal grows by 10 per purchase and drives the bonus set below.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).projectiletotal + 10;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).projectiletotal = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					Entity _ent = entity;
					// When this check fails, the fields above stay changed but no attribute is
					// set.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// Reads projectiletotal after its update, so going from 0 to 10 sets the
						// base to 1 + 10 / 100 = 1.1. The base is recomputed from the total each
						// time rather than added to the current value.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("attribute @s autoleveling:monster.projectile_damage_bonus base set "
										+ (1
												+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).projectiletotal
												/ 100)));
					}
				}
			}
		}
	}
}

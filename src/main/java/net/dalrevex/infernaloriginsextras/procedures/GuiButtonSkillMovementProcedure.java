/*
 * Spends skill points to raise the entity's movement skill, only when world.func_201670_d() is
 * false and the stored skillpoints are at least costmovement. It updates the PlayerVariables
 * capability in a fixed order: it deducts the points, adds the spent amount to skillmovement,
 * raises the cost by 25 and raises movementtotal by 5, syncing after each write. Last, it issues
 * an attribute command that raises the entity's base movement speed by 0.005 over its current
 * value.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillMovementProcedure {
	/**
	 * Expects "world" as an IWorld and "entity" as an Entity in the map. A missing key logs a
	 * warning, while a key that is present with a null value returns without logging.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillMovement!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillMovement!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		if (!world.func_201670_d()) {
			// If the capability is absent, every read falls back to a fresh PlayerVariables and
			// every ifPresent write below does nothing, so no stored field changes.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
							.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmovement) {
				{
					// Uses the cost before it is raised further down; for example, skillpoints 100
					// and costmovement 25 leave 75.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmovement;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					// skillmovement grows by the same old cost that was just spent, so it holds
					// the total points invested; in the example it rises by 25.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmovement
							+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmovement;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillmovement = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					// The cost is raised only after both uses of the old cost, so the next
					// purchase costs 50 in the example. Moving this step earlier would charge and
					// record the higher price.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costmovement + 25;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costmovement = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					// movementtotal grows by a flat 5 per purchase, whatever the cost was.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).movementtotal + 5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).movementtotal = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					Entity _ent = entity;
					// When this check fails, the fields above stay changed but the speed attribute
					// is not touched.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// The new base is the current base value plus 0.005, so 0.1 becomes 0.105.
						// Each purchase builds on whatever the base is now, not on movementtotal.
						// The entity must be a LivingEntity or the cast fails.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("attribute @s generic.movement_speed base set "
										+ (((LivingEntity) entity).func_110148_a(Attributes.field_233821_d_).func_111125_b() + 0.005)));
					}
				}
			}
		}
	}
}

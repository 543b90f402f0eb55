/*
 * Refunds one level of armor toughness that was bought with skill points. When skilltoughness is
 * above zero, it first lowers costtoughness by 5 so that it matches the price of the last level.
 * It then subtracts that cost from skilltoughness, adds it back to skillpoints, takes 0.5 off
 * toughnesstotal and runs a command that lowers the entity's armor toughness base by 0.5. Each
 * write is synced, and each step reads the capability again, so the order of the blocks fixes the
 * amounts.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillToughnessRemoveProcedure {
	/**
	 * Needs "world" and "entity". A missing key logs a warning and returns, while a key present
	 * with a null value returns without a warning.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency world for procedure GuiButtonSkillToughnessRemove!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure GuiButtonSkillToughnessRemove!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Does nothing when the world reports that it is client side.
		if (!world.func_201670_d()) {
			// A refund is allowed only while skilltoughness is above zero. At exactly 0, or with
			// no capability present, the refund blocks below change nothing.
			if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skilltoughness) > 0) {
				{
					// Lowers costtoughness first so that it equals the price last paid. Example,
					// after one purchase from a cost of 10: the cost of 15 drops back to 10.
					double _setval = (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costtoughness) - 5);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costtoughness = _setval;
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
										.syncPlayerVariables(entity);
							});
				}
				{
					// Uses the already lowered cost, so 10 - 10 = 0. If this ran before the
					// previous block, it would subtract 15 and leave skilltoughness at -5.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skilltoughness)
							- ((entity
									.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costtoughness);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skilltoughness = _setval;
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
										.syncPlayerVariables(entity);
							});
				}
				{
					// Refunds the same amount that was taken from skilltoughness: 2 + 10 = 12,
					// which restores the skillpoints held before the purchase.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints)
							+ ((entity
									.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costtoughness);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
										.syncPlayerVariables(entity);
							});
				}
				{
					// Reverses the 0.5 that each purchase adds.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).toughnesstotal) - 0.5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability).toughnesstotal = _setval;
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
										.syncPlayerVariables(entity);
							});
				}
				{
					Entity _ent = entity;
					// Runs only on a server-side world that has a server, using a permission level
					// 4 source. The base is set to its current value minus 0.5, so 1.5 becomes
					// 1.0.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN()
								.func_197031_a().func_197033_a(4),
								"attribute @s generic.armor_toughness base set "
										+ ((((LivingEntity) entity).func_110148_a(Attributes.field_233827_j_)
												.func_111125_b()) - 0.5));
					}
				}
			}
		}
	}
}

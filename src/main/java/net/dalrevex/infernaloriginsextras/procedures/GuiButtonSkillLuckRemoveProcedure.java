/*
 * Reverses the most recent luck purchase when world.func_201670_d() is false and skillluck is
 * above zero. It first lowers costluck by 10, which restores the price that was last paid. It then
 * takes that restored price off skillluck and returns it to skillpoints. Finally it lowers
 * lucktotal by one and runs a command that lowers the luck attribute base by 1. Every field is
 * written back through ifPresent and synced after each change.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillLuckRemoveProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key is logged; a key present but null just returns.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillLuckRemove!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillLuckRemove!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// skillluck holds the sum of prices paid, so a positive value means at least one purchase
		// can be undone.
		if (!world.func_201670_d() && (entity
				.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillluck > 0) {
			// Lowering costluck must come first: the refund below uses the lowered value, which
			// equals the price paid for the last upgrade. Running the steps in purchase order
			// would refund 10 points too many.
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costluck - 10;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costluck = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// Example: two purchases at 10 and 20 leave skillluck 30 and costluck 30. One removal
			// gives costluck 20, skillluck 10 and refunds 20 points; a second gives costluck 10,
			// skillluck 0 and refunds 10.
			double _setval1 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillluck
					- (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costluck;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillluck = _setval1;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			double _setval2 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
					+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costluck;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval2;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// lucktotal drops by one per removal, mirroring the single step added per purchase.
			double _setval3 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).lucktotal - 1;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).lucktotal = _setval3;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			{
				Entity _ent = entity;
				// The command is skipped when field_72995_K is true or func_73046_m() is null;
				// otherwise the base is set to the current base minus 1.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("attribute @s generic.luck base set"
									+ " " + (((LivingEntity) entity).func_110148_a(Attributes.field_233828_k_)
											.func_111125_b() - 1)));
				}
			}
		}
	}
}

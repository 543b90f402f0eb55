/*
 * Undoes one armor skill step for the entity behind a GUI button. It lowers costarmor by 5, takes
 * the lowered cost out of skillarmor and refunds it to skillpoints, then drops armortotal and the
 * base armor attribute by 0.5 each. All values live in the entity's PlayerVariables capability,
 * which is read again before each write and synced after each write. The order is fixed because
 * the refund reads costarmor only after it has been lowered.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillArmorRemoveProcedure {
	/**
	 * Expects "world" as an IWorld and "entity" as an Entity in the map; if either is null or
	 * missing, the call returns with nothing changed.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present with a null value returns quietly; only a missing key logs a
		// warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillArmorRemove!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillArmorRemove!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Runs only when func_201670_d is false and skillarmor is above zero; costarmor itself is
		// not checked.
		if (!world.func_201670_d() && ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillarmor) > 0) {
			{
				// Lowered first so the next two blocks read the reduced cost: costarmor 15 and
				// skillarmor 15 become costarmor 10 and skillarmor 5, with 10 added to
				// skillpoints. If the capability is absent, orElse reads a fresh PlayerVariables
				// and ifPresent writes nothing.
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costarmor) - 5;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.costarmor = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillarmor)
						- ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costarmor);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillarmor = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints)
						+ ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costarmor);
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillpoints = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// Matches the 0.5 taken off the base armor attribute in the next block.
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).armortotal) - 0.5;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.armortotal = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				Entity _ent = (Entity) entity;
				// Builds the command from the current base value of Attributes.field_233826_i_
				// minus 0.5, so a base of 2.5 gives "attribute @s generic.armor base set 2.0". It
				// runs with the entity's source after func_197033_a(4), and is skipped when
				// field_72995_K is true or func_73046_m() returns null.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"attribute @s generic.armor base set "
									+ ((((LivingEntity) entity).func_110148_a(Attributes.field_233826_i_).func_111125_b()) - 0.5));
			}
		}
	}
}

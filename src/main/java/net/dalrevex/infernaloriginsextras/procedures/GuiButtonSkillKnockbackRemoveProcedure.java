/*
 * Undoes one knockback upgrade for the entity passed in the dependencies map. It acts only when
 * world.func_201670_d() is false and skillknockback is above zero. It then gives back one skill
 * point, lowers skillknockback by one and knockbacktotal by 0.25, and issues an attribute command
 * that lowers the entity's knockback base by the same 0.25. Each stored field is read, computed
 * into a local, then written back inside ifPresent, and each write is followed by its own
 * syncPlayerVariables call.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillKnockbackRemoveProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing "world" key logs a warning, but a key that is present with a null value
		// returns silently; the "entity" check below follows the same rule.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency world for procedure GuiButtonSkillKnockbackRemove!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure GuiButtonSkillKnockbackRemove!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The positive-count guard stops removals at zero: with skillknockback 2, two clicks
		// succeed and a third changes nothing.
		if (!world.func_201670_d() && (entity
				.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillknockback > 0) {
			// The refund is a flat 1 point that does not depend on any cost field. Reads fall back
			// to a fresh PlayerVariables, so if the capability is absent the value computed from
			// defaults is dropped by ifPresent.
			double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints + 1;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			double _setval1 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillknockback - 1;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillknockback = _setval1;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			// Example: a knockbacktotal of 0.5 becomes 0.25, matching the 0.25 taken off the
			// attribute base below.
			double _setval2 = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).knockbacktotal - 0.25;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).knockbacktotal = _setval2;
				((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
			});
			{
				Entity _ent = entity;
				// The command runs only when field_72995_K is false and func_73046_m() is
				// non-null. The new base is the entity's current base minus 0.25, so a base of 0.5
				// is set to 0.25. The entity must be a LivingEntity for the cast to succeed.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("attribute @s generic.attack_knockback base set" + " "
									+ (((LivingEntity) entity).func_110148_a(Attributes.field_233824_g_).func_111125_b() - 0.25)));
				}
			}
		}
	}
}

/*
 * Buys one level of the knockback skill for one skill point. When func_201670_d() is false and
 * skillpoints is above zero, it spends one point, increments skillknockback and adds 0.25 to
 * knockbacktotal, syncing after each write. It then passes an attribute command that raises the
 * generic.attack_knockback base by 0.25.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillKnockbackProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning; a key mapped to null returns silently with no change.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillKnockback!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillKnockback!");
			return;
		}

		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");

		if (!world.func_201670_d()) {
			// Unlike the health-regeneration purchase, the price is a flat 1 point with no rising
			// cost, so any positive balance passes this check.
			if (((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints > 0) {
				{
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							- 1;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillpoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// skillknockback counts levels, one per purchase.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillknockback
							+ 1;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillknockback = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// knockbacktotal tracks the attribute gain: four purchases add 1.0.
					double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).knockbacktotal
							+ 0.25;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.knockbacktotal = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Runs only when field_72995_K is false and func_73046_m() is non-null, and the
				// entity must be a LivingEntity or the cast throws. The base from func_111125_b
				// plus 0.25 is appended to the command text, so a base of 0.5 is set to 0.75.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL()
							.func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
									"attribute @s generic.attack_knockback base set "
											+ (((LivingEntity) entity).func_110148_a(Attributes.field_233824_g_).func_111125_b() + 0.25));
			}
		}
	}
}

/*
 * Deals periodic damage to entities that are not players. Each call adds 0.1 to a "bloodrot" value
 * kept in persistent data. Once the value reaches 1, it is cleared and damage of type
 * DamageSource.field_76377_j is dealt, with the amount tiered on func_110143_aJ.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectBloodRotFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectBloodRotFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		if (!(entity instanceof PlayerEntity)) {
			// The counter lives in the entity's persistent data, so it carries across calls and
			// fires roughly once every ten calls.
			entity.getPersistentData().func_74780_a("bloodrot", (entity.getPersistentData().func_74769_h("bloodrot") + 0.1));
			if (entity.getPersistentData().func_74769_h("bloodrot") >= 1) {
				entity.getPersistentData().func_74780_a("bloodrot", (double) 0);
				// The tiers work as follows. From 100 up to below 500, damage is 2% of the value,
				// so 250 deals 5 and 499 deals 9.98. At 500 or more, damage is a flat 10. Below
				// 100, or -1 for a non-living entity, damage is 2.
				if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) >= 100 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) < 500) {
					entity.func_70097_a(DamageSource.field_76377_j, (float) ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) * 0.02));
				} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) >= 500) {
					entity.func_70097_a(DamageSource.field_76377_j, (float) 10);
				} else {
					entity.func_70097_a(DamageSource.field_76377_j, (float) 2);
				}
			}
		}
	}
}

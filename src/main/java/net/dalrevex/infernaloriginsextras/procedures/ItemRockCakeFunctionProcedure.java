/*
 * Damages the entity by a tenth of its func_110138_aP value, using DamageSource.field_76380_i.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class ItemRockCakeFunctionProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure ItemRockCakeFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// A non-LivingEntity gets -1.0F * 0.1, so an amount of -0.1 is passed; a living entity
		// with a value of 20 takes 2.0.
		entity.func_70097_a(DamageSource.field_76380_i,
				(float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1.0F) * 0.1));
	}
}

package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;

/**
 * Spawn procedure of the blue summoning circle. Inferred from its name and from the boss circles'
 * spawn procedures, which protect their circle the same way: it gives the entity damage
 * suppression for 9999 ticks, about 8.3 minutes at 20 ticks per second.
 */
public class EntityDamageImmunityApplyProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityDamageImmunityApply!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDamageSuppressionPotionEffect.potion, (int) 9999, (int) 0, (true), (true)));
	}
}

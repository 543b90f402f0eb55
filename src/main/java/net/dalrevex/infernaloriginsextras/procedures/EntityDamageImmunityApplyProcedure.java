package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

/**
 * Spawn procedure of the blue summoning circle. Inferred from its name and from the boss circles'
 * spawn procedures, which protect their circle the same way: it gives the entity damage
 * suppression for 9999 ticks, about 8.3 minutes at 20 ticks per second. The effect is looked up by
 * its registry id, infernal_origins_extras:effect_damage_suppression, so it must be registered
 * before a circle spawns.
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
			((LivingEntity) entity).func_195064_c(new EffectInstance(
					ForgeRegistries.POTIONS.getValue(new ResourceLocation("infernal_origins_extras:effect_damage_suppression")), (int) 9999, (int) 0, (true), (true)));
	}
}

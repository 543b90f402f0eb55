/*
 * Starts a red circle burst at an entity, with no delayed stage. It issues a red dust particle
 * command and two sound commands from the entity's position. It then gives a LivingEntity three
 * effects of different lengths, all at amplifier 0.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectBossCircleExplosionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EntityBossCircleIgnisFunctionProcedure {
	/**
	 * Only "entity" is required. A missing key logs a warning, while a key mapped to null returns
	 * silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossCircleIgnisFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Commands run only when field_72995_K is false and func_73046_m() is non-null. The red
		// dust (colour 1 0 0, size 2) places 500 particles spread 2.25 by 3 by 2.25, a wider and
		// taller spread than the white circle's 2 by .25 by 2.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("particle minecraft:dust 1 0 0 2 ~ ~ ~ 2.25 3 2.25 0 500"));
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("playsound infernal_origins_extras:mcd_utility_ult_2 ambient @a[distance=..40] ~ ~ ~ 1 2"));
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 2"));
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDamageSuppressionPotionEffect.potion, 9999, 0, (true), (true)));
		// This 39-tick explosion effect ends one tick before the 40-tick doom effect given next.
		// The 9999-tick suppression effect outlasts both.
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossCircleExplosionPotionEffect.potion, 39, 0, (true), (true)));
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDoomPotionEffect.potion, 40, 0, (true), (true)));
	}
}

/*
 * Starts a white circle burst at an entity. It uses the same particle and sound commands as the
 * frost variant but has no delayed strike. It then gives a LivingEntity two effects.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EntityBossCircleNetheriteMonstrosityFunctionProcedure {
	/**
	 * A missing "entity" key logs a warning, while a key mapped to null returns without one.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossCircleNetheriteMonstrosityFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Commands run only when field_72995_K is false and func_73046_m() is non-null. They place
		// 500 white dust particles spread 2 by .25 by 2 around the entity.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("particle minecraft:dust 1 1 1 2 ~ ~ ~ 2 .25 2 0 500"));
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
		// Doom lasts 80 ticks here, twice the 40 ticks that the other circle variants use. That is
		// four seconds at 20 ticks per second.
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDoomPotionEffect.potion, 80, 0, (true), (true)));
	}
}

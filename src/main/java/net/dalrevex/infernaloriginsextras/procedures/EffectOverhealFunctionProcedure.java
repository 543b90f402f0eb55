/*
 * Grants scaled buffs to an entity that carries the Overheal effect, with the outcome depending on
 * that effect's func_76458_c value. At 0, and only while func_70089_S is true, it applies
 * field_76444_x for 1200 ticks. At 1 it applies both field_76444_x and field_180152_w for 2400
 * ticks, and any other value does nothing. The strength is Math.ceil(func_110138_aP()) * 0.1 cast
 * to int, clamped to 14..255 for the first case and 29..255 for the second.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectOverhealPotionEffect;

public class EffectOverhealFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectOverhealFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The presence test is needed because the lookup that follows returns 0 both for a
		// func_76458_c of 0 and for a missing effect. Without it, every entity lacking Overheal
		// would take the first branch.
		if (new Object() {
			boolean check(Entity entity) {
				if (entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						// Effects are matched by identity against
						// EffectOverhealPotionEffect.potion, and the loop stops at the first hit.
						if (effect.func_188419_a() == EffectOverhealPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(entity) && new Object() {
			int check(Entity entity) {
				if (entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectOverhealPotionEffect.potion)
							return effect.func_76458_c();
					}
				}
				return 0;
			}
		}.check(entity) == 0 && entity.func_70089_S()) {
			// The ceiling is taken before scaling. For example, 155.5 becomes 156, then 15.6, then
			// 15. A value of 100 gives 10.0, which is under 14, so the else branch uses 14. A
			// value of 3000 gives 300, which is over 255, so 255 is used.
			if (((Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1) >= 14)
					&& ((Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1) <= 255)) {
				// The instanceof guards here never fail, because the effect lookup above already
				// required a LivingEntity.
				if (entity instanceof LivingEntity)
					((LivingEntity) entity)
							.func_195064_c(new EffectInstance(Effects.field_76444_x, (int) 1200,
									(int) (Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1), (true), (true)));
			} else if ((Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1) > 255) {
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76444_x, (int) 1200, (int) 255, (true), (true)));
			} else {
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76444_x, (int) 1200, (int) 14, (true), (true)));
			}
		} else if (new Object() {
			boolean check(Entity entity) {
				if (entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectOverhealPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(entity) && new Object() {
			int check(Entity entity) {
				if (entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectOverhealPotionEffect.potion)
							return effect.func_76458_c();
					}
				}
				return 0;
			}
		}.check(entity) == 1) {
			// Same scaling with a floor of 29. A value of 200 gives 20, so 29 is used; a value of
			// 400 gives 40, and both effects receive it.
			if (((Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1) >= 29)
					&& ((Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1) <= 255)) {
				if (entity instanceof LivingEntity)
					((LivingEntity) entity)
							.func_195064_c(new EffectInstance(Effects.field_76444_x, (int) 2400,
									(int) (Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1), (true), (true)));
				if (entity instanceof LivingEntity)
					((LivingEntity) entity)
							.func_195064_c(new EffectInstance(Effects.field_180152_w, (int) 2400,
									(int) (Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1), (true), (true)));
			} else if ((Math.ceil(entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1) > 255) {
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76444_x, (int) 2400, (int) 255, (true), (true)));
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_180152_w, (int) 2400, (int) 255, (true), (true)));
			} else {
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76444_x, (int) 2400, (int) 29, (true), (true)));
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_180152_w, (int) 2400, (int) 29, (true), (true)));
			}
		}
	}
}

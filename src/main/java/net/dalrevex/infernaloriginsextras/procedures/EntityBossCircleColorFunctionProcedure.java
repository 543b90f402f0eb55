/*
 * Gives a boss circle entity a coloured dust spread chosen from its display name, two activation
 * sounds and two mod effects. The colour comes from a substring test on the text of
 * func_145748_c_. The sounds and effects are applied whichever colour matched, and also when none
 * did.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EntityBossCircleColorFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossCircleColorFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Tests run in the order White, Red, Purple, Yellow and are case-sensitive, so the first
		// match wins. A name containing both Red and White gets white dust. A name with none of
		// the four words gets no particles but still gets the sounds and effects.
		if ((entity.func_145748_c_().getString()).contains("White")) {
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// The dust arguments are red, green and blue, then size 2, then position, then
					// a spread of 2 .25 2, speed 0 and a count of 500. The result is a wide,
					// shallow cloud of 500 particles.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("particle minecraft:dust 1 1 1 2 ~ ~ ~ 2 .25 2 0 500"));
				}
			}
		} else if ((entity.func_145748_c_().getString()).contains("Red")) {
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("particle minecraft:dust 1 0 0 2 ~ ~ ~ 2 .25 2 0 500"));
				}
			}
		} else if ((entity.func_145748_c_().getString()).contains("Purple")) {
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("particle minecraft:dust .85 .25 .85 2 ~ ~ ~ 2 .25 2 0 500"));
				}
			}
		} else if ((entity.func_145748_c_().getString()).contains("Yellow")) {
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("particle minecraft:dust 1 1 0 2 ~ ~ ~ 2 .25 2 0 500"));
				}
			}
		}
		{
			Entity _ent = entity;
			// Both sounds reach every player within 40 blocks. This one plays at volume 1 and
			// pitch 2, and the next uses the same values.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_utility_ult_2 ambient @a[distance=..40] ~ ~ ~ 1 2"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 2"));
			}
		}
		// Only LivingEntity instances get the effects. Damage suppression lasts 9999 ticks and
		// doom lasts 120 ticks, both at amplifier 0.
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDamageSuppressionPotionEffect.potion, (int) 9999, (int) 0, (true), (true)));
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDoomPotionEffect.potion, (int) 120, (int) 0, (true), (true)));
	}
}

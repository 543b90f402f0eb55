/*
 * Freezes a non-player entity that lacks the EffectDoomPotionEffect potion by running "data merge
 * entity @s {NoAI:1b}"; the removal procedure writes NoAI:0b under the same guard.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EffectHaymakerStunFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure EffectHaymakerStunFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The check scans func_70651_bq() and compares func_188419_a() by reference; a non-living
		// entity has no effects, so it passes.
		if (!(entity instanceof PlayerEntity) && !(new Object() {
			boolean check(Entity _entity) {
				if (_entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectDoomPotionEffect.potion) {
							return true;
						}
					}
				}
				return false;
			}
		}.check(entity))) {
			{
				Entity _ent = entity;
				// The command runs only when field_72995_K is false and func_73046_m() returns
				// non-null, with a source built from the entity via func_195051_bN, func_197031_a
				// and func_197033_a(4).
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"data merge entity @s {NoAI:1b}");
				}
			}
		}
	}
}

/*
 * Tracks the stacking of EffectImpendingDoomPotionEffect.potion on a player. When the effect's
 * func_76458_c value exceeds 4, the effect is removed with func_195063_d, two death sounds and a
 * burst of red dust are issued at the player, and "kill @s" runs as that player. Below that
 * threshold, or for entities that are not a PlayerEntity, nothing happens.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectImpendingDoomPotionEffect;

public class EffectImpendingDoomFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning and returns, while a key mapped to null returns without
		// logging.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectImpendingDoomFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Both conditions must hold: the entity is a PlayerEntity, and its active effects include
		// the doom effect, matched by identity on func_188419_a.
		if (entity instanceof PlayerEntity && new Object() {
			boolean check(Entity _entity) {
				if (_entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectImpendingDoomPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(entity)) {
			// Second scan over the same effect list, returning func_76458_c of the first match, or
			// 0 when none is found. The check before it ensures a match exists.
			if (new Object() {
				int check(Entity _entity) {
					if (_entity instanceof LivingEntity) {
						Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
						for (EffectInstance effect : effects) {
							if (effect.func_188419_a() == EffectImpendingDoomPotionEffect.potion)
								return effect.func_76458_c();
						}
					}
					return 0;
				}
			}.check(entity) > 4) {
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195063_d(EffectImpendingDoomPotionEffect.potion);
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// Both sounds use volume 2 and pitch 1 and reach players within 40 blocks.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound infernal_origins_extras:mcd_zombie_death_magic ambient @a[distance=..40] ~ ~ ~ 2 1");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound infernal_origins_extras:mcd_creature_death_magic ambient @a[distance=..40] ~ ~ ~ 2 1");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// Standard particle syntax: red dust of size 2 at the source, spread .25,
						// 1.5 and .25 across the three axes, with speed 0 and a count of 100.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"particle minecraft:dust 1 0 0 2 ~ ~ ~ .25 1.5 .25 0 100");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// The kill command is issued last, so the sounds and particles above are
						// sent while the source entity still exists.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "kill @s");
					}
				}
			}
		}
	}
}

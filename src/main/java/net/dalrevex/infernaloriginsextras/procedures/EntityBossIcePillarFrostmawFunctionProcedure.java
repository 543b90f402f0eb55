/*
 * Sets up an ice pillar entity by scaling it to 2 for both height and width, marking it with dust
 * particles and four sounds, and giving it a long effect. It runs the same command sequence as the
 * crystal setup, but with a scale of 2 instead of 3, no timed detonation and one effect instead of
 * two.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EntityBossIcePillarFrostmawFunctionProcedure {

	/**
	 * Needs only "entity"; if it is absent a warning is logged, and if it is null the procedure
	 * returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossIcePillarFrostmawFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Each command block runs only when the world flag is clear and a server exists;
			// otherwise it is skipped and the procedure moves on.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The scale commands have no target argument, so they resize the command source,
				// which is this entity.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:height 2");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:width 2");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The dust particle uses colour 0, 0.5, 1 with size 2 and spreads 250 particles
				// over a 1 × 2 × 1 area around the entity.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:dust 0 .5 1 2 ~ ~ ~ 1 2 1 0 250");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The sound commands reach every player within 40 blocks of the entity, at volume
				// 1 and pitches of 2, 1.5, 2 and 0.5 in order.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_activate_magic_2 ambient @a[distance=..40] ~ ~ ~ 1 2");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_upgrade_magic ambient @a[distance=..40] ~ ~ ~ 1 1.5");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 2");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_magic_bottles_3 ambient @a[distance=..40] ~ ~ ~ 1 .5");
			}
		}
		// The effect applies only when the entity is a LivingEntity; 999999 ticks is roughly 13.9
		// hours at 20 ticks per second.
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_188423_x, (int) 999999, (int) 0, (boolean) true, (boolean) true));
	}
}

/*
 * Plays the death effects of an ice pillar entity and then removes it. Breaking sounds and a burst
 * of particles are issued as commands from the entity's position, the sundered effect is cleared
 * from all players, and finally the entity is removed unless its world is the client side.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EntityBossIcePillarFrostmawDeathFunctionProcedure {

	/**
	 * Needs only "entity"; if it is absent a warning is logged, and if it is null the procedure
	 * returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossIcePillarFrostmawDeathFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 2 1.5");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The glass-break command appears twice, so the sound plays twice.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:block.glass.break ambient @a[distance=..40] ~ ~ ~ 2 .75");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:block.glass.break ambient @a[distance=..40] ~ ~ ~ 2 .75");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_metal_impact ambient @a[distance=..40] ~ ~ ~ 2 .75");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Both particle commands use ~ ~1 ~, which puts them one block above the entity,
				// and spread 150 particles each over a 1 × 2 × 1 area.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:white_ash ~ ~1 ~ 1 2 1 0 150");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:poof ~ ~1 ~ 1 2 1 .05 150");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The selector matches every player, not only players near the pillar, so each
				// player loses this effect.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "effect clear @e[type=minecraft:player] cofh_core:sundered");
			}
		}
		// Removal comes last because the commands above use the entity as their command source.
		if (!entity.field_70170_p.func_201670_d())
			entity.func_70106_y();
	}
}

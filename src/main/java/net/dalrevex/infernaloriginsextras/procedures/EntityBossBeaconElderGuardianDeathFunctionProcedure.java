/*
 * Plays death effects around the entity, then removes it. Four sound commands (a crackle, a glass
 * break issued twice, and a metal impact) target every player within 40 blocks. Two particle
 * commands then burst ash and poof particles one block above the entity. Each command is sent from
 * the entity's command source and runs only on the logical server when a server is present.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EntityBossBeaconElderGuardianDeathFunctionProcedure {

	/**
	 * Each block below rebuilds the command source from the entity, so all commands run at its
	 * position, in the order written.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossBeaconElderGuardianDeathFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 2 1.5"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound minecraft:block.glass.break ambient @a[distance=..40] ~ ~ ~ 2 .75"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Repeats the glass-break command exactly, so two copies of that sound are played
				// together.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound minecraft:block.glass.break ambient @a[distance=..40] ~ ~ ~ 2 .75"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_metal_impact ambient @a[distance=..40] ~ ~ ~ 2 .75"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Spreads 150 particles over a 1×2×1 box around a point one block above the
				// entity. The next burst uses speed .05 instead of 0.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("particle minecraft:white_ash ~ ~1 ~ 1 2 1 0 150"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("particle minecraft:poof ~ ~1 ~ 1 2 1 .05 150"));
			}
		}
		// Removal comes last, after every command has been sent, and is skipped on the client
		// side.
		if (!entity.field_70170_p.func_201670_d()) {
			entity.func_70106_y();
		}
	}
}

/*
 * Plays a shattering effect at an entity and then calls func_70106_y on it. Four sound commands
 * and two particle commands are issued from the entity's position first, so all of them run before
 * that final call.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EntityBossCrystalHoarFrostDeathFunctionProcedure {
	/**
	 * A missing "entity" key logs a warning, and a key mapped to null returns silently. In either
	 * case no command runs and func_70106_y is not called.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossCrystalHoarFrostDeathFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Each command needs field_72995_K to be false and func_73046_m() to be non-null. The
		// sounds reach players within 40 blocks at volume 1, the first at pitch 1.5.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 1.5"));
		// The same glass sound is issued twice in a row at pitch .75, so two copies play together.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("playsound minecraft:block.glass.break ambient @a[distance=..40] ~ ~ ~ 1 .75"));
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("playsound minecraft:block.glass.break ambient @a[distance=..40] ~ ~ ~ 1 .75"));
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("playsound infernal_origins_extras:mcd_metal_impact ambient @a[distance=..40] ~ ~ ~ 1 .75"));
		// Places 150 ash and then 150 poof particles one block above the entity, spread 1 by 2 by
		// 1, narrower than the frost strike's 2 by 2 by 2.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("particle minecraft:white_ash ~ ~1 ~ 1 2 1 0 150"));
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("particle minecraft:poof ~ ~1 ~ 1 2 1 .05 150"));
		// This step uses its own check, func_201670_d(), in place of the field_72995_K flag. It
		// comes last, so every command above has already been issued.
		if (!entity.field_70170_p.func_201670_d()) {
			entity.func_70106_y();
		}
	}
}

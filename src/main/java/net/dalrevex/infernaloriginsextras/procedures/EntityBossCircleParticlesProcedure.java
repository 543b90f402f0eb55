/*
 * Emits a small puff of red dust around an entity, using five particles per call compared with the
 * 500 of a circle burst.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EntityBossCircleParticlesProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossCircleParticles!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The puff is skipped when field_72995_K is true or func_73046_m() is null. It uses colour
		// 1 0 0 at size 2, spread 2 by .25 by 2 around the entity.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("particle minecraft:dust 1 0 0 2 ~ ~ ~ 2 .25 2 0 5"));
	}
}

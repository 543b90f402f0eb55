/*
 * Spawns red dust particles at an entity by running a particle command from that entity, and does
 * nothing if the "entity" dependency is absent or null.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectCriticalWoundsVisualFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectCriticalWoundsVisualFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// This makes two size-2 particles, spread .25 horizontally and 0 vertically, and is
			// skipped when field_72995_K is true or func_73046_m is null.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"particle minecraft:dust 1 0 0 2 ~ ~ ~ .25 0 .25 0 2");
			}
		}
	}
}

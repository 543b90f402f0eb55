/*
 * Takes an entity from the dependency map and, on the server side, runs the command "scale set
 * pehkui:visibility 0" with that entity as the command source.
 * EffectImpInvisCheckRemoveFunctionProcedure runs the same command with 1.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectImpInvisCheckFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value for "entity" always returns, and a warning is logged only when the key is
		// missing entirely.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectImpInvisCheckFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Skipped when field_72995_K is true or func_73046_m() is null, so the command is
			// never dispatched without a server to run it.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("scale set pehkui:visibility 0"));
			}
		}
	}
}

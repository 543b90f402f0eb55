/*
 * Sets the Pehkui visibility scale back to 1, undoing the 0 written by
 * EffectTerrorFunctionProcedure. Like that procedure, it runs the command only on the server, from
 * the entity's command source.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectTerrorRemoveFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectTerrorRemoveFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Restores the Pehkui visibility scale
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Feedback is disabled on the source, so the command's result is not reported back
				// to the entity.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("scale set pehkui:visibility 1"));
			}
		}
	}
}

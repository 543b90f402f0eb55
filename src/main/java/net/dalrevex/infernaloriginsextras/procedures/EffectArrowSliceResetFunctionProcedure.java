/*
 * Sets arrowslicetick on the entity's player-variables capability to 1 and syncs it. In the shown
 * code this field is set only to 1 here or to 0 by EffectArrowSliceRemoveFunctionProcedure.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class EffectArrowSliceResetFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectArrowSliceResetFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			// The value is written only when the capability is present, and syncPlayerVariables
			// runs right after the write inside the same lambda.
			double _setval = (double) 1;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.arrowslicetick = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}

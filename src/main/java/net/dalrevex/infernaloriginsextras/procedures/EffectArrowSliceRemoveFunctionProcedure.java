/*
 * Sets arrowslicetick on the entity's player-variables capability to 0 and syncs it.
 * EffectArrowSliceResetFunctionProcedure is the companion that sets the same field to 1.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class EffectArrowSliceRemoveFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectArrowSliceRemoveFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			// If the entity lacks the capability, ifPresent does nothing and no warning is logged.
			double _setval = (double) 0;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.arrowslicetick = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}

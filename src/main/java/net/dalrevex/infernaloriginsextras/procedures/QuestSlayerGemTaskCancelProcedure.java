/*
 * Returns true only when the entity's slayergem is above 0, read from its
 * PLAYER_VARIABLES_CAPABILITY or from a fresh PlayerVariables when none is attached. A missing
 * entity gives false.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class QuestSlayerGemTaskCancelProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// Warns only when the key is absent; a null value returns false without logging.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure QuestSlayerGemTaskCancel!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Both 0 and negative values give false, so this never returns true on the same value as
		// QuestSlayerGemTaskActiveProcedure.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem > 0) {
			return (true);
		}
		return (false);
	}
}

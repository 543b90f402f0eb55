/*
 * Returns true only when the entity's slayergem is exactly 0, read from its
 * PLAYER_VARIABLES_CAPABILITY or from a fresh PlayerVariables when none is attached. A missing
 * entity gives false.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class QuestSlayerGemTaskActiveProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning, while a key present with a null value returns false
		// silently.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure QuestSlayerGemTaskActive!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Tests equality, so a negative slayergem also gives false.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem == 0) {
			return (true);
		}
		return (false);
	}
}

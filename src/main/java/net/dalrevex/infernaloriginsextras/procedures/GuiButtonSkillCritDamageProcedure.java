/*
 * Spends skill points on one crit damage step. When skillpoints covers costcritdamage, that cost
 * moves from skillpoints into skillcritdamage, then costcritdamage rises by 10 and critdamagetotal
 * rises by 5. All values are in the entity's PlayerVariables capability, reread before each write
 * and synced after each write. The price rise comes last so the transfer uses the old price.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillCritDamageProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Stops with no change if "world" or "entity" is null; a warning appears only when the key
		// is absent.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillCritDamage!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillCritDamage!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Nothing happens when func_201670_d returns true.
		if (!world.func_201670_d()) {
			// Equal values pass, so 10 points against a cost of 10 leaves 0 points.
			if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints) >= ((entity
							.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costcritdamage)) {
				{
					// Trace: 30 points at cost 10 leaves 20 points, adds 10 to skillcritdamage,
					// raises the cost to 20 and adds 5 to critdamagetotal. The next click needs 20
					// points.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints)
							- ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costcritdamage);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillpoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// If the capability is absent, orElse supplies a fresh PlayerVariables for the
					// read and ifPresent skips the write.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillcritdamage)
							+ ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costcritdamage);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.skillcritdamage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Steps by 10, twice the crit chance step of 5, so crit damage grows more
					// costly per purchase.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costcritdamage) + 10;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.costcritdamage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Adds a flat 5 per purchase, whatever the cost paid.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).critdamagetotal) + 5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.critdamagetotal = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}

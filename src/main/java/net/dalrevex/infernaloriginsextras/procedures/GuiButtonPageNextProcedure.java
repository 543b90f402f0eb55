/*
 * Runs only when the world is not client side. The page is read through orElse with a fresh
 * PlayerVariables but written only through ifPresent. So an entity without the capability keeps
 * its page unchanged, yet still has the menu procedure called.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

/**
 * The ">" arrow of the skill menu pages: steps skillmenupageremember on to the next page (0, 1, 2,
 * 3, then back to 0), syncs it, and reopens the menu on that page through
 * GuiSkillMenuKeybindFunction.
 */
public class GuiButtonPageNextProcedure {
	/**
	 * All five keys are required; the coordinates are only passed on to the menu procedure.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonPageNext!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure GuiButtonPageNext!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure GuiButtonPageNext!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure GuiButtonPageNext!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonPageNext!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Only the server turns the page; the client's copy follows through the sync.
		if (!world.func_201670_d()) {
			// Page 3 (GuiSkillMenuFourGui) wraps round to page 0 (GuiSkillMenuGui).
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmenupageremember >= 3) {
				// The test is >= rather than ==, so any stored value of 3 or more, not only 3,
				// goes back to 0.
				double _setval = 0;
				// Writing and syncing in the same callback gives the client's copy the new page.
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillmenupageremember = _setval;
					capability.syncPlayerVariables(entity);
				});
			} else {
				// Computed outside the lambda because the lambda needs an effectively final value.
				// Example: 1 becomes 2, and 2 becomes 3.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillmenupageremember + 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.skillmenupageremember = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// Runs after the page is written, with the same world, position and entity.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("entity", entity);
				GuiSkillMenuKeybindFunctionProcedure.executeProcedure($_dependencies);
			}
		}
	}
}

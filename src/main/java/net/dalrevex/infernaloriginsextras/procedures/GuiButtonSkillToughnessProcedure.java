/*
 * Spends skill points to raise a player's armor toughness by one level. It reads the player's
 * variables capability and checks that skillpoints covers costtoughness. If so, it moves that cost
 * from skillpoints into skilltoughness, raises the next cost by 5 and adds 0.5 to toughnesstotal.
 * It then runs a command that adds 0.5 to the entity's armor toughness base value. Each field
 * write is followed by syncPlayerVariables, and each step reads the capability again, so later
 * steps see the values written by earlier ones.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillToughnessProcedure {
	/**
	 * Expects "world" and "entity" in the map. A missing key logs a warning and returns, while a
	 * key that is present with a null value returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillToughness!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillToughness!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Skips the whole purchase when the world reports that it is client side, so the state
		// changes and the command happen only once.
		if (!world.func_201670_d()) {
			// If the capability is absent, orElse supplies a fresh PlayerVariables for reading
			// only, and the ifPresent writes below do nothing. Example: skillpoints 12 against
			// costtoughness 10 passes, while 9 against 10 does not.
			if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints) >= ((entity
							.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costtoughness)) {
				{
					// Example: 12 - 10 leaves 2 skillpoints.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints)
							- ((entity
									.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costtoughness);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
										.syncPlayerVariables(entity);
							});
				}
				{
					// Reads costtoughness before the next block raises it, so skilltoughness grows
					// by the price actually paid: 0 + 10 = 10. Swapping this block with the next
					// one would credit the new, higher price instead.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skilltoughness)
							+ ((entity
									.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costtoughness);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skilltoughness = _setval;
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
										.syncPlayerVariables(entity);
							});
				}
				{
					// Makes each purchase 5 dearer than the last, so 10 becomes 15. The remove
					// procedure undoes this by subtracting 5 before it refunds.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costtoughness) + 5.0;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costtoughness = _setval;
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
										.syncPlayerVariables(entity);
							});
				}
				{
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
							null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).toughnesstotal) + 0.5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability).toughnesstotal = _setval;
								((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
										.syncPlayerVariables(entity);
							});
				}
				{
					Entity _ent = entity;
					// Dispatches the command only when the entity's world is server side and has a
					// server. The command source is given permission level 4 so that the attribute
					// command is accepted.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// The new base is the entity's current base value plus 0.5 and does not
						// depend on toughnesstotal. For example, a base of 1.0 is set to 1.5.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN()
								.func_197031_a().func_197033_a(4),
								"attribute @s generic.armor_toughness base set "
										+ ((((LivingEntity) entity).func_110148_a(Attributes.field_233827_j_)
												.func_111125_b()) + 0.5));
					}
				}
			}
		}
	}
}

/*
 * Counts calls in the entity's persistent TankAuraWeight value to pulse a weight effect onto
 * nearby non-player entities outside team Ally. Each call adds 0.1. When the value reaches 1, it
 * is reset to 0 and the effect command runs from the entity's position.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectTankAuraFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectTankAuraFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Adding 0.1 repeatedly from 0 gives 0.9999999999999999 after ten calls, so the check
		// first passes on the eleventh.
		entity.getPersistentData().func_74780_a("TankAuraWeight", entity.getPersistentData().func_74769_h("TankAuraWeight") + 0.1);
		if (entity.getPersistentData().func_74769_h("TankAuraWeight") >= 1) {
			entity.getPersistentData().func_74780_a("TankAuraWeight", 0);
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// The effect give command uses a duration of 1 second and amplifier 4, and
					// targets entities within 20 blocks.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("effect give @e[type=!minecraft:player,team=!Ally,distance=..20] specialmobs:weight 1 4"));
				}
			}
		}
	}
}

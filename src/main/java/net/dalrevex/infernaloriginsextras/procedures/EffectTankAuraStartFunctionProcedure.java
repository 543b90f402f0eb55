/*
 * Applies the repeating aura's weight effect once, immediately, then sets the shared
 * TankAuraWeight counter to 0. The repeating procedure therefore starts its count afresh after
 * this pulse. The command runs only when the entity's world has a server and field_72995_K is
 * false, but the reset happens either way.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectTankAuraStartFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectTankAuraStartFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("effect give @e[type=!minecraft:player,team=!Ally,distance=..20] specialmobs:weight 1 4"));
			}
		}
		// This counter is shared with EffectTankAuraFunctionProcedure, which then needs eleven
		// more calls before its next pulse.
		entity.getPersistentData().func_74780_a("TankAuraWeight", 0);
	}
}

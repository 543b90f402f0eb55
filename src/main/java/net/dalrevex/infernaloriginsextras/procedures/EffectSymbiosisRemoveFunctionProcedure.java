/*
 * Runs, as the given entity, a command setting its game mode to survival. It then plays the same
 * teleport sound and entity-effect and black-dust particle bursts used when symbiosis is cleared
 * by crouching. Each command is skipped when the entity's world has no server or field_72995_K is
 * true, so on such a world the call does nothing after the dependency check.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectSymbiosisRemoveFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectSymbiosisRemoveFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The command names no target, so it applies to the command source, which is the
				// entity itself.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("gamemode survival"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("playsound infernal_origins_extras:mcd_pearl_magic_teleport ambient ")
						+ ("@a[distance=..40] ~ ~ ~ 1 1")));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Fifty entity_effect particles spread 1 block each way one block up. Fifty black
				// dust particles of size 2 are spread across x and z only, 0.1 above the feet.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("particle minecraft:entity_effect ") + ("~ ~1 ~ 1 1 1 0 50")));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("particle minecraft:dust 0 0 0 2 ") + ("~ ~.1 ~ 1 0 1 0 50")));
			}
		}
	}
}

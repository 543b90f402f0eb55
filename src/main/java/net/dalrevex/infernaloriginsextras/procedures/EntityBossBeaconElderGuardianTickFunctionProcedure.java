/*
 * Meant to be called repeatedly for one entity. Each call emits a small particle burst, and a
 * sound plays at a fixed cadence set by a counter kept in the entity's persistent data under
 * CrystalSound.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EntityBossBeaconElderGuardianTickFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossBeaconElderGuardianTickFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// The command runs only when field_72995_K is false and func_73046_m is non-null; the
			// counter below is updated either way.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ 1 2 1 0 5"));
			}
		}
		// Each call adds 0.03, so after a reset to 0 the 34th call reaches about 1.02 and triggers
		// the sound. The counter is stored on the entity, so each entity keeps its own cadence.
		entity.getPersistentData().func_74780_a("CrystalSound", (entity.getPersistentData().func_74769_h("CrystalSound") + 0.03));
		if (entity.getPersistentData().func_74769_h("CrystalSound") >= 1) {
			// Resetting to 0 rather than subtracting 1 drops the overshoot, which keeps the
			// interval at 34 calls.
			entity.getPersistentData().func_74780_a("CrystalSound", 0);
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound infernal_origins_extras:mcd_magic_bottles_3 ambient @a[distance=..40] ~ ~ ~ .5 .5"));
				}
			}
		}
	}
}

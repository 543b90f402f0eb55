/*
 * Spawns a small particle burst at the entity on each call and plays a sound once every 34 calls.
 * It does this with a counter kept in the entity's persistent data under "CrystalSound".
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EntityBossCrystalParticlesProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossCrystalParticles!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ 1 2 1 0 5");
			}
		}
		{
			// Adds 0.03 to the stored counter on each call. Starting from 0, the counter is about
			// 0.99 after 33 calls and about 1.02 after 34.
			double _setval = entity.getPersistentData().func_74769_h("CrystalSound") + 0.03;
			entity.getPersistentData().func_74780_a("CrystalSound", _setval);
		}
		// Plays the sound once the counter reaches 1, then resets it
		if (entity.getPersistentData().func_74769_h("CrystalSound") >= 1) {
			{
				// Resets the counter to exactly 0 and drops the amount over 1, so the interval
				// stays at 34 calls.
				double _setval = 0;
				entity.getPersistentData().func_74780_a("CrystalSound", _setval);
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_magic_bottles_3 ambient @a[distance=..40] ~ ~ ~ .5 .5");
				}
			}
		}
	}
}

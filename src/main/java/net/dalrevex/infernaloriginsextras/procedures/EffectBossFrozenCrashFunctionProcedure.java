/*
 * Ends a frozen state on an entity. It shows a burst of bloom_shine particles and clears the
 * mowziesmobs:frozen effect by command. If the entity is a player, it also deals damage scaled by
 * func_110138_aP, with the source chosen by a coin flip.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectBossFrozenCrashFunctionProcedure {

	public static void executeProcedure(Map<String,Object> dependencies) {
		// A key that is present but null returns without logging.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectBossFrozenCrashFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Commands run through the server from func_73046_m at the entity's position. Each is
			// skipped when field_72995_K is true or there is no server.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ .25 1.5 .25 0.1 100"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL()
						.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("effect clear @s mowziesmobs:frozen"));
			}
		}
		// Only players take damage; other entities just get the particles and effect clearing.
		if (entity instanceof PlayerEntity) {
			if ((Math.random() <= 0.5)) {
				// The amount is 5 × func_110138_aP, so 20 gives 100. A player is a LivingEntity,
				// so the -1 branch is never reached.
				entity.func_70097_a(DamageSource.field_76377_j,
						(float) 5 * (entity instanceof LivingEntity ? (float) ((LivingEntity) entity).func_110138_aP() : -1));
			} else {
				entity.func_70097_a(DamageSource.field_76376_m,
						(float) 5 * (entity instanceof LivingEntity ? (float) ((LivingEntity) entity).func_110138_aP() : -1));
			}
		}
	}
}

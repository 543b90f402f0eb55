/*
 * Applies and keeps up an enrage state on a boss entity, tracked in two persistent-data doubles.
 * The first call sets BossEnrageCheck to 1 and grants a speed enchantment by command, plus a long
 * effect. Later calls grow BossEnrageConstant by 0.05 and reapply that same set each time it
 * reaches 1. Entities whose display name contains "Hoar Frost" get a chilled effect and a
 * different effect and level. Red dust particles appear on every call where func_201670_d is
 * false.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectBossEnrageSpeedFunctionProcedure {

	public static void executeProcedure(Map<String,Object> dependencies) {
		// A key that is present but null returns silently, and only a missing key logs a warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectBossEnrageSpeedFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectBossEnrageSpeedFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		if (!world.func_201670_d()) {
			// BossEnrageCheck acts as a flag: 0 runs the initial setup and 1 runs the periodic
			// refresh. Any other value does neither.
			if ((entity.getPersistentData().func_74769_h("BossEnrageCheck") == 0)) {
				// The flag is set before the effects, so later calls take the refresh branch even
				// if a command below is skipped.
				entity.getPersistentData().func_74780_a("BossEnrageCheck", (double) (1));
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("enchantentity set @s entity_enchantment:speed 1"));
					}
				}
				// Matched as a substring of the display name, so renaming the entity changes which
				// branch runs.
				if (entity.func_145748_c_().getString().contains("Hoar Frost")) {
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("effect give @s cofh_core:chilled 999999 1 true"));
						}
					}
					// Lasts 999999 ticks at amplifier 3. Non-living entities get only the command
					// above.
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195064_c(
								new EffectInstance(Effects.field_76424_c, (int) 999999, (int) 3, (false), (false)));
					}
				} else {
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195064_c(
								new EffectInstance(Effects.field_76421_d, (int) 999999, (int) 1, (false), (false)));
					}
				}
			} else if ((entity.getPersistentData().func_74769_h("BossEnrageCheck") == 1)) {
				// Grows by 0.05 per call, so from 0 it reaches 1 after about 20 calls; double
				// rounding may shift this by one.
				entity.getPersistentData().func_74780_a("BossEnrageConstant", (double) (entity.getPersistentData().func_74769_h("BossEnrageConstant") + 0.05));
				if ((entity.getPersistentData().func_74769_h("BossEnrageConstant") >= 1)) {
					// Resetting to 0 before reapplying keeps the refresh repeating on the same
					// cadence.
					entity.getPersistentData().func_74780_a("BossEnrageConstant", (double) (0));
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("enchantentity set @s entity_enchantment:speed 1"));
						}
					}
					if (entity.func_145748_c_().getString().contains("Hoar Frost")) {
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("effect give @s cofh_core:chilled 999999 1 true"));
							}
						}
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(
									new EffectInstance(Effects.field_76424_c, (int) 999999, (int) 3, (false), (false)));
						}
					} else {
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(
									new EffectInstance(Effects.field_76421_d, (int) 999999, (int) 1, (false), (false)));
						}
					}
				}
			}
			{
				// Runs on every server-side call whichever branch was taken, including when the
				// flag holds some other value.
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("particle minecraft:dust 1 0 0 2 ~ ~.25 ~ .75 0 .75 0 2"));
				}
			}
		}
	}
}

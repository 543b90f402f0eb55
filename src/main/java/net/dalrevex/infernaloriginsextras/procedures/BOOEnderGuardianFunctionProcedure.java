/*
 * When an entity holds BOOEnderGuardianItem.block or BOOBladeOfOriginsItem.block in either hand,
 * func_225608_bj_ is true and, as a player, its field_71068_ca is at least 5, the procedure calls
 * func_82242_a with -5. It then dispatches a fixed series of server commands from that entity: the
 * wings:wings effect on itself, five sounds for nearby players and a burst of dust particles. The
 * caller must supply an "entity" key in the map.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.BOOBladeOfOriginsItem;
import net.dalrevex.infernaloriginsextras.item.BOOEnderGuardianItem;

public class BOOEnderGuardianFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, while a null value returns without one.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure BOOEnderGuardianFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Each hand is read through func_184614_ca and func_184592_cb. A non-LivingEntity gets
		// ItemStack.field_190927_a instead, so it can never match. A non-player reads 0 for
		// field_71068_ca and fails the >= 5 test.
		if (((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == BOOEnderGuardianItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
				.func_77973_b() == BOOEnderGuardianItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == BOOBladeOfOriginsItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
				.func_77973_b() == BOOBladeOfOriginsItem.block)) && (entity.func_225608_bj_() == true)
				&& (entity instanceof PlayerEntity ? ((PlayerEntity) entity).field_71068_ca : 0) >= 5) {
			// func_82242_a receives -5, matching the threshold just checked. It runs before the
			// per-command checks below, so it still applies if every command block is skipped.
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_82242_a((-5));
			{
				// Gives the entity itself (@s) wings:wings for 60 seconds at amplifier 0, with
				// particles hidden.
				Entity _ent = entity;
				// Each command runs only when field_72995_K is false and func_73046_m() is
				// non-null; otherwise that block does nothing. The first argument is the entity's
				// func_195051_bN chained through func_197031_a and func_197033_a(4).
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("effect give @s wings:wings 60 0 true"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// Plays to every player within 40 blocks of the entity at volume .7 and pitch
					// 2. The next mod sound uses pitch 2 and the third uses pitch 1.5.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound infernal_origins_extras:mcd_creature_spawn ambient @a[distance=..40] ~ ~ ~ .7 2"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound infernal_origins_extras:mcd_creature_scream ambient @a[distance=..40] ~ ~ ~ .7 2"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound infernal_origins_extras:mcd_creature_call ambient @a[distance=..40] ~ ~ ~ .7 1.5"));
				}
			}
			{
				// Two ender dragon flap sounds follow the three mod sounds, at pitch 1 and then 2.
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound minecraft:entity.ender_dragon.flap ambient @a[distance=..40] ~ ~ ~ .7 1"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound minecraft:entity.ender_dragon.flap ambient @a[distance=..40] ~ ~ ~ .7 2"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// execute at @s places the particles at the entity's position. The dust colour
					// is .2 .2 .25 at size 2, spread .5 on each axis, speed 0 and a count of 100.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("execute at @s run particle minecraft:dust .2 .2 .25 2 ~ ~ ~ .5 .5 .5 0 100"));
				}
			}
		}
	}
}

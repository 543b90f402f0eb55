/*
 * Detonates a bomb at x, y, z. It plays fuse sounds and crit particles at the source entity, then
 * collects every entity in an 8-block cube around the point, nearest first, and hits each player
 * other than the source. Each hit player gets explosion sounds and particles at their own
 * position, plus a chat message naming the source. Each also takes damage of one of two kinds,
 * picked by a coin flip.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectBossBombInjectionFunctionProcedure {

	public static void executeProcedure(Map<String,Object> dependencies) {
		// A key that is present but null returns without a warning, and only a missing key is
		// logged. All five values must be non-null for anything to happen.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectBossBombInjectionFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectBossBombInjectionFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectBossBombInjectionFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectBossBombInjectionFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectBossBombInjectionFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates may arrive as Integer or Double. An Integer is unboxed and widened, and any
		// other type fails the double cast with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Commands below run through the server from func_73046_m at the entity's position.
			// Each is skipped when field_72995_K is true or there is no server.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound minecraft:entity.generic.extinguish_fire ambient @a[distance=..40] ~ ~ ~ 1 1"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound minecraft:entity.creeper.primed ambient @a[distance=..40] ~ ~ ~ 1 1"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:crit ~ ~ ~ .5 1.5 .5 0.05 75"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Spreads 500 crits over ±4 horizontally and 0.1 vertically, roughly outlining the
				// area searched below.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:crit ~ ~ ~ 4 0.1 4 0.1 500"));
			}
		}
		// The box spans 8/2d = 4 blocks each way, so for x = 10 it covers 6 to 14. Passing null as
		// the filter keeps every Entity the world returns.
		for (Entity entityiterator : world
				.func_175647_a(Entity.class,
						new AxisAlignedBB(x - (8 / 2d), y - (8 / 2d), z - (8 / 2d), x + (8 / 2d), y + (8 / 2d), z + (8 / 2d)), null)
				.stream().sorted(new Object() {
					// Sorts ascending by func_70092_e from the blast point, so nearer players get
					// their effects and damage first.
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Function<Entity, Double>) (_entcnd -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						}));
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
			// Only players are hit. The source entity is excluded by reference, even when it is
			// itself a player.
			if (entityiterator instanceof PlayerEntity && !(entity == entityiterator)) {
				{
					Entity _ent = entityiterator;
					// These commands run at the hit player's position, so each target's sound and
					// particles appear on them rather than at the blast point.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("playsound minecraft:entity.generic.explode ambient @a[distance=..40] ~ ~ ~ 2 1"));
					}
				}
				{
					Entity _ent = entityiterator;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("playsound cataclysm:revenant_death ambient @a[distance=..40] ~ ~ ~ 1 2"));
					}
				}
				{
					Entity _ent = entityiterator;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("playsound cataclysm:golemdeath ambient @a[distance=..40] ~ ~ ~ 1 1.25"));
					}
				}
				{
					Entity _ent = entityiterator;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL()
								.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:explosion_emitter"));
					}
				}
				{
					Entity _ent = entityiterator;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("particle minecraft:large_smoke ~ ~ ~ 1 1 1 .25 100"));
					}
				}
				{
					Entity _ent = entityiterator;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("particle minecraft:flame ~ ~ ~ 1 1 1 .25 100"));
					}
				}
				{
					Entity _ent = entityiterator;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL()
								.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:flame ~ ~ ~ 0 3 0 0.01 300"));
					}
				}
				// The message goes only to players whose world reports func_201670_d as false. The
				// instanceof part already holds because of the loop's filter.
				if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d()) {
					((PlayerEntity) entityiterator).func_146105_b(new StringTextComponent(("\u00a74You were hit by the bomb from " + entity.func_145748_c_().getString() + "!")), (false));
				}
				// Math.random() returns values in [0, 1), so each damage source is chosen about
				// half the time.
				if ((Math.random() <= 0.5)) {
					// The amount is 5 × func_110138_aP of the target, so a value of 20 gives 100.
					// Every target is a PlayerEntity and therefore a LivingEntity, so the -1
					// fallback is never used.
					entityiterator.func_70097_a(DamageSource.field_76377_j,
							(float) 5 * (entityiterator instanceof LivingEntity ? (float) ((LivingEntity) entityiterator).func_110138_aP() : -1));
				} else {
					entityiterator.func_70097_a(DamageSource.field_76376_m,
							(float) 5 * (entityiterator instanceof LivingEntity ? (float) ((LivingEntity) entityiterator).func_110138_aP() : -1));
				}
			}
		}
	}
}

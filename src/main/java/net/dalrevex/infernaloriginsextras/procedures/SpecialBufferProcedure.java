/*
 * Grants a periodic buff to living, non-player entities whose persistent "specialspawn" value is
 * 9, on every living-entity update. The nested subscriber packs the entity, its world and its
 * position into a dependency map and passes it to executeProcedure, which validates the map before
 * acting. Counters in the entity's persistent data pace the work: one draws a blue circle effect
 * roughly once a second, one fires a one-time opening burst, and one repeats that burst about
 * every five seconds. Each burst plays two sounds and buffs every nearby monster that is not under
 * the doom effect.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectAbilityCircleBluePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class SpecialBufferProcedure {
	/**
	 * Registered on the Forge event bus through the annotation, so onEntityTick runs for every
	 * living entity on every update, including players and entities without "specialspawn".
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityTick(LivingEvent.LivingUpdateEvent event) {
			Entity entity = event.getEntityLiving();
			double i = entity.func_226277_ct_();
			double j = entity.func_226278_cu_();
			double k = entity.func_226281_cx_();
			// The map carries a World, and executeProcedure reads it back as IWorld, which World
			// implements.
			World world = entity.field_70170_p;
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", i);
			dependencies.put("y", j);
			dependencies.put("z", k);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			// "event" goes into the map, but executeProcedure never reads it.
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	/**
	 * Expects the keys "world", "x", "y", "z" and "entity". A missing key logs a warning and
	 * returns. A key that is present but null returns silently, because the warning is only logged
	 * when containsKey is false.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure SpecialBuffer!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure SpecialBuffer!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure SpecialBuffer!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure SpecialBuffer!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure SpecialBuffer!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Accepts either an Integer or a Double for each coordinate; any other boxed type makes
		// the cast throw.
		double i = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double j = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double k = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Work happens only when the world check passes and the entity is alive, which keeps the
		// counters from advancing on both sides.
		if (!world.func_201670_d() && entity.func_70089_S()) {
			if ((entity.getPersistentData().func_74769_h("specialspawn")) == 9
					&& !(entity instanceof PlayerEntity)
					&& !(new Object(){
				// Returns true as soon as any active effect on a living entity is the doom effect.
				// Non-living entities are never treated as doomed.
				boolean check(Entity _ent){
					if(_ent instanceof LivingEntity){ 
						Collection<EffectInstance>effects = ((LivingEntity)_ent).func_70651_bq();
						for (EffectInstance effect : effects){
							if (effect.func_188419_a() == EffectDoomPotionEffect.potion)
								return true;
						}
					}return false;
				}
			}.check(entity))) {
				// Adds 0.05 per call, so the counter reaches 1 after about 20 calls. The
				// comparison is >= because repeated 0.05 steps in a double may not land exactly on
				// 1.
				entity.getPersistentData().func_74780_a("circleapply",
						(entity.getPersistentData().func_74769_h("circleapply")) + 0.05);
				if (entity.getPersistentData().func_74769_h("circleapply") >= 1) {
					entity.getPersistentData().func_74780_a("circleapply", 0);
					// Reapplies the blue circle effect for 25 ticks with ambient and particle
					// flags set. This only works if the refresh interval of about 20 calls stays
					// shorter than 25 ticks.
					if (entity instanceof LivingEntity)
						((LivingEntity) entity).func_195064_c(
								new EffectInstance(EffectAbilityCircleBluePotionEffect.potion, 25, 0, true, true));
				}
				// Persistent data starts at 0, so this opening burst runs once per entity. It then
				// stays locked out because the flag is stored as 1.
				if (entity.getPersistentData().func_74769_h("specialbuffstart") == 0) {
					entity.getPersistentData().func_74780_a("specialbuffstart", 1);
					if (entity instanceof LivingEntity)
						((LivingEntity) entity).func_195064_c(
								new EffectInstance(EffectAbilityCircleBluePotionEffect.potion, 25, 0, true, true));
					{
						Entity _ent = entity;
						// Commands run only on the server, from the entity's command source at
						// permission level 4. The selector reaches players within 40 blocks of the
						// entity.
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound infernal_origins_extras:mcd_reinforce ambient @a[distance=..40] ~ ~ ~ 1 1.5");
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound infernal_origins_extras:mcd_boss_blade_pass ambient @a[distance=..40] ~ ~ ~ 1 .5");
						}
					}
					// Scans a 10-block cube centred on the entity and sorts the hits by squared
					// distance. Sorting only changes the order in which buffs and particles are
					// applied. The source entity is inside its own box, so it buffs itself if it
					// is a monster.
					for (Entity entityiterator : world
							.func_175647_a(Entity.class,
									new AxisAlignedBB(i - (5), j - (5), k - (5), i + (5),
											j + (5), k + (5)),
									null)
							.stream()
							.sorted(new Object() {
								Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
									return Comparator
											.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
								}
							}.compareDistOf(i, j, k))
							.collect(Collectors.toList())) {
						// Dead entities in the box are skipped.
						if (!entityiterator.func_70089_S())
							continue;
						// Only MonsterEntity targets that are not under doom qualify, so every
						// target is living and the -1 fallbacks below never apply.
						if (entityiterator instanceof MonsterEntity && !(entityiterator instanceof PlayerEntity)
								&& !(new Object(){
							boolean check(Entity _ent){
								if(_ent instanceof LivingEntity){ 
									Collection<EffectInstance>effects = ((LivingEntity)_ent).func_70651_bq();
									for (EffectInstance effect : effects){
										if (effect.func_188419_a() == EffectDoomPotionEffect.potion)
											return true;
									}
								}return false;
							}
						}.check(entityiterator))) {
							if (entityiterator instanceof LivingEntity)
								((LivingEntity) entityiterator).func_195064_c(new EffectInstance(Effects.field_76429_m, 100, 1, false, false));
							// The amplifier is the ceiling of one percent of max health, capped at
							// 25. For example, 20 max health gives ceil(0.2) = 1, 2500 gives 25,
							// and 2550 gives ceil(25.5) = 26, which falls to the else branch and
							// is fixed at 25.
							if ((Math.ceil(((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_110138_aP() : -1) * 0.01)) < 26) {
								if (entityiterator instanceof LivingEntity)
									((LivingEntity) entityiterator).func_195064_c(new EffectInstance(Effects.field_76420_g, 100,
											(int) Math.ceil(((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_110138_aP() : -1)
													* 0.01),
											false, false));
							} else if ((Math.ceil(((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_110138_aP() : -1) * 0.01)) >= 26) {
								if (entityiterator instanceof LivingEntity)
									((LivingEntity) entityiterator).func_195064_c(new EffectInstance(Effects.field_76420_g, 100, 25, false, false));
							}
							{
								// Spawns ten angry-villager particles one block above each buffed
								// target, run from that target's own command source.
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"particle minecraft:angry_villager ~ ~1 ~ .5 1 .5 .1 10");
								}
							}
						}
					}
				}
				// Advances independently of the opening burst, and is checked in the same call
				// after it. At 0.05 per call it reaches 5 after about 100 calls.
				entity.getPersistentData().func_74780_a("specialbufftick",
						(entity.getPersistentData().func_74769_h("specialbufftick")) + 0.05);
				if (entity.getPersistentData().func_74769_h("specialbufftick") >= 5) {
					// Resetting to 0 before the buff keeps the repeat on a fixed cadence. This
					// block mirrors the opening burst, so any change to one should also be made to
					// the other.
					entity.getPersistentData().func_74780_a("specialbufftick", 0);
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound infernal_origins_extras:mcd_reinforce ambient @a[distance=..40] ~ ~ ~ 1 1.5");
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound infernal_origins_extras:mcd_boss_blade_pass ambient @a[distance=..40] ~ ~ ~ 1 .5");
						}
					}
					// Uses the same 10-block cube centred on the source entity, read from the x, y
					// and z dependencies.
					for (Entity entityiterator : world
							.func_175647_a(Entity.class,
									new AxisAlignedBB(i - (5), j - (5), k - (5), i + (5),
											j + (5), k + (5)),
									null)
							.stream()
							.sorted(new Object() {
								Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
									return Comparator
											.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
								}
							}.compareDistOf(i, j, k))
							.collect(Collectors.toList())) {
						// Dead entities are skipped here as in the opening pass.
						if (!entityiterator.func_70089_S())
							continue;
						// Uses the same doom exclusion as the opening pass, so targets hit by doom
						// lose the repeated buff once their last one expires.
						if (entityiterator instanceof MonsterEntity && !(entityiterator instanceof PlayerEntity)
								&& !(new Object(){
							boolean check(Entity _ent){
								if(_ent instanceof LivingEntity){ 
									Collection<EffectInstance>effects = ((LivingEntity)_ent).func_70651_bq();
									for (EffectInstance effect : effects){
										if (effect.func_188419_a() == EffectDoomPotionEffect.potion)
											return true;
									}
								}return false;
							}
						}.check(entityiterator))) {
							// Each repeat lasts 100 ticks, matching the interval of about 100
							// calls, so a target that stays in range keeps the buff without a gap.
							if (entityiterator instanceof LivingEntity)
								((LivingEntity) entityiterator).func_195064_c(new EffectInstance(Effects.field_76429_m, 100, 1, false, false));
							// Uses the same max-health amplifier rule and cap of 25 as the opening
							// pass.
							if ((Math.ceil(((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_110138_aP() : -1) * 0.01)) < 26) {
								if (entityiterator instanceof LivingEntity)
									((LivingEntity) entityiterator).func_195064_c(new EffectInstance(Effects.field_76420_g, 100,
											(int) Math.ceil(((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_110138_aP() : -1)
													* 0.01),
											false, false));
							} else if ((Math.ceil(((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_110138_aP() : -1) * 0.01)) >= 26) {
								if (entityiterator instanceof LivingEntity)
									((LivingEntity) entityiterator).func_195064_c(new EffectInstance(Effects.field_76420_g, 100, 25, false, false));
							}
							{
								// Marks each target buffed by this repeat with particles, using
								// the same command as the opening pass.
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"particle minecraft:angry_villager ~ ~1 ~ .5 1 .5 .1 10");
								}
							}
						}
					}
				}
			}
		}
	}
}

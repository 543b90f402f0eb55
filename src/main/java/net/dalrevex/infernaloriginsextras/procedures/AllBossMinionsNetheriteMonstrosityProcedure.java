/*
 * Runs a scripted boss sequence for entities whose name text contains "Netherite Monstrosity".
 * Every living-attack event is packed into a dependency map and handed to executeProcedure. The
 * first qualifying hit marks the boss as started in its persistent data, applies a phase effect,
 * plays sound and particles by command, and broadcasts one of three random lines. Three
 * thresholds, at 0.75, 0.5 and 0.25 of func_110138_aP, then fire once each in order, tracked by
 * the BossHealth counter. Each threshold calls MinionsNetheriteMonstrosityFunctionProcedure three
 * times, 20 server ticks apart, using tick listeners that unregister themselves, then advances the
 * counter and broadcasts a message.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectBossEnragePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossMinionPhasePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhaseNetheriteMonstrosityPotionEffect;

/**
 * Keeps no fields of its own; all fight progress lives in the boss entity's persistent data, so it
 * carries across separate attack events.
 */
public class AllBossMinionsNetheriteMonstrosityProcedure {
	/**
	 * The annotation registers this class on the Forge event bus, so onEntityAttacked runs for
	 * every LivingAttackEvent on every entity; all filtering happens in executeProcedure.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				// Boxed as a Double because the local is declared double, which matches the cast
				// executeProcedure applies to it.
				double amount = event.getAmount();
				World world = entity.field_70170_p;
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", x);
				dependencies.put("y", y);
				dependencies.put("z", z);
				dependencies.put("amount", amount);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("sourceentity", sourceentity);
				dependencies.put("immediatesourceentity", immediatesourceentity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}

	/**
	 * Needs world, x, y, z, entity and amount. A missing key logs a warning and returns, while a
	 * key that is present with a null value returns silently because containsKey is true. Numeric
	 * entries may be Integer or Double; any other type fails its cast with a ClassCastException.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossMinionsNetheriteMonstrosity!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossMinionsNetheriteMonstrosity!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossMinionsNetheriteMonstrosity!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossMinionsNetheriteMonstrosity!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossMinionsNetheriteMonstrosity!");
			return;
		}
		if (dependencies.get("amount") == null) {
			if (!dependencies.containsKey("amount"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency amount for procedure AllBossMinionsNetheriteMonstrosity!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// An Integer is unboxed and widened, so 5 becomes 5.0; anything else is cast straight to
		// Double.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		double amount = dependencies.get("amount") instanceof Integer ? (int) dependencies.get("amount") : (double) dependencies.get("amount");
		// Every part must hold: func_201670_d false, name text containing the boss name,
		// func_70089_S true, a MobEntity that is not a player, and a hit of at least 10. A 9.5 hit
		// therefore neither starts the fight nor advances a stage.
		if ((!world.func_201670_d()) && ((entity.func_145748_c_().getString()).contains("Netherite Monstrosity")) && entity.func_70089_S() && entity instanceof MobEntity && (!(entity instanceof PlayerEntity)) && amount >= 10) {
			// BossStart works as a one-time latch: it is set to 1 below and never reset in this
			// code, so the engage sequence runs once per entity.
			if (entity.getPersistentData().func_74769_h("BossStart") == 0) {
				entity.getPersistentData().func_74780_a("BossStart", 1);
				entity.getPersistentData().func_74780_a("BossTaunt", 1);
				entity.getPersistentData().func_74780_a("MonstrosityPrimary", 1);
				entity.getPersistentData().func_74780_a("MonstrositySecondary", 1);
				entity.getPersistentData().func_74780_a("MonstrosityTertiary", 1);
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhaseNetheriteMonstrosityPotionEffect.potion, 999999, 0, false, true));
				}
				{
					// Runs a command from a source built from the boss, so ~ ~ ~ resolves at its
					// position and @a[distance=..40] picks players within 40 blocks; the block is
					// skipped when field_72995_K is true or func_73046_m returns null.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:monstrositygrowl ambient @a[distance=..40] ~ ~ ~ 1 1");
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:monstrosityshoot ambient @a[distance=..40] ~ ~ ~ 1 1");
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:flame ~ ~ ~ 3 3 3 0.1 500");
				}
				// Picks one of three lines. The first has a 0.5 chance, the second 0.5 × 0.5 =
				// 0.25 because a fresh Math.random() is drawn, and the third gets the remaining
				// 0.25.
				if (Math.random() >= 0.5) {
					if (!world.func_201670_d()) {
						// Nothing is sent when no server is currently running, since
						// getCurrentServer then returns null.
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [ENGAGE: MOVEMENT DETECTED]"), ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if (Math.random() >= 0.5) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [ENGAGE: ENEMIES APPROACHING]"), ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [ENGAGE: HOSTILES ENCOUNTERED]"), ChatType.SYSTEM, Util.field_240973_b_);
					}
				}
			}
			// BossHealth holds one value, so at most one stage matches per call; once stage 2 sets
			// it to 3, nothing matches and no more minions come. Example with func_110138_aP at
			// 200: stage 0 needs func_110143_aJ at or below 150, stage 1 at or below 100, stage 2
			// at or below 50. If the boss sits at 40, the next qualifying hit fires only stage 0,
			// and the two after it fire stages 1 and 2.
			if (((entity.getPersistentData().func_74769_h("BossHealth") == 0) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.75) || ((entity.getPersistentData().func_74769_h("BossHealth") == 1) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.5) || ((entity.getPersistentData().func_74769_h("BossHealth") == 2) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.25)) {
				// Both effects are applied on every stage, each for 999999 ticks at amplifier 0.
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhaseNetheriteMonstrosityPotionEffect.potion, 999999, 0, false, true));
				}
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, 999999, 0, false, true));
				}
				{
					// The selector matches every cataclysm:netherite_monstrosity entity it finds,
					// not just this boss, and joins them to team Boss.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "team join Boss @e[type=cataclysm:netherite_monstrosity]");
				}
				// First of three minion calls. The other two follow 20 and 40 server ticks later
				// through the chained timers below, all using the x, y, z captured for this hit
				// even if the boss moves.
				MinionsNetheriteMonstrosityFunctionProcedure
						.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
				// Minion 1 Delay
				new Object() {
					// Counts only END-phase server ticks, so each tick is counted once.
					private int ticks = 0;
					private float waitTicks;
					// Keeps the world for run, which fires long after executeProcedure has
					// returned.
					private IWorld world;

					// Registers this object on the Forge bus so tick receives server ticks; it
					// stays registered until run unregisters it.
					public void start(IWorld world, int waitTicks) {
						this.waitTicks = waitTicks;
						MinecraftForge.EVENT_BUS.register(this);
						this.world = world;
					}

					@SubscribeEvent
					public void tick(TickEvent.ServerTickEvent event) {
						if (event.phase == TickEvent.Phase.END) {
							this.ticks += 1;
							// With waitTicks at 20, run fires on the 20th END phase after
							// registration.
							if (this.ticks >= this.waitTicks)
								run();
						}
					}

					// Makes the second minion call and starts a fresh 20-tick timer for the third
					// before unregistering itself.
					private void run() {
						MinionsNetheriteMonstrosityFunctionProcedure
								.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
						// Minion 2 Delay
						new Object() {
							// Uses the same counting as the outer timer but only starts once the
							// first delay has elapsed, so its call lands about 40 ticks after the
							// hit.
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							// Third and last minion call; unregistering afterwards ends the chain.
							private void run() {
								MinionsNetheriteMonstrosityFunctionProcedure
										.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) (20));
						// Without this, every later tick would still satisfy ticks >= waitTicks
						// and call run again, adding a new inner timer each time.
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, (int) (20));
				// Repeats the outer tests to pick which stage this is. The counter changes only
				// after the minion calls are scheduled, and those calls do not read it.
				if (((entity.getPersistentData().func_74769_h("BossHealth") == 0) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.75)) {
					// Moving to 1 stops stage 0 from firing again on later hits, even while the
					// boss stays below 0.75.
					entity.getPersistentData().func_74780_a("BossHealth", 1);
					if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [BACKUP: DAMAGE SUSTAINED]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					} else if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [BACKUP: INTERNAL MALFUNCTION]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					} else {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [BACKUP: REQUESTED]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					}
				} else if ((entity.getPersistentData().func_74769_h("BossHealth") == 1) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.5) {
					// This stage also adds the enrage effect and a second broadcast announcing it.
					entity.getPersistentData().func_74780_a("BossHealth", 2);
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, false, true));
					}
					if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [BACKUP: DAMAGE SUSTAINED]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					} else if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [BACKUP: INTERNAL MALFUNCTION]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					} else {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [BACKUP: REQUESTED]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					}
					// Sent after the random backup line, so players see two messages at this
					// stage.
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§4Netherite Monstrosity has become enraged!"), ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.getPersistentData().func_74769_h("BossHealth") == 2) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.25) {
					// No branch tests for 3, so after this later hits still pass the outer check
					// but trigger nothing further.
					entity.getPersistentData().func_74780_a("BossHealth", 3);
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, false, true));
					}
					// Uses the same 0.5 / 0.25 / 0.25 split as the other random messages.
					if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [CRITICAL: IMPENDING SHUTDOWN]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					} else if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [CRITICAL: POWER LOW]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					} else {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Netherite Monstrosity> [CRITICAL: MELTDOWN DETECTED]"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					}
				}
			}
		}
	}
}

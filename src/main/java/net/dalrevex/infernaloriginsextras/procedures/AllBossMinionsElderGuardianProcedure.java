/*
 * Runs an Elder Guardian boss fight on the server. GlobalTrigger packs every LivingAttackEvent
 * into a dependency map and passes it to executeProcedure. That method acts only on a living mob
 * whose display name contains Elder Guardian and that takes a hit of 10 or more. The first such
 * hit marks the fight as started in the entity's persistent data, applies the phase effect, plays
 * sounds and particles, and broadcasts a taunt. A BossHealth counter in the same data advances one
 * step per qualifying hit as health falls past 75%, 50% and 25% of maximum. Each step summons
 * three minion waves spaced 20 ticks apart, using tick listeners on the Forge event bus.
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
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhasesElderGuardianPotionEffect;

/**
 * Holds no fields, so all fight state lives in each entity's persistent data; it is kept per boss
 * and carries over between calls.
 */
public class AllBossMinionsElderGuardianProcedure {
	/**
	 * Returns early if any of the six required keys maps to null. The warning is logged only when
	 * the key is absent, so a key that is present with a null value is skipped silently. Other
	 * entries, such as sourceentity, are never read.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossMinionsElderGuardian!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossMinionsElderGuardian!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossMinionsElderGuardian!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossMinionsElderGuardian!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossMinionsElderGuardian!");
			return;
		}
		if (dependencies.get("amount") == null) {
			if (!dependencies.containsKey("amount"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency amount for procedure AllBossMinionsElderGuardian!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Integer values are widened to double, and any other value is read as a Double, which is
		// what GlobalTrigger supplies.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		double amount = dependencies.get("amount") instanceof Integer ? (int) dependencies.get("amount") : (double) dependencies.get("amount");
		// Runs only on the server side, for a living entity whose display name contains the text
		// Elder Guardian. A custom name counts toward this test, so the check follows the name
		// rather than the mob type.
		if (!(world.func_201670_d()) && (entity.func_145748_c_().getString()).contains("Elder Guardian") && entity.func_70089_S()) {
			// MobEntity is a LivingEntity subclass, so past this point every instanceof
			// LivingEntity test succeeds and the -1 fallbacks in the health comparisons are never
			// used.
			if (entity instanceof MobEntity && !(entity instanceof PlayerEntity)) {
				// Hits under 10 damage skip everything below, including the phase checks. A boss
				// worn past a threshold by small hits changes phase only on its next heavy hit.
				if (amount >= 10) {
					// First heavy hit starts the boss fight
					if (entity.getPersistentData().func_74769_h("BossStart") == 0) {
						// Setting BossStart to 1 makes this block run once per entity. An absent
						// key reads as 0, so a fresh boss qualifies.
						entity.getPersistentData().func_74780_a("BossStart", (1));
						entity.getPersistentData().func_74780_a("BossTaunt", (1));
						entity.getPersistentData().func_74780_a("ElderGuardianPrimary", (1));
						entity.getPersistentData().func_74780_a("ElderGuardianSecondary", (1));
						entity.getPersistentData().func_74780_a("ElderGuardianTertiary", (1));
						// The effect lasts 999999 ticks at amplifier 0, with ambient off and
						// particles shown, so in practice it stays for the whole fight.
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhasesElderGuardianPotionEffect.potion, 999999, 0, (false), (true)));
						// Each command runs from the entity's own command source at permission
						// level 4. As a result, ~ ~ ~ resolves to the boss's position and
						// @a[distance=..40] reaches players within 40 blocks of it. The null check
						// skips the command when the world has no server.
						if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
							entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_water_gong ambient @a[distance=..40] ~ ~ ~ 1 1");
						if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
							entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_drowned_breathe ambient @a[distance=..40] ~ ~ ~ 1 1");
						if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
							entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_guardian_death_water ambient @a[distance=..40] ~ ~ ~ 1 1");
						if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
							entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:dust 0 0.75 0.65 2 ~ ~ ~ 2 2 2 1 500");
						// Picks one of three taunts. The first has a probability of 0.5, and the
						// other two 0.25 each, because the else branch draws a second independent
						// 0.5 roll.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								// The message goes through the server's player list to every
								// connected player, not only those near the boss.
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> My domain will not be challenged!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> Drown to my power!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> The waves will crush you!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						}
					}
					// Phase thresholds at 75%, 50% and 25% health summon minion waves
					if ((entity.getPersistentData().func_74769_h("BossHealth") == 0 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.75)
							|| (entity.getPersistentData().func_74769_h("BossHealth") == 1 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.5)
							|| (entity.getPersistentData().func_74769_h("BossHealth") == 2 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.25)) {
						// Reached when the current BossHealth state's threshold is met. For
						// example, with a maximum health of 80, state 0 fires at health 60 or
						// less, state 1 at 40 and state 2 at 20. State 3 matches no clause, so the
						// waves stop after three steps.
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhasesElderGuardianPotionEffect.potion, 999999, 0, (false), (true)));
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, 999999, 0, (false), (true)));
						// The selector has no distance or count limit, so every loaded Elder
						// Guardian joins the Boss team, not only this one.
						if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
							entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "team join Boss @e[type=minecraft:elder_guardian]");
						// The first wave is summoned immediately at x, y, z. The delayed waves
						// capture the same coordinates, so they appear where the boss was hit even
						// if it has moved since.
						MinionsElderGuardianFunctionProcedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z))
								.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
						// Two more waves, each 20 ticks after the previous one
						new Object() {
							// Counts END-phase server ticks since registration. This counter is
							// compared against waitTicks, the delay passed to start.
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							// Registering on the Forge bus makes tick receive every
							// ServerTickEvent until run unregisters this object.
							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								// The event fires in both the START and END phases, so counting
								// only END advances ticks once per server tick.
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							// Summons the second wave, then chains a fresh 20-tick listener for
							// the third, so the waves land at about 0, 20 and 40 ticks after the
							// hit.
							private void run() {
								MinionsElderGuardianFunctionProcedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z)).collect(
										HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
								new Object() {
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

									private void run() {
										MinionsElderGuardianFunctionProcedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z)).collect(
												HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
										// Without unregistering, ticks stays at or above
										// waitTicks, and this wave would be summoned again on
										// every later tick.
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(this.world, 20);
								// Unregisters only after the next listener has been started, so
								// this listener does not fire again while the chain continues.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, 20);
						// The branches are chained with else, so at most one state transition
						// happens per call. A hit that drops health from full to under 25%
						// advances only from 0 to 1, and the next heavy hit advances to 2.
						if (entity.getPersistentData().func_74769_h("BossHealth") == 0 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.75) {
							// The 75% step gives taunts but no enrage effect; enrage begins at the
							// 50% step.
							entity.getPersistentData().func_74780_a("BossHealth", (1));
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> Minions, protect me!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> Protect your prince!"), ChatType.SYSTEM, Util.field_240973_b_);
									}
								} else {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> This is treachery!"), ChatType.SYSTEM, Util.field_240973_b_);
									}
								}
							}
						} else {
							if (entity.getPersistentData().func_74769_h("BossHealth") == 1 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.5) {
								// Enrage is applied at both the 50% and the 25% steps, each time
								// for 999999 ticks, replacing the running instance.
								if (entity instanceof LivingEntity)
									((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, (false), (true)));
								entity.getPersistentData().func_74780_a("BossHealth", (2));
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> Minions, protect me!"), ChatType.SYSTEM, Util.field_240973_b_);
									}
								} else {
									if (Math.random() >= 0.5) {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> Protect your prince!"), ChatType.SYSTEM, Util.field_240973_b_);
										}
									} else {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> This is treachery!"), ChatType.SYSTEM, Util.field_240973_b_);
										}
									}
								}
								// Only the 50% step announces the enrage to all players, and it
								// does so after the random taunt.
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a74The Elder Guardian has become enraged!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (entity.getPersistentData().func_74769_h("BossHealth") == 2 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.25) {
									if (entity instanceof LivingEntity)
										((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, (false), (true)));
									// State 3 matches none of the phase clauses above, so no
									// further waves or taunts follow for this entity.
									entity.getPersistentData().func_74780_a("BossHealth", (3));
									if (Math.random() >= 0.5) {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> I will not die like this!"), ChatType.SYSTEM, Util.field_240973_b_);
										}
									} else {
										if (Math.random() >= 0.5) {
											if (!world.func_201670_d()) {
												MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
												if (mcserv != null)
													mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> I was promised to rule!"), ChatType.SYSTEM, Util.field_240973_b_);
											}
										} else {
											if (!world.func_201670_d()) {
												MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
												if (mcserv != null)
													mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00a7c<Elder Guardian> My kingdom will conquer!"), ChatType.SYSTEM, Util.field_240973_b_);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The annotation registers this class on the Forge event bus, so onEntityAttacked runs for
	 * every LivingAttackEvent without manual registration.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				// Either source entity may be null. Both are placed in the map, but
				// executeProcedure's null checks do not cover them and it never reads them.
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				// The event's float amount is widened and boxed as a Double, so executeProcedure
				// reads it through its non-Integer branch.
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
}

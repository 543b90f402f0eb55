/*
 * Reacts to every attack on a living entity by turning a mob whose display name contains "Land
 * Golem" into a staged boss fight on the server. The attack handler packs the event's values into
 * a string-keyed map and passes it to executeProcedure, which unpacks and checks them. The
 * entity's persistent data holds two counters between calls: BossStart marks that the opening
 * sequence has run, and BossHealth counts the health thresholds already passed, from 0 to 3. Each
 * threshold crossed applies effects, runs a team command, spawns three waves of minions twenty
 * server ticks apart and sends a random chat taunt.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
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
import net.dalrevex.infernaloriginsextras.potion.EffectBossResetPotionEffect;

public class AllBossMinionsLandGolemProcedure {
	/**
	 * The annotation registers this class on the Forge event bus, so its static handler runs for
	 * every LivingAttackEvent with no explicit registration call.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			// Only the attacked entity is required; the source entities can be null, for example
			// for damage with no attacker, and are stored as null values.
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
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
				// LivingAttackEvent fires before the damage is applied, so the health thresholds
				// below see the health from before this hit, and a crossing is only noticed on a
				// later attack.
				executeProcedure(dependencies);
			}
		}
	}

	/**
	 * Needs world, x, y, z and entity in the map and returns early when any of them is null. A
	 * warning is logged only when the key is absent, so a key that is present with a null value is
	 * skipped silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossMinionsLandGolem!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossMinionsLandGolem!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossMinionsLandGolem!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossMinionsLandGolem!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossMinionsLandGolem!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Accepts coordinates boxed as Integer or Double; the handler above always supplies
		// Double, and any other boxed type would fail the cast with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Runs only on the logical server, so client worlds skip the whole procedure.
		if (!world.func_201670_d()) {
			// Matches on the displayed name, so any mob whose name includes Land Golem qualifies,
			// and one with a different name does not.
			if ((entity.func_145748_c_().getString()).contains("Land Golem")) {
				// Since MobEntity extends LivingEntity, every LivingEntity check and cast below
				// passes here, so the -1 fallbacks in the health comparisons are never used.
				if (entity.func_70089_S() && !(entity instanceof PlayerEntity) && (entity instanceof MobEntity)) {
					// A missing BossStart key reads as 0, so the opening sequence runs on the
					// first attack. Persistent data is saved with the entity, so it does not run
					// again after a reload.
					if ((entity.getPersistentData().func_74769_h("BossStart")) == 0) {
						entity.getPersistentData().func_74780_a("BossStart", (1));
						entity.getPersistentData().func_74780_a("BossTaunt", (1));
						((LivingEntity) entity).func_110148_a(Attributes.field_233820_c_).func_111128_a(999);
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossResetPotionEffect.potion, 999999, 0, false, true));
						{
							// Each command runs through the server's command manager with the
							// entity as source, feedback off and permission level 4, so ~ ~ ~ and
							// the 40-block player selector are measured from the entity's
							// position.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_metal_impact ambient @a[distance=..40] ~ ~ ~ 1 .5");
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_wither_breathe ambient @a[distance=..40] ~ ~ ~ 1 1");
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound cataclysm:monstrosityhurt ambient @a[distance=..40] ~ ~ ~ 1 1");
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"particle minecraft:ash ~ ~ ~ 2 3 2 0.1 3000");
						}
						// Picks one of three taunts: the first has a 1/2 chance and the other two
						// 1/4 each, since the second roll happens only after the first fails.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								// Sends to every player as a system message; nothing is sent if no
								// server is running.
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> Finally, a challenge!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> You dare challenge me!?"), ChatType.SYSTEM,
												Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> You are nothing!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						}
					}
					// Passes when health has reached the next phase's threshold: at most 75% of
					// max while BossHealth is 0, 50% while it is 1, and 25% while it is 2. For
					// example, with max health 200 and BossHealth 0, a golem at 140 passes since
					// 140 <= 150. Once BossHealth is 3, no clause matches and no further phases
					// happen.
					if (((entity.getPersistentData().func_74769_h("BossHealth")) == 0 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * (0.75))
							|| (((entity.getPersistentData().func_74769_h("BossHealth")) == 1 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)
									* (0.5)))
							|| (((entity.getPersistentData().func_74769_h("BossHealth")) == 2 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)
									* (0.25)))) {
						// The minion-phase and reset effects are applied again at every phase,
						// each for 999999 ticks.
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, 999999, 0, false, true));
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossResetPotionEffect.potion, 999999, 0, false, true));
						{
							// Adds every loaded entity matching the selector to the Boss team.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"team join Boss @e[type=ba_bt:land_golem]");
						}
						// The first minion wave spawns right away at the attacked entity's
						// position.
						MinionsLandGolemFunctionProcedure
								.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z))
										.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
						// A one-shot timer. It registers itself on the event bus, counts the END
						// phase of each server tick, and after 20 ticks runs the second wave. It
						// then schedules the third wave 20 ticks later in the same way and
						// unregisters itself.
						new Object() {
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							// waitTicks is set before registering, so the first tick already
							// compares against it. world is stored so the delayed call can use it
							// after executeProcedure has returned.
							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									// When ticks reaches waitTicks, run fires and unregisters this
									// object, so each timer fires once.
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							private void run() {
								// x, y and z are captured from executeProcedure, so the later
								// waves spawn where the attack that started the phase happened,
								// even if the golem has moved since.
								MinionsLandGolemFunctionProcedure
										.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z))
												.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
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
										MinionsLandGolemFunctionProcedure.executeProcedure(
												Stream.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z))
														.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
										// Unregistering here ends the chain, so the third wave is
										// the last.
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, (int) (20));
								// The outer timer unregisters right after starting the inner one,
								// so each timer object handles exactly one firing.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) (20));
						// Re-tests the same thresholds, in the same order, as the outer condition
						// to find which phase was just passed; exactly one branch matches because
						// the outer test held. Advancing BossHealth is what stops the same phase
						// from repeating on later attacks.
						if (((entity.getPersistentData().func_74769_h("BossHealth")) == 0 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)
								* (0.75))) {
							// Moving to phase 1 brings a taunt but no enrage effect.
							entity.getPersistentData().func_74780_a("BossHealth", (1));
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> I will not be killed so easily!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> My minions will protect me!"), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
								} else {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> Quit messing around, get them!"), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
								}
							}
						} else if (((entity.getPersistentData().func_74769_h("BossHealth")) == 1 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)
								* (0.5))) {
							// From phase 2 on, the enrage effect is applied without particles,
							// unlike the reset and minion-phase effects, which show them.
							entity.getPersistentData().func_74780_a("BossHealth", (2));
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, false, false));
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> I will not be killed so easily!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> My minions will protect me!"), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
								} else {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> Quit messing around, get them!"), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
								}
							}
							// Only the 50% phase announces the enrage to every player; the 25%
							// phase applies the effect again without an announcement.
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§4The Land Golem has become enraged!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else if (((entity.getPersistentData().func_74769_h("BossHealth")) == 2 && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)
								* (0.25))) {
							// BossHealth 3 is final, because no threshold clause tests for it.
							entity.getPersistentData().func_74780_a("BossHealth", (3));
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, false, false));
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> This tower will not fall!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> Your efforts are meaningless!"), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
								} else {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Land Golem> NO, THIS CANNOT BE!"), ChatType.SYSTEM, Util.field_240973_b_);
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

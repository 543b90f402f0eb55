/*
 * Drives a timed boss attack cycle from values kept in the boss entity's persistent NBT, and is
 * meant to be called over and over on the server. Each call adds a fixed amount to a phase counter
 * and to three chance counters. When the phase counter reaches 3 it resets, and the code rolls the
 * primary, secondary and tertiary attacks in that order, so only the first one that succeeds runs.
 * The primary attack places a ring of circle entities using nested tick timers. The secondary
 * applies effects, sounds and delayed meteor effects to nearby players. The tertiary summons a
 * crystal beside the furthest player. Each attack also broadcasts a random chat taunt.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleHoarFrostEntity;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectMeteorPotionEffect;

/**
 * Has no fields of its own; all state between calls lives in the entity's persistent data under
 * the "HoarFrost*" and "BossStart" keys.
 */
public class AllBossPhasesHoarFrostProcedure {
	/**
	 * Expects "world" (an IWorld), "x", "y", "z" (boxed Integer or Double) and "entity" (the
	 * boss). The coordinates are the centre of the player search boxes, while spawn and sound
	 * positions use the entity's own position.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning and returns. A key that is present but mapped to null
		// returns without logging. Either way nothing else runs, because every later step needs
		// all five values.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossPhasesHoarFrost!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossPhasesHoarFrost!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossPhasesHoarFrost!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossPhasesHoarFrost!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossPhasesHoarFrost!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Integer values are widened to double, so callers may pass block coordinates or exact
		// positions. Any other boxed type fails the Double cast.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Runs the cycle only on the server side, only when at least one player is inside the
		// 60-block cube centred on (x, y, z), only while the boss lacks the damage-suppression
		// effect, and only after "BossStart" has been set above zero. Because the counters stop
		// advancing during suppression or when no player is near, the cycle pauses rather than
		// resets.
		if (!world.func_201670_d()
				&& (Entity) world
						.func_175647_a(PlayerEntity.class,
								new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null)
						.stream().sorted(new Object() {
							// Orders candidates by squared distance to the given point. The gate
							// only tests the result for null, so the sort just decides which
							// player findFirst returns.
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null) != null
				&& !new Object() {
					// Scans the entity's active effects for the damage-suppression potion. A
					// non-living entity never matches, so it counts as unsuppressed.
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectDamageSuppressionPotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(entity) && entity.getPersistentData().func_74769_h("BossStart") > 0) {
			{
				// At 0.01 per call the phase counter needs about 300 calls to reach 3. Since the
				// counter is a double sum, the exact call count can be off by one.
				entity.getPersistentData().func_74780_a("HoarFrostPhase", (entity.getPersistentData().func_74769_h("HoarFrostPhase") + 0.01));
			}
			{
				// Primary and secondary chances both grow by 0.00075 per call, which is about
				// 0.225 per 300-call cycle. A counter only returns to zero when its own roll
				// succeeds, so after two failed cycles it is near 0.45, and once it reaches 1 the
				// roll always passes.
				entity.getPersistentData().func_74780_a("HoarFrostPrimary", (entity.getPersistentData().func_74769_h("HoarFrostPrimary") + 0.00075));
			}
			{
				entity.getPersistentData().func_74780_a("HoarFrostSecondary", (entity.getPersistentData().func_74769_h("HoarFrostSecondary") + 0.00075));
			}
			{
				// The tertiary chance grows twice as fast, about 0.45 per cycle. It is only rolled
				// when both the primary and secondary rolls fail in the same cycle.
				entity.getPersistentData().func_74780_a("HoarFrostTertiary", (entity.getPersistentData().func_74769_h("HoarFrostTertiary") + 0.0015));
			}
			// The alive check sits here, so a dead entity keeps accumulating counters without ever
			// firing an attack or resetting the phase.
			if (entity.func_70089_S() && entity.getPersistentData().func_74769_h("HoarFrostPhase") >= 3) {
				{
					// The phase resets to exactly 0 rather than subtracting 3, so any overshoot
					// past 3 is dropped.
					entity.getPersistentData().func_74780_a("HoarFrostPhase", 0);
				}
				// Math.random() returns a value in [0, 1). With the counter at 0.225 the primary
				// attack fires about 22.5% of the time.
				if (Math.random() <= entity.getPersistentData().func_74769_h("HoarFrostPrimary")) {
					{
						// Resetting before the attack runs means the next cycle starts the primary
						// chance from 0.
						entity.getPersistentData().func_74780_a("HoarFrostPrimary", 0);
					}
					if (world instanceof ServerWorld) {
						// The first circle is spawned right away at the boss's current feet
						// position. Four more follow at 20-tick intervals through the timer chain
						// below.
						Entity entityToSpawn = new EntityBossCircleHoarFrostEntity.CustomEntity(EntityBossCircleHoarFrostEntity.entity,
								(World) world);
						entityToSpawn.func_70012_b(entity.func_226277_ct_(), (entity.func_226278_cu_()), entity.func_226281_cx_(), 0, 0);
						// Zeroes the body and head yaw and the motion, so each circle starts
						// facing one fixed way and stays still.
						entityToSpawn.func_181013_g(0);
						entityToSpawn.func_70034_d(0);
						entityToSpawn.func_213293_j(0, 0, 0);
						// Mob initialisation only applies if the circle type is a MobEntity, using
						// the local difficulty at the circle's block position.
						if (entityToSpawn instanceof MobEntity)
							((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world, world.func_175649_E(entityToSpawn.func_233580_cy_()),
									SpawnReason.MOB_SUMMONED, (ILivingEntityData) null, (CompoundNBT) null);
						world.func_217376_c(entityToSpawn);
					}
					// One-shot delay helper. start() registers this object on the Forge event bus,
					// tick() counts server ticks, and run() does the work and then unregisters the
					// object. Each anonymous instance is its own listener, so several can be
					// pending at once.
					new Object() {
						// Counts only END-phase server ticks, so one increment is one full server
						// tick.
						private int ticks = 0;
						private float waitTicks;
						private IWorld world;

						// The int delay is stored as a float and compared against the int tick
						// count. For a delay of 20, run() fires on the 20th counted tick.
						public void start(IWorld world, int waitTicks) {
							this.waitTicks = waitTicks;
							MinecraftForge.EVENT_BUS.register(this);
							this.world = world;
						}

						@SubscribeEvent
						public void tick(TickEvent.ServerTickEvent event) {
							if (event.phase == TickEvent.Phase.END) {
								this.ticks += 1;
								// run() unregisters the listener, so the ">=" fires only once per
								// instance.
								if (this.ticks >= this.waitTicks)
									run();
							}
						}

						private void run() {
							if (world instanceof ServerWorld) {
								Entity entityToSpawn = new EntityBossCircleHoarFrostEntity.CustomEntity(EntityBossCircleHoarFrostEntity.entity,
										(World) world);
								// Reads the boss position when the timer fires, so the second
								// circle lands 8 blocks toward negative z from wherever the boss
								// is 20 ticks later, not from where it was at the roll.
								entityToSpawn.func_70012_b(entity.func_226277_ct_(), (entity.func_226278_cu_()), (entity.func_226281_cx_() - 8), 0, 0);
								entityToSpawn.func_181013_g(0);
								entityToSpawn.func_70034_d(0);
								entityToSpawn.func_213293_j(0, 0, 0);
								if (entityToSpawn instanceof MobEntity)
									((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world,
											world.func_175649_E(entityToSpawn.func_233580_cy_()), SpawnReason.MOB_SUMMONED, (ILivingEntityData) null,
											(CompoundNBT) null);
								world.func_217376_c(entityToSpawn);
							}
							// Each run() schedules the next circle before unregistering itself.
							// The chain gives circles at 0, 20, 40, 60 and 80 ticks: centre, then
							// -z, +x, +z and -x, each 8 blocks from the boss.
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
									if (world instanceof ServerWorld) {
										Entity entityToSpawn = new EntityBossCircleHoarFrostEntity.CustomEntity(EntityBossCircleHoarFrostEntity.entity,
												(World) world);
										// Third circle, 8 blocks toward positive x from the boss's
										// position at that moment.
										entityToSpawn.func_70012_b((entity.func_226277_ct_() + 8), (entity.func_226278_cu_()), (entity.func_226281_cx_()), 0, 0);
										entityToSpawn.func_181013_g(0);
										entityToSpawn.func_70034_d(0);
										entityToSpawn.func_213293_j(0, 0, 0);
										if (entityToSpawn instanceof MobEntity)
											((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world,
													world.func_175649_E(entityToSpawn.func_233580_cy_()), SpawnReason.MOB_SUMMONED, (ILivingEntityData) null,
													(CompoundNBT) null);
										world.func_217376_c(entityToSpawn);
									}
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
											if (world instanceof ServerWorld) {
												Entity entityToSpawn = new EntityBossCircleHoarFrostEntity.CustomEntity(
														EntityBossCircleHoarFrostEntity.entity, (World) world);
												// Fourth circle, 8 blocks toward positive z.
												entityToSpawn.func_70012_b(entity.func_226277_ct_(), (entity.func_226278_cu_()), (entity.func_226281_cx_() + 8), 0, 0);
												entityToSpawn.func_181013_g(0);
												entityToSpawn.func_70034_d(0);
												entityToSpawn.func_213293_j(0, 0, 0);
												if (entityToSpawn instanceof MobEntity)
													((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world,
															world.func_175649_E(entityToSpawn.func_233580_cy_()), SpawnReason.MOB_SUMMONED,
															(ILivingEntityData) null, (CompoundNBT) null);
												world.func_217376_c(entityToSpawn);
											}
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
													if (world instanceof ServerWorld) {
														Entity entityToSpawn = new EntityBossCircleHoarFrostEntity.CustomEntity(
																EntityBossCircleHoarFrostEntity.entity, (World) world);
														// Fifth and last circle, 8 blocks toward negative x.
														// This level schedules nothing further.
														entityToSpawn.func_70012_b((entity.func_226277_ct_() - 8), (entity.func_226278_cu_()), (entity.func_226281_cx_()), 0,
																0);
														entityToSpawn.func_181013_g(0);
														entityToSpawn.func_70034_d(0);
														entityToSpawn.func_213293_j(0, 0, 0);
														if (entityToSpawn instanceof MobEntity)
															((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world,
																	world.func_175649_E(entityToSpawn.func_233580_cy_()), SpawnReason.MOB_SUMMONED,
																	(ILivingEntityData) null, (CompoundNBT) null);
														world.func_217376_c(entityToSpawn);
													}
													// Unregistering inside the handler ends this timer
													// after its single run.
													MinecraftForge.EVENT_BUS.unregister(this);
												}
											}.start(world, (int) (20));
											// Each outer level unregisters only after scheduling
											// its successor, so one link of the chain is always
											// registered until the last circle spawns.
											MinecraftForge.EVENT_BUS.unregister(this);
										}
									}.start(world, (int) (20));
									MinecraftForge.EVENT_BUS.unregister(this);
								}
							}.start(world, (int) (20));
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, (int) (20));
					// Picks one of three taunts with chances of 50%, 25% and 25%: the first roll
					// passes at half the time, and a fresh second roll splits the other half. The
					// message goes to every player through the server's player list as a system
					// message.
					if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al()
										.func_232641_a_(new StringTextComponent(("\u00A7c<Hoar Frost> Ye'll freeze where ye stand!")), ChatType.SYSTEM,
												Util.field_240973_b_);
						}
					} else {
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Hoar Frost> Fall t' me frost!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
						} else {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al()
											.func_232641_a_(new StringTextComponent(("\u00A7c<Hoar Frost> The sea be mine t' freeze!")), ChatType.SYSTEM,
													Util.field_240973_b_);
							}
						}
					}
				} else {
					// Reached only when the primary roll fails or its counter is still low, so the
					// secondary's real per-cycle chance also depends on the primary chance.
					if (Math.random() <= entity.getPersistentData().func_74769_h("HoarFrostSecondary")) {
						{
							entity.getPersistentData().func_74780_a("HoarFrostSecondary", 0);
						}
						{
							// Commands run through the boss's command source with feedback
							// disabled and permission level 4. As a result, "@s" and "~ ~ ~"
							// resolve to the boss, and the selectors are measured from it.
							Entity _ent = entity;
							// Skipped on the client or when the world has no server, so commands
							// only run server side.
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("playsound infernal_origins_extras:mcd_boss_pirate_bell ambient @s ~ ~ ~ 2 1"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("playsound infernal_origins_extras:mcd_beam_water_activate ambient @a[distance=..40] ~ ~ ~ 1 1"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("playsound mowziesmobs:geomancy.breaklarge2 ambient @a[distance=..40] ~ ~ ~ 1 1.25"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("playsound cataclysm:flame_burst ambient @a[distance=..40] ~ ~ ~ 1 2"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("playsound minecraft:entity.firework_rocket.launch ambient @a[distance=..40] ~ ~ ~ 2 1"));
							}
						}
						{
							// Puts 200 poof particles in a 1x0x1 spread around the boss.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("particle minecraft:poof ~ ~ ~ 1 0 1 0.1 200"));
							}
						}
						// Applies a short, very high-amplifier effect (5 ticks, amplifier 49) and
						// then a 100-tick effect, both with particles shown. The order matters,
						// because the second effect takes over as the first one ends.
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_188424_y, (int) 5, (int) 49, (false), (true)));
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_204839_B, (int) 100, (int) 0, (false), (true)));
						// Plays the roar 20 ticks after the burst, from the boss's position at
						// that later moment.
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
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("playsound mowziesmobs:frostmaw.roar ambient @a[distance=..40] ~ ~ ~ 2 2"));
									}
								}
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) (20));
						// Collects every entity in the same 60-block cube around (x, y, z). The
						// distance sort only sets the order in which players get their timers.
						List<Entity> foundEntities = world
								.func_175647_a(Entity.class,
										new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null)
								.stream().sorted(new Object() {
									Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
										return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
									}
								}.compareDistOf(x, y, z)).collect(Collectors.toList());
						// Only PlayerEntity instances are targeted. The boss and other mobs in the
						// box are skipped.
						for (Entity nearbyEntity : foundEntities) {
							if (nearbyEntity instanceof PlayerEntity) {
								// Each player gets the meteor effect 20 ticks after the roll,
								// lasting 120 ticks at amplifier 0. A player who leaves the box
								// before then still receives it, because the reference is held by
								// the timer.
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
										if (nearbyEntity instanceof LivingEntity)
											((LivingEntity) nearbyEntity)
													.func_195064_c(new EffectInstance(EffectMeteorPotionEffect.potion, (int) 120, (int) 0, (false), (true)));
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, (int) (20));
								// A second timer per player, firing 40 ticks after the roll, plays
								// the bell and chain sounds at that player and spawns 100 large
								// smoke particles there.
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
										{
											// Uses the player's own command source, so "@s" and
											// the particle position refer to the player, not the
											// boss.
											Entity _ent = nearbyEntity;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
														_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														("playsound infernal_origins_extras:mcd_boss_pirate_bell ambient @s ~ ~ ~ 1 1"));
											}
										}
										{
											Entity _ent = nearbyEntity;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
														_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														("playsound infernal_origins_extras:mcd_boss_pirate_chain ambient @s ~ ~ ~ 1 1"));
											}
										}
										{
											Entity _ent = nearbyEntity;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
														_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														("particle minecraft:large_smoke ~ ~ ~ .25 0 .25 0.1 100"));
											}
										}
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, (int) (40));
							}
						}
						// Uses the same 50/25/25 taunt split as the primary branch, with
						// cannon-themed lines.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(
											new StringTextComponent(("\u00A7c<Hoar Frost> Rain 'em wit' cannonballs whelps!")), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(
												new StringTextComponent(("\u00A7c<Hoar Frost> Rip 'em apart, shoot the cannons!")), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Hoar Frost> All cannons fire fore!")),
												ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						}
					} else {
						// Only reached when both earlier rolls fail in this cycle. With its faster
						// growth, it is the attack most likely to fire after several failed
						// cycles.
						if (Math.random() <= entity.getPersistentData().func_74769_h("HoarFrostTertiary")) {
							{
								// Resets before summoning, so a failed summon command still uses
								// up the charge.
								entity.getPersistentData().func_74780_a("HoarFrostTertiary", 0);
							}
							// The four offsets around the target player cascade: +x 25%, -x
							// 0.75×0.25 ≈ 18.75%, +z 0.75²×0.25 ≈ 14.06%, and -z takes the
							// remaining ≈ 42.19%.
							if (Math.random() <= 0.25) {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										// The command runs as the boss but positions itself at the
										// single player furthest from it within 60 blocks, so the
										// crystal is summoned 3 blocks from that player. If no
										// player is within 60 blocks, execute matches nothing and
										// no crystal is summoned.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("execute at @e[type=minecraft:player,limit=1,distance=..60,sort=furthest] run summon infernal_origins_extras:entity_boss_crystal_hoar_frost ~3 ~ ~"));
									}
								}
							} else {
								if (Math.random() <= 0.25) {
									{
										Entity _ent = entity;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
													_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													("execute at @e[type=minecraft:player,limit=1,distance=..60,sort=furthest] run summon infernal_origins_extras:entity_boss_crystal_hoar_frost ~-3 ~ ~"));
										}
									}
								} else {
									if (Math.random() <= 0.25) {
										{
											Entity _ent = entity;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
														_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														("execute at @e[type=minecraft:player,limit=1,distance=..60,sort=furthest] run summon infernal_origins_extras:entity_boss_crystal_hoar_frost ~ ~ ~3"));
											}
										}
									} else {
										{
											Entity _ent = entity;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
														_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														("execute at @e[type=minecraft:player,limit=1,distance=..60,sort=furthest] run summon infernal_origins_extras:entity_boss_crystal_hoar_frost ~ ~ ~-3"));
											}
										}
									}
								}
							}
							// Picks the crystal taunt with the same 50/25/25 split.
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(
												new StringTextComponent(("\u00A7c<Hoar Frost> Me crystal will make quick work o' ye!")), ChatType.SYSTEM,
												Util.field_240973_b_);
								}
							} else {
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al()
													.func_232641_a_(
															new StringTextComponent(
																	("\u00A7c<Hoar Frost> See if ye can handle me crystal bomb ye wee scallywag!")),
															ChatType.SYSTEM, Util.field_240973_b_);
									}
								} else {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(
													new StringTextComponent(("\u00A7c<Hoar Frost> Ye bore me! Hit 'em wit' the crystal bomb!")), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
								}
							}
							// Broadcast on every tertiary success, after the taunt, whether or not
							// the summon command found a target.
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(
											new StringTextComponent(("\u00A74Kill Hoar Frost's summoned crystal before it explodes!")), ChatType.SYSTEM, Util.field_240973_b_);
							}
						}
					}
				}
			}
		}
	}
}

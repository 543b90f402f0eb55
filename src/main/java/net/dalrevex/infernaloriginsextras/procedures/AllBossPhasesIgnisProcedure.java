/*
 * Runs one step of a fire boss's timed attack cycle for the given entity, and is meant to be
 * called again and again. Each call that passes the opening checks adds small amounts to counters
 * kept in the entity's persistent data. When a counter crosses its threshold, it fires a pulse of
 * sounds and effects or one of three attacks: circles around players, repeated meteor effects, or
 * a link effect on nearby players. Delays are made with throwaway listeners on the Forge event
 * bus. Each listener counts server ticks, runs once and then unregisters itself, and they nest to
 * chain steps 1, 20 or 40 ticks apart.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleIgnisEntity;
import net.dalrevex.infernaloriginsextras.potion.EffectBossEnragePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossLinkPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhasesIgnisPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossResetPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectIgnisMeteorExplosionPotionEffect;

/**
 * Has no fields; all lasting state lives in the entity's persistent data and in the tick listeners
 * that executeProcedure registers.
 */
public class AllBossPhasesIgnisProcedure {
	/**
	 * Expects the keys world, x, y and z (the centre used for every box search) and entity (the
	 * boss whose data and effects are changed); nothing is returned.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, but a key that is present and mapped to null returns
		// without logging. Either way nothing below runs.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossPhasesIgnis!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossPhasesIgnis!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossPhasesIgnis!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossPhasesIgnis!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossPhasesIgnis!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// An Integer is unboxed and widened to double, and any other value is cast straight to
		// Double, so a Float or Long here would throw ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// The cycle advances only when world.func_201670_d() is false, a player is inside a
		// 60-block cube around (x, y, z), the boss lacks the damage-suppression effect, and
		// BossStart is above 0.
		if (!world.func_201670_d()) {
			// Sorting by distance only chooses which player findFirst returns; the result is
			// non-null exactly when the box holds at least one player, which is all this test
			// uses.
			if ((Entity) world.func_175647_a(PlayerEntity.class,
					new AxisAlignedBB((x - 30), (y - 30), (z - 30), (x + 30), (y + 30), (z + 30)), null).stream()
					.sorted(new Object() {
						// Builds a comparator that orders entities by func_70092_e measured from
						// the given centre, smallest first.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((Function<Entity, Double>) (_entcnd -> {
								return _entcnd.func_70092_e(_x, _y, _z);
							}));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null) != null
					&& !new Object() {
						// Scans the boss's active effects and reports true if any has
						// EffectDamageSuppressionPotionEffect.potion as its effect; a non-living
						// entity always yields false.
						boolean check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectDamageSuppressionPotionEffect.potion) {
										return true;
									}
								}
							}
							return false;
						}
					}.check(entity) && entity.getPersistentData().func_74769_h("BossStart") > 0) {
				// Per call: IgnisPhase rises by 0.01, IgnisPrimary and IgnisSecondary by 0.00075,
				// IgnisTertiary by 0.0015 and IgnisPassive by 0.05. So the phase threshold of 3
				// and the passive threshold of 15 are each reached after about 300 qualifying
				// calls.
				entity.getPersistentData().func_74780_a("IgnisPhase", (entity.getPersistentData().func_74769_h("IgnisPhase") + 0.01));
				entity.getPersistentData().func_74780_a("IgnisPrimary", (entity.getPersistentData().func_74769_h("IgnisPrimary") + 0.00075));
				entity.getPersistentData().func_74780_a("IgnisSecondary", (entity.getPersistentData().func_74769_h("IgnisSecondary") + 0.00075));
				entity.getPersistentData().func_74780_a("IgnisTertiary", (entity.getPersistentData().func_74769_h("IgnisTertiary") + 0.0015));
				entity.getPersistentData().func_74780_a("IgnisPassive", (entity.getPersistentData().func_74769_h("IgnisPassive") + 0.05));
				// Passive pulse: after about 300 calls (15 / 0.05), when func_70089_S() holds, the
				// counter resets. Sounds and flames are played, and the boss's effects are
				// refreshed on the next tick.
				if (entity.func_70089_S() && entity.getPersistentData().func_74769_h("IgnisPassive") >= 15) {
					entity.getPersistentData().func_74780_a("IgnisPassive", 0);
					{
						// Each command block runs its command string with the entity as the
						// source. It is skipped when field_72995_K is set or func_73046_m()
						// returns null, so commands only run when a server object is reachable.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 1");
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound infernal_origins_extras:mcd_fire_burst ambient @a[distance=..40] ~ ~ ~ 1 .75");
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound infernal_origins_extras:mcd_souls_cry ambient @a[distance=..40] ~ ~ ~ 1 2");
						}
					}
					{
						// Spawns 200 flame particles at the boss within a 0.5 by 1.5 by 0.5
						// spread.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"particle minecraft:flame ~ ~ ~ .5 1.5 .5 0.1 200");
						}
					}
					// One-shot delayed task: start registers it on the event bus, tick counts
					// end-of-tick server events, and run does the work and unregisters it, so it
					// fires once.
					new Object() {
						private int ticks = 0;
						// waitTicks is a float compared against the int counter; a wait of 1 fires
						// at the end of the first server tick after registration.
						private float waitTicks;
						private IWorld world;

						public void start(IWorld world, int waitTicks) {
							this.waitTicks = waitTicks;
							// Registration comes before the world field is set. Ticks are only
							// counted from later server tick events, so the field is filled by the
							// time run reads it.
							MinecraftForge.EVENT_BUS.register(this);
							this.world = world;
						}

						@SubscribeEvent
						public void tick(TickEvent.ServerTickEvent event) {
							// Only the END phase is counted, so each server tick adds exactly one
							// to ticks.
							if (event.phase == TickEvent.Phase.END) {
								this.ticks += 1;
								if (this.ticks >= this.waitTicks)
									run();
							}
						}

						private void run() {
							// BossEnrageCheck picks the refresh: 0 clears all effects and
							// reapplies the phase and reset effects, and 1 does the same plus the
							// enrage effect. Any other value clears nothing and adds nothing.
							if (entity.getPersistentData().func_74769_h("BossEnrageCheck") == 0) {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"effect clear @s");
									}
								}
								// The new effects are applied one tick after the clear command, so
								// they always land after it and are not wiped by it.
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
										// Both effects use a duration of 999999 and amplifier 0,
										// with the two flags true, and only apply if the entity is
										// a LivingEntity.
										if (entity instanceof LivingEntity) {
											((LivingEntity) entity).func_195064_c(
													new EffectInstance(EffectBossPhasesIgnisPotionEffect.potion, (int) 999999, (int) 0, (boolean) true, (boolean) true));
										}
										if (entity instanceof LivingEntity) {
											((LivingEntity) entity).func_195064_c(
													new EffectInstance(EffectBossResetPotionEffect.potion, (int) 999999, (int) 0, (boolean) true, (boolean) true));
										}
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, 1);
							} else if (entity.getPersistentData().func_74769_h("BossEnrageCheck") == 1) {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"effect clear @s");
									}
								}
								// Same two-step clear-then-apply as the 0 branch, with the enrage
								// effect added.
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
										if (entity instanceof LivingEntity) {
											((LivingEntity) entity).func_195064_c(
													new EffectInstance(EffectBossPhasesIgnisPotionEffect.potion, (int) 999999, (int) 0, (boolean) true, (boolean) true));
										}
										if (entity instanceof LivingEntity) {
											((LivingEntity) entity).func_195064_c(
													new EffectInstance(EffectBossResetPotionEffect.potion, (int) 999999, (int) 0, (boolean) true, (boolean) true));
										}
										// This third long-duration effect is the only difference
										// from the BossEnrageCheck 0 branch.
										if (entity instanceof LivingEntity) {
											((LivingEntity) entity).func_195064_c(
													new EffectInstance(EffectBossEnragePotionEffect.potion, (int) 999999, (int) 0, (boolean) true, (boolean) true));
										}
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, 1);
							}
							// The outer task unregisters itself whether or not a branch ran, so it
							// never fires twice. The nested tasks it started remove themselves
							// separately.
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, 1);
				}
				// Phase roll: once IgnisPhase reaches 3 and the boss passes func_70089_S(), the
				// counter resets. At most one attack is chosen, trying primary, then secondary,
				// then tertiary, each with a fresh random number.
				if (entity.func_70089_S() && entity.getPersistentData().func_74769_h("IgnisPhase") >= 3) {
					entity.getPersistentData().func_74780_a("IgnisPhase", 0);
					// Primary fires when the random number does not exceed IgnisPrimary. After
					// about 300 calls it is 0.225, so roughly a 22.5% chance on the first phase
					// roll. It keeps growing across failed rolls until it fires and resets.
					if (Math.random() <= entity.getPersistentData().func_74769_h("IgnisPrimary")) {
						entity.getPersistentData().func_74780_a("IgnisPrimary", 0);
						{
							// Collects every entity in a 120-block cube around the centre, nearest
							// first; only players are acted on below.
							List<Entity> _entfound = world.func_175647_a(Entity.class,
									new AxisAlignedBB((x - 60), (y - 60), (z - 60), (x + 60), (y + 60), (z + 60)), null)
									.stream().sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparing((Function<Entity, Double>) (_entcnd -> {
												return _entcnd.func_70092_e(_x, _y, _z);
											}));
										}
									}.compareDistOf(x, y, z)).collect(Collectors.toList());
							for (Entity entityiterator : _entfound) {
								// Each player gets three circles: one now, one after 20 ticks and
								// one after 40 ticks.
								if (entityiterator instanceof PlayerEntity) {
									if (world instanceof ServerWorld) {
										// The first circle is placed 0.1 above the player's
										// current position with both angle arguments 0. It is only
										// created when the world is a ServerWorld.
										Entity entityToSpawn = new EntityBossCircleIgnisEntity.CustomEntity(EntityBossCircleIgnisEntity.entity,
												(World) world);
										entityToSpawn.func_70012_b(entityiterator.func_226277_ct_(), (entityiterator.func_226278_cu_() + 0.1),
												entityiterator.func_226281_cx_(), 0, 0);
										entityToSpawn.func_181013_g(0);
										entityToSpawn.func_70034_d(0);
										// The spawned entity goes through func_213386_a with
										// SpawnReason.MOB_SUMMONED only if it is a MobEntity.
										if (entityToSpawn instanceof MobEntity)
											((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world, world.func_175649_E(entityToSpawn.func_233580_cy_()),
													SpawnReason.MOB_SUMMONED, (ILivingEntityData) null, (CompoundNBT) null);
										world.func_217376_c(entityToSpawn);
									}
									// The second circle is spawned 20 ticks later by this task,
									// which then schedules the third.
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
											if (this.world instanceof ServerWorld) {
												Entity entityToSpawn = new EntityBossCircleIgnisEntity.CustomEntity(EntityBossCircleIgnisEntity.entity,
														(World) this.world);
												// The player's position is read when the task runs,
												// not when it was scheduled, so later circles follow
												// a player who has moved.
												entityToSpawn.func_70012_b(entityiterator.func_226277_ct_(), (entityiterator.func_226278_cu_() + 0.1),
														entityiterator.func_226281_cx_(), 0, 0);
												entityToSpawn.func_181013_g(0);
												entityToSpawn.func_70034_d(0);
												if (entityToSpawn instanceof MobEntity)
													((MobEntity) entityToSpawn).func_213386_a((ServerWorld) this.world,
															this.world.func_175649_E(entityToSpawn.func_233580_cy_()), SpawnReason.MOB_SUMMONED, (ILivingEntityData) null,
															(CompoundNBT) null);
												this.world.func_217376_c(entityToSpawn);
											}
											// The third circle is spawned 20 ticks after the
											// second, 40 ticks after the first.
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
													if (this.world instanceof ServerWorld) {
														Entity entityToSpawn = new EntityBossCircleIgnisEntity.CustomEntity(EntityBossCircleIgnisEntity.entity,
																(World) this.world);
														entityToSpawn.func_70012_b(entityiterator.func_226277_ct_(), (entityiterator.func_226278_cu_() + 0.1),
																entityiterator.func_226281_cx_(), 0, 0);
														entityToSpawn.func_181013_g(0);
														entityToSpawn.func_70034_d(0);
														if (entityToSpawn instanceof MobEntity)
															((MobEntity) entityToSpawn).func_213386_a((ServerWorld) this.world,
																	this.world.func_175649_E(entityToSpawn.func_233580_cy_()), SpawnReason.MOB_SUMMONED,
																	(ILivingEntityData) null, (CompoundNBT) null);
														this.world.func_217376_c(entityToSpawn);
													}
													MinecraftForge.EVENT_BUS.unregister(this);
												}
											}.start(this.world, 20);
											// The middle task unregisters right after scheduling
											// the third, so each task still fires only once.
											MinecraftForge.EVENT_BUS.unregister(this);
										}
									}.start(world, 20);
								}
							}
						}
						// Taunt choice: the first test passes half the time. Failing it, the
						// second fresh roll passes half of the rest, so the three lines come out
						// about 50%, 25% and 25%.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								// The broadcast needs a running server from ServerLifecycleHooks;
								// with none, no message is sent, but the sound block below still
								// runs.
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> Taste true power!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_4 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						} else if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> Dragon's rage be free!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_5 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						} else {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> Stand and die!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_6 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						}
					} else if (Math.random() <= entity.getPersistentData().func_74769_h("IgnisSecondary")) {
						// Secondary fires when the primary roll failed and a new random number
						// does not exceed IgnisSecondary, about 0.225 after the first 300 calls.
						entity.getPersistentData().func_74780_a("IgnisSecondary", 0);
						// The meteor effect lasts 20 ticks and is given three times, at 0, 40 and
						// 80 ticks, through the two nested 40-tick tasks below.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(
									new EffectInstance(EffectIgnisMeteorExplosionPotionEffect.potion, (int) 20, (int) 0, (boolean) false, (boolean) true));
						}
						// Waits 40 ticks, reapplies the meteor effect, then schedules the final
						// reapplication 40 ticks later.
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
								if (entity instanceof LivingEntity) {
									((LivingEntity) entity).func_195064_c(
											new EffectInstance(EffectIgnisMeteorExplosionPotionEffect.potion, (int) 20, (int) 0, (boolean) false, (boolean) true));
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
										if (entity instanceof LivingEntity) {
											((LivingEntity) entity).func_195064_c(
													new EffectInstance(EffectIgnisMeteorExplosionPotionEffect.potion, (int) 20, (int) 0, (boolean) false, (boolean) true));
										}
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, 40);
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, 40);
						// Same 50%, 25% and 25% split of three taunts as the primary attack, with
						// different text and sounds.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> Back off!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_7 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						} else if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> Away from me!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_8 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						} else {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> Be gone!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_9 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						}
					} else if (Math.random() <= entity.getPersistentData().func_74769_h("IgnisTertiary")) {
						// Tertiary is only tried when both earlier rolls fail. It grows twice as
						// fast, reaching 0.45 after about 300 calls.
						entity.getPersistentData().func_74780_a("IgnisTertiary", 0);
						// The boss gets the link effect for 600 ticks, the same duration the
						// players below receive.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_195064_c(
									new EffectInstance(EffectBossLinkPotionEffect.potion, (int) 600, (int) 0, (boolean) false, (boolean) true));
						}
						{
							// Only players inside a 30-block cube around the centre are affected,
							// a much tighter range than the primary attack's 120-block cube.
							List<Entity> _entfound = world.func_175647_a(Entity.class,
									new AxisAlignedBB((x - 15), (y - 15), (z - 15), (x + 15), (y + 15), (z + 15)), null)
									.stream().sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparing((Function<Entity, Double>) (_entcnd -> {
												return _entcnd.func_70092_e(_x, _y, _z);
											}));
										}
									}.compareDistOf(x, y, z)).collect(Collectors.toList());
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof PlayerEntity) {
									if (entityiterator instanceof LivingEntity) {
										((LivingEntity) entityiterator).func_195064_c(
												new EffectInstance(EffectBossLinkPotionEffect.potion, (int) 600, (int) 0, (boolean) false, (boolean) true));
									}
									// Besides the link effect, each player gets
									// Effects.field_76421_d at amplifier 2 for 600 ticks.
									if (entityiterator instanceof LivingEntity) {
										((LivingEntity) entityiterator)
												.func_195064_c(new EffectInstance(Effects.field_76421_d, (int) 600, (int) 2, (boolean) false, (boolean) true));
									}
									{
										// Particles and both chain sounds are run from each
										// affected player as the source, so they play at every
										// player rather than at the boss.
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"particle minecraft:crit ~ ~ ~ .5 1 .5 0.1 100");
										}
									}
									{
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"playsound infernal_origins_extras:mcd_boss_chain ambient @a[distance=..40] ~ ~ ~ 2 1");
										}
									}
									{
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"playsound infernal_origins_extras:mcd_boss_pirate_chain ambient @a[distance=..40] ~ ~ ~ 2 1.5");
										}
									}
								}
							}
						}
						// Picks one of three taunts with the same 50%, 25% and 25% split.
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> Run while you still can!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_10 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						} else if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> I will shatter you from your core!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_11 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						} else {
							// Final fallback taunt, reached when both fresh rolls land below 0.5.
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Ignis> Get closer if you dare!")), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:boss_ignis_taunt_12 ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
						}
					}
				}
			}
		}
	}
}

/*
 * Drives a timed, random attack cycle for one entity, called repeatedly with a dependency map
 * holding world, x, y, z and entity. A call passes its gates when func_201670_d is false, a player
 * is inside the 60-wide cube, the entity lacks EffectDamageSuppressionPotionEffect.potion and
 * BossStart is above zero. It then raises four doubles in the entity's persistent data, and when
 * TheBigOnePhase reaches 3 the phase resets and at most one of three attacks fires, each chosen by
 * a Math.random roll against its own accumulated chance. Attacks run server commands as the entity
 * or as nearby players and broadcast chat lines prefixed "<The Big One>". Later steps run through
 * throwaway objects registered on the Forge event bus that count server ticks, run once, then
 * unregister, and they keep the original x, y, z and entity.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.Explosion;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectBossTargetedPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;

/**
 * Holds only the static entry point; per-entity state lives in the entity's persistent data and
 * pending work lives in delay objects on the event bus, so the class keeps nothing between calls.
 */
public class AllBossPhasesTheBigOneProcedure {
	/**
	 * Returns early on any missing or null dependency; otherwise all results are side effects on
	 * the world, the entity's data and the event bus.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning, while a key present with a null value returns silently;
		// either way the procedure stops before any data changes, and the four checks below follow
		// the same rule.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossPhasesTheBigOne!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossPhasesTheBigOne!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossPhasesTheBigOne!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossPhasesTheBigOne!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossPhasesTheBigOne!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Accepts x as a boxed Integer or Double; any other boxed type, such as Float or Long,
		// fails the (double) cast with ClassCastException. y and z follow the same rule.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		// Its persistent data holds every counter this procedure reads and writes, so the cycle's
		// progress belongs to this one entity.
		Entity entity = (Entity) dependencies.get("entity");
		// The outer gate needs func_201670_d false and at least one PlayerEntity in a 60-wide
		// cube, x-30 to x+30 on each axis. Sorting by func_70092_e and taking the first only feeds
		// the null test, so which player is nearest does not matter here.
		if (!world.func_201670_d() && (world.func_175647_a(PlayerEntity.class, new AxisAlignedBB(x - (60 / 2d), y - (60 / 2d), z - (60 / 2d), x + (60 / 2d), y + (60 / 2d), z + (60 / 2d)), null).stream()
				.sorted(new Object() {
					// Builds a comparator keyed on func_70092_e to the given point; the anonymous
					// object exists only to hold this helper.
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Entity _entcnd) -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						});
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null)) != null) {
			// While the entity carries EffectDamageSuppressionPotionEffect.potion the whole call
			// is skipped, so every counter below stays frozen rather than resetting.
			if (!new Object() {
				// Walks the effect collection from func_70651_bq and returns true on the first
				// identity match with the potion; anything that is not a LivingEntity gives false.
				boolean check(Entity _entity) {
					if (_entity instanceof LivingEntity) {
						Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
						for (EffectInstance effect : effects) {
							if (effect.func_188419_a()==EffectDamageSuppressionPotionEffect.potion)
								return true;
						}
					}
					return false;
				}
			}.check(entity)) {
				// Counters advance only while stored BossStart is above zero. Per call Phase rises
				// 0.01, Primary and Secondary 0.00075 and Tertiary 0.0015, so Phase reaches 3
				// after about 300 calls, when Primary and Secondary sit near 0.225 and Tertiary
				// near 0.45 if none was reset.
				if (entity.getPersistentData().func_74769_h("BossStart") > 0) {
					entity.getPersistentData().func_74780_a("TheBigOnePhase", (entity.getPersistentData().func_74769_h("TheBigOnePhase") + 0.01));
					// Chance counters keep growing across cycles until their own attack fires;
					// Primary passes 1 after about 1334 calls, so if its attack has never fired
					// its roll cannot fail by the fifth phase cycle, about 1500 calls.
					entity.getPersistentData().func_74780_a("TheBigOnePrimary", (entity.getPersistentData().func_74769_h("TheBigOnePrimary") + 0.00075));
					entity.getPersistentData().func_74780_a("TheBigOneSecondary", (entity.getPersistentData().func_74769_h("TheBigOneSecondary") + 0.00075));
					entity.getPersistentData().func_74780_a("TheBigOneTertiary", (entity.getPersistentData().func_74769_h("TheBigOneTertiary") + 0.0015));
					// The trigger also needs func_70089_S true; while it is false Phase keeps
					// rising past 3 and no reset happens until both conditions hold.
					if (entity.func_70089_S() && (entity.getPersistentData().func_74769_h("TheBigOnePhase")) >= 3) {
						{
							// Phase resets whether or not any attack fires, so a cycle whose three
							// rolls all fail still waits another ~300 calls.
							entity.getPersistentData().func_74780_a("TheBigOnePhase", 0);
						}
						// Independent Math.random draws in an else-if chain pick at most one
						// attack. With the first-cycle values 0.225, 0.225, 0.45: Primary fires
						// 22.5%, Secondary 0.775×0.225 ≈ 17.4%, Tertiary 0.775×0.775×0.45 ≈ 27%,
						// and none ≈ 33%.
						if (Math.random() <= (entity.getPersistentData().func_74769_h("TheBigOnePrimary"))) {
							{
								// Only the counter of the attack that fired drops to 0; the other
								// two keep their accumulated chance for later cycles.
								entity.getPersistentData().func_74780_a("TheBigOnePrimary", 0);
							}
							{
								// Each such block runs one command string through the server's
								// command handler with the source
								// func_195051_bN().func_197031_a().func_197033_a(4) of _ent, so @s
								// and ~ ~ ~ mean that entity; the guard skips it when
								// field_72995_K is true or func_73046_m returns null. The pattern
								// repeats throughout.
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// @a[distance=..40] plays the sound to every player within 40
									// blocks of the command source.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound minecraft:entity.generic.explode ambient @a[distance=..40] ~ ~ ~ 2 .75");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// Poof particles, 400 of them, spread 3 blocks on both
									// horizontal axes and 0 vertically around the entity.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"particle minecraft:poof ~ ~ ~ 3 0 3 0.1 400");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// Levitation with amplifier 29 for 1 second, first on the
									// entity itself, then on every player within 15 blocks of it.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"effect give @s minecraft:levitation 1 29 true");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"effect give @e[type=minecraft:player,distance=..15] minecraft:levitation 1 29 true");
								}
							}
							// Scans a 120-wide cube, x-60 to x+60 per axis, sorted nearest first
							// from the call's x, y, z; the sort only decides the order of the
							// per-player sounds.
							List<Entity> _entfound = world
									.func_175647_a(Entity.class, new AxisAlignedBB(x - (120 / 2d), y - (120 / 2d), z - (120 / 2d), x + (120 / 2d), y + (120 / 2d), z + (120 / 2d)), null)
									.stream().sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparing((Entity _entcnd) -> {
												return _entcnd.func_70092_e(_x, _y, _z);
											});
										}
									}.compareDistOf(x, y, z)).collect(Collectors.toList());
							for (Entity entityiterator : _entfound) {
								// Only PlayerEntity instances carrying Effects.field_188424_y get
								// the three sounds; every other entity in the list is passed over.
								if (entityiterator instanceof PlayerEntity && new Object() {
									boolean check(Entity _entity) {
										if (_entity instanceof LivingEntity) {
											Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
											for (EffectInstance effect : effects) {
												if (effect.func_188419_a()==Effects.field_188424_y)
													return true;
											}
										}
										return false;
									}
								}.check((entityiterator))) {
									{
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											// These sounds use the player as source, so the
											// 40-block radius is measured from each matching
											// player, and a player near several matches hears them
											// several times.
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"playsound infernal_origins_extras:mcd_bard_inject ambient @a[distance=..40] ~ ~ ~ 2 .75");
										}
									}
									{
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"playsound infernal_origins_extras:mcd_zombie_death_magic ambient @a[distance=..40] ~ ~ ~ 1 1");
										}
									}
									{
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"playsound minecraft:entity.firework_rocket.launch ambient @a[distance=..40] ~ ~ ~ 2 1");
										}
									}
								}
							}
							// A one-shot delay: start registers the object on
							// MinecraftForge.EVENT_BUS, tick counts END-phase server ticks, and
							// run does the deferred work and unregisters. This one fires 10 ticks
							// after the call.
							new Object() {
								// ticks counts elapsed server ticks from 0 and waitTicks holds the
								// target; the world field shadows the procedure's world and is the
								// one run() queries.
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
									// Counting only the END phase gives one increment per server
									// tick, since each tick posts both a START and an END event.
									if (event.phase == TickEvent.Phase.END) {
										this.ticks += 1;
										// run() ends by unregistering this object, so it fires on
										// the tick the count reaches waitTicks and no later tick
										// reaches it.
										if (this.ticks >= this.waitTicks)
											run();
									}
								}

								// Ten ticks later, gives specialmobs:weight for 2 seconds at
								// amplifier 9 to the entity and to matching players.
								private void run() {
									{
										Entity _ent = entity;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"effect give @s specialmobs:weight 2 9 true");
										}
									}
									// This scan happens at fire time but centres on the captured
									// x, y, z from the original call, not on the entity's position
									// now.
									List<Entity> _entfound = world
											.func_175647_a(Entity.class, new AxisAlignedBB(x - (120 / 2d), y - (120 / 2d), z - (120 / 2d), x + (120 / 2d), y + (120 / 2d), z + (120 / 2d)), null)
											.stream().sorted(new Object() {
												Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
													return Comparator.comparing((Entity _entcnd) -> {
														return _entcnd.func_70092_e(_x, _y, _z);
													});
												}
											}.compareDistOf(x, y, z)).collect(Collectors.toList());
									// Same PlayerEntity and Effects.field_188424_y filter as the
									// first scan, tested again at fire time, so the set of matches
									// can differ from 10 ticks earlier.
									for (Entity entityiterator : _entfound) {
										if (entityiterator instanceof PlayerEntity && new Object() {
											boolean check(Entity _entity) {
												if (_entity instanceof LivingEntity) {
													Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
													for (EffectInstance effect : effects) {
														if (effect.func_188419_a()==Effects.field_188424_y)
															return true;
													}
												}
												return false;
											}
										}.check((entityiterator))) {
											{
												// Each match gets weight and then three sounds
												// played from its own position.
												Entity _ent = entityiterator;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"effect give @s specialmobs:weight 2 9 true");
												}
											}
											{
												Entity _ent = entityiterator;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound minecraft:block.anvil.land ambient @a[distance=..40] ~ ~ ~ 1 .5");
												}
											}
											{
												Entity _ent = entityiterator;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound infernal_origins_extras:mcd_boss_golem_slam ambient @a[distance=..40] ~ ~ ~ 1 1");
												}
											}
											{
												Entity _ent = entityiterator;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound infernal_origins_extras:mcd_bard_inject ambient @a[distance=..40] ~ ~ ~ 2 .75");
												}
											}
										}
									}
									// Unregistering last stops further tick callbacks; any delay
									// started inside a run() is a separate object and stays
									// registered.
									MinecraftForge.EVENT_BUS.unregister(this);
								}
							}.start(world, (int) 10);
							if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									// A null server skips the broadcast without error; otherwise
									// the text goes out as a SYSTEM chat line through the server's
									// player list.
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(
												new StringTextComponent(("\u00A7c<The Big One> " + ("TINY CREATURE GO UP!"))),
												ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else if (Math.random() >= 0.5) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(
												new StringTextComponent(("\u00A7c<The Big One> " + ("UP UP!"))),
												ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(
												new StringTextComponent(("\u00A7c<The Big One> " + ("HAHAHA WEE!"))),
												ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						} else if (Math.random() <= (entity.getPersistentData().func_74769_h("TheBigOneSecondary"))) {
							{
								entity.getPersistentData().func_74780_a("TheBigOneSecondary", 0);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// Explosion resistance lasts 10 seconds, 200 ticks, which
									// spans the explosion set off 60 ticks from now.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"effect give @s cofh_core:explosion_resistance 10 0 true");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound minecraft:entity.ravager.hurt ambient @a[distance=..40] ~ ~ ~ 1 .75");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound minecraft:entity.ravager.step ambient @a[distance=..40] ~ ~ ~ 2 1");
								}
							}
							// FE is broadcast at once; FI, FO and FUM follow at 20, 40 and 60
							// ticks because each delay starts from its parent's run().
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(
											new StringTextComponent(("\u00A7c<The Big One> " + ("FE!"))), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
							// Starts the 20-tick FI step; its run() starts the FO delay, whose
							// run() starts FUM, so the nesting alone sets the timing.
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
										// Every countdown step repeats the ravager hurt and step
										// sounds from wherever the entity stands at that moment.
										Entity _ent = entity;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"playsound minecraft:entity.ravager.hurt ambient @a[distance=..40] ~ ~ ~ 1 .75");
										}
									}
									{
										Entity _ent = entity;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"playsound minecraft:entity.ravager.step ambient @a[distance=..40] ~ ~ ~ 2 1");
										}
									}
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(
													new StringTextComponent(("\u00A7c<The Big One> " + ("FI!"))), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
									// Second nested delay: 20 ticks after FI, so 40 ticks after
									// the attack began.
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
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound minecraft:entity.ravager.hurt ambient @a[distance=..40] ~ ~ ~ 1 .75");
												}
											}
											{
												Entity _ent = entity;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound minecraft:entity.ravager.step ambient @a[distance=..40] ~ ~ ~ 2 1");
												}
											}
											if (!world.func_201670_d()) {
												MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
												if (mcserv != null)
													mcserv.func_184103_al().func_232641_a_(
															new StringTextComponent(("\u00A7c<The Big One> " + ("FO!"))), ChatType.SYSTEM,
															Util.field_240973_b_);
											}
											// Third nested delay, 60 ticks after the attack began,
											// carries FUM, the explosion and the particle bursts.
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
																	"playsound minecraft:entity.ravager.hurt ambient @a[distance=..40] ~ ~ ~ 1 .75");
														}
													}
													{
														Entity _ent = entity;
														if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
															_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																	_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																	"playsound minecraft:entity.ravager.step ambient @a[distance=..40] ~ ~ ~ 2 1");
														}
													}
													if (!world.func_201670_d()) {
														MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
														if (mcserv != null)
															mcserv.func_184103_al().func_232641_a_(
																	new StringTextComponent(("\u00A7c<The Big One> " + ("FUM!"))),
																	ChatType.SYSTEM, Util.field_240973_b_);
													}
													// Strength-15 explosion in DESTROY mode with a null
													// source, centred on the entity's current position
													// cut by (int) casts, which truncate toward zero, so
													// -3.7 becomes -3 and 3.7 becomes 3. It runs only
													// when the world is a World with field_72995_K
													// false.
													if (world instanceof World && !((World) world).field_72995_K) {
														((World) world).func_217385_a(null, (int) entity.func_226277_ct_(), (int) entity.func_226278_cu_(),
																(int) entity.func_226281_cx_(), (float) 15, Explosion.Mode.DESTROY);
													}
													{
														// Particle bursts follow the explosion at the
														// entity, each 400 particles spread over 3 blocks.
														Entity _ent = entity;
														if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
															_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																	_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																	"particle tomes:hex ~ ~ ~ 3 3 3 0.1 400");
														}
													}
													{
														Entity _ent = entity;
														if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
															_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																	_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																	"particle minecraft:dust .75 .25 1 2 ~ ~ ~ 3 3 3 0.1 400");
														}
													}
													{
														Entity _ent = entity;
														if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
															_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																	_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																	"particle minecraft:dust .75 .25 1 3 ~ ~ ~ 3 0 3 0.1 400");
														}
													}
													{
														Entity _ent = entity;
														if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
															_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																	_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																	"playsound minecraft:entity.generic.explode ambient @a[distance=..40] ~ ~ ~ 2 1");
														}
													}
													// Final step, 10 ticks after FUM and 70 after the
													// start: a ravager celebrate sound and the HAHAHA
													// line.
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
																			"playsound minecraft:entity.ravager.celebrate ambient @a[distance=..40] ~ ~ ~ 1 1");
																}
															}
															if (!world.func_201670_d()) {
																MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
																if (mcserv != null)
																	mcserv.func_184103_al().func_232641_a_(
																			new StringTextComponent(("\u00A7c<The Big One> " + ("HAHAHA!"))),
																			ChatType.SYSTEM, Util.field_240973_b_);
															}
															MinecraftForge.EVENT_BUS.unregister(this);
														}
													}.start(world, (int) 10);
													// Each parent unregisters after starting its child,
													// so only the newest delay stays on the bus.
													MinecraftForge.EVENT_BUS.unregister(this);
												}
											}.start(world, (int) 20);
											MinecraftForge.EVENT_BUS.unregister(this);
										}
									}.start(world, (int) 20);
									MinecraftForge.EVENT_BUS.unregister(this);
								}
							}.start(world, (int) 20);
						} else if (Math.random() <= (entity.getPersistentData().func_74769_h("TheBigOneTertiary"))) {
							{
								// Tertiary attack, reached only when both earlier rolls failed:
								// marks a player, frightens marked players, then at 60 ticks calls
								// func_184220_m on them with the entity.
								entity.getPersistentData().func_74780_a("TheBigOneTertiary", 0);
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// Gives infernal_origins_extras:effect_boss_targeted for 4
									// seconds to at most one player, the nearest within 15 blocks
									// of the entity; with no player that close, nobody is marked.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"effect give @e[type=minecraft:player,limit=1,distance=..15,sort=nearest] infernal_origins_extras:effect_boss_targeted 4 0 true");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound minecraft:entity.ravager.hurt ambient @a[distance=..40] ~ ~ ~ 1 .75");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 .75");
								}
							}
							// 60-wide cube around the call's x, y, z; players carrying
							// EffectBossTargetedPotionEffect.potion get alexsmobs:fear for 4
							// seconds.
							List<Entity> _entfound = world
									.func_175647_a(Entity.class, new AxisAlignedBB(x - (60 / 2d), y - (60 / 2d), z - (60 / 2d), x + (60 / 2d), y + (60 / 2d), z + (60 / 2d)), null)
									.stream().sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparing((Entity _entcnd) -> {
												return _entcnd.func_70092_e(_x, _y, _z);
											});
										}
									}.compareDistOf(x, y, z)).collect(Collectors.toList());
							for (Entity entityiterator : _entfound) {
								if (entityiterator instanceof PlayerEntity && new Object() {
									boolean check(Entity _entity) {
										if (_entity instanceof LivingEntity) {
											Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
											for (EffectInstance effect : effects) {
												if (effect.func_188419_a()==EffectBossTargetedPotionEffect.potion)
													return true;
											}
										}
										return false;
									}
								}.check((entityiterator))) {
									{
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"effect give @s alexsmobs:fear 4 0 true");
										}
									}
								}
							}
							// Waits 40 ticks for C'MERE TASTY, then nests a 20-tick delay for the
							// grab, 60 ticks after the attack began.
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

								// At 40 ticks only the chat line is sent; the grab waits another
								// 20 ticks.
								private void run() {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(
													new StringTextComponent(("\u00A7c<The Big One> " + ("C'MERE TASTY!"))), ChatType.SYSTEM,
													Util.field_240973_b_);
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

										// At 60 ticks: sounds on the entity, then each player
										// still carrying EffectBossTargetedPotionEffect.potion in
										// the cube is handled.
										private void run() {
											{
												Entity _ent = entity;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound minecraft:entity.ravager.attack ambient @a[distance=..40] ~ ~ ~ 1 .75");
												}
											}
											{
												Entity _ent = entity;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound witherstormmod:rib_bone_crack ambient @a[distance=..40] ~ ~ ~ 2 .5");
												}
											}
											// Re-scans around the original x, y, z, so a marked
											// player who has left the 60-wide cube is skipped.
											List<Entity> _entfound = world
													.func_175647_a(Entity.class, new AxisAlignedBB(x - (60 / 2d), y - (60 / 2d), z - (60 / 2d), x + (60 / 2d), y + (60 / 2d),
															z + (60 / 2d)), null)
													.stream().sorted(new Object() {
														Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
															return Comparator.comparing((Entity _entcnd) -> {
																return _entcnd.func_70092_e(_x, _y, _z);
															});
														}
													}.compareDistOf(x, y, z)).collect(Collectors.toList());
											for (Entity entityiterator : _entfound) {
												if (entityiterator instanceof PlayerEntity && new Object() {
													boolean check(Entity _entity) {
														if (_entity instanceof LivingEntity) {
															Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
															for (EffectInstance effect : effects) {
																if (effect.func_188419_a()==EffectBossTargetedPotionEffect.potion)
																	return true;
															}
														}
														return false;
													}
												}.check((entityiterator))) {
													{
														// Fear and the mark are cleared before func_184220_m
														// is called with the entity.
														Entity _ent = entityiterator;
														if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
															_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																	_ent.func_195051_bN().func_197031_a().func_197033_a(4), "effect clear @s alexsmobs:fear");
														}
													}
													{
														Entity _ent = entityiterator;
														if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
															_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																	_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																	"effect clear @s infernal_origins_extras:effect_boss_targeted");
														}
													}
													// func_184220_m is called on each matched player
													// with the entity as its argument.
													entityiterator.func_184220_m(entity);
													// The kill is scheduled only when the player is not
													// a LivingEntity with func_184585_cz true; in that
													// case the player is spared.
													if (!(entityiterator instanceof LivingEntity && ((LivingEntity) entityiterator).func_184585_cz())) {
														// One-tick delay per matching player; each captures
														// its own entityiterator, so several marked players
														// each get a separate kill.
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
																	// kill @s runs with the player as source, so it
																	// targets that player alone.
																	Entity _ent = entityiterator;
																	if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																		_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																				_ent.func_195051_bN().func_197031_a().func_197033_a(4), "kill @s");
																	}
																}
																MinecraftForge.EVENT_BUS.unregister(this);
															}
														}.start(world, (int) 1);
													}
												}
											}
											MinecraftForge.EVENT_BUS.unregister(this);
										}
									}.start(world, (int) 20);
									MinecraftForge.EVENT_BUS.unregister(this);
								}
							}.start(world, (int) 40);
							// Sent in the same call as the marking, 40 ticks before C'MERE TASTY.
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(
											new StringTextComponent(("\u00A7c<The Big One> " + ("SO HUNGRY!"))), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
						}
					}
				}
			}
		}
	}
}

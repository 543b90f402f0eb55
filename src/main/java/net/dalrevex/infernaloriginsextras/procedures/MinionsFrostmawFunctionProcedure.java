/*
 * Around a centre point read from the dependency map, each player within 60 blocks on every axis
 * has one minion summoned 3 blocks to one side. The minion is a diamondgeode with chance 0.25;
 * otherwise it is a frozenzombie holding a netherite war axe that it never drops. Every entity of
 * the chosen type then joins the Boss team. A second, slightly larger pass marks each unmarked
 * non-player whose name contains "Boss Minion" and schedules a one-tick server listener that plays
 * sounds and particles at it and gives it a long effect. The passes must run in that order so that
 * the second sees the new minions.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class MinionsFrostmawFunctionProcedure {
	/**
	 * Expects world to be an IWorld and x, y, z to be an Integer or a Double; the procedure
	 * returns nothing, and its work is done only through commands.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing or null world, x, y or z ends the run at once. The warning is written only
		// when the key is absent; a key present with a null value returns without logging.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure MinionsFrostmawFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure MinionsFrostmawFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure MinionsFrostmawFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure MinionsFrostmawFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Integers are widened to double; anything other than Integer or Double fails the Double
		// cast with ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");

		// This is a 120-block box centred on (x, y, z). Entities are ordered by ascending
		// func_70092_e against the centre and collected into a new list, so entities summoned
		// during the loop are not visited by it.
		for (Entity entityiterator : world.func_175647_a(Entity.class, new AxisAlignedBB(x - (60), y - (60), z - (60), x + (60), y + (60), z + (60)), null).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Entity _entcnd) -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						});
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
			// Only players cause summons in this pass.
			if (entityiterator instanceof PlayerEntity) {
				// This first draw picks the minion type: a diamondgeode with chance 0.25,
				// otherwise a frozenzombie (0.75).
				if (Math.random() < 0.25) {
					// The offset chain inside each type gives +x 0.25, -x 0.1875, +z 0.140625 and
					// -z 0.421875. A diamondgeode at +x therefore has an overall chance of 0.25 x
					// 0.25 = 0.0625.
					if (Math.random() < 0.25) {
						// Every command here runs only when the player's field_70170_p has
						// field_72995_K false and func_73046_m() non-null; otherwise the step is
						// skipped.
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL()
									.func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("summon geode:diamondgeode ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Crystalized Husk \u00a77"
											+ "-\u00a7f Boss Minion\"}'}"));
						}
					} else {
						if (Math.random() < 0.25) {
							if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
								entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
										("summon geode:diamondgeode ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Crystalized Husk \u00a77"
												+ "-\u00a7f Boss Minion\"}'}"));
							}
						} else {
							if (Math.random() < 0.25) {
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
											("summon geode:diamondgeode ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Crystalized Husk \u00a77"
													+ "-\u00a7f Boss Minion\"}'}"));
								}
							} else {
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
											("summon geode:diamondgeode ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Crystalized Husk \u00a77"
													+ "-\u00a7f Boss Minion\"}'}"));
								}
							}
						}
					}
					// The @e selector matches every loaded diamondgeode, including ones not
					// summoned here, and this runs once per player who drew that type.
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
						entityiterator.field_70170_p.func_73046_m().func_195571_aL()
								.func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("team join Boss @e[type=geode:diamondgeode]"));
					}
				} else {
					// The same offset chain applies to frozenzombies; for example, -z has an
					// overall chance of 0.75 x 0.421875 = 0.31640625.
					if (Math.random() < 0.25) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							// HandDropChances of 0 keeps the axe from dropping, and the empty
							// DeathLootTable leaves the minion with no loot drops.
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									("summon specialmobs:frozenzombie ~3 ~1 ~ {PersistenceRequired:true,HandItems:[{id:\"fabledweaponry:waraxe_netherite\",Count:1}],HandDropChances:[0f],DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Undying Guard \u00a77"
											+ "-\u00a7f Boss Minion\"}'}"));
						}
					} else {
						if (Math.random() < 0.25) {
							if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
								entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
										("summon specialmobs:frozenzombie ~-3 ~1 ~ {PersistenceRequired:true,HandItems:[{id:\"fabledweaponry:waraxe_netherite\",Count:1}],HandDropChances:[0f],DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Undying Guard \u00a77"
												+ "-\u00a7f Boss Minion\"}'}"));
							}
						} else {
							if (Math.random() < 0.25) {
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
											("summon specialmobs:frozenzombie ~ ~1 ~3 {PersistenceRequired:true,HandItems:[{id:\"fabledweaponry:waraxe_netherite\",Count:1}],HandDropChances:[0f],DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Undying Guard \u00a77"
													+ "-\u00a7f Boss Minion\"}'}"));
								}
							} else {
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
											("summon specialmobs:frozenzombie ~ ~1 ~-3 {PersistenceRequired:true,HandItems:[{id:\"fabledweaponry:waraxe_netherite\",Count:1}],HandDropChances:[0f],DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Undying Guard \u00a77"
													+ "-\u00a7f Boss Minion\"}'}"));
								}
							}
						}
					}
					// Every loaded frozenzombie the selector matches joins the Boss team, once per
					// player who drew this type.
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
						entityiterator.field_70170_p.func_73046_m().func_195571_aL()
								.func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("team join Boss @e[type=specialmobs:frozenzombie]"));
					}
				}
			}
		}
		// Re-querying the box picks up the minions just summoned. It reaches 3 blocks further, so
		// one placed 3 blocks out from a player near the edge is inside; for example, a player at
		// z-59 summons at z-62.
		for (Entity entityiterator : world.func_175647_a(Entity.class, new AxisAlignedBB(x - (63), y - (63), z - (63), x + (63), y + (63), z + (63)), null).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Entity _entcnd) -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						});
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
			// Players are ignored; only other entities in the box can be minions.
			if (entityiterator instanceof PlayerEntity) {
			} else {
				// Matching is by name text alone. A shadow_walker or other entity named "Boss
				// Minion" that has not yet been marked gets these effects as well.
				if (entityiterator.func_145748_c_().getString().contains("Boss Minion")) {
					// The marker is raised to 1 before the listener is created, so a second call
					// to this procedure will not schedule the effects again for the same minion.
					if ((entityiterator.getPersistentData().func_74769_h("BossMinionSFX")) == 0) {
						entityiterator.getPersistentData().func_74780_a("BossMinionSFX", 1);
						// plays the spawn effects after the given number of server ticks
						new Object() {
							// Number of END-phase server ticks counted so far.
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							// Registers this object on the Forge event bus; from then on tick is
							// called every server tick until run removes it.
							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								// Counting only the END phase adds exactly one per server tick.
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									// Since waitTicks is 1, run fires at the first END phase after
									// registration.
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							private void run() {
								// Commands are sourced from the minion, so the sounds and
								// particles appear at its position and reach players within 40
								// blocks.
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("playsound mowziesmobs:frostmaw.iceballshoot ambient @a[distance=..40] ~ ~ ~ 1 1"));
								}
								// The last two numbers are volume and pitch; this sound and the
								// next play at pitch 2, the first at pitch 1.
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("playsound mowziesmobs:frostmaw.attack3 ambient @a[distance=..40] ~ ~ ~ 1 2"));
								}
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 2"));
								}
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									// This spawns 100 poof particles spread 0.25 horizontally and
									// 1 vertically around the minion.
									entityiterator.field_70170_p.func_73046_m().func_195571_aL()
											.func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:poof ~ ~ ~ .25 1 .25 0.1 100"));
								}
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									// The effect goes to the minion (@s) for 999999 seconds at
									// amplifier 0 with particles hidden.
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("effect give @s infernal_origins_extras:effect_boss_minion_bubble 999999 0 true"));
								}
								// Removing the listener here makes the effects a one-off;
								// otherwise ticks stays at or above waitTicks and run would repeat
								// every tick.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) 1);
					}
				}
			}
		}
	}
}

/*
 * Spawns one boss minion beside each player near a point, either a babyghast or a giantzombie,
 * then gives each newly tagged minion its arrival sounds, smoke and a long-lasting effect one
 * server tick later. executeProcedure reads world and x, y, z from a dependency map and makes two
 * passes over entities in cubes centred on that point. The first pass rolls the minion type for
 * each player, summons it at a random side and puts every entity of that type on team Boss. The
 * second pass marks unmarked "Boss Minion" entities with BossMinionSFX and registers a tick
 * listener that runs their effect commands once and then removes itself.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.List;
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

public class MinionsTheBigOneFunctionProcedure {
	/**
	 * Needs world as an IWorld and x, y, z as Integer or Double. If any of them is absent or null,
	 * the call returns before the world is queried.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning and returns. A key mapped to null returns silently, so
		// callers that pass nulls get no log output.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure MinionsTheBigOneFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure MinionsTheBigOneFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure MinionsTheBigOneFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure MinionsTheBigOneFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// The ternary widens an Integer and otherwise casts to Double, so other numeric boxes such
		// as Float throw ClassCastException here.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		{
			// Candidate players come from a cube extending 60 blocks from (x, y, z) along each
			// axis, sorted ascending by func_70092_e against that point, so the nearest players
			// summon first.
			List<Entity> _entfound = world
					.func_175647_a(Entity.class,
							new AxisAlignedBB(x - (60), y - (60), z - (60), x + (60), y + (60), z + (60)), null)
					.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				if (entityiterator instanceof PlayerEntity) {
					// The first roll picks the minion type: a babyghast with chance 0.25,
					// otherwise a giantzombie with 0.75.
					if (Math.random() < 0.25) {
						// Inside each type the same cascade places it 3 blocks out and 1 block up.
						// +x has chance 0.25, -x 0.1875, +z ≈ 0.1406 and -z ≈ 0.4219. For example,
						// a babyghast at +x comes out 0.25 × 0.25 = 0.0625 of the time.
						if (Math.random() < 0.25) {
							if (entityiterator instanceof Entity) {
								Entity _ent = entityiterator;
								// Summoning happens only with field_72995_K false and a non-null
								// func_73046_m(). The command source comes from the player at
								// permission level 4, so ~3 ~1 ~ is measured from that player's
								// position.
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"summon specialmobs:babyghast ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Ghastling §7-§f Boss Minion\"}'}");
								}
							}
						} else {
							if (Math.random() < 0.25) {
								if (entityiterator instanceof Entity) {
									Entity _ent = entityiterator;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"summon specialmobs:babyghast ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Ghastling §7-§f Boss Minion\"}'}");
									}
								}
							} else {
								if (Math.random() < 0.25) {
									if (entityiterator instanceof Entity) {
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
													_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"summon specialmobs:babyghast ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Ghastling §7-§f Boss Minion\"}'}");
										}
									}
								} else {
									if (entityiterator instanceof Entity) {
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
													_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"summon specialmobs:babyghast ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Ghastling §7-§f Boss Minion\"}'}");
										}
									}
								}
							}
						}
						// Only the babyghast branch reaches this command. Its unbounded selector
						// moves every babyghast it matches onto team Boss, not only the one just
						// summoned, while giantzombies are left to the other branch.
						if (entityiterator instanceof Entity) {
							Entity _ent = entityiterator;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"team join Boss @e[type=specialmobs:babyghast]");
							}
						}
					} else {
						// The giantzombie path repeats the placement cascade. Its most likely
						// outcome is -z, at 0.75 × 0.421875 ≈ 0.3164 per player.
						if (Math.random() < 0.25) {
							if (entityiterator instanceof Entity) {
								Entity _ent = entityiterator;
								// The giantzombie name also includes "Boss Minion", so the second
								// pass picks it up exactly as it does the babyghast.
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"summon specialmobs:giantzombie ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Giant Zombie §7-§f Boss Minion\"}'}");
								}
							}
						} else {
							if (Math.random() < 0.25) {
								if (entityiterator instanceof Entity) {
									Entity _ent = entityiterator;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"summon specialmobs:giantzombie ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Giant Zombie §7-§f Boss Minion\"}'}");
									}
								}
							} else {
								if (Math.random() < 0.25) {
									if (entityiterator instanceof Entity) {
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
													_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"summon specialmobs:giantzombie ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Giant Zombie §7-§f Boss Minion\"}'}");
										}
									}
								} else {
									if (entityiterator instanceof Entity) {
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
													_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"summon specialmobs:giantzombie ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Giant Zombie §7-§f Boss Minion\"}'}");
										}
									}
								}
							}
						}
						// Runs once for every player who rolled a giantzombie, joining all
						// matching giantzombies to team Boss.
						if (entityiterator instanceof Entity) {
							Entity _ent = entityiterator;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"team join Boss @e[type=specialmobs:giantzombie]");
							}
						}
					}
				}
			}
		}
		{
			// The 63-block reach covers the 3-block summon offset past the 60-block player box,
			// and the 1-block lift on y lies within it too. A player at y+60 has a minion at y+61,
			// which is still inside.
			List<Entity> _entfound = world
					.func_175647_a(Entity.class,
							new AxisAlignedBB(x - (63), y - (63), z - (63), x + (63), y + (63), z + (63)), null)
					.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				// Three conditions must hold: not a player, a display name containing "Boss
				// Minion", and a BossMinionSFX value of 0. Entities named this way by other
				// procedures match as well.
				if (!(entityiterator instanceof PlayerEntity) && entityiterator.func_145748_c_().getString().contains("Boss Minion")
						&& entityiterator.getPersistentData().func_74769_h("BossMinionSFX") == 0) {
					// Setting the mark before scheduling makes each minion trigger the effects at
					// most once across repeated calls, as long as its persistent data keeps the
					// key.
					entityiterator.getPersistentData().func_74780_a("BossMinionSFX", (1));
					// One-shot task: plays the spawn effects after the given number of server ticks, then unregisters itself
					new Object() {
						// ticks grows by one per END phase and is compared with waitTicks, which
						// start sets.
						private int ticks = 0;
						private float waitTicks;
						private IWorld world;

						// start sets waitTicks before registering, so the comparison in tick has
						// its threshold as soon as events arrive. Here the threshold is 1, so the
						// effects run on the next END phase.
						public void start(IWorld world, int waitTicks) {
							this.waitTicks = waitTicks;
							MinecraftForge.EVENT_BUS.register(this);
							this.world = world;
						}

						@SubscribeEvent
						public void tick(TickEvent.ServerTickEvent event) {
							// Counting only END avoids adding two per server tick, because START
							// events also arrive.
							if (event.phase == TickEvent.Phase.END) {
								this.ticks += 1;
								if (this.ticks >= this.waitTicks)
									run();
							}
						}

						// Every command runs from the minion's source, so ~ ~ ~ is the minion's
						// position and @s targets the minion. The sounds reach players within 40
						// blocks, and the final effect lasts 999999 seconds at amplifier 0 with
						// its particles hidden.
						private void run() {
							if (entityiterator instanceof Entity) {
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound minecraft:entity.ravager.celebrate ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
							if (entityiterator instanceof Entity) {
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// The last argument .5 plays the gong at a lower pitch than
									// the ravager sound before it, which uses 1.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"playsound infernal_origins_extras:mcd_gong_hit_scary ambient @a[distance=..40] ~ ~ ~ 1 .5");
								}
							}
							if (entityiterator instanceof Entity) {
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// Puts 100 large_smoke particles around the minion, spread
									// .25, 1, .25 at speed 0.1.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"particle minecraft:large_smoke ~ ~ ~ .25 1 .25 0.1 100");
								}
							}
							if (entityiterator instanceof Entity) {
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"effect give @s infernal_origins_extras:effect_boss_minion_bubble 999999 0 true");
								}
							}
							// Unregistering ends the listener after its one run, so the effects
							// play once per scheduled minion.
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, (int) (1));
				}
			}
		}
	}
}

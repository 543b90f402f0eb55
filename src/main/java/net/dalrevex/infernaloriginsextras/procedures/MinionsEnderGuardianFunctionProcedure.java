/*
 * Around a centre point read from the dependency map, each player within 60 blocks on every axis
 * has one shadow_walker summoned 3 blocks to one side. All shadow_walkers are then rescaled and
 * put on the Boss team. A second, slightly larger pass finds each non-player whose name contains
 * "Boss Minion" and has no marker yet, marks it, and schedules a one-off server-tick listener that
 * plays sounds and particles at it and gives it two long effects. The first pass must finish
 * before the second so that the new minions are found and marked.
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

public class MinionsEnderGuardianFunctionProcedure {
	/**
	 * Expects world to be an IWorld and x, y, z to be an Integer or a Double; the procedure
	 * returns nothing, and all its effects come from the commands it runs.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// The run stops before doing anything if world, x, y or z is missing or null. A warning is
		// logged only when the key itself is absent, so a key mapped to null ends the run
		// silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure MinionsEnderGuardianFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure MinionsEnderGuardianFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure MinionsEnderGuardianFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure MinionsEnderGuardianFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// An Integer is widened to double; any other type is cast to Double, so a Float or Long
		// here throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");

		// The box spans 120 blocks per axis around (x, y, z). Results are sorted ascending by
		// func_70092_e against the centre and copied into a list first, so summons issued inside
		// the loop do not change what is iterated.
		for (Entity entityiterator : world.func_175647_a(Entity.class, new AxisAlignedBB(x - (60), y - (60), z - (60), x + (60), y + (60), z + (60)), null).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Entity _entcnd) -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						});
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
			// Only players trigger a summon; every other entity in the box is passed over here.
			if (entityiterator instanceof PlayerEntity) {
				// Offsets are tried in turn: +3 on x with chance 0.25, else -3 on x (0.75 x 0.25 =
				// 0.1875), else +3 on z (0.75 x 0.75 x 0.25 = 0.140625), else -3 on z for the
				// remaining 0.421875. Each path issues exactly one summon, 1 block up.
				if (Math.random() < 0.25) {
					// Each command runs only when the player's field_70170_p has field_72995_K
					// false and a non-null func_73046_m(); otherwise that step is skipped and the
					// loop goes on.
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
						entityiterator.field_70170_p.func_73046_m().func_195571_aL()
								.func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("summon betterendforge:shadow_walker ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Forgotten Soul \u00a77"
										+ "-\u00a7f Boss Minion\"}'}"));
					}
				} else {
					if (Math.random() < 0.25) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									("summon betterendforge:shadow_walker ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Forgotten Soul \u00a77"
											+ "-\u00a7f Boss Minion\"}'}"));
						}
					} else {
						if (Math.random() < 0.25) {
							if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
								entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
										("summon betterendforge:shadow_walker ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Forgotten Soul \u00a77"
												+ "-\u00a7f Boss Minion\"}'}"));
							}
						} else {
							if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
								entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
										("summon betterendforge:shadow_walker ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Forgotten Soul \u00a77"
												+ "-\u00a7f Boss Minion\"}'}"));
							}
						}
					}
				}
				// The selector has no distance limit, so this rescales every loaded shadow_walker,
				// not only the one just summoned. It is repeated once per player found.
				if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
					entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("scale set pehkui:motion 5 @e[type=betterendforge:shadow_walker]"));
				}
				if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
					// Likewise, every shadow_walker the selector matches joins the Boss team, once
					// per player.
					entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("team join Boss @e[type=betterendforge:shadow_walker]"));
				}
			}
		}
		// The box is queried again so the minions just summoned are included. It reaches 3 blocks
		// further each way so a minion placed 3 blocks out from a player near the edge is still
		// inside; for example, a player at x+59 summons at x+62.
		for (Entity entityiterator : world.func_175647_a(Entity.class, new AxisAlignedBB(x - (63), y - (63), z - (63), x + (63), y + (63), z + (63)), null).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Entity _entcnd) -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						});
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
			if (entityiterator instanceof PlayerEntity) {
			} else {
				// Minions are recognised by the "- Boss Minion" text that the summon commands put
				// in their names, so any other entity whose name contains it is treated the same
				// way.
				if (entityiterator.func_145748_c_().getString().contains("Boss Minion")) {
					// The BossMinionSFX marker must read 0. It is set to 1 before the listener is
					// built, so a minion handled by an earlier run does not get the effects again.
					if ((entityiterator.getPersistentData().func_74769_h("BossMinionSFX")) == 0) {
						entityiterator.getPersistentData().func_74780_a("BossMinionSFX", 1);
						// plays the spawn effects after the given number of server ticks
						new Object() {
							// Counts END-phase server ticks since start.
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							// Registering on the Forge event bus makes tick run on every server
							// tick until run unregisters this object.
							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								// Only the END phase is counted, so each server tick adds one, not
								// two.
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									// With waitTicks set to 1, run fires at the first END phase
									// seen after registration.
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							private void run() {
								// The minion is the command source, so ~ ~ ~ is its position and
								// @s is the minion itself; players within 40 blocks hear the
								// sounds.
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("playsound infernal_origins_extras:mcd_creature_spawn ambient @a[distance=..40] ~ ~ ~ 1 1"));
								}
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 1"));
								}
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL()
											.func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:dust 0 0 0 3 ~ ~ ~ .25 1 .25 0.1 100"));
								}
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									// The duration is 999999 seconds, with amplifier 0 and
									// particles hidden; the magic_resistance effect below uses the
									// same values.
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("effect give @s infernal_origins_extras:effect_boss_minion_bubble 999999 0 true"));
								}
								if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
									entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), ("effect give @s cofh_core:magic_resistance 999999 0 true"));
								}
								// Unregistering makes the listener fire once. Without it, run
								// would repeat on every later tick, because ticks stays at or
								// above waitTicks.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) 1);
					}
				}
			}
		}
	}
}

/*
 * Spawns boss minions around every player near a point and then gives each newly named minion a
 * one-time burst of sounds, particles and an effect. executeProcedure reads a world and x/y/z from
 * the dependency map and queries entities in a 120-wide cube. For each player there, it runs a
 * summon command and a team-join command. A second query over a 126-wide cube finds non-player
 * entities whose display name contains "Boss Minion" and whose BossMinionSFX value is 0. For each,
 * it marks that value and registers a one-shot server-tick listener that runs the effect commands.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class MinionsHoarFrostFunctionProcedure {
	/**
	 * A key that is present but mapped to null returns silently; only a missing key logs a
	 * warning. Any null dependency stops the procedure before any world access.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure MinionsHoarFrostFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure MinionsHoarFrostFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure MinionsHoarFrostFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure MinionsHoarFrostFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// An Integer 5 becomes 5.0; any other value is cast to Double, so a Float or Long here
		// throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? ((Integer) dependencies.get("x")).intValue() : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? ((Integer) dependencies.get("y")).intValue() : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? ((Integer) dependencies.get("z")).intValue() : (double) dependencies.get("z");
		// The box spans 120 / 2d = 60 blocks each way, so a point at x = 100 covers x 40 to 160.
		// The sort orders matches by ascending func_70092_e against (x, y, z). That changes only
		// the iteration order, not which entities are found.
		List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - (120 / 2d), y - (120 / 2d), z - (120 / 2d), x + (120 / 2d), y + (120 / 2d), z + (120 / 2d)), null).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Function<Entity, Double>) (_entcnd) -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						});
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList());
		for (Entity entityiterator : _entfound) {
			if (entityiterator instanceof PlayerEntity) {
				// A 25% roll picks the albino silverfish branch and otherwise the frosted branch.
				// Each branch spawns exactly one minion per player per call.
				if ((Math.random() < 0.25)) {
					// The else-if chain places the minion 3 blocks to one side. The chances are
					// 0.25 for +x, 0.75 × 0.25 = 0.1875 for -x, and 0.75² × 0.25 = 0.140625 for
					// +z. The remaining 0.421875 goes to -z, because each later branch only runs
					// when every earlier roll failed.
					if ((Math.random() < 0.25)) {
						// Each command runs only when field_72995_K is false and func_73046_m()
						// returns non-null. The ~ offsets resolve against the command source built
						// from this player via func_195051_bN.
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon specialmobs:albinosilverfish ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Albino Silverfish \u00A77-\u00A7f Boss Minion\"}'}");
						}
					} else if ((Math.random() < 0.25)) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon specialmobs:albinosilverfish ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Albino Silverfish \u00A77-\u00A7f Boss Minion\"}'}");
						}
					} else if ((Math.random() < 0.25)) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon specialmobs:albinosilverfish ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Albino Silverfish \u00A77-\u00A7f Boss Minion\"}'}");
						}
					} else {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon specialmobs:albinosilverfish ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Albino Silverfish \u00A77-\u00A7f Boss Minion\"}'}");
						}
					}
					// The selector matches every albino silverfish in range of the command, not
					// only the one just summoned. Entities of that type that were already present
					// also join the Boss team.
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
						entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
								"team join Boss @e[type=specialmobs:albinosilverfish]");
					}
				} else {
					// Same four-way placement and odds as the silverfish branch, but with the
					// frosted mob.
					if ((Math.random() < 0.25)) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon pirates_armoury:frosted ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Frosted \u00A77-\u00A7f Boss Minion\"}'}");
						}
					} else if ((Math.random() < 0.25)) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon pirates_armoury:frosted ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Frosted \u00A77-\u00A7f Boss Minion\"}'}");
						}
					} else if ((Math.random() < 0.25)) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon pirates_armoury:frosted ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Frosted \u00A77-\u00A7f Boss Minion\"}'}");
						}
					} else {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon pirates_armoury:frosted ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Frosted \u00A77-\u00A7f Boss Minion\"}'}");
						}
					}
					// As above, this joins every matching frosted entity to Boss, old and new
					// alike.
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
						entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
								"team join Boss @e[type=pirates_armoury:frosted]");
					}
				}
			}
		}
		{
			// The 63-block half-width is 3 more than the spawn query. A player at the edge x + 60
			// gets a minion at up to x + 63, which still falls inside this box.
			List<Entity> _entfound1 = world.func_175647_a(Entity.class, new AxisAlignedBB(x - (126 / 2d), y - (126 / 2d), z - (126 / 2d), x + (126 / 2d), y + (126 / 2d), z + (126 / 2d)), null).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((Function<Entity, Double>) (_entcnd) -> {
								return _entcnd.func_70092_e(_x, _y, _z);
							});
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
			for (Entity entityiterator : _entfound1) {
				// A minion qualifies only if it is not a player, its display name contains "Boss
				// Minion", and its BossMinionSFX value reads 0. The name check matches the
				// CustomName given in the summon commands above.
				if (!(entityiterator instanceof PlayerEntity) && (entityiterator.func_145748_c_().getString()).contains("Boss Minion") && (entityiterator.getPersistentData().func_74769_h("BossMinionSFX") == 0)) {
					// BossMinionSFX is set to 1 before the listener is scheduled. A later call
					// then fails the == 0 check for this entity, so the effects are not queued
					// twice.
					entityiterator.getPersistentData().func_74780_a("BossMinionSFX", 1);
					// plays the minion's spawn effects after the given number of server ticks
					new Object() {
						// ticks counts END phases since registration and is compared against
						// waitTicks.
						private int ticks = 0;
						private float waitTicks;
						private IWorld world;

						// With waitTicks = 1, the first END-phase tick raises ticks to 1 and
						// triggers run().
						public void start(IWorld world, int waitTicks) {
							this.waitTicks = waitTicks;
							MinecraftForge.EVENT_BUS.register(this);
							this.world = world;
						}

						@SubscribeEvent
						public void tick(TickEvent.ServerTickEvent event) {
							// Counting only the END phase makes one server tick add exactly 1,
							// rather than 2 for START and END.
							if (event.phase == TickEvent.Phase.END) {
								this.ticks += 1;
								if (this.ticks >= this.waitTicks)
									run();
							}
						}

						// run() captures entityiterator from the enclosing loop. Each listener
						// therefore acts on its own minion, with ~ and @s resolving to that
						// minion's command source.
						private void run() {
							if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
								// The sound reaches all players within 40 blocks at volume 1 and
								// pitch 0.5.
								entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound mowziesmobs:frostmaw.frozencrash ambient @a[distance=..40] ~ ~ ~ 1 .5");
							}
							if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
								// The second sound uses pitch 0.75, layered over the first.
								entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:item.trident.thunder ambient @a[distance=..40] ~ ~ ~ 1 .75");
							}
							if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
								// Spawns 100 poof particles spread 0.25, 1 and 0.25 on the three
								// axes, at speed 0.1.
								entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
										"particle minecraft:poof ~ ~ ~ .25 1 .25 0.1 100");
							}
							if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null) {
								// Applies the bubble effect to the minion itself for 999999 ticks
								// at amplifier 0, with the final true argument.
								entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
										"effect give @s infernal_origins_extras:effect_boss_minion_bubble 999999 0 true");
							}
							// Unregistering inside run() makes the listener fire once. Without it,
							// every later server tick would repeat the sounds, particles and
							// effect.
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, 1);
				}
			}
		}
	}
}

/*
 * Summons wither-skeleton boss minions around players near a point, then plays a one-time spawn
 * effect on each minion. executeProcedure reads world and x, y, z from the dependency map and
 * collects entities in a 120-wide cube centred on that point. For every player among them, it runs
 * one summon command at a random offset, followed by a team join command. A second pass over a
 * 126-wide cube finds non-player entities whose display name contains "Boss Minion", the text the
 * summon commands put in CustomName. For each one not yet flagged in its persistent data, it
 * schedules sound and particle commands for the next server tick.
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

public class MinionsWitherFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is absent logs a warning and returns. A key present with a null value returns
		// without logging. The same rule holds for x, y and z below.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure MinionsWitherFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure MinionsWitherFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure MinionsWitherFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure MinionsWitherFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// A coordinate may arrive as an Integer, which is unboxed and widened. Anything else is
		// cast to Double, so another boxed type such as Float throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		// The box reaches 60 blocks each way on every axis, so for x = 100 it spans 40 to 160. The
		// list is ordered by ascending func_70092_e(x, y, z).
		List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - (120 / 2d), y - (120 / 2d), z - (120 / 2d), x + (120 / 2d), y + (120 / 2d), z + (120 / 2d)), null).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList());
		for (Entity entityiterator : _entfound) {
			if (entityiterator instanceof PlayerEntity) {
				// Separate rolls pick one of four offsets. +3 on x has chance 0.25. −3 on x has
				// 0.75 × 0.25 = 0.1875. +3 on z has 0.75 × 0.75 × 0.25 = 0.140625. −3 on z takes
				// the remaining 0.421875. Every branch summons exactly one minion, one block up.
				if (Math.random() < 0.25) {
					{
						Entity _ent = entityiterator;
						// The command is skipped when field_72995_K is set or func_73046_m()
						// returns null, so no minion is summoned in that case.
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon specialmobs:witherskeleton ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Withered Walker \u00a77-\u00a7f Boss Minion\"}'}");
						}
					}
				} else if (Math.random() < 0.25) {
					{
						Entity _ent = entityiterator;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon specialmobs:witherskeleton ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Withered Walker \u00a77-\u00a7f Boss Minion\"}'}");
						}
					}
				} else {
					if (Math.random() < 0.25) {
						{
							Entity _ent = entityiterator;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon specialmobs:witherskeleton ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Withered Walker \u00a77-\u00a7f Boss Minion\"}'}");
							}
						}
					} else {
						{
							Entity _ent = entityiterator;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"summon specialmobs:witherskeleton ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Withered Walker \u00a77-\u00a7f Boss Minion\"}'}");
							}
						}
					}
				}
				{
					// Runs once per player after the summon. The selector matches every
					// specialmobs:witherskeleton it can reach, not only the one just summoned, and
					// puts each on team Boss.
					Entity _ent = entityiterator;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "team join Boss @e[type=specialmobs:witherskeleton]");
					}
				}
			}
		}
		// Reaches 63 blocks each way, three more than the spawn box. A player at the edge of the
		// first box can have a minion summoned 3 blocks further out, and that minion still falls
		// inside this box.
		List<Entity> _entfound1 = world.func_175647_a(Entity.class, new AxisAlignedBB(x - (126 / 2d), y - (126 / 2d), z - (126 / 2d), x + (126 / 2d), y + (126 / 2d), z + (126 / 2d)), null).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList());
		for (Entity entityiterator : _entfound1) {
			if (!(entityiterator instanceof PlayerEntity)) {
				// Matching is by substring of the display name, so any non-player whose name
				// contains "Boss Minion" qualifies.
				if ((entityiterator.func_145748_c_().getString()).contains("Boss Minion")) {
					// The flag is 0 on a minion not yet handled. It is set to 1 before the effects
					// are scheduled, so later calls skip this minion, even calls made before the
					// delayed effects run.
					if (entityiterator.getPersistentData().func_74769_h("BossMinionSFX") == 0) {
						entityiterator.getPersistentData().func_74780_a("BossMinionSFX", (1));
						// Plays the spawn effects for the minion after a one tick delay
						new Object() {
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							// Stores the threshold and subscribes this object to the Forge event
							// bus. With the argument 1 passed below, run fires at the end of the
							// first server tick seen after registration.
							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								// Only END phases count, so each server tick adds exactly one.
								// From the moment ticks reaches waitTicks, run is called.
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							private void run() {
								{
									// entityiterator is captured from the enclosing loop, so each
									// scheduled object keeps the minion it was created for. Its
									// commands are built from that entity only when run executes,
									// after the delay.
									Entity _ent = entityiterator;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_spit_water ambient @a[distance=..40] ~ ~ ~ 1 .5");
									}
								}
								{
									Entity _ent = entityiterator;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_creature_spawn ambient @a[distance=..40] ~ ~ ~ 1 1.5");
									}
								}
								{
									Entity _ent = entityiterator;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"particle minecraft:dust 0 0 0 2 ~ ~ ~ .5 1.5 .5 0.1 100");
									}
								}
								{
									Entity _ent = entityiterator;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"particle minecraft:soul_fire_flame ~ ~ ~ .5 1.5 .5 0.1 100");
									}
								}
								// Unregistering at the end of run stops further tick calls, so the
								// effects play once per scheduled object.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, 1);
					}
				}
			}
		}
	}
}

/*
 * Spawns one boss minion beside each player within 60 blocks of a point, then gives each newly
 * spawned minion a single burst of sounds, particles and an effect. The first pass picks, for each
 * player, either a wavewhisperer or a guardian and one of four sides at random. It summons the mob
 * with a name containing "Boss Minion" and adds that mob type to the Boss team. The second pass
 * finds minions by that name and uses a persistent-data flag so that later calls skip one already
 * handled. The effects are deferred to the end of the next server tick by a tick listener that
 * unregisters itself.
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

public class MinionsElderGuardianFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning and returns, while a key present with a null value returns
		// silently; either way no minion is spawned.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure MinionsElderGuardianFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure MinionsElderGuardianFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure MinionsElderGuardianFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure MinionsElderGuardianFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// A coordinate may arrive boxed as Integer or Double; an Integer is widened, and anything
		// else is cast to Double, so a Float, for example, throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		// Summons minions next to every player in range
		for (Entity entityiterator : world
				.func_175647_a(Entity.class,
						new AxisAlignedBB(x - 60.0, y - 60.0, z - 60.0, x + 60.0, y + 60.0, z + 60.0), null)
				.stream().sorted(new Object() {
					// Sorting by squared distance to (x, y, z) gives the same order as true
					// distance, nearest first; the order only decides which player's commands run
					// first.
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Function<Entity, Double>) (_entcnd -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						}));
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
			// Each player in range always gets exactly one minion, because every chain ends in an
			// else. A first roll under 0.25 picks a wavewhisperer; otherwise it is a guardian.
			// Within the wavewhisperer branch, the side is chosen by fresh rolls: +x 25%, -x 0.75
			// × 0.25 = 18.75%, +z 14.06%, and -z the remaining 42.19%.
			if (entityiterator instanceof PlayerEntity) {
				if (Math.random() < 0.25) {
					if (Math.random() < 0.25) {
						// The mob appears 3 blocks out along x or z and 1 block up from the
						// player; PersistenceRequired stops it despawning and the empty death loot
						// table makes it drop nothing.
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon dungeons_mobs:wavewhisperer ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Tide Watcher §7-§f Boss Minion\"}'}");
						{
							// The team command runs as the player, and its @e selector matches
							// every wavewhisperer it reaches, not only the one just summoned, so
							// earlier ones are added to Boss again.
							Entity _entity = entityiterator;
							if (!_entity.field_70170_p.field_72995_K && _entity.field_70170_p.func_73046_m() != null)
								_entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_entity.func_195051_bN().func_197031_a().func_197033_a(4),
										"team join Boss @e[type=dungeons_mobs:wavewhisperer]");
						}
					} else if (Math.random() < 0.25) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon dungeons_mobs:wavewhisperer ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Tide Watcher §7-§f Boss Minion\"}'}");
						{
							Entity _entity = entityiterator;
							if (!_entity.field_70170_p.field_72995_K && _entity.field_70170_p.func_73046_m() != null)
								_entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_entity.func_195051_bN().func_197031_a().func_197033_a(4),
										"team join Boss @e[type=dungeons_mobs:wavewhisperer]");
						}
					} else if (Math.random() < 0.25) {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon dungeons_mobs:wavewhisperer ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Tide Watcher §7-§f Boss Minion\"}'}");
						{
							Entity _entity = entityiterator;
							if (!_entity.field_70170_p.field_72995_K && _entity.field_70170_p.func_73046_m() != null)
								_entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_entity.func_195051_bN().func_197031_a().func_197033_a(4),
										"team join Boss @e[type=dungeons_mobs:wavewhisperer]");
						}
					} else {
						if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
							entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
									"summon dungeons_mobs:wavewhisperer ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Tide Watcher §7-§f Boss Minion\"}'}");
						{
							Entity _entity = entityiterator;
							if (!_entity.field_70170_p.field_72995_K && _entity.field_70170_p.func_73046_m() != null)
								_entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_entity.func_195051_bN().func_197031_a().func_197033_a(4),
										"team join Boss @e[type=dungeons_mobs:wavewhisperer]");
						}
					}
				} else if (Math.random() < 0.25) {
					// In the guardian branch, reached 75% of the time, the sides come out overall
					// as +x 0.75 × 0.25 = 18.75%, -x 14.06%, +z 10.55%, and -z, the final else,
					// 31.64%.
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
						entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
								"summon minecraft:guardian ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Guardling §7-§f Boss Minion\"}'}");
					{
						// As in the wavewhisperer branch, every guardian the selector finds joins
						// Boss, including guardians that were not summoned by this procedure.
						Entity _entity = entityiterator;
						if (!_entity.field_70170_p.field_72995_K && _entity.field_70170_p.func_73046_m() != null)
							_entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_entity.func_195051_bN().func_197031_a().func_197033_a(4),
									"team join Boss @e[type=minecraft:guardian]");
					}
				} else if (Math.random() < 0.25) {
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
						entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
								"summon minecraft:guardian ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Guardling §7-§f Boss Minion\"}'}");
					{
						Entity _entity = entityiterator;
						if (!_entity.field_70170_p.field_72995_K && _entity.field_70170_p.func_73046_m() != null)
							_entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_entity.func_195051_bN().func_197031_a().func_197033_a(4),
									"team join Boss @e[type=minecraft:guardian]");
					}
				} else if (Math.random() < 0.25) {
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
						entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
								"summon minecraft:guardian ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Guardling §7-§f Boss Minion\"}'}");
					{
						Entity _entity = entityiterator;
						if (!_entity.field_70170_p.field_72995_K && _entity.field_70170_p.func_73046_m() != null)
							_entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_entity.func_195051_bN().func_197031_a().func_197033_a(4),
									"team join Boss @e[type=minecraft:guardian]");
					}
				} else {
					// The -z side is the fallback, so a guardian still spawns when all three side
					// rolls fail.
					if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
						entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
								"summon minecraft:guardian ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Guardling §7-§f Boss Minion\"}'}");
					{
						Entity _entity = entityiterator;
						if (!_entity.field_70170_p.field_72995_K && _entity.field_70170_p.func_73046_m() != null)
							_entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_entity.func_195051_bN().func_197031_a().func_197033_a(4),
									"team join Boss @e[type=minecraft:guardian]");
					}
				}
			}
		}
		// Plays the spawn effects once for each new minion, marked through its persistent data
		for (Entity entityiterator : world
				.func_175647_a(Entity.class,
						new AxisAlignedBB(x - 63.0, y - 63.0, z - 63.0, x + 63.0, y + 63.0, z + 63.0), null)
				.stream().sorted(new Object() {
					// The box reaches 63 blocks each way instead of 60, so a minion summoned 3
					// blocks out from a player near the edge of the first box is still found.
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparing((Function<Entity, Double>) (_entcnd -> {
							return _entcnd.func_70092_e(_x, _y, _z);
						}));
					}
				}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
			// Players are skipped, and any other entity whose display name contains "Boss Minion"
			// counts, whether it was summoned by this call or not.
			if (!(entityiterator instanceof PlayerEntity)) {
				if (entityiterator.func_145748_c_().getString().contains("Boss Minion")) {
					// An absent key reads as 0, so a fresh minion passes. Writing 1 before the
					// task is scheduled means a later call, even one in the same tick, never
					// schedules the effects twice for that entity.
					if (entityiterator.getPersistentData().func_74769_h("BossMinionSFX") == 0) {
						entityiterator.getPersistentData().func_74780_a("BossMinionSFX", 1);
						{
							// _minion is the entity the deferred task acts on, and an interval of
							// 1 makes the task fire at the end of the first server tick after it
							// registers.
							final int _interval = (int) (1);
							final Entity _minion = entityiterator;
							new Object() {
								private int ticks = 0;
								private float waitTicks;
								private IWorld world;

								// waitTicks is set before the object registers on the Forge event
								// bus, so the first tick event it receives already compares
								// against the right threshold.
								public void start(IWorld world, int waitTicks) {
									this.waitTicks = waitTicks;
									MinecraftForge.EVENT_BUS.register(this);
									this.world = world;
								}

								@SubscribeEvent
								public void tick(TickEvent.ServerTickEvent event) {
									// The server tick event fires in both a START and an END
									// phase, and counting only END gives one increment per tick.
									if (event.phase == TickEvent.Phase.END) {
										this.ticks += 1;
										// With waitTicks at 1, this holds on the first END phase,
										// so run fires after one tick.
										if (this.ticks >= this.waitTicks)
											run();
									}
								}

								private void run() {
									// The commands run as the minion, so ~ ~ ~ and
									// @a[distance=..40] are centred on where it stands when the
									// tick ends. Three sounds play, then a dust burst, then the
									// effect.
									if (!_minion.field_70170_p.field_72995_K && _minion.field_70170_p.func_73046_m() != null)
										_minion.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_minion.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_water_gong ambient @a[distance=..40] ~ ~ ~ 1 1");
									if (!_minion.field_70170_p.field_72995_K && _minion.field_70170_p.func_73046_m() != null)
										_minion.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_minion.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_drowned_breathe ambient @a[distance=..40] ~ ~ ~ 1 1");
									if (!_minion.field_70170_p.field_72995_K && _minion.field_70170_p.func_73046_m() != null)
										_minion.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_minion.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_guardian_death_water ambient @a[distance=..40] ~ ~ ~ 1 1");
									if (!_minion.field_70170_p.field_72995_K && _minion.field_70170_p.func_73046_m() != null)
										_minion.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_minion.func_195051_bN().func_197031_a().func_197033_a(4),
												"particle minecraft:dust 0 0.75 0.65 2 ~ ~ ~ .5 1 .5 1 100");
									// @s is the minion itself, and the effect lasts 999999 ticks
									// at amplifier 0 with its particles hidden.
									if (!_minion.field_70170_p.field_72995_K && _minion.field_70170_p.func_73046_m() != null)
										_minion.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_minion.func_195051_bN().func_197031_a().func_197033_a(4),
												"effect give @s infernal_origins_extras:effect_boss_minion_bubble 999999 0 true");
									// Each minion gets its own listener object, and unregistering
									// it last removes that listener, so its effects play only
									// once.
									MinecraftForge.EVENT_BUS.unregister(this);
								}
							}.start(world, _interval);
						}
					}
				}
			}
		}
	}
}

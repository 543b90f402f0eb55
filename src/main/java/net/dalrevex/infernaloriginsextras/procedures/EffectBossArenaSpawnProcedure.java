/*
 * Builds a one-time arena around certain bosses while a player is near. A Forge living-update
 * subscriber puts each ticking entity's position, world and entity into a map and passes it to
 * executeProcedure. That method checks the map and requires the server side, a player inside a box
 * around the boss and a BossTagCheck tag of 1, then picks a branch by display name. Each branch
 * sets the entity's ArenaSet tag to 1 before building, so it builds once per entity, and edits
 * terrain through commands run as the boss or by placing a structure template. Three branches then
 * register a one-shot server-tick listener that acts at a tick end.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

/**
 * Holds no state; all work goes through the static executeProcedure, which any caller can also
 * invoke with its own map.
 */
public class EffectBossArenaSpawnProcedure {
	/**
	 * The annotation registers this class on the Forge event bus, so onEntityTick runs for every
	 * living entity on every update, on both logical sides; executeProcedure filters out the
	 * client side.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityTick(LivingEvent.LivingUpdateEvent event) {
			Entity entity = event.getEntityLiving();
			World world = entity.field_70170_p;
			double i = entity.func_226277_ct_();
			double j = entity.func_226278_cu_();
			double k = entity.func_226281_cx_();
			// A new map is built for each entity on each update. The coordinates are boxed as
			// Double, so for calls from here executeProcedure's Integer test on x, y and z takes
			// its double branch.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", i);
			dependencies.put("y", j);
			dependencies.put("z", k);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	/**
	 * The checks below run in order and return at the first key whose value is null. A warning is
	 * logged only when the key is absent; a key that is present with a null value stops the
	 * procedure silently. Nothing is returned or thrown, so a caller cannot tell a skip from a
	 * run.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectBossArenaSpawn!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectBossArenaSpawn!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectBossArenaSpawn!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectBossArenaSpawn!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectBossArenaSpawn!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Accepts x, y and z as Integer or Double; an Integer is unboxed and widened, so 5 becomes
		// 5.0. Any other Number type fails the double cast with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Only act when a player is within 30 blocks of the boss
		if (!world.func_201670_d() && (world.func_175647_a(PlayerEntity.class,
				new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null).stream().sorted(new Object() {
					// The box spans 30 blocks along each axis, so a player at a corner, about 52
					// blocks away (the square root of 3 times 900), still counts. Sorting by
					// squared distance and taking the first only picks the nearest player; the
					// test needs just one player to be found, otherwise orElse gives null and
					// nothing runs.
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator
								.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
					}
				}.compareDistOf((x), (y), (z))).findFirst().orElse(null)) != null) {
			// BossTagCheck must be exactly 1. The branches below form an else-if chain tested in
			// order on the display name, case-sensitively, so a name containing two of the phrases
			// takes the earlier branch. A matching name on a dead entity falls through to the
			// later tests.
			if (((entity.getPersistentData().func_74769_h("BossTagCheck")) == 1)) {
				if ((((entity.func_145748_c_().getString()).contains("Land Golem")) && entity.func_70089_S())) {
					// A missing ArenaSet tag reads as 0, so this guard lets the arena be built
					// only once per entity.
					if (((entity.getPersistentData().func_74769_h("ArenaSet")) == 0)) {
						// Because the tag is set before any building, a template that fails to
						// load is not retried on later ticks.
						entity.getPersistentData().func_74780_a("ArenaSet", 1);
						{
							Entity _ent = entity;
							// Each command runs only when the entity's world is not client side
							// and has a server. It runs from the boss's own command source at
							// permission level 4, so ~ offsets are relative to the boss and @s is
							// the boss.
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// Clears a 17 by 13 by 17 box from two blocks below the boss to
								// ten above. The next two fills lay a 23 by 23 floor of obsidian
								// bricks one layer lower and bedrock under that. With no filter
								// block, replace overwrites every block in the box.
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-8 ~-2 ~-8 ~8 ~10 ~8 minecraft:air replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-11 ~-3 ~-11 ~11 ~-3 ~11 cataclysm:obsidian_bricks replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-11 ~-4 ~-11 ~11 ~-4 ~11 minecraft:bedrock replace"));
							}
						}
						// Runs once at the end of a later server tick
						new Object() {
							// ticks counts server tick ends since registration; waitTicks is the
							// target, 1 at every call site here.
							private int ticks = 0;
							private float waitTicks;
							private IWorld world;

							// Registering on the global Forge bus is what makes tick fire; until
							// run unregisters it, the bus keeps this object and the captured
							// entity alive.
							public void start(IWorld world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								// ServerTickEvent fires in both START and END phases; counting
								// only END gives one increment per tick. With waitTicks 1, the
								// first END seen after registration calls run.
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
										// The selector has no distance limit, so it kills every
										// entity of type ba_bt:destroy_tower it finds, not only
										// those near this boss.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("kill @e[type=ba_bt:destroy_tower]"));
									}
								}
								// Unregistering inside run limits it to one call; without it, run
								// would repeat at every later tick end, since ticks stays at or
								// above waitTicks.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) (1));
					}
				} else if ((((entity.func_145748_c_().getString()).contains("Netherite Monstrosity")) && entity.func_70089_S())) {
					if (((entity.getPersistentData().func_74769_h("ArenaSet")) == 0)) {
						entity.getPersistentData().func_74780_a("ArenaSet", 1);
						// Template placement needs a ServerWorld; for other IWorld types this step
						// is skipped while the commands below still run.
						if (world instanceof ServerWorld) {
							Template template = ((ServerWorld) world).func_184163_y()
									.func_200220_a(
											new ResourceLocation("infernal_origins_extras", "monstrosity_castle_full"));
							// If no template is found under that name, placement is skipped, but
							// ArenaSet is already 1.
							if (template != null) {
								// The corner sits 24 blocks back on x and z at the boss's y, and
								// BlockPos floors the doubles: a boss at x 100.5 puts the corner
								// at x 76.
								template.func_237144_a_((ServerWorld) world,
										new BlockPos(x - 24, y, z - 24),
										new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
												.func_186218_a(null).func_186222_a(false),
										((World) world).field_73012_v);
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// This teleport lifts the boss 4 blocks before the fills below
								// run, and their ~ offsets are taken from the new position. So ~12
								// lands 16 blocks above the original y, and reordering these steps
								// would shift the fills.
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("teleport @s ~ ~4 ~"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// These clear 49 by 23 by 49 blocks from ~12 to ~34. The next two
								// fills then turn lava into netherrack in a box one block wider in
								// x and one higher. A fill takes at most 32768 blocks, so each box
								// is split at ~24.
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~24 ~12 ~24 ~-24 ~23 ~-24 minecraft:air"));
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~24 ~24 ~24 ~-24 ~34 ~-24 minecraft:air"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// The air fills have already removed any lava inside x and z of
								// ±24 between ~12 and ~34. So these two replacements only change
								// the faces at x ±25 and the layer at ~35. Each holds 12 layers of
								// 51 by 49, which is 29988 blocks.
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~25 ~12 ~24 ~-25 ~23 ~-24 minecraft:netherrack replace minecraft:lava"));
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~25 ~24 ~24 ~-25 ~35 ~-24 minecraft:netherrack replace minecraft:lava"));
							}
						}
						// Saves a spawn point at a tick end after the teleport, so the stored
						// position includes the lift.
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

							// Reads the boss's live position when run fires, not the x, y and z
							// captured earlier.
							private void run() {
								entity.getPersistentData().func_74780_a("BossSpawnX", (entity.func_226277_ct_()));
								// Y is stored 2 higher: a boss at y 64 is teleported to 68 and, if
								// it has not moved otherwise, saves BossSpawnY 70.
								entity.getPersistentData().func_74780_a("BossSpawnY", ((entity.func_226278_cu_()) + 2));
								entity.getPersistentData().func_74780_a("BossSpawnZ", (entity.func_226281_cx_()));
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) (1));
					}
				} else if ((((entity.func_145748_c_().getString()).contains("Ignis")) && entity.func_70089_S())) {
					if (((entity.getPersistentData().func_74769_h("ArenaSet")) == 0)) {
						entity.getPersistentData().func_74780_a("ArenaSet", 1);
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// A fill takes at most 32768 blocks, so the 41 by 48 by 41 clearing
								// from ~-37 to ~10 runs as three fills of 16 layers.
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-37 ~-20 ~20 ~-22 ~20 minecraft:air replace"));
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-21 ~-20 ~20 ~-6 ~20 minecraft:air replace"));
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-5 ~-20 ~20 ~10 ~20 minecraft:air replace"));
							}
						}
						{
							// This and the next three fills build a ring of walls five blocks
							// high, from ~-9 to ~-5, along the edges at x ±20 and z ±20. The four
							// after them cap the ring with slabs at ~-4. All of these must follow
							// the clearing, whose box from ~-37 to ~10 contains them and would
							// erase them.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~20 ~-5 ~20 ~20 ~-9 ~-20 minecraft:chiseled_polished_blackstone replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-5 ~20 ~20 ~-9 ~20 minecraft:chiseled_polished_blackstone replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-5 ~-20 ~-20 ~-9 ~20 minecraft:chiseled_polished_blackstone replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-5 ~-20 ~20 ~-9 ~-20 minecraft:chiseled_polished_blackstone replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~20 ~-4 ~20 ~20 ~-4 ~-20 minecraft:polished_blackstone_slab replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-4 ~20 ~20 ~-4 ~20 minecraft:polished_blackstone_slab replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-4 ~-20 ~-20 ~-4 ~20 minecraft:polished_blackstone_slab replace"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-20 ~-4 ~-20 ~20 ~-4 ~-20 minecraft:polished_blackstone_slab replace"));
							}
						}
						{
							// This and the next four fills all work on one 61 by 61 layer at ~-38,
							// one below the cleared space, 3721 blocks. Each replaces only its
							// filter block with a slab. No fill's output is another's filter, so
							// their order among themselves does not change the result.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-30 ~-38 ~-30 ~30 ~-38 ~30 minecraft:polished_blackstone_slab replace minecraft:lava"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-30 ~-38 ~-30 ~30 ~-38 ~30 minecraft:nether_brick_slab replace minecraft:nether_bricks"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-30 ~-38 ~-30 ~30 ~-38 ~30 quark:charred_nether_bricks_slab replace minecraft:polished_blackstone"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-30 ~-38 ~-30 ~30 ~-38 ~30 minecraft:polished_blackstone_slab replace minecraft:polished_blackstone_brick_stairs"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-30 ~-38 ~-30 ~30 ~-38 ~30 minecraft:polished_blackstone_slab replace minecraft:polished_blackstone_bricks"));
							}
						}
					}
				} else if ((((entity.func_145748_c_().getString()).contains("Ferrous Wroughtnaut")) && entity.func_70089_S())) {
					// Same once-only guard; this branch places its arena template, raises the boss
					// and saves a spawn point.
					if (((entity.getPersistentData().func_74769_h("ArenaSet")) == 0)) {
						entity.getPersistentData().func_74780_a("ArenaSet", 1);
						// Skipped outside a ServerWorld, in which case only the teleport and the
						// spawn save below run.
						if (world instanceof ServerWorld) {
							Template template = ((ServerWorld) world).func_184163_y()
									.func_200220_a(new ResourceLocation("infernal_origins_extras",
											"ferrous_wroughtnaut_arena"));
							if (template != null) {
								// Unlike the other templates, the offsets differ per axis: 13
								// blocks back on x and 6 on z, at the boss's own y.
								template.func_237144_a_((ServerWorld) world,
										new BlockPos(x - 13, y, z - 6),
										new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
												.func_186218_a(null).func_186222_a(false),
										((World) world).field_73012_v);
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// Runs after placement, so the structure's lowest layer is at the
								// boss's old y and the boss ends up one block above it.
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("teleport @s ~ ~1 ~"));
							}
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

							// Stores the position with no Y offset, so it includes the one-block
							// teleport: from y 64 it saves 65 if the boss has not moved otherwise.
							private void run() {
								entity.getPersistentData().func_74780_a("BossSpawnX", (entity.func_226277_ct_()));
								entity.getPersistentData().func_74780_a("BossSpawnY", (entity.func_226278_cu_()));
								entity.getPersistentData().func_74780_a("BossSpawnZ", (entity.func_226281_cx_()));
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) (1));
					}
				} else if ((((entity.func_145748_c_().getString()).contains("Hoar Frost")) && entity.func_70089_S())) {
					if (((entity.getPersistentData().func_74769_h("ArenaSet")) == 0)) {
						entity.getPersistentData().func_74780_a("ArenaSet", 1);
						{
							// The clearing runs before the template is placed, so blocks the
							// template puts inside this box are kept.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// Clears a 31 by 13 by 31 box from 8 to 20 blocks above the boss,
								// 12493 blocks, within a single fill's limit.
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("fill ~-15 ~8 ~-15 ~15 ~20 ~15 minecraft:air replace"));
							}
						}
						if (world instanceof ServerWorld) {
							Template template = ((ServerWorld) world).func_184163_y()
									.func_200220_a(
											new ResourceLocation("infernal_origins_extras", "hoar_frost_arena"));
							if (template != null) {
								// The corner sits 16 blocks back on x and z and 2 below the boss.
								// Nothing here moves the boss, so the spawn Y saved below is the
								// boss's own y unless it moves on its own.
								template.func_237144_a_((ServerWorld) world,
										new BlockPos(x - 16, y - 2, z - 16),
										new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
												.func_186218_a(null).func_186222_a(false),
										((World) world).field_73012_v);
							}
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

							// Records the position at a tick end with no offset, unlike the
							// Netherite Monstrosity branch, which adds 2 to Y.
							private void run() {
								entity.getPersistentData().func_74780_a("BossSpawnX", (entity.func_226277_ct_()));
								entity.getPersistentData().func_74780_a("BossSpawnY", (entity.func_226278_cu_()));
								entity.getPersistentData().func_74780_a("BossSpawnZ", (entity.func_226281_cx_()));
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, (int) (1));
					}
				}
			}
		}
	}
}

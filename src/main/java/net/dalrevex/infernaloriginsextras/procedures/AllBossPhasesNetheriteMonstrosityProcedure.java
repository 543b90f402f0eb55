/*
 * Runs a repeating attack cycle for the entity passed in. Each call that finds a player within a
 * 60-wide cube around x, y, z, finds no EffectDamageSuppressionPotionEffect on the entity and
 * reads a positive BossStart value advances four counters kept in the entity's persistent data.
 * When the phase counter reaches 3.0 on a living entity it is reset, and at most one of three
 * attacks is chosen by chained random rolls against the other three counters. Each attack runs
 * server commands and broadcasts system chat lines at once. The secondary and tertiary attacks
 * also schedule later steps through anonymous timer objects that register on the Forge event bus,
 * count server ticks and unregister after firing. Those timers capture entity, x, y and z from
 * this call, so delayed entity searches use the coordinates given at the start.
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
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectBossCircleSafeZonePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;

/**
 * Holds only the static entry point and no fields of its own. The cycle's progress between calls
 * lives in the entity's persistent data, under BossStart and the four Monstrosity keys.
 */
public class AllBossPhasesNetheriteMonstrosityProcedure {
    /**
     * Expects world as an IWorld, x, y and z as Integer or Double, and entity as an Entity; the
     * casts below throw ClassCastException for other types. Returns without effect when any of the
     * five is absent or mapped to null.
     */
    public static void executeProcedure(Map<String, Object> dependencies) {
        // A missing key and a key mapped to null both stop the procedure, but only the missing key
        // logs a warning. The same pattern repeats for x, y, z and entity.
        if (dependencies.get("world") == null) {
            if (!dependencies.containsKey("world"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossPhasesNetheriteMonstrosity!");
            return;
        }
        if (dependencies.get("x") == null) {
            if (!dependencies.containsKey("x"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossPhasesNetheriteMonstrosity!");
            return;
        }
        if (dependencies.get("y") == null) {
            if (!dependencies.containsKey("y"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossPhasesNetheriteMonstrosity!");
            return;
        }
        if (dependencies.get("z") == null) {
            if (!dependencies.containsKey("z"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossPhasesNetheriteMonstrosity!");
            return;
        }
        if (dependencies.get("entity") == null) {
            if (!dependencies.containsKey("entity"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossPhasesNetheriteMonstrosity!");
            return;
        }
        IWorld world = (IWorld) dependencies.get("world");
        // The ternary widens an Integer to double. Any other boxed number, such as a Float or
        // Long, fails the (double) cast because that cast can only unbox a Double.
        double x = dependencies.get("x") instanceof Integer ? (int)dependencies.get("x") : (double)dependencies.get("x");
        double y = dependencies.get("y") instanceof Integer ? (int)dependencies.get("y") : (double)dependencies.get("y");
        double z = dependencies.get("z") instanceof Integer ? (int)dependencies.get("z") : (double)dependencies.get("z");
        Entity entity = (Entity) dependencies.get("entity");
        // Stops here when func_201670_d reports true, so every later step, including all timer
        // registrations, needs it to be false.
        if (world.func_201670_d())
            return;
        // Finds PlayerEntity instances in a cube 60 blocks wide, from x-30 to x+30 and likewise on
        // y and z, and keeps the first after ordering by func_70092_e to the point; an empty cube
        // gives null. Only the null test below uses the result, so this is a presence check.
        // Because the region is a cube, a player 30 blocks out on all three axes, about 52 blocks
        // away in a straight line, still counts.
        Entity _nearestPlayer = ((Entity) world.func_175647_a(PlayerEntity.class, new AxisAlignedBB(x - (60 / 2d), y - (60 / 2d), z - (60 / 2d), x + (60 / 2d), y + (60 / 2d), z + (60 / 2d)), null).stream().sorted(new Object() {
            // Throwaway local class whose only job is to build a comparator keyed on func_70092_e
            // to (_x, _y, _z). The same helper shape is repeated for each later entity search.
            Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                return Comparator.comparing((_entcnd) -> {
                    return _entcnd.func_70092_e(_x, _y, _z);
                });
            }
        }.compareDistOf(x, y, z)).findFirst().orElse(null));
        // Three conditions gate the whole cycle: a player was found, the entity does not carry
        // EffectDamageSuppressionPotionEffect, and BossStart is above zero. While any of them
        // fails, no counter moves and no attack can start.
        if (((_nearestPlayer) != null) && (!new Object() {
            // Returns true as soon as one active effect's potion is the same object as
            // EffectDamageSuppressionPotionEffect.potion, compared by reference. An entity that is
            // not a LivingEntity, or that has no effects, yields false.
            boolean check(Entity _entity) {
                if ((_entity instanceof LivingEntity)) {
                    Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
                    for (EffectInstance effect : effects) {
                        if (effect.func_188419_a() == EffectDamageSuppressionPotionEffect.potion)
                            return true;
                    }
                }
                return false;
            }
        }.check(entity)) && (entity.getPersistentData().func_74769_h("BossStart") > 0.0)) {
            // Each passing call adds 0.01 to MonstrosityPhase, so the 3.0 threshold is met after
            // about 300 such calls. Floating-point rounding in the repeated additions can shift
            // that by one call.
            entity.getPersistentData().func_74780_a("MonstrosityPhase", (entity.getPersistentData().func_74769_h("MonstrosityPhase") + 0.01));
            // The next three counters are used directly as probabilities. MonstrosityPrimary and
            // MonstrositySecondary grow by 0.00075 per call and MonstrosityTertiary by 0.0015.
            // After the first 300 calls they stand at 0.225, 0.225 and 0.45. A counter that is not
            // chosen keeps growing, so at the next check 300 calls later primary is at 0.45 and
            // tertiary at 0.9.
            entity.getPersistentData().func_74780_a("MonstrosityPrimary", (entity.getPersistentData().func_74769_h("MonstrosityPrimary") + 0.00075));
            entity.getPersistentData().func_74780_a("MonstrositySecondary", (entity.getPersistentData().func_74769_h("MonstrositySecondary") + 0.00075));
            entity.getPersistentData().func_74780_a("MonstrosityTertiary", (entity.getPersistentData().func_74769_h("MonstrosityTertiary") + 0.0015));
            // The increments above run before this test, so they happen even when func_70089_S is
            // false. The phase reset and the attack choice need func_70089_S to be true and the
            // phase to be at least 3.0.
            if ((entity.func_70089_S()) && (entity.getPersistentData().func_74769_h("MonstrosityPhase") >= 3.0)) {
                // The phase is reset before any roll, so it restarts its climb whether or not an
                // attack is picked. A check where every roll misses waits roughly another 300
                // calls for the next try.
                entity.getPersistentData().func_74780_a("MonstrosityPhase", 0);
                // The three attacks are tried in order, each with a fresh Math.random() roll, so
                // at most one fires per check. With the counters at their first-check values the
                // chances are 0.225 for primary, 0.775 × 0.225 ≈ 0.174 for secondary and 0.775 ×
                // 0.775 × 0.45 ≈ 0.270 for tertiary, which leaves about 0.331 for no attack. A
                // counter at 1.0 or more always wins its roll, because Math.random() is below 1.
                if (Math.random() <= entity.getPersistentData().func_74769_h("MonstrosityPrimary")) {
                    // Only the counter of the attack that fires is reset; the other two keep their
                    // accumulated values into the next check.
                    entity.getPersistentData().func_74780_a("MonstrosityPrimary", 0);
                    // Every command in this procedure uses the same guard. It is dispatched
                    // through func_195571_aL only when field_72995_K is false and func_73046_m is
                    // non-null, and is otherwise skipped with no error. The source is the entity's
                    // func_195051_bN, passed through func_197031_a and func_197033_a(4). The
                    // playsound lines reach every player within 40 blocks of where the command
                    // runs.
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_page_activate ambient @a[distance=..40] ~ ~ ~ 1 1");
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.iron_golem.death ambient @a[distance=..40] ~ ~ ~ 1 1.5");
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound witherstormmod:super_tnt_fuse ambient @a[distance=..40] ~ ~ ~ 1 1.5");
                    // Spreads 1000 end_rod particles over a spread of 4 on x and z and 0.1 on y
                    // around the command position.
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:end_rod ~ ~ ~ 4 0.1 4 0.1 1000");
                    // Gives effect_boss_bomb_injection for 5 seconds at amplifier 0, with
                    // particles hidden by the trailing true, to the single nearest player within
                    // 60 blocks. The selector measures a sphere, unlike the cube used for the
                    // presence check, so a player found only in a corner of the cube may receive
                    // nothing.
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "effect give @e[type=minecraft:player,limit=1,distance=..60,sort=nearest] infernal_origins_extras:effect_boss_bomb_injection 5 0 true");
                    // Picks one of three chat lines. The first has chance 0.5; the second uses a
                    // fresh roll and so has 0.5 × 0.5 = 0.25; the last takes the remaining 0.25.
                    // The secondary and tertiary announcements below use the same three-way
                    // pattern.
                    if (Math.random() >= 0.5) {
                        if (!world.func_201670_d()) {
                            // Each chat line goes out through mcserv as a SYSTEM message. When
                            // ServerLifecycleHooks has no current server, the line is dropped
                            // without error.
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [CORE: EXPLOSIVE IMPLANTED]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    } else if (Math.random() >= 0.5) {
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [CORE: COMBUSTION TRANSFERRED]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    } else {
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [CORE: INJECTION SUCCESSFUL]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    }
                } else if (Math.random() <= entity.getPersistentData().func_74769_h("MonstrositySecondary")) {
                    // Secondary attack. It pulls nearby players to the entity and plays effects at
                    // once. After 15 server ticks it announces the shatter, and after 15 more it
                    // damages players near the original x, y, z.
                    entity.getPersistentData().func_74780_a("MonstrositySecondary", 0);
                    // The teleport moves every player within a 60-block sphere of the command
                    // position onto the entity. The later blast searches a 6-wide cube around the
                    // original x, y, z, so only players who are still inside that cube 30 ticks
                    // later are hit.
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "teleport @e[type=minecraft:player,distance=..60] @s");
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound alexsmobs:void_portal_open ambient @a[distance=..40] ~ ~ ~ 1 1.5");
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound mowziesmobs:frostmaw.iceballcharge ambient @a[distance=..40] ~ ~ ~ 1 2");
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_bubble_splat_magic ambient @a[distance=..40] ~ ~ ~ 1 1.5");
                    // The enchanted_hit and smoke bursts share a tall, narrow spread of 0.5
                    // horizontally, with 250 particles each.
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:enchanted_hit ~ ~ ~ .5 1.5 .5 0.1 250");
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:smoke ~ ~ ~ .5 0.5 .5 0.1 250");

                    // First-stage delay object. start stores the wait, registers the object on
                    // MinecraftForge.EVENT_BUS so its @SubscribeEvent method receives server
                    // ticks, and keeps the world. run executes once the count reaches the wait,
                    // and unregisters the object at its end.
                    new Object() {
                        // Counts END-phase server ticks since start. Because it begins at 0, run
                        // first executes on exactly the waitTicks-th tick.
                        private int ticks = 0;
                        // Declared as float but set from an int and compared against the int
                        // counter, so the whole-number waits used here behave exactly.
                        private float waitTicks;
                        // Shadows the procedure's world local. run uses this field for its
                        // func_201670_d check and hands it to child timers.
                        private IWorld world;

                        public void start(IWorld world, int waitTicks) {
                            this.waitTicks = waitTicks;
                            MinecraftForge.EVENT_BUS.register(this);
                            this.world = world;
                        }

                        @SubscribeEvent
                        public void tick(TickEvent.ServerTickEvent event) {
                            // ServerTickEvent is posted for both the START and END phases.
                            // Counting only END advances ticks once per server tick, so a wait of
                            // 15 means 15 server ticks.
                            if (event.phase == TickEvent.Phase.END) {
                                this.ticks += 1;
                                // run unregisters the object as its last step, so under normal
                                // completion it executes a single time.
                                if (this.ticks >= this.waitTicks)
                                    run();
                            }
                        }

                        // Runs 15 ticks after the secondary attack was chosen. It posts the
                        // SHATTER line and a sound, then starts a second 15-tick timer for the
                        // actual blast, so damage lands 30 ticks after the choice.
                        private void run() {
                            if (!this.world.func_201670_d()) {
                                MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                if (mcserv != null)
                                    mcserv.func_184103_al()
                                            .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [EXECUTE: SHATTER]")), ChatType.SYSTEM, Util.field_240973_b_);
                            }
                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                entity.field_70170_p.func_73046_m().func_195571_aL()
                                        .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:monstrosityawaken ambient @a[distance=..40] ~ ~ ~ 1 2");

                            // Second-stage timer with the same start, tick and run shape. It
                            // receives this.world from the outer timer rather than reading the
                            // procedure's world directly.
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

                                // Blast step: sounds and particles at the entity's command
                                // position first, then damage to players in a small cube around
                                // the procedure's x, y, z.
                                private void run() {
                                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.generic.explode ambient @a[distance=..40] ~ ~ ~ 2 1");
                                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:golemdeath ambient @a[distance=..40] ~ ~ ~ 1 1.5");
                                    // Both particle bursts spread 3 blocks on x and z but only 0.1
                                    // on y, with 500 particles each, giving a flat ring of smoke.
                                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:large_smoke ~ ~ ~ 3 0.1 3 0.1 500");
                                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                        entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:poof ~ ~ ~ 3 0.1 3 0.1 500");
                                    {
                                        // Collects every entity in a cube 6 wide, from x-3 to x+3
                                        // and likewise on y and z, ordered by func_70092_e to the
                                        // point. The order does not change the outcome, because
                                        // each player is handled on its own.
                                        List<Entity> _entfound = this.world
                                                .func_175647_a(Entity.class, new AxisAlignedBB(x - (6 / 2d), y - (6 / 2d), z - (6 / 2d), x + (6 / 2d), y + (6 / 2d), z + (6 / 2d)), null).stream()
                                                .sorted(new Object() {
                                                    Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                                                        return Comparator.comparing((_entcnd) -> {
                                                            return _entcnd.func_70092_e(_x, _y, _z);
                                                        });
                                                    }
                                                }.compareDistOf(x, y, z)).collect(Collectors.toList());
                                        for (Entity entityiterator : _entfound) {
                                            // Non-player entities caught in the box are skipped
                                            // and take no damage.
                                            if ((entityiterator instanceof PlayerEntity)) {
                                                // Each player takes one hit from one of two
                                                // DamageSource constants, chosen 50/50 per player
                                                // with a separate roll.
                                                if (Math.random() <= 0.5) {
                                                    // The amount is 5 times what func_110138_aP returns
                                                    // for the player. Only PlayerEntity reaches this
                                                    // line, and PlayerEntity is a LivingEntity, so the
                                                    // -1 fallback is never used. With a func_110138_aP
                                                    // result of 20 the hit is 100.
                                                    entityiterator.func_70097_a(DamageSource.field_76377_j, (float) (5 * (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110138_aP() : -1)));
                                                } else {
                                                    entityiterator.func_70097_a(DamageSource.field_76376_m, (float) (5 * (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110138_aP() : -1)));
                                                }
                                            }
                                        }
                                    }
                                    // Unregisters this timer after its single run; the blast step
                                    // starts no further timers.
                                    MinecraftForge.EVENT_BUS.unregister(this);
                                }
                            }.start(this.world, 15);
                            // Unregisters the outer timer after the blast timer has been started.
                            // The child has its own registration and keeps counting on its own.
                            MinecraftForge.EVENT_BUS.unregister(this);
                        }
                    }.start(world, 15);
                    // The EXAMINATION line is sent in the same call as the teleport, 15 ticks
                    // before SHATTER appears.
                    if (Math.random() >= 0.5) {
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [EXAMINATION: DISTANCE REQUIRED]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    } else if (Math.random() >= 0.5) {
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [EXAMINATION: CLOSE PROXIMITY]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    } else {
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [EXAMINATION: TELEPORTATION]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    }
                } else if (Math.random() <= entity.getPersistentData().func_74769_h("MonstrosityTertiary")) {
                    // Tertiary attack. It summons a circle entity, then counts down 3, 2, 1 at
                    // 20-tick steps. After the countdown it plays beeps, then blasts every player
                    // in the 60-wide cube who lacks EffectBossCircleSafeZonePotionEffect.
                    entity.getPersistentData().func_74780_a("MonstrosityTertiary", 0);
                    // Chooses where the circle entity appears: 8 blocks from the command position
                    // on +x, -x, +z or -z, and 1 block up. The rolls are chained, so the chances
                    // are 0.25, 0.75 × 0.25 = 0.1875, 0.75² × 0.25 ≈ 0.141, and the remaining
                    // 0.75³ ≈ 0.422 for the last, -z, option.
                    if (Math.random() <= 0.25) {
                        if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                            entity.field_70170_p.func_73046_m().func_195571_aL()
                                    .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "summon infernal_origins_extras:entity_boss_circle_netherite_monstrosity ~8 ~1 ~");
                    } else if (Math.random() <= 0.25) {
                        if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                            entity.field_70170_p.func_73046_m().func_195571_aL()
                                    .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "summon infernal_origins_extras:entity_boss_circle_netherite_monstrosity ~-8 ~1 ~");
                    } else if (Math.random() <= 0.25) {
                        if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                            entity.field_70170_p.func_73046_m().func_195571_aL()
                                    .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "summon infernal_origins_extras:entity_boss_circle_netherite_monstrosity ~ ~1 ~8");
                    } else {
                        if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                            entity.field_70170_p.func_73046_m().func_195571_aL()
                                    .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "summon infernal_origins_extras:entity_boss_circle_netherite_monstrosity ~ ~1 ~-8");
                    }

                    // Countdown chain. Each stage waits 20 ticks, posts its number, plays
                    // hammertime and starts the next stage. As a result [3], [2] and [1] appear
                    // 20, 40 and 60 ticks after the attack was chosen.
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
                            // The stage checks this.world, the value passed to start, which for
                            // this first stage is the procedure's own world.
                            if (!this.world.func_201670_d()) {
                                MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                if (mcserv != null)
                                    mcserv.func_184103_al()
                                            .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [3]")), ChatType.SYSTEM, Util.field_240973_b_);
                            }
                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                entity.field_70170_p.func_73046_m().func_195571_aL()
                                        .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:hammertime ambient @a[distance=..40] ~ ~ ~ 2 2");

                            // Second countdown stage, started 20 ticks in and firing at 40.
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
                                    if (!this.world.func_201670_d()) {
                                        MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                        if (mcserv != null)
                                            mcserv.func_184103_al()
                                                    .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [2]")), ChatType.SYSTEM, Util.field_240973_b_);
                                    }
                                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                        entity.field_70170_p.func_73046_m().func_195571_aL()
                                                .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:hammertime ambient @a[distance=..40] ~ ~ ~ 2 2");

                                    // Third countdown stage, started 40 ticks in. Its run starts
                                    // two sibling timers at the same moment instead of chaining
                                    // them.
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

                                        // Fires 60 ticks after the attack was chosen. The beep
                                        // timer below then fires at 70 and the blast timer at 80.
                                        private void run() {
                                            if (!this.world.func_201670_d()) {
                                                MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                                if (mcserv != null)
                                                    mcserv.func_184103_al()
                                                            .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [1]")), ChatType.SYSTEM, Util.field_240973_b_);
                                            }
                                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                                entity.field_70170_p.func_73046_m().func_195571_aL()
                                                        .func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:hammertime ambient @a[distance=..40] ~ ~ ~ 2 2");

                                            // Beep timer, 10 ticks after [1]. For each player in
                                            // the 60-wide cube around the original x, y, z it
                                            // plays two note-block sounds at once, two more after
                                            // 2 ticks, and two more after 2 further ticks.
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
                                                        // Searches every entity in the cube from x-30 to
                                                        // x+30 on each axis around the captured coordinates.
                                                        // Only PlayerEntity instances are acted on.
                                                        List<Entity> _entfound = this.world
                                                                .func_175647_a(Entity.class,
                                                                        new AxisAlignedBB(x - (60 / 2d), y - (60 / 2d), z - (60 / 2d), x + (60 / 2d), y + (60 / 2d), z + (60 / 2d)), null)
                                                                .stream().sorted(new Object() {
                                                                    Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                                                                        return Comparator.comparing((_entcnd) -> {
                                                                            return _entcnd.func_70092_e(_x, _y, _z);
                                                                        });
                                                                    }
                                                                }.compareDistOf(x, y, z)).collect(Collectors.toList());
                                                        for (Entity entityiterator : _entfound) {
                                                            if ((entityiterator instanceof PlayerEntity)) {
                                                                // This command is dispatched with entityiterator's
                                                                // own source, so the @s in the playsound string
                                                                // names that player. Each player hears only the
                                                                // beeps aimed at them.
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                                            "playsound minecraft:block.note_block.bit ambient @s ~ ~ ~ 2 2");
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                                            "playsound minecraft:block.note_block.bit ambient @s ~ ~ ~ 2 2");
                                                                // One delay object per player, each keeping its own
                                                                // entityiterator from the loop. It receives
                                                                // this.world and waits 2 ticks.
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

                                                                    // Second pair of beeps, 72 ticks after the attack
                                                                    // was chosen. It then starts one more 2-tick timer
                                                                    // for the third pair.
                                                                    private void run() {
                                                                        if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                                                    "playsound minecraft:block.note_block.bit ambient @s ~ ~ ~ 2 2");
                                                                        if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                                                    "playsound minecraft:block.note_block.bit ambient @s ~ ~ ~ 2 2");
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

                                                                            // Third and last pair, 74 ticks in. This innermost
                                                                            // timer starts nothing further.
                                                                            private void run() {
                                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                                                            "playsound minecraft:block.note_block.bit ambient @s ~ ~ ~ 2 2");
                                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                                                            "playsound minecraft:block.note_block.bit ambient @s ~ ~ ~ 2 2");
                                                                                MinecraftForge.EVENT_BUS.unregister(this);
                                                                            }
                                                                        }.start(this.world, 2);
                                                                        MinecraftForge.EVENT_BUS.unregister(this);
                                                                    }
                                                                }.start(this.world, 2);
                                                            }
                                                        }
                                                    }
                                                    // Unregisters the beep timer once all per-player
                                                    // timers have been started; those run on their own
                                                    // registrations.
                                                    MinecraftForge.EVENT_BUS.unregister(this);
                                                }
                                            }.start(this.world, 10);

                                            // Blast timer. It is started at the same moment as the
                                            // beep timer but waits 20 ticks, so it fires 80 ticks
                                            // after the attack was chosen, after all beeps.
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
                                                        // Repeats the 60-wide cube search around the
                                                        // original x, y, z at blast time. Players who left
                                                        // the cube after the beeps escape, and players who
                                                        // entered it since are included.
                                                        List<Entity> _entfound = this.world
                                                                .func_175647_a(Entity.class,
                                                                        new AxisAlignedBB(x - (60 / 2d), y - (60 / 2d), z - (60 / 2d), x + (60 / 2d), y + (60 / 2d), z + (60 / 2d)), null)
                                                                .stream().sorted(new Object() {
                                                                    Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                                                                        return Comparator.comparing((_entcnd) -> {
                                                                            return _entcnd.func_70092_e(_x, _y, _z);
                                                                        });
                                                                    }
                                                                }.compareDistOf(x, y, z)).collect(Collectors.toList());
                                                        for (Entity entityiterator : _entfound) {
                                                            // A player is hit only if none of their active
                                                            // effects is the same object as
                                                            // EffectBossCircleSafeZonePotionEffect.potion.
                                                            // Holding that effect at this moment is the only
                                                            // exemption checked.
                                                            if ((entityiterator instanceof PlayerEntity)
                                                                    && (!(new Object() {
                                                                // Same reference-comparison helper as the
                                                                // suppression check at the top, applied to the
                                                                // safe-zone effect. It returns false for an entity
                                                                // with no effects.
                                                                boolean check(Entity _entity) {
                                                                    if ((_entity instanceof LivingEntity)) {
                                                                        Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
                                                                        for (EffectInstance effect : effects) {
                                                                            if (effect.func_188419_a() == EffectBossCircleSafeZonePotionEffect.potion)
                                                                                return true;
                                                                        }
                                                                    }
                                                                    return false;
                                                                }
                                                            }.check(entityiterator)))) {
                                                                // The sounds and particles run from each caught
                                                                // player's source, so the explosion display is
                                                                // centred on that player and heard within 40 blocks
                                                                // of them.
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                                                            .func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.generic.explode ambient @a[distance=..40] ~ ~ ~ 2 1");
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                                                            .func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                                                    "playsound cataclysm:revenant_death ambient @a[distance=..40] ~ ~ ~ 1 2");
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                                                            .func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                                                    "playsound cataclysm:golemdeath ambient @a[distance=..40] ~ ~ ~ 1 1.25");
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                                                            .func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:explosion_emitter");
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                                                            .func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:large_smoke ~ ~ ~ 1 1 1 .25 100");
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                                                            .func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:flame ~ ~ ~ 1 1 1 .25 100");
                                                                // Three hundred flame particles in a tall column,
                                                                // spread 3 blocks on y and 0 on x and z, follow the
                                                                // round burst.
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                                                            .func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:flame ~ ~ ~ 0 3 0 0.01 300");
                                                                // Last step for each caught player. kill @s runs
                                                                // with that player's source, after the display
                                                                // commands so those play at the player's position
                                                                // first.
                                                                if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                                                    entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                                                            .func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "kill @s");
                                                            }
                                                        }
                                                    }
                                                    // Unregisters the blast timer, which ends the
                                                    // tertiary sequence.
                                                    MinecraftForge.EVENT_BUS.unregister(this);
                                                }
                                            }.start(this.world, 20);

                                            // Unregisters the third countdown stage after both of
                                            // its sibling timers have been registered.
                                            MinecraftForge.EVENT_BUS.unregister(this);
                                        }
                                    }.start(this.world, 20);

                                    // Unregisters the second countdown stage after the third has
                                    // been started.
                                    MinecraftForge.EVENT_BUS.unregister(this);
                                }
                            }.start(this.world, 20);

                            // Unregisters the first countdown stage after the second has been
                            // started.
                            MinecraftForge.EVENT_BUS.unregister(this);
                        }
                    }.start(world, 20);
                    // The BOMBARDMENT line is sent in the same call as the summon, 20 ticks before
                    // the countdown posts [3].
                    if (Math.random() >= 0.5) {
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [BOMBARDMENT: LOCKING]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    } else if (Math.random() >= 0.5) {
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [BOMBARDMENT: ACQUIRING TARGET]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    } else {
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Netherite Monstrosity> [BOMBARDMENT: SEEKING]")), ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    }
                }
            }
        }
    }
}

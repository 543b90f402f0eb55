/*
 * Spawns one dread_thrall minion beside each player near a point, then gives each unflagged "Boss
 * Minion" a one-time burst of sounds, ash particles and an effect. It takes the world and the x,
 * y, z centre from the dependencies map and acts only through server commands. The first pass
 * covers entities within 60 blocks on each axis: it summons a thrall 3 blocks from every player in
 * one of four directions and puts all thralls on team Boss. The second pass, over a 63-block box,
 * flags each matching minion and hands it to a listener that runs its commands on the next server
 * tick and then unregisters.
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

public class MinionsLandGolemFunctionProcedure {

    public static void executeProcedure(Map<String, Object> dependencies) {
        // An absent key is logged and a key mapped to null returns silently; either way nothing is
        // summoned.
        if (dependencies.get("world") == null) {
            if (!dependencies.containsKey("world")) {
                InfernalOriginsExtrasMod.LOGGER.warn(
                        "Failed to load dependency world for procedure MinionsLandGolemFunction!");
            }
            return;
        }
        if (dependencies.get("x") == null) {
            if (!dependencies.containsKey("x")) {
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure MinionsLandGolemFunction!");
            }
            return;
        }
        if (dependencies.get("y") == null) {
            if (!dependencies.containsKey("y")) {
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure MinionsLandGolemFunction!");
            }
            return;
        }
        if (dependencies.get("z") == null) {
            if (!dependencies.containsKey("z")) {
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure MinionsLandGolemFunction!");
            }
            return;
        }
        IWorld world = (IWorld) dependencies.get("world");
        // An Integer is widened to double and any other value is cast to Double, so a Long or
        // Float throws a ClassCastException.
        double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
        double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
        double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
        {
            // Cube 120 blocks across centred on the point, sorted ascending by func_70092_e
            // against it. The order only sets which player is handled first.
            List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - 60.0, y - 60.0, z - 60.0, x + 60.0, y + 60.0, z + 60.0), null)
                    .stream().sorted(new Object() {
                        Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                            return Comparator.comparing(e -> e.func_70092_e(_x, _y, _z));
                        }
                    }.compareDistOf(x, y, z)).collect(Collectors.toList());
            for (Entity entityiterator : _entfound) {
                // Each player in the box gets exactly one thrall; no roll decides whether to
                // summon at all.
                if (entityiterator instanceof PlayerEntity) {
                    // Spot cascade: +3 on x with 0.25, -3 on x with 0.75 × 0.25 = 0.1875, +3 on z
                    // with 0.140625, and -3 on z with the remaining 0.421875. All spots are 1
                    // block up, measured from the player because the command source is built from
                    // them.
                    if ((Math.random() < 0.25)) {
                        // Sent only when field_72995_K is false and func_73046_m() returns a
                        // server, with 4 passed to func_197033_a on the player's command source.
                        if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "summon iceandfire:dread_thrall ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Dread Thrall §7-§f Boss Minion\"}'}");
                    } else if ((Math.random() < 0.25)) {
                        if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "summon iceandfire:dread_thrall ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Dread Thrall §7-§f Boss Minion\"}'}");
                    } else if ((Math.random() < 0.25)) {
                        if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "summon iceandfire:dread_thrall ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Dread Thrall §7-§f Boss Minion\"}'}");
                    } else {
                        if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "summon iceandfire:dread_thrall ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Dread Thrall §7-§f Boss Minion\"}'}");
                    }
                    // The type-only selector puts every dread_thrall it matches on team Boss, not
                    // just the new one, and runs once per player.
                    if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                        entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "team join Boss @e[type=iceandfire:dread_thrall]");
                }
            }
        }
        {
            // Re-queried after the summons so that new thralls are included, 3 blocks further out
            // so a thrall summoned past the edge is too.
            List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - 63.0, y - 63.0, z - 63.0, x + 63.0, y + 63.0, z + 63.0), null)
                    .stream().sorted(new Object() {
                        Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                            return Comparator.comparing(e -> e.func_70092_e(_x, _y, _z));
                        }
                    }.compareDistOf(x, y, z)).collect(Collectors.toList());
            for (Entity entityiterator : _entfound) {
                // Any non-player whose name contains "Boss Minion" and whose BossMinionSFX value
                // is 0 qualifies, so minions summoned by other procedures are picked up as well.
                if (!(entityiterator instanceof PlayerEntity)
                        && entityiterator.func_145748_c_().getString().contains("Boss Minion") && entityiterator.getPersistentData().func_74769_h("BossMinionSFX") == 0) {
                    // Flag set before the delayed run, so a repeat call before the next tick skips
                    // this minion.
                    entityiterator.getPersistentData().func_74780_a("BossMinionSFX", 1);
                    // One-shot listener holding this loop's entity; it acts on the first END phase
                    // after start and then removes itself.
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
                            // Only END increments the counter, so one tick counts once; with
                            // waitTicks 1 the first END runs the effects.
                            if (event.phase == TickEvent.Phase.END) {
                                this.ticks += 1;
                                if (this.ticks >= this.waitTicks)
                                    run();
                            }
                        }

                        // The commands run as the minion, so ~ ~ ~ and @s refer to it; the sounds
                        // reach players within 40 blocks of it.
                        private void run() {
                            if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_metal_impact ambient @a[distance=..40] ~ ~ ~ 1 .5");
                            if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_wither_breathe ambient @a[distance=..40] ~ ~ ~ 1 1");
                            if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:monstrosityhurt ambient @a[distance=..40] ~ ~ ~ 1 1");
                            // 1500 ash particles spread 0.25, 1 and 0.25 blocks around the minion,
                            // at speed 0.1.
                            if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:ash ~ ~ ~ .25 1 .25 0.1 1500");
                            // Bubble effect on the minion for 999999 ticks at amplifier 0, with
                            // its particles hidden.
                            if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entityiterator.func_195051_bN().func_197031_a().func_197033_a(4), "effect give @s infernal_origins_extras:effect_boss_minion_bubble 999999 0 true");
                            // Stops further tick callbacks; without it, the effects would repeat
                            // every tick.
                            MinecraftForge.EVENT_BUS.unregister(this);
                        }
                    }.start(world, 1);
                }
            }
        }
    }
}

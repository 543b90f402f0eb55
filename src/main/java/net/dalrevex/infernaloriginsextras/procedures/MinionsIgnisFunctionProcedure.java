/*
 * Spawns boss minions beside each player near a point, then gives every newly found minion a
 * one-time burst of sounds, particles and an effect. The caller passes the world and the x, y, z
 * centre in the dependencies map, and all work is done by running server commands. The first pass
 * looks at entities within 60 blocks of the point on each axis. For each player it rolls one of
 * two mob types and one of four spots 3 blocks away, summons the mob there, and puts all mobs of
 * that type on team Boss. The second pass searches a slightly larger box for non-player entities
 * whose name contains "Boss Minion" and which are not yet flagged. It flags each one and hands it
 * to a listener that runs its effects on the next server tick and then unregisters itself.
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

public class MinionsIgnisFunctionProcedure {

    /**
     * Expects world as an IWorld and x, y, z as Integer or Double. Any other type under these keys
     * fails with a ClassCastException at the casts below. Everything happens during this call
     * except the per-minion effects, which run on a later server tick.
     */
    public static void executeProcedure(Map<String, Object> dependencies) {
        // A key that is present but mapped to null ends the procedure without a warning; only a
        // key that is absent is logged. Each of the four checks returns before any entity is
        // touched, so an incomplete map summons nothing.
        if (dependencies.get("world") == null) {
            if (!dependencies.containsKey("world")) {
                InfernalOriginsExtrasMod.LOGGER.warn(
                        "Failed to load dependency world for procedure MinionsIgnisFunction!");
            }
            return;
        }
        if (dependencies.get("x") == null) {
            if (!dependencies.containsKey("x")) {
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure MinionsIgnisFunction!");
            }
            return;
        }
        if (dependencies.get("y") == null) {
            if (!dependencies.containsKey("y")) {
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure MinionsIgnisFunction!");
            }
            return;
        }
        if (dependencies.get("z") == null) {
            if (!dependencies.containsKey("z")) {
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure MinionsIgnisFunction!");
            }
            return;
        }
        IWorld world = (IWorld) dependencies.get("world");
        // An Integer is unboxed and widened to double; anything else is cast straight to Double,
        // so a Long or Float throws here instead of being converted.
        double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
        double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
        double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");

        {
            // Entities in a cube 120 blocks across, centred on the point, sorted ascending by
            // func_70092_e against that point. The order only decides which player's commands run
            // first; every player is handled the same way.
            List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - 60.0, y - 60.0, z - 60.0, x + 60.0, y + 60.0, z + 60.0), null)
                    .stream().sorted(new Object() {
                        // Helper object whose only job is to build the comparator from the three
                        // coordinates; one is created per query.
                        Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                            return Comparator.comparing(e -> e.func_70092_e(_x, _y, _z));
                        }
                    }.compareDistOf(x, y, z)).collect(Collectors.toList());
            for (Entity entityiterator : _entfound) {
                // Only players trigger summons, and each player in the box gets independent rolls
                // and exactly one minion, so three players mean three new minions.
                if (entityiterator instanceof PlayerEntity) {
                    // Chooses the mob type: with probability 0.25 an ignited_revenant, otherwise
                    // (0.75) a burning_zombie_piglin.
                    if ((Math.random() < 0.25)) {
                        // Chooses the spot, each later branch reached only when the earlier rolls
                        // failed. The chances are +3 on x 0.25, -3 on x 0.75 × 0.25 = 0.1875, +3
                        // on z 0.75² × 0.25 = 0.140625, and -3 on z the remaining 0.75³ =
                        // 0.421875. Every spot is 1 block up.
                        if ((Math.random() < 0.25)) {
                            // Each command runs only when field_72995_K is false and
                            // func_73046_m() returns a server; otherwise nothing is summoned. The
                            // source is built from the player with 4 passed to func_197033_a, so
                            // the ~ offsets are measured from that player.
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "summon cataclysm:ignited_revenant ~3 ~1 ~ {ActiveEffects:[{Id:28,Duration:60,ShowParticles:0b}],PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Throne Sentry §7-§f Boss Minion\"}'}");
                        } else if ((Math.random() < 0.25)) {
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "summon cataclysm:ignited_revenant ~-3 ~1 ~ {ActiveEffects:[{Id:28,Duration:60,ShowParticles:0b}],PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Throne Sentry §7-§f Boss Minion\"}'}");
                        } else if ((Math.random() < 0.25)) {
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "summon cataclysm:ignited_revenant ~ ~1 ~3 {ActiveEffects:[{Id:28,Duration:60,ShowParticles:0b}],PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Throne Sentry §7-§f Boss Minion\"}'}");
                        } else {
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "summon cataclysm:ignited_revenant ~ ~1 ~-3 {ActiveEffects:[{Id:28,Duration:60,ShowParticles:0b}],PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Throne Sentry §7-§f Boss Minion\"}'}");
                        }
                        // The selector filters only by type, so every ignited_revenant it matches
                        // joins team Boss, not just the one summoned now. It also repeats once for
                        // each player who rolled this type.
                        if (!entityiterator.field_70170_p.field_72995_K
                                && entityiterator.field_70170_p.func_73046_m() != null)
                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                    entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                    "team join Boss @e[type=cataclysm:ignited_revenant]");
                    } else {
                        // Same four-spot cascade and probabilities as the revenant branch, applied
                        // to the burning_zombie_piglin.
                        if ((Math.random() < 0.25)) {
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "summon rotten_piglins:burning_zombie_piglin ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Fallen Guard §7-§f Boss Minion\"}'}");
                        } else if ((Math.random() < 0.25)) {
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "summon rotten_piglins:burning_zombie_piglin ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Fallen Guard §7-§f Boss Minion\"}'}");
                        } else if ((Math.random() < 0.25)) {
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "summon rotten_piglins:burning_zombie_piglin ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Fallen Guard §7-§f Boss Minion\"}'}");
                        } else {
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "summon rotten_piglins:burning_zombie_piglin ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Fallen Guard §7-§f Boss Minion\"}'}");
                        }
                        // As above, every burning_zombie_piglin matched by the type selector joins
                        // team Boss, including ones summoned earlier.
                        if (!entityiterator.field_70170_p.field_72995_K
                                && entityiterator.field_70170_p.func_73046_m() != null)
                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                    entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                    "team join Boss @e[type=rotten_piglins:burning_zombie_piglin]");
                    }
                }
            }
        }
        {
            // The box is queried again so that minions summoned above are included. It reaches 3
            // blocks further, so a minion summoned 3 blocks past a player near the edge is inside.
            List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - 63.0, y - 63.0, z - 63.0, x + 63.0, y + 63.0, z + 63.0), null)
                    .stream().sorted(new Object() {
                        Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                            return Comparator.comparing(e -> e.func_70092_e(_x, _y, _z));
                        }
                    }.compareDistOf(x, y, z)).collect(Collectors.toList());
            for (Entity entityiterator : _entfound) {
                // Any non-player whose func_145748_c_() text contains "Boss Minion" qualifies,
                // including minions this procedure did not summon. The BossMinionSFX check skips
                // entities whose value is not 0, which limits the effects to one run per minion.
                if (!(entityiterator instanceof PlayerEntity)
                        && entityiterator.func_145748_c_().getString().contains("Boss Minion") && entityiterator.getPersistentData().func_74769_h(
                        "BossMinionSFX") == 0) {
                    // The flag is written now, before the delayed run. A second call of this
                    // procedure before the next tick therefore finds 1 and does not schedule a
                    // duplicate.
                    entityiterator.getPersistentData().func_74780_a("BossMinionSFX", 1);
                    // One-shot listener per minion: it captures this loop's entity, receives
                    // server ticks from the Forge event bus, and fires its commands once.
                    new Object() {
                        private int ticks = 0;
                        private float waitTicks;
                        private IWorld world;

                        // Registering makes the Forge bus call tick on every server tick from now
                        // until run unregisters this object.
                        public void start(IWorld world, int waitTicks) {
                            this.waitTicks = waitTicks;
                            MinecraftForge.EVENT_BUS.register(this);
                            this.world = world;
                        }

                        @SubscribeEvent
                        public void tick(TickEvent.ServerTickEvent event) {
                            // Only the END phase is counted, so each server tick adds exactly one.
                            if (event.phase == TickEvent.Phase.END) {
                                this.ticks += 1;
                                // With the waitTicks of 1 passed to start, the first END phase
                                // after registration reaches ticks = 1 >= 1 and runs the effects;
                                // a larger value would delay them by that many ticks.
                                if (this.ticks >= this.waitTicks)
                                    run();
                            }
                        }

                        // These commands use the minion as their source, so ~ ~ ~ is the minion's
                        // position and @s is the minion. The three sounds reach every player
                        // within 40 blocks of it. If the server check fails, the commands are
                        // skipped but the listener still unregisters.
                        private void run() {
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "playsound infernal_origins_extras:mcd_souls_cry ambient @a[distance=..40] ~ ~ ~ 1 .5");
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL()
                                        .func_197059_a(
                                                entityiterator.func_195051_bN().func_197031_a()
                                                        .func_197033_a(4),
                                                "playsound cataclysm:enderguardiandeath ambient @a[distance=..40] ~ ~ ~ 1 2");
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 .75");
                            // 100 lava particles spread 0.25, 1 and 0.25 blocks on x, y and z
                            // around the minion, at speed 0.1.
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "particle minecraft:lava ~ ~ ~ .25 1 .25 0.1 100");
                            // Gives the minion the bubble effect for 999999 ticks at amplifier 0,
                            // with its particles hidden by the final true.
                            if (!entityiterator.field_70170_p.field_72995_K
                                    && entityiterator.field_70170_p.func_73046_m() != null)
                                entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "effect give @s infernal_origins_extras:effect_boss_minion_bubble 999999 0 true");
                            // Unregistering ends the tick callbacks so run happens once; without
                            // it, run would fire again on every later tick.
                            MinecraftForge.EVENT_BUS.unregister(this);
                        }
                    }.start(world, 1);
                }
            }
        }
    }
}

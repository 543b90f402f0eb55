/*
 * Runs a boss Wither's attack cycle from counters kept in the entity's persistent data, advanced
 * once per living update. GlobalTrigger packs each living entity's position, world and the entity
 * itself into a dependency map and passes it to executeProcedure. That method checks the map, then
 * acts only for a WitherEntity that has a PlayerEntity inside a 60-block box around it, does not
 * carry EffectDamageSuppressionPotionEffect, and has a positive BossStart value. Each such call
 * raises five doubles. When WitherCorruption wraps at 1, nearby players' bosscorruption capability
 * changes. When WitherPhase reaches 3, the code tries in turn a chains summon, a strike delayed by
 * 60 ticks, or a strike scaled by corruption, each with its own growing chance.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.boss.WitherEntity;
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
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;

/**
 * Holds no state of its own: the state lives in each Wither's persistent data, in the players'
 * capabilities and in the short-lived timer objects that the secondary attack creates.
 */
public class AllBossPhasesWitherProcedure {
    /**
     * Changes things in place and returns nothing. If any of the five required dependencies fails,
     * it returns before any entity is touched.
     */
    public static void executeProcedure(Map<String, Object> dependencies) {
        // A key that is absent logs a warning and then returns. A key that is present but holds
        // null returns without logging. Either way nothing else runs, so all five keys must be
        // present and non-null.
        if (dependencies.get("world") == null) {
            if (!dependencies.containsKey("world"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossPhasesWither!");
            return;
        }
        if (dependencies.get("x") == null) {
            if (!dependencies.containsKey("x"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossPhasesWither!");
            return;
        }
        if (dependencies.get("y") == null) {
            if (!dependencies.containsKey("y"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossPhasesWither!");
            return;
        }
        if (dependencies.get("z") == null) {
            if (!dependencies.containsKey("z"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossPhasesWither!");
            return;
        }
        if (dependencies.get("entity") == null) {
            if (!dependencies.containsKey("entity"))
                InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossPhasesWither!");
            return;
        }
        IWorld world = (IWorld) dependencies.get("world");
        // Takes a coordinate boxed as an Integer or a Double. GlobalTrigger supplies doubles. Any
        // other boxed number type would fail the double cast with a ClassCastException.
        double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
        double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
        double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
        Entity entity = (Entity) dependencies.get("entity");

        // Only an active boss Wither with a player nearby and no damage suppression advances its phases
        if (!world.func_201670_d() && entity instanceof WitherEntity
                && world.func_175647_a(PlayerEntity.class,
                        new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null)
                        .stream().sorted(new Object() {
                            // Orders the found players by func_70092_e from (x, y, z). The
                            // condition only asks whether findFirst returns anything, so the
                            // ordering never changes the outcome: any player inside the box
                            // satisfies it.
                            Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                                return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
                            }
                        }.compareDistOf(x, y, z)).findFirst().orElse(null) != null
                && !(new Object() {
                    // Returns true as soon as one of the entity's effect instances has
                    // EffectDamageSuppressionPotionEffect.potion, compared by reference. The
                    // WitherEntity test that comes before it already guarantees a LivingEntity, so
                    // the false branch for non-living entities cannot be reached here.
                    boolean check(Entity _entity) {
                        if (_entity instanceof LivingEntity) {
                            Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
                            for (EffectInstance effect : effects) {
                                if (effect.func_188419_a() == EffectDamageSuppressionPotionEffect.potion) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                }.check(entity))
                && entity.getPersistentData().func_74769_h("BossStart") > 0) {
            // WitherPhase rises by 0.01 per qualifying call, so it reaches the threshold of 3
            // below after about 300 calls.
            entity.getPersistentData().func_74780_a("WitherPhase", entity.getPersistentData().func_74769_h("WitherPhase") + 0.01);
            // WitherPrimary and WitherSecondary each gain 0.00075 per call, which is 0.225 over a
            // 300-call phase. Each resets only when its own roll fires, so a miss carries the
            // chance forward. For example, the primary chance at successive phase rolls is 0.225,
            // then 0.45, then 0.675.
            entity.getPersistentData().func_74780_a("WitherPrimary", entity.getPersistentData().func_74769_h("WitherPrimary") + 0.00075);
            entity.getPersistentData().func_74780_a("WitherSecondary", entity.getPersistentData().func_74769_h("WitherSecondary") + 0.00075);
            // WitherTertiary grows twice as fast, by 0.45 per phase. It passes 1 after three
            // phases without a hit, and from then on any tertiary roll succeeds. It is only rolled
            // when both earlier rolls miss.
            entity.getPersistentData().func_74780_a("WitherTertiary", entity.getPersistentData().func_74769_h("WitherTertiary") + 0.0015);
            // WitherCorruption gains 0.05 per call, so the corruption pulse below fires about
            // every 20 calls. This counter is independent of the phase counter.
            entity.getPersistentData().func_74780_a("WitherCorruption", entity.getPersistentData().func_74769_h("WitherCorruption") + 0.05);
            if (entity.getPersistentData().func_74769_h("WitherCorruption") >= 1) {
                // Setting it to 0 instead of subtracting 1 drops any small overshoot above 1.
                entity.getPersistentData().func_74780_a("WitherCorruption", 0);
                // Non-blocking players gain corruption, blocking players shed it
                for (Entity entityiterator : world.func_175647_a(Entity.class,
                        new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null)
                        .stream().sorted(new Object() {
                            Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                                return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
                            }
                        }.compareDistOf(x, y, z)).collect(Collectors.toList())) {
                    // Players who are not blocking gain one point. This test and the else-if below
                    // exclude each other, so each player changes at most once per pulse, and
                    // entities in the box that are not players are skipped.
                    if (entityiterator instanceof PlayerEntity && !((entityiterator instanceof LivingEntity)
                            && ((LivingEntity) entityiterator).func_184585_cz())) {
                        {
                            // The current value is read first. For a player without
                            // PLAYER_VARIABLES_CAPABILITY, the fallback PlayerVariables is read
                            // and the ifPresent below writes nothing, so that player stays
                            // unchanged.
                            double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entityiterator
                                    .getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                    .orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosscorruption + 1;
                            // The write and syncPlayerVariables happen in the same ifPresent, so
                            // the stored value never changes without being synced to the player.
                            entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                    .ifPresent(capability -> {
                                        capability.bosscorruption = _setval;
                                        capability.syncPlayerVariables(entityiterator);
                                    });
                        }
                        // The capability is read again after the write, so the message shows the
                        // new total. Because bosscorruption is a double, it prints with a decimal
                        // point, e.g. "3.0" after a third pulse.
                        if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d())
                            ((PlayerEntity) entityiterator)
                                    .func_146105_b(new StringTextComponent(("\u00A7dCorruption Level: " + "\u00A7c" + ((InfernalOriginsExtrasModVariables.PlayerVariables) entityiterator
                                            .getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                            .orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosscorruption)), (true));
                    } else if (entityiterator instanceof PlayerEntity && (entityiterator instanceof LivingEntity)
                            && ((LivingEntity) entityiterator).func_184585_cz()) {
                        // Blocking players lose three points, with zero as the floor. A value of 2
                        // gives 2 - 3 < 0 and becomes 0, while 5 becomes 2.
                        if (((InfernalOriginsExtrasModVariables.PlayerVariables) entityiterator
                                .getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosscorruption - 3 < 0) {
                            {
                                double _setval = 0;
                                entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                        .ifPresent(capability -> {
                                            capability.bosscorruption = _setval;
                                            capability.syncPlayerVariables(entityiterator);
                                        });
                            }
                        } else {
                            {
                                double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entityiterator
                                        .getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                        .orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosscorruption - 3;
                                entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                        .ifPresent(capability -> {
                                            capability.bosscorruption = _setval;
                                            capability.syncPlayerVariables(entityiterator);
                                        });
                            }
                        }
                        // Sends the same "Corruption Level" message as the gaining branch, now
                        // showing the reduced value.
                        if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d())
                            ((PlayerEntity) entityiterator)
                                    .func_146105_b(new StringTextComponent(("\u00A7dCorruption Level: " + "\u00A7c" + ((InfernalOriginsExtrasModVariables.PlayerVariables) entityiterator
                                            .getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                            .orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosscorruption)), (true));
                    }
                }
            }
            // The phase roll needs the Wither to pass func_70089_S and WitherPhase to have reached
            // 3. It runs after the corruption step, so a pulse and a phase roll can happen in the
            // same call.
            if (entity.func_70089_S() && entity.getPersistentData().func_74769_h("WitherPhase") >= 3) {
                // The phase is reset before any roll, which gives exactly one chain of rolls per
                // phase: primary first, secondary only if primary misses, tertiary only if both
                // miss. All three can miss, leaving that phase with no attack.
                entity.getPersistentData().func_74780_a("WitherPhase", 0);
                // Math.random() returns values in [0, 1). A chance of 0.225 therefore succeeds
                // about 22.5% of the time, and any stored value of 1 or more always succeeds.
                if (Math.random() <= entity.getPersistentData().func_74769_h("WitherPrimary")) {
                    // Only the chance that fired is cleared; the secondary and tertiary chances
                    // keep the amounts they have built up.
                    entity.getPersistentData().func_74780_a("WitherPrimary", 0);
                    // The commands run from the Wither's command source with func_197031_a and
                    // permission level 4. The summon runs at a player within 60 blocks of the
                    // Wither, so no chains appear if no player is that close.
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                "execute at @e[type=minecraft:player,limit=1,distance=..60] run summon infernal_origins_extras:entity_boss_wither_chains");
                    // Adds every chains entity in the world to the Boss team, not only the one
                    // just summoned. If no team named Boss exists, the command fails and nothing
                    // else changes.
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p
                                .func_73046_m().func_195571_aL().func_197059_a(
                                        entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "team join Boss @e[type=infernal_origins_extras:entity_boss_wither_chains]");
                    // The sound is played to everyone within 40 blocks of the Wither, which covers
                    // the 30-block box used for the nearby-player check in each direction but not
                    // at its corners.
                    if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                        entity.field_70170_p
                                .func_73046_m().func_195571_aL().func_197059_a(
                                        entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "playsound infernal_origins_extras:mcd_dps_ult_2 ambient @a[distance=..40] ~ ~ ~ 2 2");
                    // Picks one of three taunts. The first has a 0.5 chance and the other two have
                    // 0.25 each, because the second roll only happens after the first one misses.
                    if (Math.random() >= 0.5) {
                        if (!world.func_201670_d()) {
                            // The broadcast goes through the current server's player list with
                            // Util.field_240973_b_ as the sender, and is skipped when
                            // ServerLifecycleHooks reports no server.
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Wither> " + "Trapped in an eternal hell.")),
                                        ChatType.SYSTEM, Util.field_240973_b_);
                        }
                    } else {
                        if (Math.random() >= 0.5) {
                            if (!world.func_201670_d()) {
                                MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                if (mcserv != null)
                                    mcserv.func_184103_al().func_232641_a_(
                                            new StringTextComponent(("\u00A7c<Wither> " + "An unmoving tortuous fate.")), ChatType.SYSTEM,
                                            Util.field_240973_b_);
                            }
                        } else {
                            if (!world.func_201670_d()) {
                                MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                if (mcserv != null)
                                    mcserv.func_184103_al().func_232641_a_(
                                            new StringTextComponent(("\u00A7c<Wither> " + "Stopped by destiny.")), ChatType.SYSTEM,
                                            Util.field_240973_b_);
                            }
                        }
                    }
                } else {
                    // The secondary attack is only reached when the primary roll has just missed,
                    // so its effective chance is (1 - primary) times WitherSecondary.
                    if (Math.random() <= entity.getPersistentData().func_74769_h("WitherSecondary")) {
                        entity.getPersistentData().func_74780_a("WitherSecondary", 0);
                        // Delayed strike on every non-blocking player once the wait has passed
                        new Object() {
                            // A one-shot timer. start registers it on the Forge event bus, tick
                            // counts server ticks, and run performs the strike and then
                            // unregisters it, so each secondary attack owns its own listener.
                            private int ticks = 0;
                            // Stored as a float and compared with the int counter. With the 60
                            // passed to start, run fires on the 60th counted tick.
                            private float waitTicks;
                            // Shadows the outer world variable. run reads this field, which start
                            // sets to the same world it was given.
                            private IWorld world;

                            public void start(IWorld world, int waitTicks) {
                                this.waitTicks = waitTicks;
                                // After registration, tick receives every ServerTickEvent until
                                // run unregisters the object.
                                MinecraftForge.EVENT_BUS.register(this);
                                this.world = world;
                            }

                            @SubscribeEvent
                            public void tick(TickEvent.ServerTickEvent event) {
                                // Counting only the END phase adds exactly one per server tick.
                                // Without this check, both START and END would count and the wait
                                // would be halved.
                                if (event.phase == TickEvent.Phase.END) {
                                    this.ticks++;
                                    // run unregisters the listener, so no further ticks arrive and
                                    // the strike executes once.
                                    if (this.ticks >= this.waitTicks)
                                        run();
                                }
                            }

                            private void run() {
                                // Uses the x, y and z captured when the strike was scheduled, so
                                // the 30-block box stays where the Wither stood at that moment
                                // even if it has moved since.
                                for (Entity entityiterator : world
                                        .func_175647_a(Entity.class,
                                                new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null)
                                        .stream().sorted(new Object() {
                                            Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                                                return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
                                            }
                                        }.compareDistOf(x, y, z)).collect(Collectors.toList())) {
                                    // Blocking is checked when the strike fires, not when it is
                                    // scheduled, so a player who starts blocking during the
                                    // 60-tick warning avoids the damage.
                                    if (entityiterator instanceof PlayerEntity && !((entityiterator instanceof LivingEntity)
                                            && ((LivingEntity) entityiterator).func_184585_cz())) {
                                        // Splits the hit evenly between DamageSource.field_76376_m
                                        // and DamageSource.field_76377_j. The amount is the same
                                        // in both branches.
                                        if (Math.random() <= 0.5) {
                                            // The damage is the Wither's func_110138_aP minus its
                                            // func_110143_aJ, read when the strike fires; values
                                            // of 300 and 220 would give 80. The entity is always a
                                            // WitherEntity, so the -1 fallbacks are never used.
                                            entityiterator.func_70097_a(DamageSource.field_76376_m,
                                                    (float) ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)
                                                            - (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ()
                                                                    : -1)));
                                        } else {
                                            entityiterator.func_70097_a(DamageSource.field_76377_j,
                                                    (float) ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)
                                                            - (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ()
                                                                    : -1)));
                                        }
                                        // These effects run from each struck player's own command
                                        // source, so ~ ~ ~ centres the sounds and particles on
                                        // that player.
                                        if (!entityiterator.field_70170_p.field_72995_K
                                                && entityiterator.field_70170_p.func_73046_m() != null)
                                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                                    entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                    "playsound cataclysm:enderguardianattack ambient @a[distance=..40] ~ ~ ~ 1 1");
                                        if (!entityiterator.field_70170_p.field_72995_K
                                                && entityiterator.field_70170_p.func_73046_m() != null)
                                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                                    entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                    "playsound infernal_origins_extras:mcd_utility_ult_3 ambient @a[distance=..40] ~ ~ ~ 1 2");
                                        if (!entityiterator.field_70170_p.field_72995_K
                                                && entityiterator.field_70170_p.func_73046_m() != null)
                                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                                    entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                    "particle minecraft:soul_fire_flame ~ ~ ~ 1 1 1 0.1 200");
                                        if (!entityiterator.field_70170_p.field_72995_K
                                                && entityiterator.field_70170_p.func_73046_m() != null)
                                            entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                                    entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                    "particle minecraft:dust 0 0 0 2 ~ ~ ~ 1 .5 1 0.1 200");
                                    }
                                }
                                // These effects and the broadcast run once per strike, centred on
                                // the Wither's position when the strike fires, whether or not any
                                // player was hit.
                                if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                    entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                            entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                            "playsound infernal_origins_extras:mcd_creature_death_magic ambient @a[distance=..40] ~ ~ ~ 1 .5");
                                if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                    entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                            entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                            "particle minecraft:soul_fire_flame ~ ~ ~ 1 1 1 0.1 200");
                                if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                    entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                            entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                            "particle minecraft:dust 0 0 0 2 ~ ~ ~ 1 .5 1 0.1 200");
                                if (!world.func_201670_d()) {
                                    MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                    if (mcserv != null)
                                        mcserv.func_184103_al().func_232641_a_(
                                                new StringTextComponent(("\u00A7c<Wither> " + "Share our pain.")), ChatType.SYSTEM,
                                                Util.field_240973_b_);
                                }
                                // The listener is removed last, after every effect. Left
                                // registered, it would repeat the strike on every later tick,
                                // since ticks stays at or above waitTicks.
                                MinecraftForge.EVENT_BUS.unregister(this);
                            }
                        }.start(world, 60);
                        // These announcements and the sound below happen as soon as the timer is
                        // scheduled, which gives players the 60 counted ticks to start blocking.
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(new StringTextComponent(("\u00A7c<Wither> " + "Our retribution follows.")), ChatType.SYSTEM,
                                                Util.field_240973_b_);
                        }
                        if (!world.func_201670_d()) {
                            MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                            if (mcserv != null)
                                mcserv.func_184103_al()
                                        .func_232641_a_(
                                                new StringTextComponent(("\u00A74" + "The Wither is charging up! Prepare to block!")), ChatType.SYSTEM,
                                                Util.field_240973_b_);
                        }
                        if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                            entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                    entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                    "playsound infernal_origins_extras:mcd_drowned_death_water ambient @a[distance=..40] ~ ~ ~ 1 .5");
                    } else {
                        // Reached only when the primary and secondary rolls have both just missed
                        // on this phase.
                        if (Math.random() <= entity.getPersistentData().func_74769_h("WitherTertiary")) {
                            entity.getPersistentData().func_74780_a("WitherTertiary", 0);
                            // Hits every player in the box with positive bosscorruption, whether
                            // blocking or not. For this attack, only the corruption built up at
                            // earlier pulses matters.
                            for (Entity entityiterator : world.func_175647_a(Entity.class,
                                    new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30),
                                    null).stream().sorted(new Object() {
                                        Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                                            return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
                                        }
                                    }.compareDistOf(x, y, z)).collect(Collectors.toList())) {
                                if (entityiterator instanceof PlayerEntity
                                        && ((InfernalOriginsExtrasModVariables.PlayerVariables) entityiterator
                                                .getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                                .orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosscorruption > 0) {
                                    // Chooses between the same two damage sources as the delayed
                                    // strike, each with even odds.
                                    if (Math.random() <= 0.5) {
                                        // The damage scales with corruption: the player's
                                        // func_110138_aP times bosscorruption / 2. Values of 20
                                        // and 3 give 30. The float cast applies to the whole
                                        // product.
                                        entityiterator.func_70097_a(
                                                DamageSource.field_76376_m, (float) (((entityiterator instanceof LivingEntity
                                                        ? ((LivingEntity) entityiterator).func_110138_aP() : -1) * (((InfernalOriginsExtrasModVariables.PlayerVariables) entityiterator
                                                                .getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
                                                                        null)
                                                                .orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosscorruption / 2))));
                                        {
                                            // The damage call reads bosscorruption from this same
                                            // capability, so clearing it must come after the hit.
                                            // Done in both branches, one tertiary strike uses up
                                            // all of a player's corruption.
                                            double _setval = 0;
                                            entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                                    .ifPresent(capability -> {
                                                        capability.bosscorruption = _setval;
                                                        capability.syncPlayerVariables(entityiterator);
                                                    });
                                        }
                                    } else {
                                        entityiterator.func_70097_a(
                                                DamageSource.field_76377_j, (float) (((entityiterator instanceof LivingEntity
                                                        ? ((LivingEntity) entityiterator).func_110138_aP() : -1) * (((InfernalOriginsExtrasModVariables.PlayerVariables) entityiterator
                                                                .getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY,
                                                                        null)
                                                                .orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosscorruption / 2))));
                                        {
                                            double _setval = 0;
                                            entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                                    .ifPresent(capability -> {
                                                        capability.bosscorruption = _setval;
                                                        capability.syncPlayerVariables(entityiterator);
                                                    });
                                        }
                                    }
                                    // Sounds and particles are centred on each punished player
                                    // through that player's own command source.
                                    if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                        entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                                entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                "playsound cataclysm:revenant_hurt ambient @a[distance=..40] ~ ~ ~ 1 .5");
                                    if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                        entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                                entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                "playsound infernal_origins_extras:mcd_utility_ult_3 ambient @a[distance=..40] ~ ~ ~ 1 2");
                                    if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                        entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                                entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                "particle tomes:hex ~ ~ ~ 1 1 1 0.1 200");
                                    if (!entityiterator.field_70170_p.field_72995_K && entityiterator.field_70170_p.func_73046_m() != null)
                                        entityiterator.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                                entityiterator.func_195051_bN().func_197031_a().func_197033_a(4),
                                                "particle minecraft:dust 0 0 0 2 ~ ~ ~ 1 .5 1 0.1 200");
                                }
                            }
                            // The Wither-centred sounds, particles and taunt below play whenever
                            // the tertiary roll fires, even if no player had corruption to punish.
                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "playsound infernal_origins_extras:mcd_utility_ult_3 ambient @a[distance=..40] ~ ~ ~ 2 .5");
                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "playsound witherstormmod:wither_storm_bite ambient @a[distance=..40] ~ ~ ~ 1.5 1");
                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "playsound infernal_origins_extras:mcd_creature_call ambient @a[distance=..40] ~ ~ ~ 1 1");
                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "playsound infernal_origins_extras:mcd_pierce_pickup_magic ambient @a[distance=..40] ~ ~ ~ 1 1");
                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entity.func_195051_bN().func_197031_a().func_197033_a(4), "particle tomes:hex ~ ~ ~ 1 1 1 0.1 200");
                            if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
                                entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
                                        entity.func_195051_bN().func_197031_a().func_197033_a(4),
                                        "particle minecraft:dust 0 0 0 2 ~ ~ ~ 1 .5 1 0.1 200");
                            // Uses the same 0.5 / 0.25 / 0.25 split as the chains taunts to choose
                            // one of three lines.
                            if (Math.random() >= 0.5) {
                                if (!world.func_201670_d()) {
                                    MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                    if (mcserv != null)
                                        mcserv.func_184103_al().func_232641_a_(
                                                new StringTextComponent(("\u00A7c<Wither> " + "Death is inevitable.")), ChatType.SYSTEM,
                                                Util.field_240973_b_);
                                }
                            } else {
                                if (Math.random() >= 0.5) {
                                    if (!world.func_201670_d()) {
                                        MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                        if (mcserv != null)
                                            mcserv.func_184103_al().func_232641_a_(
                                                    new StringTextComponent(("\u00A7c<Wither> " + "I will be your unmaker.")), ChatType.SYSTEM,
                                                    Util.field_240973_b_);
                                    }
                                } else {
                                    if (!world.func_201670_d()) {
                                        MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
                                        if (mcserv != null)
                                            mcserv.func_184103_al().func_232641_a_(
                                                    new StringTextComponent(("\u00A7c<Wither> " + "Your corruption feeds me.")), ChatType.SYSTEM,
                                                    Util.field_240973_b_);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Mod.EventBusSubscriber
    private static class GlobalTrigger {
        /**
         * Fires for each living entity on every update. executeProcedure then narrows this down to
         * boss Withers.
         */
        @SubscribeEvent
        public static void onEntityTick(LivingEvent.LivingUpdateEvent event) {
            Entity entity = event.getEntityLiving();
            Map<String, Object> dependencies = new HashMap<>();
            // Coordinates are boxed as Double here, which matches the Double branch of the casts
            // in executeProcedure.
            dependencies.put("x", entity.func_226277_ct_());
            dependencies.put("y", entity.func_226278_cu_());
            dependencies.put("z", entity.func_226281_cx_());
            dependencies.put("world", entity.field_70170_p);
            dependencies.put("entity", entity);
            dependencies.put("event", event);
            // Called once per update event, so each counter step in executeProcedure matches one
            // update of the Wither.
            executeProcedure(dependencies);
        }
    }
}

/*
 * Reacts to heavy hits on a mob whose display name contains "Ender Guardian". The nested
 * GlobalTrigger hears every living-entity attack, packs the victim, its position, world and damage
 * into a dependency map, and passes it to executeProcedure. On the server side, and only for hits
 * of at least 10, that method reapplies a resistance effect by command and runs a one-time intro
 * on the first such hit. It also steps a health phase kept in the entity's persistent data at 75%,
 * 50% and 25% of max health. Each phase step applies phase effects, puts guardians on the Boss
 * team, schedules three minion waves with tick-counting listeners on the Forge event bus, and
 * broadcasts a taunt.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectBossEnragePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossMinionPhasePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhasesEnderGuardianPotionEffect;

public class AllBossMinionsEnderGuardianProcedure {
	/**
	 * Each required key must hold a non-null value, or the method returns without doing anything.
	 * A warning is logged only when the key is absent, so a key present with a null value fails
	 * without any log.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossMinionsEnderGuardian!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossMinionsEnderGuardian!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossMinionsEnderGuardian!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossMinionsEnderGuardian!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossMinionsEnderGuardian!");
			return;
		}
		if (dependencies.get("amount") == null) {
			if (!dependencies.containsKey("amount"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency amount for procedure AllBossMinionsEnderGuardian!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates and amount may arrive as Integer or Double. An Integer is widened; any other
		// boxed type fails the Double cast with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		double amount = dependencies.get("amount") instanceof Integer ? (int) dependencies.get("amount") : (double) dependencies.get("amount");
		// A qualifying hit is server side, against a living MobEntity whose display name text
		// contains "Ender Guardian", for at least 10 damage. For example, a 9.5 hit returns here,
		// so weak hits can neither start the intro nor advance a phase.
		if (!world.func_201670_d() && entity.func_145748_c_().getString().contains("Ender Guardian") && entity.func_70089_S()
				&& (entity instanceof MobEntity) && !(entity instanceof PlayerEntity) && amount >= 10) {
			{
				// Runs on every qualifying hit, not only the first. The command runs as the entity
				// itself at permission level 4, so @s is the boss; it lasts 999999 seconds at
				// amplifier 0, and the trailing true hides its particles.
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
					_ent.field_70170_p.func_73046_m().func_195571_aL()
							.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "effect give @s cofh_core:magic_resistance 999999 0 true");
			}
			// BossStart reads 0 until it is written, so this intro runs once per entity. Later
			// hits see 1 and skip straight to the phase check.
			if (entity.getPersistentData().func_74769_h("BossStart") == 0) {
				entity.getPersistentData().func_74780_a("BossStart", 1);
				entity.getPersistentData().func_74780_a("BossTaunt", 1);
				entity.getPersistentData().func_74780_a("EnderGuardianPrimary", 1);
				entity.getPersistentData().func_74780_a("EnderGuardianSecondary", 1);
				entity.getPersistentData().func_74780_a("EnderGuardianTertiary", 1);
				// The effect duration here is in ticks, so 999999 ticks is roughly 13.9 hours at
				// 20 ticks per second.
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(
							new EffectInstance(EffectBossPhasesEnderGuardianPotionEffect.potion, 999999, 0, false, true));
				{
					// Plays at the entity's own position, for players within 40 blocks, at volume
					// 1 and pitch 1.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound infernal_origins_extras:mcd_creature_spawn ambient @a[distance=..40] ~ ~ ~ 1 1");
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 1");
				}
				{
					// Spawns 500 black dust particles of size 3, spread 5 blocks on x and z and 0
					// on y, which gives a flat cloud around the boss.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"particle minecraft:dust 0 0 0 3 ~ ~ ~ 5 0 5 1 500");
				}
				// The first line has 1/2 odds. The other two have 1/4 each, because the else
				// branch flips a second independent coin. The message is broadcast to every player
				// on the server, not only nearby ones.
				if (Math.random() >= 0.5) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00A7c<Ender Guardian> Whispers of the void..."), ChatType.SYSTEM,
									Util.field_240973_b_);
					}
				} else {
					if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00A7c<Ender Guardian> Come closer..."), ChatType.SYSTEM,
										Util.field_240973_b_);
						}
					} else {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al()
										.func_232641_a_(new StringTextComponent("\u00A7c<Ender Guardian> Hear me from the shadows..."), ChatType.SYSTEM,
												Util.field_240973_b_);
						}
					}
				}
			}
			// BossHealth counts the thresholds already passed (0 to 3), and only the next one is
			// tested. For example, with max health 400, phase 0 steps once health is at or below
			// 300. A single hit from 350 down to 80 still only reaches phase 1; phases 2 and 3
			// each need another qualifying hit. At phase 3 this test never passes again.
			if (entity.getPersistentData().func_74769_h("BossHealth") == 0
					&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
							? ((LivingEntity) entity).func_110138_aP()
							: -1) * 0.75
					|| entity.getPersistentData().func_74769_h("BossHealth") == 1
							&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
									? ((LivingEntity) entity).func_110138_aP()
									: -1) * 0.5
					|| entity.getPersistentData().func_74769_h("BossHealth") == 2
							&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
									? ((LivingEntity) entity).func_110138_aP()
									: -1) * 0.25) {
				// Both effects are applied on every phase step, including the first.
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(
							new EffectInstance(EffectBossPhasesEnderGuardianPotionEffect.potion, 999999, 0, false, true));
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(
							new EffectInstance(EffectBossMinionPhasePotionEffect.potion, 999999, 0, false, true));
				{
					// Targets every entity of the type named in the selector, not just the one
					// that was hit, and runs with the same level-4 source as the other commands.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null)
						_ent.field_70170_p.func_73046_m().func_195571_aL()
								.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "team join Boss @e[type=cataclysm:ender_guardian]");
				}
				// Spawn three minion waves, one second apart
				MinionsEnderGuardianFunctionProcedure
						.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", (IWorld) (world)),
								new AbstractMap.SimpleEntry<>("x", (double) (x)), new AbstractMap.SimpleEntry<>("y", (double) (y)),
								new AbstractMap.SimpleEntry<>("z", (double) (z)))
								.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
				(new Object() {
					// This timer counts server ticks from the moment it registers. It captures x,
					// y and z from the hit, so later waves spawn where the hit landed, not where
					// the boss stands when they fire.
					private int ticks = 0;
					private float waitTicks;
					private IWorld world;

					// Nothing counts until start registers the object on the bus. With waitTicks
					// 20, the second wave runs at the 20th tick end after this hit, about one
					// second at 20 ticks per second.
					public void start(IWorld world, int waitTicks) {
						this.waitTicks = waitTicks;
						MinecraftForge.EVENT_BUS.register(this);
						this.world = world;
					}

					@SubscribeEvent
					public void tick(TickEvent.ServerTickEvent event) {
						// ServerTickEvent fires in both START and END phases, so counting only END
						// makes each tick count once.
						if (event.phase == TickEvent.Phase.END) {
							this.ticks += 1;
							if (this.ticks >= this.waitTicks)
								run();
						}
					}

					// Spawns the second wave, then chains a fresh 20-tick timer for the third
					// wave, which lands 40 ticks after the hit. It then unregisters so this wave
					// fires only once.
					private void run() {
						MinionsEnderGuardianFunctionProcedure
								.executeProcedure(Stream
										.of(new AbstractMap.SimpleEntry<>("world", (IWorld) (this.world)),
												new AbstractMap.SimpleEntry<>("x", (double) (x)),
												new AbstractMap.SimpleEntry<>("y", (double) (y)),
												new AbstractMap.SimpleEntry<>("z", (double) (z)))
								.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
						(new Object() {
							// This timer follows the same pattern, started from the second wave's
							// run, so its count begins only after that wave.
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

							// Spawns the third and last wave.
							private void run() {
								MinionsEnderGuardianFunctionProcedure
										.executeProcedure(Stream
												.of(new AbstractMap.SimpleEntry<>("world", (IWorld) (this.world)),
														new AbstractMap.SimpleEntry<>("x", (double) (x)),
														new AbstractMap.SimpleEntry<>("y", (double) (y)),
														new AbstractMap.SimpleEntry<>("z", (double) (z)))
												.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
								// Without this, the handler would keep spawning a wave every tick
								// once ticks passed 20.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}).start(this.world, 20);
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}).start(world, 20);
				// Re-tests the same three conditions, in the same order, to pick which step
				// applies. Exactly one of them matched for control to reach here.
				if (entity.getPersistentData().func_74769_h("BossHealth") == 0
						&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
								? ((LivingEntity) entity).func_110138_aP()
								: -1) * 0.75) {
					// Moving to phase 1 only taunts; enrage starts at phase 2.
					entity.getPersistentData().func_74780_a("BossHealth", 1);
					if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al()
										.func_232641_a_(new StringTextComponent("\u00A7c<Ender Guardian> They are watching us..."), ChatType.SYSTEM,
												Util.field_240973_b_);
						}
					} else {
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(
											new StringTextComponent("\u00A7c<Ender Guardian> Every move we make they see..."), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
						} else {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al()
											.func_232641_a_(new StringTextComponent("\u00A7c<Ender Guardian> We cannot hide..."), ChatType.SYSTEM,
													Util.field_240973_b_);
							}
						}
					}
				} else if (entity.getPersistentData().func_74769_h("BossHealth") == 1
						&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
								? ((LivingEntity) entity).func_110138_aP()
								: -1) * 0.5) {
					// From phase 2 on, the enrage effect is applied at each step, and a
					// server-wide notice follows the taunt.
					entity.getPersistentData().func_74780_a("BossHealth", 2);
					if (entity instanceof LivingEntity)
						((LivingEntity) entity).func_195064_c(
								new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, false, true));
					if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al()
										.func_232641_a_(new StringTextComponent("\u00A7c<Ender Guardian> They are watching us..."), ChatType.SYSTEM,
												Util.field_240973_b_);
						}
					} else {
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(
											new StringTextComponent("\u00A7c<Ender Guardian> Every move we make they see..."), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
						} else {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al()
											.func_232641_a_(new StringTextComponent("\u00A7c<Ender Guardian> We cannot hide..."), ChatType.SYSTEM,
													Util.field_240973_b_);
							}
						}
					}
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00A74The Ender Guardian has become enraged!"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if (entity.getPersistentData().func_74769_h("BossHealth") == 2
						&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity)
								? ((LivingEntity) entity).func_110138_aP()
								: -1) * 0.25) {
					// This is the last phase. The gate above now stays closed for this entity, so
					// no further minion waves or taunts come from hits.
					entity.getPersistentData().func_74780_a("BossHealth", 3);
					if (entity instanceof LivingEntity)
						((LivingEntity) entity).func_195064_c(
								new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, false, true));
					// The odds are split 1/2, 1/4 and 1/4 like the earlier taunts, but with lines
					// used only for this final phase.
					if (Math.random() >= 0.5) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(
										new StringTextComponent("\u00A7c<Ender Guardian> You will not know their pain..."), ChatType.SYSTEM,
										Util.field_240973_b_);
						}
					} else {
						if (Math.random() >= 0.5) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(
											new StringTextComponent("\u00A7c<Ender Guardian> Their suffering will continue..."), ChatType.SYSTEM,
											Util.field_240973_b_);
							}
						} else {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al()
											.func_232641_a_(new StringTextComponent("\u00A7c<Ender Guardian> Not even I could help them..."), ChatType.SYSTEM,
													Util.field_240973_b_);
							}
						}
					}
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("\u00A74The Ender Guardian has become enraged!"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				}
			}
		}
	}

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			// Fires for every attacked living entity, players included; all filtering by name,
			// type and damage happens in executeProcedure.
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				// These are the position of the victim, not the attacker. They become the hit
				// position that the minion waves use.
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				// The damage value carried by the event is what executeProcedure tests against 10.
				double amount = event.getAmount();
				World world = entity.field_70170_p;
				// The positions and amount go in as boxed Double, which matches the Double branch
				// of the casts in executeProcedure.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", i);
				dependencies.put("y", j);
				dependencies.put("z", k);
				dependencies.put("amount", amount);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("sourceentity", sourceentity);
				dependencies.put("immediatesourceentity", immediatesourceentity);
				dependencies.put("event", event);
				// The procedure runs synchronously inside the attack event, so its commands,
				// effects and first minion wave happen before the attack finishes.
				executeProcedure(dependencies);
			}
		}
	}
}

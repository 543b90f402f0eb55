/*
 * Runs a scripted boss fight for a mob whose displayed name contains "Ignis", reacting to attacks
 * on living entities. The Forge event hook packs the attack details into a string-keyed map and
 * hands it to executeProcedure. That method checks the required keys, runs a one-time intro on the
 * first qualifying hit, and runs a phase change when health falls to 75%, 50% and 25% of maximum.
 * Progress lives in the entity's persistent NBT doubles BossStart and BossHealth, so the intro
 * runs only while BossStart is 0 and each phase only at its own BossHealth stage. Phase changes
 * spawn minions through MinionsIgnisFunctionProcedure immediately, then again from tick listeners
 * that unregister themselves.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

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
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhasesIgnisPotionEffect;

public class AllBossMinionsIgnisProcedure {
	/**
	 * The annotation registers this nested class with the Forge event bus, so the static handler
	 * runs for every LivingAttackEvent without any manual registration.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				// The attacker and the direct source, such as a projectile, can be null for damage
				// without an entity; both are stored in the map as they are.
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				double amount = event.getAmount();
				World world = entity.field_70170_p;
				// The key names here must match the ones executeProcedure looks up; a misspelled
				// key counts as a missing dependency there.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("amount", amount);
				$_dependencies.put("world", world);
				$_dependencies.put("entity", entity);
				$_dependencies.put("sourceentity", sourceentity);
				$_dependencies.put("immediatesourceentity", immediatesourceentity);
				$_dependencies.put("event", event);
				executeProcedure($_dependencies);
			}
		}
	}

	/**
	 * Every one of world, x, y, z, entity and amount must map to a non-null value, or the method
	 * returns without doing anything. An absent key logs a warning first, while a key that is
	 * present but holds null returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossMinionsIgnis!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossMinionsIgnis!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossMinionsIgnis!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossMinionsIgnis!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossMinionsIgnis!");
			return;
		}
		if (dependencies.get("amount") == null) {
			if (!dependencies.containsKey("amount"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency amount for procedure AllBossMinionsIgnis!");
			return;
		}
		// The hook passes the entity's World, which satisfies this cast; a caller passing anything
		// else would throw ClassCastException.
		IWorld world = (IWorld) dependencies.get("world");
		// The numbers may arrive as Integer, which is widened, or as Double; any other boxed type,
		// such as Float, fails the Double cast and throws.
		double x = dependencies.get("x") instanceof Integer ? ((Integer) dependencies.get("x")).intValue() : ((Double) dependencies.get("x")).doubleValue();
		double y = dependencies.get("y") instanceof Integer ? ((Integer) dependencies.get("y")).intValue() : ((Double) dependencies.get("y")).doubleValue();
		double z = dependencies.get("z") instanceof Integer ? ((Integer) dependencies.get("z")).intValue() : ((Double) dependencies.get("z")).doubleValue();
		Entity entity = (Entity) dependencies.get("entity");
		double amount = dependencies.get("amount") instanceof Integer ? ((Integer) dependencies.get("amount")).intValue() : ((Double) dependencies.get("amount")).doubleValue();
		// This gate requires server side, a living mob that is not a player, a displayed name
		// containing "Ignis", and an attack amount of at least 10. Smaller hits skip both the
		// intro and the phase checks, even when health is already below a threshold.
		if (!world.func_201670_d() && ((entity.func_145748_c_().getString()).contains("Ignis") && (entity.func_70089_S() && (entity instanceof MobEntity && !(entity instanceof PlayerEntity) && amount >= 10)))) {
			// NBT getDouble yields 0 for a missing key, so a freshly spawned boss enters this
			// intro block on its first qualifying hit. After that BossStart stays 1 and the block
			// is skipped.
			if (entity.getPersistentData().func_74769_h("BossStart") == 0) {
				if (entity.getPersistentData().func_74769_h("BossStart") == 0) {
					entity.getPersistentData().func_74780_a("BossStart", (1));
				}
				// These flags are set to 1 together with BossStart; nothing in this file reads
				// them back.
				entity.getPersistentData().func_74780_a("BossTaunt", (1));
				entity.getPersistentData().func_74780_a("IgnisPrimary", (1));
				entity.getPersistentData().func_74780_a("IgnisSecondary", (1));
				entity.getPersistentData().func_74780_a("IgnisTertiary", (1));
				// The effect lasts 999999 ticks at amplifier 0, is not ambient and shows
				// particles; the same effect is applied again at each phase change.
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhasesIgnisPotionEffect.potion, (int) (999999), (int) (0), (false), (true)));
				// Each command runs from the entity's own command source, so @s, @a[distance=..40]
				// and ~ ~ ~ resolve against the boss and play only for players within 40 blocks.
				if (!entity.field_70170_p.field_72995_K) {
					MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
					if (mcserv != null)
						mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "effect give @s cofh_core:explosion_resistance 999999 0 true");
				}
				if (!entity.field_70170_p.field_72995_K) {
					MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
					if (mcserv != null)
						mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_souls_cry ambient @a[distance=..40] ~ ~ ~ 1 .5");
				}
				if (!entity.field_70170_p.field_72995_K) {
					MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
					if (mcserv != null)
						mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound cataclysm:enderguardiandeath ambient @a[distance=..40] ~ ~ ~ 1 2");
				}
				if (!entity.field_70170_p.field_72995_K) {
					MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
					if (mcserv != null)
						mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 .75");
				}
				if (!entity.field_70170_p.field_72995_K) {
					MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
					if (mcserv != null)
						mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:lava ~ ~ ~ 5 0 5 0.1 200");
				}
				// The first roll picks taunt 1 with probability 0.5, and the nested roll splits
				// the rest, giving taunts 2 and 3 0.25 each. The chat line is broadcast to every
				// player as a system message.
				if ((Math.random() >= 0.5)) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> Your death will be swift!"), ChatType.SYSTEM, Util.field_240973_b_);
					}
					if (!entity.field_70170_p.field_72995_K) {
						MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
						if (mcserv != null)
							mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:boss_ignis_taunt_1 ambient @a[distance=..40] ~ ~ ~ 1 1");
					}
				} else {
					if ((Math.random() >= 0.5)) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> You dare hit your king!?"), ChatType.SYSTEM, Util.field_240973_b_);
						}
						if (!entity.field_70170_p.field_72995_K) {
							MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
							if (mcserv != null)
								mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:boss_ignis_taunt_2 ambient @a[distance=..40] ~ ~ ~ 1 1");
						}
					} else {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> Die to my blade!"), ChatType.SYSTEM, Util.field_240973_b_);
						}
						if (!entity.field_70170_p.field_72995_K) {
							MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
							if (mcserv != null)
								mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:boss_ignis_taunt_3 ambient @a[distance=..40] ~ ~ ~ 1 1");
						}
					}
				}
			}
			// The phase threshold depends on the stage: 0.75 of maximum at BossHealth 0, 0.5 at 1
			// and 0.25 at 2. For example, with a maximum of 200 and BossHealth 1, a qualifying hit
			// triggers once health is 100 or less. At stage 3 no clause matches, so phases stop.
			if ((entity.getPersistentData().func_74769_h("BossHealth") == 0 && ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.75))
					|| (entity.getPersistentData().func_74769_h("BossHealth") == 1 && ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.5))
					|| (entity.getPersistentData().func_74769_h("BossHealth") == 2 && ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.25))) {
				// Both phase effects are refreshed to the same long duration on every phase
				// change.
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhasesIgnisPotionEffect.potion, (int) (999999), (int) (0), (false), (true)));
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, (int) (999999), (int) (0), (false), (true)));
				// The selector matches every cataclysm:ignis entity loaded in the world, not just
				// the one that was hit.
				if (!entity.field_70170_p.field_72995_K) {
					MinecraftServer mcserv = entity.field_70170_p.func_73046_m();
					if (mcserv != null)
						mcserv.func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "team join Boss @e[type=cataclysm:ignis]");
				}
				{
					// The first minion wave spawns at once, at the coordinates the hook read from
					// the boss when it was attacked.
					HashMap<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("world", world);
					$_dependencies.put("x", x);
					$_dependencies.put("y", y);
					$_dependencies.put("z", z);
					MinionsIgnisFunctionProcedure.executeProcedure($_dependencies);
				}
				// two more minion waves, 20 ticks apart
				new Object() {
					// Each timer keeps its own counter and world reference; the counter is
					// compared against waitTicks as a float.
					private int ticks = 0;
					private float waitTicks;
					private IWorld world;

					// Once registered, the listener receives every server tick until run
					// unregisters it.
					public void start(IWorld world, int waitTicks) {
						this.waitTicks = waitTicks;
						MinecraftForge.EVENT_BUS.register(this);
						this.world = world;
					}

					@SubscribeEvent
					public void tick(TickEvent.ServerTickEvent event) {
						// Only the END phase counts, so each server tick adds exactly one and 20
						// ticks means 20 server ticks.
						if (event.phase == TickEvent.Phase.END) {
							this.ticks += 1;
							if (this.ticks >= this.waitTicks)
								run();
						}
					}

					// The timer spawns a wave, schedules the next timer, and then unregisters
					// itself. Without that last step it would fire again on every later tick,
					// because ticks stays at or above waitTicks.
					private void run() {
						{
							HashMap<String, Object> $_dependencies = new HashMap<>();
							$_dependencies.put("world", this.world);
							// x, y and z are captured from the enclosing call, so later waves
							// appear where the boss stood when it was hit, not where it stands
							// now.
							$_dependencies.put("x", x);
							$_dependencies.put("y", y);
							$_dependencies.put("z", z);
							MinionsIgnisFunctionProcedure.executeProcedure($_dependencies);
						}
						// The second timer starts counting from this moment, so the third wave
						// comes 40 ticks after the first.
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
									HashMap<String, Object> $_dependencies = new HashMap<>();
									$_dependencies.put("world", this.world);
									$_dependencies.put("x", x);
									$_dependencies.put("y", y);
									$_dependencies.put("z", z);
									MinionsIgnisFunctionProcedure.executeProcedure($_dependencies);
								}
								// Unregistering here ends the chain; no further timer is created.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(this.world, (int) 20);
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, (int) 20);
				// Because the outer condition required one of the three clauses, exactly one
				// branch of this chain runs, chosen by the current BossHealth stage.
				if (entity.getPersistentData().func_74769_h("BossHealth") == 0 && ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.75)) {
					if (entity.getPersistentData().func_74769_h("BossHealth") == 0) {
						// Moving the stage from 0 to 1 stops this phase from firing again and arms
						// the 50% threshold.
						entity.getPersistentData().func_74780_a("BossHealth", (1));
					}
					// The first phase only taunts, using the same 0.5, 0.25, 0.25 odds as the
					// intro, and applies no enrage effect.
					if ((Math.random() >= 0.5)) {
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> War is in my blood!"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					} else {
						if ((Math.random() >= 0.5)) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> Nothing but a scratch!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> Feed my blade!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						}
					}
				} else {
					// The second phase advances the stage to 2 and adds the enrage effect, again
					// lasting 999999 ticks.
					if (entity.getPersistentData().func_74769_h("BossHealth") == 1 && ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.5)) {
						if (entity.getPersistentData().func_74769_h("BossHealth") == 1) {
							entity.getPersistentData().func_74780_a("BossHealth", (2));
						}
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, (int) (999999), (int) (0), (false), (true)));
						if ((Math.random() >= 0.5)) {
							if (!world.func_201670_d()) {
								MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
								if (mcserv != null)
									mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> War is in my blood!"), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else {
							if ((Math.random() >= 0.5)) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> Nothing but a scratch!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> Feed my blade!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							}
						}
						// This announcement is sent unconditionally after the random taunt, so
						// every player sees both lines.
						if (!world.func_201670_d()) {
							MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
							if (mcserv != null)
								mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§4Ignis has become enraged!"), ChatType.SYSTEM, Util.field_240973_b_);
						}
					} else {
						// The last phase sets BossHealth to 3, after which the outer condition can
						// never match again for this entity.
						if (entity.getPersistentData().func_74769_h("BossHealth") == 2 && ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.25)) {
							if (entity.getPersistentData().func_74769_h("BossHealth") == 2) {
								entity.getPersistentData().func_74780_a("BossHealth", (3));
							}
							// The enrage effect is applied again here, resetting it to the full
							// duration.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, (int) (999999), (int) (0), (false), (true)));
							if ((Math.random() >= 0.5)) {
								if (!world.func_201670_d()) {
									MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
									if (mcserv != null)
										mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> Honor the throne!"), ChatType.SYSTEM, Util.field_240973_b_);
								}
							} else {
								if ((Math.random() >= 0.5)) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> I still stand!"), ChatType.SYSTEM, Util.field_240973_b_);
									}
								} else {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ignis> For glory!"), ChatType.SYSTEM, Util.field_240973_b_);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

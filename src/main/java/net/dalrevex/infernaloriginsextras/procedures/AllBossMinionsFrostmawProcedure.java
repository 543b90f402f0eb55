/*
 * Listens for every attack on a living entity and reacts only on the server. It acts only on a
 * living mob that is not a player, whose display name contains "Frostmaw", and that takes a hit of
 * at least 10. The first such hit stores start flags in the entity's persistent data and gives it
 * the Frostmaw phase effect. A BossHealth counter in the same data tracks stages 0 to 3. Each
 * qualifying hit that finds health at or below the current stage's threshold calls three minion
 * waves 20 ticks apart and advances the counter by one, adding enrage at stages 2 and 3.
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
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhasesFrostmawPotionEffect;

/**
 * Starts the Frostmaw boss fight on the first hit of 10 or more and calls in its minion waves as
 * its health falls past 75%, 50% and 25% of max.
 */
public class AllBossMinionsFrostmawProcedure {
	/**
	 * The annotation registers this class's static handlers on the Forge event bus, so
	 * onEntityAttacked receives every LivingAttackEvent without manual registration.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			// Guards against a null event or entity before any field is read.
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				// The true source and the direct source can differ, such as a shooter and its
				// projectile, and either can be null.
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				// LivingAttackEvent fires before the damage is applied, so amount is the incoming
				// damage and the health read later is still the pre-hit value.
				double amount = event.getAmount();
				World world = entity.field_70170_p;
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", x);
				dependencies.put("y", y);
				dependencies.put("z", z);
				dependencies.put("amount", amount);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("sourceentity", sourceentity);
				dependencies.put("immediatesourceentity", immediatesourceentity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}

	/**
	 * Validates its inputs first. For each required key, a null value ends the call. A warning is
	 * logged only when the key is missing altogether, so a key present with a null value returns
	 * silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossMinionsFrostmaw!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossMinionsFrostmaw!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossMinionsFrostmaw!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossMinionsFrostmaw!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossMinionsFrostmaw!");
			return;
		}
		if (dependencies.get("amount") == null) {
			if (!dependencies.containsKey("amount"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency amount for procedure AllBossMinionsFrostmaw!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Accepts x as Integer or Double and widens either one to double; any other boxed type
		// fails the cast with ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		double amount = dependencies.get("amount") instanceof Integer ? (int) dependencies.get("amount") : (double) dependencies.get("amount");
		// func_201670_d is true in a client world, so everything here runs on the server only. The
		// name test uses the display name, so any mob whose display name contains that text
		// qualifies, and hits below 10 never start or advance the fight.
		if ((!world.func_201670_d()) && ((entity.func_145748_c_().getString()).contains("Frostmaw")) && entity.func_70089_S() && entity instanceof MobEntity && (!(entity instanceof PlayerEntity)) && amount >= 10) {
			// First heavy hit starts the boss fight
			if (entity.getPersistentData().func_74769_h("BossStart") == 0) {
				// Setting BossStart to 1 makes this block run once per entity, because the test
				// only passes while it reads 0, and an absent key also reads 0.
				entity.getPersistentData().func_74780_a("BossStart", 1);
				entity.getPersistentData().func_74780_a("BossTaunt", 1);
				entity.getPersistentData().func_74780_a("FrostmawPrimary", 1);
				entity.getPersistentData().func_74780_a("FrostmawSecondary", 1);
				entity.getPersistentData().func_74780_a("FrostmawTertiary", 1);
				// The phase effect lasts 999999 ticks at amplifier 0, with the ambient flag off
				// and particles shown.
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhasesFrostmawPotionEffect.potion, 999999, 0, false, true));
			}
			// Phase thresholds at 75%, 50% and 25% health summon minion waves
			if (((entity.getPersistentData().func_74769_h("BossHealth") == 0) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.75) || ((entity.getPersistentData().func_74769_h("BossHealth") == 1) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.5) || ((entity.getPersistentData().func_74769_h("BossHealth") == 2) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.25)) {
				// Health is compared with max health times 0.75, 0.5 or 0.25, according to the
				// stored stage. For example, with max 200, stage 0 passes at 150 or less, stage 1
				// at 100 or less and stage 2 at 50 or less. Stage 3 matches nothing, so waves
				// stop. The phase effect is reapplied on each wave.
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossPhasesFrostmawPotionEffect.potion, 999999, 0, false, true));
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossMinionPhasePotionEffect.potion, 999999, 0, false, true));
				// The first wave is summoned at once, at the position where this hit landed.
				MinionsFrostmawFunctionProcedure
						.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
				// Two more waves, each 20 ticks after the previous one
				new Object() {
					// A timer object that counts server ticks itself and removes itself from the
					// bus after firing.
					private int ticks = 0;
					// Compared against ticks; it holds the int delay passed to start.
					private float waitTicks;
					private IWorld world;

					public void start(IWorld world, int waitTicks) {
						this.waitTicks = waitTicks;
						// Once registered, tick receives every ServerTickEvent and the object
						// stays on the bus until unregister runs.
						MinecraftForge.EVENT_BUS.register(this);
						this.world = world;
					}

					@SubscribeEvent
					public void tick(TickEvent.ServerTickEvent event) {
						// Only the END phase counts, so each server tick adds one; with waitTicks
						// at 20, run fires on the 20th tick end.
						if (event.phase == TickEvent.Phase.END) {
							this.ticks += 1;
							if (this.ticks >= this.waitTicks)
								run();
						}
					}

					private void run() {
						// The wave reuses the x, y and z captured from the outer call, so it
						// spawns where the hit landed even if the boss has moved since.
						MinionsFrostmawFunctionProcedure
								.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
						// A second timer of the same shape, started from inside the first, gives
						// the third wave 20 ticks later, which is 40 ticks after the hit.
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
								MinionsFrostmawFunctionProcedure
										.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", this.world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
								// Unregistering after the wave keeps this handler from firing
								// again on later ticks.
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(this.world, (int) (20));
						// The outer timer leaves the bus once it has summoned its wave and started
						// the inner timer.
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, (int) (20));
				// Only one stage advances per qualifying hit
				if ((entity.getPersistentData().func_74769_h("BossHealth") == 0) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.75) {
					// Re-tests the same thresholds in the same order, so one hit advances one
					// stage only. For example, a hit at 20% health on a stage 0 boss moves it to
					// stage 1, and stage 2 needs another qualifying hit.
					entity.getPersistentData().func_74780_a("BossHealth", 1);
				} else if ((entity.getPersistentData().func_74769_h("BossHealth") == 1) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.5) {
					// Reaching stage 2 also adds the enrage effect and sends a system chat line to
					// every player on the server.
					entity.getPersistentData().func_74780_a("BossHealth", 2);
					if (entity instanceof LivingEntity)
						((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, false, true));
					if (!world.func_201670_d()) {
						// getCurrentServer can return null, in which case the broadcast is
						// skipped.
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§4Frostmaw has become enraged!"), ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.getPersistentData().func_74769_h("BossHealth") == 2) && ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) <= ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.25) {
					// Stage 3 reapplies enrage without a message. With BossHealth at 3, no
					// threshold matches afterwards, so later hits add no more waves.
					entity.getPersistentData().func_74780_a("BossHealth", 3);
					if (entity instanceof LivingEntity)
						((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossEnragePotionEffect.potion, 999999, 0, false, true));
				}
			}
		}
	}
}

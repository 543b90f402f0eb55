/*
 * Swaps a specially spawned mob with the player who hits it. When a non-player target that has no
 * Doom effect and has a "specialspawn" value of exactly 8 is attacked by a player, the mob is
 * moved onto the attacker, and the attacker is teleported by command to the mob's old spot at the
 * next end-of-tick phase. The nested subscriber turns each attack event into a dependency map and
 * hands it to executeProcedure, which does all the work. The old coordinates pass between the two
 * steps through the attacker's FlankerTPX/Y/Z capability fields. The first qualifying hit triggers
 * a swap; after that, hits count up "FlankerTeleportCheck" and swap by chance.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class SpecialFlankerProcedure {
	/**
	 * Forge registers this holder's static handlers on its bus, so onEntityAttacked sees every
	 * living-entity attack without explicit registration.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			// Only the event and target are checked here, so an attack with no attacking entity
			// still reaches executeProcedure with a null "sourceentity" value.
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				double amount = event.getAmount();
				World world = entity.field_70170_p;
				// These keys must match the strings executeProcedure looks up; an absent key is
				// logged there, while a key mapped to null aborts quietly.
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
				SpecialFlankerProcedure.executeProcedure(dependencies);
			}
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null lookup covers both an absent key and a key mapped to null, but the warning is
		// logged only when the key is absent; an attack with no attacker has "sourceentity"
		// present but null, so it returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure SpecialFlanker!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure SpecialFlanker!");
			return;
		}
		if (dependencies.get("sourceentity") == null) {
			if (!dependencies.containsKey("sourceentity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency sourceentity for procedure SpecialFlanker!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		if (!world.func_201670_d()) {
			// All four must hold: "specialspawn" equal to 8 as a double (8.0 passes, 7.9 fails), a
			// non-player target, no Doom effect, and a PlayerEntity attacker.
			if ((entity.getPersistentData().func_74769_h("specialspawn")) == 8 && (!(entity instanceof PlayerEntity) && !new Object() {
				// Compares each active effect's type by reference to
				// EffectDoomPotionEffect.potion; a non-living entity falls through to false, which
				// the negation turns into a pass.
				boolean check(Entity _entity) {
					if (_entity instanceof LivingEntity) {
						Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
						for (EffectInstance effect : effects) {
							if (effect.func_188419_a() == (EffectDoomPotionEffect.potion))
								return true;
						}
					}
					return false;
				}
			}.check(entity) && sourceentity instanceof PlayerEntity)) {
				// The flag is set before anything else, so later hits on the same mob skip this
				// block; it lives in the mob's persistent data.
				if ((entity.getPersistentData().func_74769_h("FlankerFirstTeleport")) == 0) {
					entity.getPersistentData().func_74780_a("FlankerFirstTeleport", 1);
					// Remember the flanker's position so the attacker can be moved there one tick later
					{
						// The coordinates must be stored before the move below overwrites the
						// mob's position; each axis is written and synced separately, so one store
						// costs three syncs.
						final double _setval = (entity.func_226277_ct_());
						// ifPresent skips the write when the attacker lacks the capability, so the
						// delayed teleport then reads whatever value was there before.
						sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlankerTPX = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					{
						final double _setval = (entity.func_226278_cu_());
						sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlankerTPY = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					{
						final double _setval = (entity.func_226281_cx_());
						sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlankerTPZ = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					{
						Entity _ent = entity;
						// Moves the mob onto the attacker's current coordinates; the attacker is
						// moved later by the delayed task.
						_ent.func_70634_a((sourceentity.func_226277_ct_()), (sourceentity.func_226278_cu_()), (sourceentity.func_226281_cx_()));
						if (_ent instanceof ServerPlayerEntity) {
							((ServerPlayerEntity) _ent).field_71135_a.func_175089_a((sourceentity.func_226277_ct_()), (sourceentity.func_226278_cu_()), (sourceentity.func_226281_cx_()), _ent.field_70177_z,
									_ent.field_70125_A, Collections.emptySet());
						}
					}
					// One-shot delay: it registers itself on the Forge bus, counts END phases of
					// server ticks, and once the count reaches waitTicks (1 here) runs the
					// teleport and unregisters, so it fires once.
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
							// ServerTickEvent is posted in both START and END phases; counting
							// only END keeps one increment per tick.
							if (event.phase == TickEvent.Phase.END) {
								this.ticks += 1;
								if (this.ticks >= this.waitTicks)
									run();
							}
						}

						private void run() {
							{
								Entity _ent = sourceentity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// The coordinates are read from the capability when the task
									// runs, not when it is scheduled, so the newest stored values
									// win; without the capability a fresh PlayerVariables supplies
									// its defaults. Stored values 12.5, 64.0 and -3.25 give
									// "teleport @s 12.5 64.0 -3.25".
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("teleport @s ") + ((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).FlankerTPX) + ""
											+ " " + ((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).FlankerTPY) + ""
											+ " " + ((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).FlankerTPZ)));
								}
							}
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, (int) (1));
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							// Plays to every player within 40 blocks at volume 1 and pitch 2, and
							// runs after the mob has already been moved.
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound infernal_origins_extras:mcd_pierce_wavey ambient @a[distance=..40] ~ ~ ~ 1 2"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							// Spawns 100 reverse_portal particles one block up, with spread
							// .75/1/.75 and speed .1.
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("particle minecraft:reverse_portal ~ ~1 ~ .75 1 .75 .1 100"));
						}
					}
				}
				// Counts every qualifying hit, including the first. Starting from 0, hits 1 and 2
				// leave it at 1 and 2, and hit 3 reaches 3 and opens the roll; each failed roll
				// leaves it at 3 or more, so every following hit rolls again.
				entity.getPersistentData().func_74780_a("FlankerTeleportCheck", ((entity.getPersistentData().func_74769_h("FlankerTeleportCheck")) + 1));
				// Math.random() is in [0,1), so the roll passes about a quarter of the time; a
				// pass resets the counter, so the next chance is again three hits away.
				if ((entity.getPersistentData().func_74769_h("FlankerTeleportCheck")) >= 3 && (Math.random() <= 0.25)) {
					entity.getPersistentData().func_74780_a("FlankerTeleportCheck", 0);
					{
						// Repeats the first-hit sequence: store the mob's coordinates on the
						// attacker, move the mob onto the attacker, then teleport the attacker
						// after a one-tick delay.
						final double _setval = (entity.func_226277_ct_());
						sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlankerTPX = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					{
						final double _setval = (entity.func_226278_cu_());
						sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlankerTPY = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					{
						final double _setval = (entity.func_226281_cx_());
						sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.FlankerTPZ = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					{
						Entity _ent = entity;
						_ent.func_70634_a((sourceentity.func_226277_ct_()), (sourceentity.func_226278_cu_()), (sourceentity.func_226281_cx_()));
						if (_ent instanceof ServerPlayerEntity) {
							((ServerPlayerEntity) _ent).field_71135_a.func_175089_a((sourceentity.func_226277_ct_()), (sourceentity.func_226278_cu_()), (sourceentity.func_226281_cx_()), _ent.field_70177_z,
									_ent.field_70125_A, Collections.emptySet());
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

						private void run() {
							{
								Entity _ent = sourceentity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("/teleport @s ") + ((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).FlankerTPX) + ""
											+ " " + ((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).FlankerTPY) + ""
											+ " " + ((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).FlankerTPZ)));
								}
							}
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, (int) (1));
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound infernal_origins_extras:mcd_pierce_wavey ambient @a[distance=..40] ~ ~ ~ 1 2"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("particle minecraft:reverse_portal ~ ~1 ~ .75 1 .75 .1 100"));
						}
					}
				}
			}
		}
	}
}

/*
 * Builds up a "snowed" counter in an entity's persistent data on each call. When the counter
 * reaches 1, it summons a snowball projectile ten blocks above the entity and schedules two
 * delayed follow-ups. Players and entities carrying the Doom effect are skipped entirely. Each
 * follow-up is an anonymous object that registers itself on the Forge event bus, counts END phases
 * of server ticks, runs its commands once the count reaches its wait, and then unregisters. The
 * one-tick task plays sounds and particles at every snowball of that type still tagged crit:0b,
 * and the five-tick task then sets crit to 1 on one such snowball so later bursts skip it.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EffectSnowedFunctionProcedure {
	/**
	 * Expects a map holding "world" and "entity". When either value is null the method returns
	 * without doing anything, and it logs a warning only when the key is absent rather than mapped
	 * to null.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectSnowedFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectSnowedFunction!");
			return;
		}
		// Both casts throw ClassCastException if the map holds values of other types under these
		// keys.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The anonymous check returns true when any effect in the entity's func_70651_bq()
		// collection has func_188419_a() equal to EffectDoomPotionEffect.potion. Non-living
		// entities always give false, so they go on unless they are players.
		if (!(entity instanceof PlayerEntity) && !(new Object() {
			boolean check(Entity _entity) {
				if (_entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectDoomPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(entity))) {
			// Nothing accumulates unless func_70089_S() holds for the entity.
			if (entity.func_70089_S()) {
				// Each call adds 0.05, so starting from 0 the value reaches 1 after about twenty
				// calls.
				entity.getPersistentData().func_74780_a("snowed", (entity.getPersistentData().func_74769_h("snowed") + 0.05));
				if (entity.getPersistentData().func_74769_h("snowed") >= 1) {
					{
						Entity _ent = entity;
						// Commands run only when field_72995_K is false on the entity's world and
						// func_73046_m() is non-null. Otherwise the summon is skipped silently,
						// but the counter is still reset and the delayed tasks are still started.
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "execute at @s run summon infernal_origins_extras:projectile_ranged_owlkin_snowball_normal ~ ~10 ~ {Rotation:[0f,90f]}");
						}
					}
					// Resetting to 0 means the next trigger needs the full accumulation again, and
					// any amount above 1 is discarded.
					entity.getPersistentData().func_74780_a("snowed", 0);
					new Object() {
						// Counts END phases seen since registration and is compared against
						// waitTicks.
						private int ticks = 0;
						private float waitTicks;
						private IWorld world;

						// The task starts receiving tick calls only after it is registered. It
						// captures entity from the enclosing method, so the commands in run are
						// issued through that same entity.
						public void start(IWorld world, int waitTicks) {
							this.waitTicks = waitTicks;
							MinecraftForge.EVENT_BUS.register(this);
							this.world = world;
						}

						@SubscribeEvent
						public void tick(TickEvent.ServerTickEvent event) {
							// Only the END phase counts, so each server tick adds exactly one.
							// With waitTicks 1, run fires on the first END phase after start.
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
									// The selector matches every snowball of this type whose crit
									// tag is 0b, so snowballs from earlier triggers that are not
									// yet marked also get this sound.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "execute at @e[type=infernal_origins_extras:projectile_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound mowziesmobs:lantern.pop ambient @a[distance=..40] ~ ~ ~ 1.8 .5");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "execute at @e[type=infernal_origins_extras:projectile_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1.8 1.5");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "execute at @e[type=infernal_origins_extras:projectile_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "execute at @e[type=infernal_origins_extras:projectile_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound mowziesmobs:frostmaw.icebreathstart ambient @a[distance=..40] ~ ~ ~ .8 1");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "execute at @e[type=infernal_origins_extras:projectile_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound cataclysm:enderguardianhurt ambient @a[distance=..40] ~ ~ ~ .8 1");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "execute at @e[type=infernal_origins_extras:projectile_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound cataclysm:sword_stomp ambient @a[distance=..40] ~ ~ ~ .8 2");
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// The burst of 50 poof particles is placed at the same crit:0b
									// snowballs as the sounds above.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "execute at @e[type=infernal_origins_extras:projectile_ranged_owlkin_snowball_normal,nbt={crit:0b}] run particle minecraft:poof ~ ~ ~ 0 0 0 .3 50");
								}
							}
							// Unregistering makes each task fire once. Without it, run would
							// repeat on every later tick, because ticks stays at or above
							// waitTicks.
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, (int) 1);
					// This task is started in the same call as the first one, so it fires on the
					// fifth END phase, four ticks after the sounds have played.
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
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// limit=1 marks only one crit:0b snowball. If several exist,
									// the others keep crit:0b and are targeted again by the next
									// trigger's sound burst.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											"data modify entity @e[type=infernal_origins_extras:projectile_ranged_owlkin_snowball_normal,limit=1,nbt={crit:0b}] crit set value 1");
								}
							}
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, (int) 5);
				}
			}
		}
	}
}

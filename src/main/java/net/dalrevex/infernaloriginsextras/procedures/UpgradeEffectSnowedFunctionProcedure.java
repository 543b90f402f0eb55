/*
 * Fills a per-entity "snowed" meter and, each time it is full, drops a snowball projectile from
 * ten blocks above the entity. Each qualifying call adds 0.05 to the persistent "snowed" value. At
 * 1 or more it summons the projectile, resets the meter, and schedules two one-tick delayed tasks
 * on the Forge bus. The first task plays sounds and a poof at every projectile of that type whose
 * crit tag is 0; the second sets crit to 1 on one such projectile.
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

public class UpgradeEffectSnowedFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// The warning is logged only when the key is absent; a key present with a null value
		// returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure UpgradeEffectSnowedFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure UpgradeEffectSnowedFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Qualifies only non-player entities without the Doom effect for which func_70089_S
		// returns true; the inline checker compares effect types by reference and treats
		// non-living entities as effect-free.
		if (!(entity instanceof PlayerEntity) && !new Object() {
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
		}.check(entity) && entity.func_70089_S()) {
			// Adds 0.05 on each qualifying call starting from 0, so about twenty calls fill the
			// meter.
			entity.getPersistentData().func_74780_a("snowed", (entity.getPersistentData().func_74769_h("snowed")) + 0.05);
			// The check follows the increment, so the call that fills the meter is the one that
			// drops the snowball.
			if ((entity.getPersistentData().func_74769_h("snowed")) >= 1) {
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// execute at @s places the summon at the entity; ~10 puts it ten blocks
						// up, and Rotation [0f,90f] gives pitch 90, facing straight down.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("execute at @s run summon infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal ~ ~10 ~ {Rotation:[0f,90f]}"));
					}
				}
				// Resetting to 0 starts the next build-up fresh and discards any overshoot above
				// 1.
				entity.getPersistentData().func_74780_a("snowed", 0);
				// Waits for the next END phase of a server tick, then runs the sound and particle
				// commands once and unregisters.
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
								// The selector has no limit; snowballs are marked right after these
								// effects in the same tick, so only newly summoned ones match.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("execute at @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound mowziesmobs:lantern.pop ambient @a[distance=..40] ~ ~ ~ 1.8 .5"));
							}
						}
						{
							// Each command re-selects every projectile of this type with crit 0
							// and plays at its position for players within 40 blocks; the last two
							// numbers are volume and pitch, e.g. 1.8 and 1.5 here.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("execute at @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1.8 1.5"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("execute at @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 1"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("execute at @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound mowziesmobs:frostmaw.icebreathstart ambient @a[distance=..40] ~ ~ ~ .8 1"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("execute at @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound cataclysm:enderguardianhurt ambient @a[distance=..40] ~ ~ ~ .8 1"));
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("execute at @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,nbt={crit:0b}] run playsound cataclysm:sword_stomp ambient @a[distance=..40] ~ ~ ~ .8 2"));
							}
						}
						{
							// Spawns fifty poof particles at each matching projectile, with zero
							// spread and speed .3.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("execute at @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,nbt={crit:0b}] run particle minecraft:poof ~ ~ ~ 0 0 0 .3 50"));
							}
						}
						// Unregistering right after the single run makes the effects play once per
						// scheduling.
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, (int) (1));
				// Mark the snowball as handled so the effects above only play once for it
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
							// Counts END phases the same way as the effect task; both tasks wait
							// for a count of 1 and were registered in the same call.
							this.ticks += 1;
							if (this.ticks >= this.waitTicks)
								run();
						}
					}

					// Runs on the same server tick as the effects above, just after them.
					private void run() {
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// data modify takes a single entity, so limit=1 flags one snowball;
								// each summon schedules its own mark, so every new one is flagged.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("data modify entity @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,limit=1,nbt={crit:0b}] crit set value 1"));
							}
						}
						// Since this runs once and the selector has limit=1, each filled meter
						// flags at most one projectile.
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, (int) (1));
			}
		}
	}
}

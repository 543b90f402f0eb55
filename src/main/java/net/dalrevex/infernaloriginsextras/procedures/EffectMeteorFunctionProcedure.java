/*
 * Drives a repeating meteor attack on a player. Each call adds 0.05 to a "meteorshower" value in
 * the entity's persistent data. Once that value reaches 1, it is reset and one meteor projectile
 * is summoned above the player. Two short-lived listeners on the Forge event bus then act on later
 * server ticks. The first plays sounds and smoke at every meteor still tagged crit:0b, and the
 * second flips one such meteor to crit 1. Each listener counts END-phase ticks from its own
 * registration and unregisters itself after its single run.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectMeteorFunctionProcedure {
	/**
	 * A key that is present but mapped to null returns silently; only a key that is absent
	 * altogether is logged. Both world and entity must be set, or the call does nothing.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectMeteorFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectMeteorFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Non-players, and entities for which func_70089_S is false, are skipped, so their counter
		// is neither advanced nor reset.
		if (entity instanceof PlayerEntity && (entity.func_70089_S())) {
			{
				Entity _ent = entity;
				// From 0 the counter needs about 20 calls to reach 1. Because 0.05 has no exact
				// binary form, rounding in the running sum decides whether the threshold is met on
				// the 20th or the 21st call.
				_ent.getPersistentData().func_74780_a("meteorshower", ((entity.getPersistentData().func_74769_h("meteorshower")) + 0.05));
			}
			if ((entity.getPersistentData().func_74769_h("meteorshower")) >= 1) {
				{
					Entity _ent = entity;
					// The command runs only when field_72995_K is false and func_73046_m yields a
					// server, with the player as the command source at the level given to
					// func_197033_a. The coordinates are relative to the player, so the meteor
					// appears 10 blocks above them, and the 90° pitch in Rotation points it
					// straight down.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"execute at @s run summon infernal_origins_extras:projectile_ranged_ignis_meteor_normal ~ ~10 ~ {Rotation:[0f,90f]}");
					}
				}
				{
					Entity _ent = entity;
					// The reset happens whether or not the summon command ran, so the next meteor
					// again needs the full run of increments.
					_ent.getPersistentData().func_74780_a("meteorshower", 0);
				}
				// The anonymous listener captures entity from the enclosing call and uses it as
				// the command source. start must register it before tick can be called. waitTicks
				// is stored as a float and compared with the int counter.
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
						// Only the END phase counts, so with a wait of 1 the run happens at the
						// end of the first server tick after registration.
						if (event.phase == TickEvent.Phase.END) {
							this.ticks += 1;
							if (this.ticks >= this.waitTicks)
								run();
						}
					}

					// Every command below targets each meteor matching the selector, and players
					// within 40 blocks of that meteor hear the sound. If no unflagged meteor
					// exists, the commands find no targets.
					private void run() {
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// Sounds and smoke target only meteors still tagged crit:0b. The
								// task after this one flips that tag, and this task runs 4 ticks
								// earlier, so the new meteor is still matched here.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @e[type=infernal_origins_extras:projectile_ranged_ignis_meteor_normal,nbt={crit:0b}] run playsound mowziesmobs:lantern.pop ambient @a[distance=..40] ~ ~ ~ 1.8 .5");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @e[type=infernal_origins_extras:projectile_ranged_ignis_meteor_normal,nbt={crit:0b}] run playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1.8 1.5");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @e[type=infernal_origins_extras:projectile_ranged_ignis_meteor_normal,nbt={crit:0b}] run playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @e[type=infernal_origins_extras:projectile_ranged_ignis_meteor_normal,nbt={crit:0b}] run playsound mowziesmobs:frostmaw.icebreathstart ambient @a[distance=..40] ~ ~ ~ .8 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @e[type=infernal_origins_extras:projectile_ranged_ignis_meteor_normal,nbt={crit:0b}] run playsound cataclysm:enderguardianhurt ambient @a[distance=..40] ~ ~ ~ .8 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @e[type=infernal_origins_extras:projectile_ranged_ignis_meteor_normal,nbt={crit:0b}] run playsound cataclysm:sword_stomp ambient @a[distance=..40] ~ ~ ~ .8 2");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @e[type=infernal_origins_extras:projectile_ranged_ignis_meteor_normal,nbt={crit:0b}] run particle minecraft:large_smoke ~ ~ ~ 0 0 0 .3 50");
							}
						}
						// Unregistering last stops the ticks >= waitTicks test from calling run
						// again on every later tick.
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, (int) 1);
				// Same tick-counting listener as above, started with a wait of 5 instead of 1.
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
								// limit=1 means one unflagged meteor changes per run. If several
								// crit:0b meteors exist, the selector, not this code, picks which
								// one.
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"data modify entity @e[type=infernal_origins_extras:projectile_ranged_ignis_meteor_normal,limit=1,nbt={crit:0b}] crit set value 1");
							}
						}
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, (int) 5);
			}
		}
	}
}

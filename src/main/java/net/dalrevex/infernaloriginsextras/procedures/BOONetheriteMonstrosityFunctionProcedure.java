/*
 * Gives a chance-based reward when an entity dies to an attacker holding one of two items.
 * GlobalTrigger listens for LivingDeathEvent and packs the dead entity, its position, world, the
 * source's func_76346_g() and the event into a map for executeProcedure. On a match, and with a
 * one-in-five roll, that method runs effect, summon, sound and particle commands from the
 * attacker. It then registers a one-off tick listener that issues a stopsound after 50 server
 * ticks and removes itself.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.BOOBladeOfOriginsItem;
import net.dalrevex.infernaloriginsextras.item.BOONetheriteMonstrosityItem;

public class BOONetheriteMonstrosityFunctionProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityDeath(LivingDeathEvent event) {
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				// This value can be null; the key is still put into the map, so executeProcedure
				// then returns without logging a warning.
				Entity sourceentity = event.getSource().func_76346_g();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				World world = entity.field_70170_p;
				// A new map is built for each death, and executeProcedure reads only world and
				// sourceentity from it.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", x);
				dependencies.put("y", y);
				dependencies.put("z", z);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("sourceentity", sourceentity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}

	/**
	 * Only world and sourceentity are checked. A present key with a null value returns silently,
	 * while a missing key also logs a warning.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure BOONetheriteMonstrosityFunction!");
			return;
		}
		if (dependencies.get("sourceentity") == null) {
			if (!dependencies.containsKey("sourceentity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency sourceentity for procedure BOONetheriteMonstrosityFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		// The grouping here is (A || B || (C || D)) && roll, so either item in either held stack
		// qualifies, but a qualifying kill still passes only when Math.random() <= 0.2, which is
		// about one death in five.
		if (((((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a)).func_77973_b() == BOONetheriteMonstrosityItem.block
				|| (((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a))
						.func_77973_b() == BOONetheriteMonstrosityItem.block
				|| ((((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a))
						.func_77973_b() == BOOBladeOfOriginsItem.block
						|| (((sourceentity instanceof LivingEntity) ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a))
								.func_77973_b() == BOOBladeOfOriginsItem.block))
				&& Math.random() <= 0.2) {
			// Every command runs from the attacker's own source, so @s and ~ refer to the attacker
			// and not to the dead entity.
			Entity ent = sourceentity;
			if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null) {
				// Both effects last 15 seconds with their particles hidden: core fortification is
				// given at amplifier 0 and resistance at amplifier 2.
				ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "effect give @s infernal_origins_extras:effect_core_fortification 15 0 true");
			}
			Entity ent1 = sourceentity;
			if (!ent1.field_70170_p.field_72995_K && ent1.field_70170_p.func_73046_m() != null) {
				ent1.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						ent1.func_195051_bN().func_197031_a().func_197033_a((int) 4), "effect give @s minecraft:resistance 15 2 true");
			}
			Entity ent2 = sourceentity;
			if (!ent2.field_70170_p.field_72995_K && ent2.field_70170_p.func_73046_m() != null) {
				// The summon is placed one block above the attacker.
				ent2.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						ent2.func_195051_bN().func_197031_a().func_197033_a((int) 4), "summon mowziesmobs:super_nova ~ ~1 ~");
			}
			Entity ent3 = sourceentity;
			if (!ent3.field_70170_p.field_72995_K && ent3.field_70170_p.func_73046_m() != null) {
				ent3.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent3.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound minecraft:entity.squid.squirt ambient @a[distance=..40] ~ ~ ~ 2 .5");
			}
			Entity ent4 = sourceentity;
			if (!ent4.field_70170_p.field_72995_K && ent4.field_70170_p.func_73046_m() != null) {
				ent4.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent4.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound witherstormmod:withered_symbiont_hurt ambient @a[distance=..40] ~ ~ ~ 1.25 .5");
			}
			Entity ent5 = sourceentity;
			if (!ent5.field_70170_p.field_72995_K && ent5.field_70170_p.func_73046_m() != null) {
				// The delayed stopsound below names this scream, so it can cut the sound off
				// early.
				ent5.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent5.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound mowziesmobs:wroughtnaut.scream ambient @a[distance=..40] ~ ~ ~ 2 1");
			}
			Entity ent6 = sourceentity;
			if (!ent6.field_70170_p.field_72995_K && ent6.field_70170_p.func_73046_m() != null) {
				ent6.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent6.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "execute at @s run particle tomes:living_wisp ~ ~.25 ~ 2 0 2 0 250");
			}
			Entity ent7 = sourceentity;
			if (!ent7.field_70170_p.field_72995_K && ent7.field_70170_p.func_73046_m() != null) {
				// These particles are drawn at every player within 10 blocks of the attacker, not
				// only at the attacker.
				ent7.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent7.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "execute at @e[type=player,distance=..10] run particle tomes:living_wisp ~ ~ ~ .025 2 .025 0 300");
			}
			Entity ent8 = sourceentity;
			if (!ent8.field_70170_p.field_72995_K && ent8.field_70170_p.func_73046_m() != null) {
				ent8.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent8.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "execute at @e[type=player,distance=..10] run particle undergarden:grongle_spore ~ ~ ~ .025 1 .025 .05 200");
			}
			Entity ent9 = sourceentity;
			if (!ent9.field_70170_p.field_72995_K && ent9.field_70170_p.func_73046_m() != null) {
				ent9.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent9.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "execute at @s run particle undergarden:grongle_spore ~ ~.25 ~ 2 0 2 0 250");
			}
			Entity ent10 = sourceentity;
			if (!ent10.field_70170_p.field_72995_K && ent10.field_70170_p.func_73046_m() != null) {
				ent10.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent10.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "execute at @s run particle minecraft:campfire_cosy_smoke ~ ~.1 ~ 2 0 2 .01 100");
			}
			// Stops the scream sound after the given number of server ticks
			new Object() {
				// ticks counts END phases from registration onward, and waitTicks is compared
				// against it as a float.
				private int ticks = 0;
				private float waitTicks;
				private IWorld world;

				public void start(IWorld world, int waitTicks) {
					this.waitTicks = waitTicks;
					// Registering the instance puts its @SubscribeEvent tick method on the bus,
					// and it stays there until run unregisters it.
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				@SubscribeEvent
				public void tick(TickEvent.ServerTickEvent event) {
					// Each server tick fires a START and an END phase, so counting only END adds
					// one per tick; with 50, the stopsound runs on the 50th tick after
					// registration.
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				private void run() {
					Entity ent = sourceentity;
					// sourceentity is captured from the enclosing method, so the command still
					// uses that entity's world and source when it runs ticks later.
					if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null) {
						ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent.func_195051_bN().func_197031_a()
								.func_197033_a((int) 4), "stopsound @a ambient mowziesmobs:wroughtnaut.scream");
					}
					// Unregistering right after the command stops run from firing again on later
					// ticks, where ticks would stay at or above waitTicks.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 50);
		}
	}
}

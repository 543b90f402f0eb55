/*
 * Runs one step of a boss's wither-chains attack each time it is called with a world and an
 * entity. Every call puts out smoke, and a counter in the entity's persistent data grows by 0.1
 * per call. When that counter reaches 1, the code plays chain sounds and pulls nearby players to
 * the boss. The first call, marked by a start flag in the same data, gives the entity two 80-tick
 * effects and plays a burst of sound and particles. That call also registers a one-shot
 * server-tick listener that repeats the sound and smoke 80 ticks later.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EntityBossWitherChainsFunctionProcedure {
	/**
	 * Both "world" and "entity" must be present and non-null. A missing key logs a warning, while
	 * a key mapped to null returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EntityBossWitherChainsFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossWitherChainsFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Each command below is issued from the entity under this same guard, so ~ ~ ~ and @s
			// refer to the entity.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:large_smoke ~ ~ ~ 2 0 2 0 5"));
			}
		}
		// The counter advances by 0.1 per call, so the chain block below fires about once every
		// ten calls and then restarts from 0.
		entity.getPersistentData()
				.func_74780_a("WitherChainsSound", (entity.getPersistentData().func_74769_h("WitherChainsSound") + 0.1));
		if (entity.getPersistentData().func_74769_h("WitherChainsSound") >= 1) {
			entity.getPersistentData().func_74780_a("WitherChainsSound", 0);
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound infernal_origins_extras:mcd_blade_chain ambient @a[distance=..40] ~ ~ ~ 1 .75"));
				}
			}
			{
				Entity _ent = entity;
				// Moves every player within 10 blocks onto the boss, which is what makes this the
				// chain pull.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("teleport @e[type=minecraft:player,distance=..10] @s"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 .75"));
				}
			}
		}
		// The start flag reads 0 until it is set here, so the opening burst and effects happen
		// only on calls where the flag is still 0.
		if (entity.getPersistentData().func_74769_h("WitherChainsStart") == 0) {
			entity.getPersistentData().func_74780_a("WitherChainsStart", 1);
			if (entity instanceof LivingEntity)
				((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDamageSuppressionPotionEffect.potion, 80, 0, (false), (false)));
			if (entity instanceof LivingEntity)
				((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDoomPotionEffect.potion, 80, 0, (false), (false)));
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1.5 .75"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("particle minecraft:soul_fire_flame ~ ~ ~ 2 2 2 0.1 400"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:large_smoke ~ ~ ~ 2 2 2 0 200"));
				}
			}
			// Plays the closing effects once after waitTicks server ticks, then unregisters itself.
			new Object() {
				private int ticks = 0;
				private float waitTicks;
				private IWorld world;

				// waitTicks is the same 80 as the effect duration, so the closing sound and smoke
				// play as those effects run out.
				public void start(IWorld world, int waitTicks) {
					this.waitTicks = waitTicks;
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				@SubscribeEvent
				public void tick(TickEvent.ServerTickEvent event) {
					// Only the END phase counts, so ticks grows by one per server tick rather than
					// twice.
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
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1.5 .75"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("particle minecraft:large_smoke ~ ~ ~ 2 2 2 0 200"));
						}
					}
					// Unregistering after run makes the listener fire once. Until then it keeps a
					// reference to the captured entity.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 80);
		}
	}
}

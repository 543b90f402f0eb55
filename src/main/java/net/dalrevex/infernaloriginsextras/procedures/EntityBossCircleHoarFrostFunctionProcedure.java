/*
 * Triggers a white circle burst at an entity. It issues a dust particle command and two sound
 * commands from the entity's position and gives a LivingEntity two effects. It then schedules a
 * frost strike 39 server ticks later. The scheduling uses an anonymous object that registers
 * itself on the Forge event bus and counts END-phase server ticks. Once the count reaches the
 * wait, it runs a second batch of commands against the captured entity and unregisters.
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

public class EntityBossCircleHoarFrostFunctionProcedure {
	/**
	 * Both "world" and "entity" are required. A missing key logs a warning and returns. A key that
	 * is present but mapped to null returns without logging. In either case nothing is issued or
	 * scheduled.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EntityBossCircleHoarFrostFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossCircleHoarFrostFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Each command runs only when field_72995_K is false and func_73046_m() is non-null, so a
		// null return never reaches the chained call. The dust uses colour 1 1 1 at size 2. It
		// places 500 particles at speed 0, spread 2 by .25 by 2 around the entity's ~ ~ ~
		// position.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:dust 1 1 1 2 ~ ~ ~ 2 .25 2 0 500"));
		// Each sound plays at volume 1 and pitch 2 to every player within 40 blocks of the
		// entity's position.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("playsound infernal_origins_extras:mcd_utility_ult_2 ambient @a[distance=..40] ~ ~ ~ 1 2"));
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
					entity.func_195051_bN().func_197031_a().func_197033_a(4),
					("playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 2"));
		// Only a LivingEntity gets the effects; any other entity still gets the commands. The
		// first effect's 9999 ticks far outlasts the 40-tick second effect.
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDamageSuppressionPotionEffect.potion, 9999, 0, (true), (true)));
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDoomPotionEffect.potion, 40, 0, (true), (true)));
		// Delayed frost burst, fired on a later server tick
		new Object() {
			// ticks counts END phases seen since start. waitTicks holds the threshold, which is
			// compared against ticks as a float.
			private int ticks = 0;
			private float waitTicks;
			private IWorld world;

			// After registration, tick is called on every server tick. With the 39 passed below,
			// run fires at the end of the 39th tick, just under two seconds at the standard 20
			// ticks per second.
			public void start(IWorld world, int waitTicks) {
				this.waitTicks = waitTicks;
				MinecraftForge.EVENT_BUS.register(this);
				this.world = world;
			}

			@SubscribeEvent
			public void tick(TickEvent.ServerTickEvent event) {
				// The event fires in both the START and END phases, so counting only END adds
				// exactly one per server tick.
				if (event.phase == TickEvent.Phase.END) {
					this.ticks += 1;
					if (this.ticks >= this.waitTicks)
						run();
				}
			}

			private void run() {
				// Gives the frozen effect to players within 5 blocks of the entity for 5 seconds
				// at amplifier 0, with its particles hidden.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4),
							("effect give @e[type=minecraft:player,distance=..5] mowziesmobs:frozen 5 0 true"));
				// Four sounds then play at volume 1 and pitch 1 to players within 40 blocks. This
				// is half the pitch of the opening sounds.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound mowziesmobs:frostmaw.attack4 ambient @a[distance=..40] ~ ~ ~ 1 1"));
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound mowziesmobs:frostmaw.icebreathstart ambient @a[distance=..40] ~ ~ ~ 1 1"));
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound minecraft:entity.snow_golem.death ambient @a[distance=..40] ~ ~ ~ 1 1"));
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1 1"));
				// The strike adds 150 ash and then 150 poof particles, one block above the entity,
				// each in a 2 by 2 by 2 spread.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4),
							("particle minecraft:white_ash ~ ~1 ~ 2 2 2 0 150"));
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							entity.func_195051_bN().func_197031_a().func_197033_a(4),
							("particle minecraft:poof ~ ~1 ~ 2 2 2 .05 150"));
				// Unregistering stops the tick callbacks, so the strike runs once for each call to
				// executeProcedure.
				MinecraftForge.EVENT_BUS.unregister(this);
			}
		}.start(world, 39);
	}
}

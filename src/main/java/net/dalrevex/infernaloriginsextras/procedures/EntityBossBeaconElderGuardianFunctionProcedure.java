/*
 * Runs a two-stage sequence on the given entity. Right away, if field_72995_K is false and
 * func_73046_m is non-null, it runs scale commands that set height and width to 1.5, four
 * playsound commands and a dust particle command. A LivingEntity also gets an effect lasting
 * 999999 ticks. The method then registers a one-shot listener on the Forge event bus that counts
 * server ticks. After 199 ticks, if func_70089_S still holds, it repeats the sounds and particles,
 * adds 50000 to the func_110143_aJ value of each ElderGuardianEntity within 30 blocks of the
 * captured x, y, z, calls func_70106_y on the entity and unregisters.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.ElderGuardianEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EntityBossBeaconElderGuardianFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning and returns. A key that is present with a null value
		// returns without a warning. Either way, nothing below runs unless all five values are
		// present.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EntityBossBeaconElderGuardianFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EntityBossBeaconElderGuardianFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EntityBossBeaconElderGuardianFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EntityBossBeaconElderGuardianFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossBeaconElderGuardianFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates may arrive as Integer or Double; any other boxed type fails the double cast
		// with a ClassCastException. They are read once here and later used as the centre of the
		// guardian search, even if the entity moves during the wait.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Each command block runs only when field_72995_K is false and func_73046_m is
			// non-null, and passes its command string to func_197059_a together with a source
			// built from the entity.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("scale set pehkui:height 1.5"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("scale set pehkui:width 1.5"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_activate_magic_2 ambient @a[distance=..40] ~ ~ ~ 1 2"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_upgrade_magic ambient @a[distance=..40] ~ ~ ~ 1 1.5"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 2"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_magic_bottles_3 ambient @a[distance=..40] ~ ~ ~ 1 .5"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("particle minecraft:dust 0 .75 .65 2 ~ ~ ~ 1 2 1 0 250"));
			}
		}
		// Non-living entities skip the effect but still get the delayed stage. The effect lasts
		// 999999 ticks at amplifier 0, with both boolean flags true.
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_188423_x, (int) 999999, (int) 0, (true), (true)));
		// Runs once after the given number of server ticks, then unregisters itself
		new Object() {
			// State for this listener: ticks counts the END phases seen so far, waitTicks holds
			// the threshold, and world is the world that run searches.
			private int ticks = 0;
			private float waitTicks;
			private IWorld world;

			// waitTicks is set before registering so the first tick compares against the real
			// threshold; with 199 passed in, run first fires on the 199th server tick after start.
			public void start(IWorld world, int waitTicks) {
				this.waitTicks = waitTicks;
				MinecraftForge.EVENT_BUS.register(this);
				this.world = world;
			}

			@SubscribeEvent
			public void tick(TickEvent.ServerTickEvent event) {
				// Counting only the END phase gives one increment per server tick rather than two.
				if (event.phase == TickEvent.Phase.END) {
					this.ticks += 1;
					if (this.ticks >= this.waitTicks)
						run();
				}
			}

			// The listener unregisters whether or not the entity passes the check, so it fires
			// once, and an entity that fails the check only ends the wait.
			private void run() {
				if (entity.func_70089_S()) {
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound infernal_origins_extras:mcd_activate_magic_2 ambient @a[distance=..40] ~ ~ ~ 1 2"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound infernal_origins_extras:mcd_upgrade_magic ambient @a[distance=..40] ~ ~ ~ 1 1.5"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 2"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound infernal_origins_extras:mcd_magic_bottles_3 ambient @a[distance=..40] ~ ~ ~ 1 .5"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("particle minecraft:dust 0 .75 .65 2 ~ ~ ~ 1 2 1 0 250"));
						}
					}
					// The search box spans 60 blocks on each axis, from x-30 to x+30 and likewise
					// for y and z. Results are sorted by their func_70092_e value against the
					// captured point, smallest first, which changes only the order in which
					// guardians are processed.
					for (Entity entityiterator : this.world
							.func_175647_a(Entity.class, new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null)
							.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((Entity _entcnd) -> {
								return _entcnd.func_70092_e(_x, _y, _z);
							});
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
						// Only ElderGuardianEntity instances are changed. Each one passes its
						// current func_110143_aJ value plus 50000 to func_70606_j; for example, 80
						// becomes 50080.
						if ((entityiterator instanceof ElderGuardianEntity) && entityiterator instanceof LivingEntity) {
							((LivingEntity) entityiterator).func_70606_j((float) ((entityiterator instanceof LivingEntity
									? ((LivingEntity) entityiterator).func_110143_aJ()
									: -1) + 50000));
						}
					}
					// func_70106_y is called only when func_201670_d is false, and only after all
					// guardians in the box have been handled.
					if (!entity.field_70170_p.func_201670_d())
						entity.func_70106_y();
				}
				MinecraftForge.EVENT_BUS.unregister(this);
			}
		}.start(world, (int) 199);
	}
}

/*
 * On every LivingDeathEvent, GlobalTrigger packs the entity's coordinates, world, the dying
 * entity, the damage source's func_76346_g result as "sourceentity", and the event into a
 * string-keyed map, then hands it to executeProcedure. executeProcedure reads only "sourceentity".
 * It checks whether one of that entity's two stacks, read through func_184614_ca and
 * func_184592_cb, holds BOOTheBigOneItem.block or BOOBladeOfOriginsItem.block. If so, a 25% roll
 * sends a fixed series of particle, sound and effect command strings from that entity. The map is
 * the only hand-off between the handler and the procedure.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.BOOBladeOfOriginsItem;
import net.dalrevex.infernaloriginsextras.item.BOOTheBigOneItem;

public class BOOTheBigOneFunctionProcedure {
	/**
	 * Mod.EventBusSubscriber registers this nested class's static handlers on the Forge event bus,
	 * so onEntityDeath runs without any explicit registration call.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityDeath(LivingDeathEvent event) {
			// A death with no source entity still builds a map, because HashMap accepts null
			// values; "sourceentity" is then present but null, and executeProcedure returns
			// quietly.
			if (event != null && event.getEntity() != null) {
				World world = event.getEntity().field_70170_p;
				// The map is collected with HashMap::new and put rather than Collectors.toMap,
				// because toMap throws NullPointerException on null values such as a missing
				// source entity.
				executeProcedure(Stream.of(
						new AbstractMap.SimpleEntry<>("x", (event.getEntity().func_226277_ct_())),
						new AbstractMap.SimpleEntry<>("y", (event.getEntity().func_226278_cu_())),
						new AbstractMap.SimpleEntry<>("z", (event.getEntity().func_226281_cx_())),
						new AbstractMap.SimpleEntry<>("world", (world)),
						new AbstractMap.SimpleEntry<>("entity", (event.getEntity())),
						new AbstractMap.SimpleEntry<>("sourceentity", (event.getSource().func_76346_g())),
						new AbstractMap.SimpleEntry<>("event", (event))
					).collect(HashMap::new, (_m, _p) -> _m.put(_p.getKey(), _p.getValue()), Map::putAll));
			}
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present with a null value returns without logging, which is the normal
		// case for deaths with no killer; only a key that is absent entirely logs a warning.
		if (dependencies.get("sourceentity") == null) {
			if (!dependencies.containsKey("sourceentity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency sourceentity for procedure BOOTheBigOneFunction!");
			return;
		}
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		// A source that is not a LivingEntity is compared through the ItemStack.field_190927_a
		// fallback instead of being cast. Math.random() returns a value in [0, 1), so the <= 0.25
		// test passes roughly one time in four. Because && short-circuits, the roll is only made
		// once an item has matched.
		if (((sourceentity instanceof LivingEntity ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() == BOOTheBigOneItem.block
				|| (sourceentity instanceof LivingEntity ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == BOOTheBigOneItem.block
				|| (sourceentity instanceof LivingEntity ? ((LivingEntity) sourceentity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() == BOOBladeOfOriginsItem.block
				|| (sourceentity instanceof LivingEntity ? ((LivingEntity) sourceentity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == BOOBladeOfOriginsItem.block)
				&& Math.random() <= 0.25) {
			// Each command repeats the same guard: field_72995_K must be false and func_73046_m()
			// non-null, otherwise that command is skipped. Every "~" coordinate resolves against
			// the source built from sourceentity, so the effects appear at the killer rather than
			// at the entity that died.
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"particle minecraft:dust 0.6 0.3 1 2 ~ ~1 ~ 2 2 2 0 300");
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"particle tomes:hex ~ ~1 ~ 2 2 2 0 300");
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"particle minecraft:soul ~ ~.1 ~ 2 0 2 0 100");
			// The four playsound lines all target @a[distance=..40], so only players within 40
			// blocks of the killer hear them; the first plays at pitch .5 and the next at 1.5,
			// layered over sounds at pitch 1.
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound infernal_origins_extras:mcd_metal_impact ambient @a[distance=..40] ~ ~ ~ 1 .5");
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound infernal_origins_extras:mcd_creature_death_magic ambient @a[distance=..40] ~ ~ ~ 1 1");
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound infernal_origins_extras:mcd_wither_breathe ambient @a[distance=..40] ~ ~ ~ 1 1.5");
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound infernal_origins_extras:mcd_souls_cry ambient @a[distance=..40] ~ ~ ~ 1 1");
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound infernal_origins_extras:mcd_pearl_magic_place ambient @a[distance=..40] ~ ~ ~ 1 1");
			// @s resolves to sourceentity, so the killer receives the effect for 10 seconds at
			// amplifier 1, with the trailing true hiding its particles.
			if (!sourceentity.field_70170_p.field_72995_K && sourceentity.field_70170_p.func_73046_m() != null)
				sourceentity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(sourceentity.func_195051_bN().func_197031_a().func_197033_a(4),
						"effect give @s infernal_origins_extras:effect_soul_feed 10 1 true");
		}
	}
}

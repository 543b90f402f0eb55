/*
 * Registers an effect whose tick hook passes the world, the entity's three coordinates and the
 * entity to AllBossPhasesHoarFrostProcedure, which does the work each tick. The readiness override
 * returns true in every case, so that call is made on each tick the effect lasts, and other code
 * reaches the registered instance through potion.
 */
package net.dalrevex.infernaloriginsextras.potion;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.AllBossPhasesHoarFrostProcedure;

/**
 * Put on the Hoar Frost boss when its fight starts; each tick drives the boss's phase counters and
 * attacks.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectBossPhaseHoarFrostPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * Null until Forge injects the registered effect, which requires the path after the colon to
	 * equal the name set in the constructor.
	 */
	@ObjectHolder("infernal_origins_extras:effect_boss_phase_hoar_frost")
	public static final Effect potion = null;

	public EffectBossPhaseHoarFrostPotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 901);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_boss_phase_hoar_frost");
		}

		@Override
		public void func_76394_a(LivingEntity entity, int amplifier) {
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			{
				// A fresh HashMap on each tick carries the five inputs; the doubles are boxed as
				// they go in, so nothing from one tick carries over to the next.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("entity", entity);
				AllBossPhasesHoarFrostProcedure.executeProcedure($_dependencies);
			}
		}

		/**
		 * No duration or amplifier makes this false, so ticks are never skipped.
		 */
		@Override
		public boolean func_76397_a(int duration, int amplifier) {
			return true;
		}
	}
}

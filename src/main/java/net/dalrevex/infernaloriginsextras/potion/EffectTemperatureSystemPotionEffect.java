/*
 * Registers a beneficial effect that drives two procedures on every active tick. First
 * EffectTemperatureSystemFunctionProcedure runs with the carrier, its world and its position. Then
 * EffectTemperatureSystemApplyEffectProcedure runs with the carrier alone. When the effect is
 * first added, func_111185_a runs EffectTemperatureSystemFailsafeProcedure once. The constructor's
 * subscription to the mod event bus lets registerEffect add the EffectCustom and lets Forge fill
 * the potion field.
 */
package net.dalrevex.infernaloriginsextras.potion;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.EffectTemperatureSystemApplyEffectProcedure;
import net.dalrevex.infernaloriginsextras.procedures.EffectTemperatureSystemFailsafeProcedure;
import net.dalrevex.infernaloriginsextras.procedures.EffectTemperatureSystemFunctionProcedure;

/**
 * Temperature system: each tick moves the carrier's temperature and applies the hot or cold effect
 * of its band.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectTemperatureSystemPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * Null until Forge injects the registered effect; other code reads it to add or test this
	 * effect.
	 */
	@ObjectHolder("infernal_origins_extras:effect_temperature_system")
	public static final Effect potion = null;

	public EffectTemperatureSystemPotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 921);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_temperature_system");
		}

		/**
		 * Called once when the effect is added, so the failsafe procedure runs before any tick
		 * procedure.
		 */
		@Override
		public void func_111185_a(LivingEntity entity, AttributeModifierManager attributeMapIn, int amplifier) {
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				EffectTemperatureSystemFailsafeProcedure.executeProcedure($_dependencies);
			}
		}

		/**
		 * The two procedures run in a fixed order within one tick.
		 */
		@Override
		public void func_76394_a(LivingEntity entity, int amplifier) {
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			{
				// The coordinates are those of the carrier at this tick.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("entity", entity);
				EffectTemperatureSystemFunctionProcedure.executeProcedure($_dependencies);
			}
			{
				// Runs after the function procedure in the same call, so anything that procedure
				// just stored on the entity is already in place when this one reads it.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				EffectTemperatureSystemApplyEffectProcedure.executeProcedure($_dependencies);
			}
		}

		/**
		 * True at every duration, so both procedures run every tick.
		 */
		@Override
		public boolean func_76397_a(int duration, int amplifier) {
			return true;
		}
	}
}

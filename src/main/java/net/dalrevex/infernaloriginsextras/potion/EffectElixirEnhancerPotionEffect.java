/*
 * Registers a beneficial status effect, effect_elixir_enhancer, that runs
 * EffectElixirEnhancerFunctionProcedure with the carrier entity from the attribute hook the game
 * calls when the effect is added. It has no per-tick or removal override. The constructor
 * subscribes to the mod event bus, registerEffect adds one EffectCustom, and Forge injects it into
 * potion.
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
import net.dalrevex.infernaloriginsextras.procedures.EffectElixirEnhancerFunctionProcedure;

/**
 * Elixir enhancer: on start raises the carrier's max health.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectElixirEnhancerPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:effect_elixir_enhancer")
	public static final Effect potion = null;

	public EffectElixirEnhancerPotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 926);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_elixir_enhancer");
		}

		@Override
		public void func_111185_a(LivingEntity entity, AttributeModifierManager attributeMapIn, int amplifier) {
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				// The map carries only the entity, built fresh for this call.
				$_dependencies.put("entity", entity);
				EffectElixirEnhancerFunctionProcedure.executeProcedure($_dependencies);
			}
		}
	}
}

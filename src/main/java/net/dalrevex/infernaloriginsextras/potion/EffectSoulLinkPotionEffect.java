package net.dalrevex.infernaloriginsextras.potion;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Soul link: each tick chains the mobs near the carrier, slowing and damaging them. Not yet called:
 * EffectSoulLinkFunctionProcedure (tick slot, waits for ParticleSoulLinkChainParticle).
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectSoulLinkPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:effect_soul_link")
	public static final Effect potion = null;

	public EffectSoulLinkPotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 919);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_soul_link");
		}
	}
}

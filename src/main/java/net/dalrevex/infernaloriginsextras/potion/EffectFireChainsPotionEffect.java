package net.dalrevex.infernaloriginsextras.potion;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Fire chains: each tick chains the mobs near the carrier and burns them. Not yet called:
 * EffectFireChainsFunctionProcedure (tick slot, waits for ParticleFireFastParticle).
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectFireChainsPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:effect_fire_chains")
	public static final Effect potion = null;

	public EffectFireChainsPotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 914);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_fire_chains");
		}
	}
}

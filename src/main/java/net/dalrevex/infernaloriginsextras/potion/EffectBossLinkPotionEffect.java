package net.dalrevex.infernaloriginsextras.potion;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Boss link between the Ignis boss and the players: each tick runs the link cycle. Not yet called:
 * EffectBossLinkFunctionProcedure (tick slot, waits for ParticleSoulLinkChainParticle).
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectBossLinkPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:effect_boss_link")
	public static final Effect potion = null;

	public EffectBossLinkPotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 907);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_boss_link");
		}
	}
}

/*
 * Registers an effect that does nothing by itself while active, so its meaning comes from code
 * that checks for it; the registered object is reached through potion.
 */
package net.dalrevex.infernaloriginsextras.potion;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Carries no procedure of its own: the mod's code adds it, checks for it or removes it.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectBossMinionPhasePotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * The path here has to equal the name set in EffectCustom, or the injection finds no entry and
	 * the field stays null.
	 */
	@ObjectHolder("infernal_origins_extras:effect_boss_minion_phase")
	public static final Effect potion = null;

	public EffectBossMinionPhasePotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 949);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		// Each call creates one EffectCustom and registers it; that object is what ends up in
		// potion.
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_boss_minion_phase");
		}
	}
}

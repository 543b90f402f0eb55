package net.dalrevex.infernaloriginsextras.potion;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Put on the Ignis boss when its fight starts; each tick drives the boss's phase counters and
 * attacks. Not yet called: AllBossPhasesIgnisProcedure (tick slot, waits for
 * EntityBossCircleIgnisEntity).
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectBossPhasesIgnisPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:effect_boss_phases_ignis")
	public static final Effect potion = null;

	public EffectBossPhasesIgnisPotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 902);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_boss_phases_ignis");
		}
	}
}

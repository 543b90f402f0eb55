package net.dalrevex.infernaloriginsextras.potion;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Put on the Hoar Frost boss when its fight starts; each tick drives the boss's phase counters and
 * attacks. Not yet called: AllBossPhasesHoarFrostProcedure (tick slot, waits for
 * EntityBossCircleHoarFrostEntity).
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectBossPhaseHoarFrostPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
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
	}
}

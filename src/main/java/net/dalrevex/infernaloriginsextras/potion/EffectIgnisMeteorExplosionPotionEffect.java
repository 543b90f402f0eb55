package net.dalrevex.infernaloriginsextras.potion;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * Ignis meteor explosion: each application fires a ring of meteors around the carrier. Not yet
 * called: EffectIgnisMeteorExplosionFunctionProcedure (start slot, waits for
 * RangedIgnisMeteorItem).
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectIgnisMeteorExplosionPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:effect_ignis_meteor_explosion")
	public static final Effect potion = null;

	public EffectIgnisMeteorExplosionPotionEffect(InfernalOriginsExtrasModElements instance) {
		super(instance, 915);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new EffectCustom());
	}

	public static class EffectCustom extends Effect {
		public EffectCustom() {
			super(EffectType.BENEFICIAL, -1);
			setRegistryName("effect_ignis_meteor_explosion");
		}
	}
}

/*
 * Registers a beneficial status effect that passes the world and the affected entity to
 * EffectIgnisMeteorExplosionFunctionProcedure whenever the game applies the effect's attribute
 * modifiers. That happens when the effect is added or renewed. It overrides neither the tick hook
 * nor the removal hook, so expiry runs nothing. Subscribing to the mod event bus in the
 * constructor lets registerEffect register the effect when Forge fires the effect registry event.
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
import net.dalrevex.infernaloriginsextras.procedures.EffectIgnisMeteorExplosionFunctionProcedure;

/**
 * Ignis meteor explosion: each application fires a ring of meteors around the carrier.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectIgnisMeteorExplosionPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * Filled by Forge with the registered instance after registration, and null before.
	 */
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

		@Override
		public void func_111185_a(LivingEntity entity, AttributeModifierManager attributeMapIn, int amplifier) {
			// The world is taken from the entity, so the procedure acts in the world the carrier
			// is currently in.
			World world = entity.field_70170_p;
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				// No coordinates go in here; the procedure gets only the world and the entity.
				$_dependencies.put("world", world);
				$_dependencies.put("entity", entity);
				EffectIgnisMeteorExplosionFunctionProcedure.executeProcedure($_dependencies);
			}
		}
	}
}

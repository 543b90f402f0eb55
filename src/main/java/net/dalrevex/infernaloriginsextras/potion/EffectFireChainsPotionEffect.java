/*
 * Registers a beneficial status effect that, on every tick it is active, passes the carrier's
 * world, its x, y and z position and the entity itself to EffectFireChainsFunctionProcedure. The
 * element subscribes itself to the mod event bus when built. As a result registerEffect adds the
 * effect when Forge fires the effect registry event, and the static holder is filled afterwards.
 */
package net.dalrevex.infernaloriginsextras.potion;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.EffectFireChainsFunctionProcedure;

/**
 * Fire chains: each tick chains the mobs near the carrier and deals them magic damage.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class EffectFireChainsPotionEffect extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * Null until Forge injects the registered effect after registration.
	 */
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
			// No namespace is given, so Forge prefixes the id of the mod being loaded, and the
			// result must equal the holder's id above.
			setRegistryName("effect_fire_chains");
		}

		@Override
		public void func_76394_a(LivingEntity entity, int amplifier) {
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			{
				// A new map is built on each tick, and the keys are the names under which the
				// procedure receives each value; the coordinates go in boxed as Double.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("entity", entity);
				EffectFireChainsFunctionProcedure.executeProcedure($_dependencies);
			}
		}

		@Override
		public boolean func_76397_a(int duration, int amplifier) {
			// Returns true whatever the duration, so the tick hook fires on every tick.
			return true;
		}
	}
}

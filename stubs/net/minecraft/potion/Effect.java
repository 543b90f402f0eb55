// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.potion;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Effect extends ForgeRegistryEntry<Effect> {
	protected Effect(EffectType type, int liquidColor) {
	}

	/** Runs each tick that isReady allows. */
	public void func_76394_a(LivingEntity entity, int amplifier) {
	}

	public boolean func_76397_a(int duration, int amplifier) {
		return false;
	}

	/** Called when the effect starts on an entity. */
	public void func_111185_a(LivingEntity entity, AttributeModifierManager attributeMap, int amplifier) {
	}

	/** Called when the effect ends on an entity. */
	public void func_111187_a(LivingEntity entity, AttributeModifierManager attributeMap, int amplifier) {
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/** The attribute instances of one living entity, created on first use from the type's map. */
public class AttributeModifierManager {
	private final Map<Attribute, ModifiableAttributeInstance> instances = new HashMap<>();
	private final AttributeModifierMap defaults;

	public AttributeModifierManager(AttributeModifierMap defaults) {
		this.defaults = defaults;
	}

	public ModifiableAttributeInstance func_233779_a_(Attribute attribute) {
		return instances.computeIfAbsent(attribute, a -> new ModifiableAttributeInstance(
				defaults != null && defaults.values().containsKey(a) ? defaults.values().get(a) : a.func_111110_b()));
	}
}

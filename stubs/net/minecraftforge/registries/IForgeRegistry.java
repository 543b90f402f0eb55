// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** A registry: names to objects, in registration order. */
public class IForgeRegistry<V extends ForgeRegistryEntry<V>> {
	private final String name;
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

	/**
	 * Forge's IForgeRegistry is an interface; this stub is a concrete class whose name only labels
	 * error messages.
	 */
	public IForgeRegistry(String name) {
		this.name = name;
	}

	public void register(V value) {
		ResourceLocation key = value.getRegistryName();
		if (key == null)
			throw new IllegalStateException("No registry name for an entry of " + name);
		if (entries.containsKey(key))
			throw new IllegalStateException("Duplicate " + name + " entry " + key);
		entries.put(key, value);
	}

	@SafeVarargs
	public final void registerAll(V... values) {
		for (V v : values)
			register(v);
	}

	public V getValue(ResourceLocation key) {
		return entries.get(key);
	}

	public boolean containsKey(ResourceLocation key) {
		return entries.containsKey(key);
	}

	public Set<ResourceLocation> getKeys() {
		return entries.keySet();
	}

	public java.util.Collection<V> getValues() {
		return entries.values();
	}
}

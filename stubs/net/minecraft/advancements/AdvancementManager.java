// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.advancements;

import net.minecraft.util.ResourceLocation;

/** Finds advancements at data/<namespace>/advancements/<path>.json on the classpath. */
public class AdvancementManager {
	public Advancement func_192778_a(ResourceLocation id) {
		String path = "/data/" + id.func_110624_b() + "/advancements/" + id.func_110623_a() + ".json";
		return AdvancementManager.class.getResource(path) == null ? null : new Advancement(id);
	}
}

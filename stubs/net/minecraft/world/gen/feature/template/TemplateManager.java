// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.world.gen.feature.template;

import net.minecraft.util.ResourceLocation;

/** Finds structure templates at data/<namespace>/structures/<path>.nbt on the classpath. */
public class TemplateManager {
	/** The template, or null when no such file ships. */
	public Template func_200220_a(ResourceLocation id) {
		String path = "/data/" + id.func_110624_b() + "/structures/" + id.func_110623_a() + ".nbt";
		return TemplateManager.class.getResource(path) == null ? null : new Template(id);
	}
}

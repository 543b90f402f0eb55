// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.advancements;

import net.minecraft.util.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;

	public Advancement(ResourceLocation id) {
		this.id = id;
	}

	public ResourceLocation func_192067_g() {
		return id;
	}
}

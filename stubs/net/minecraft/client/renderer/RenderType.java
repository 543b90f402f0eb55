// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

/** A kind of drawing pass; nothing is drawn. */
public class RenderType {
	public static RenderType func_228638_b_(ResourceLocation texture) {
		return new RenderType();
	}

	/** The full-bright pass that glow layers use. */
	public static RenderType func_228652_i_(ResourceLocation texture) {
		return new RenderType();
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** No hurt or white overlay. */
	public static final int field_229196_a_ = 0;
}

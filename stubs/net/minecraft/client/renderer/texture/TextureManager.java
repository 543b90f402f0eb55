// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.renderer.texture;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.util.ResourceLocation;

/** Binds textures: looks each one up on the classpath and logs a missing one as an error. */
public class TextureManager {
	private static final Logger LOGGER = LogManager.getLogger();

	public void func_110577_a(ResourceLocation texture) {
		if (!exists(texture))
			LOGGER.error("Failed to load texture: {}", texture);
	}

	public static boolean exists(ResourceLocation texture) {
		return TextureManager.class.getResource("/assets/" + texture.func_110624_b() + "/" + texture.func_110623_a()) != null;
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;

public class Biome {
	private final float temperature;

	public Biome(float temperature) {
		this.temperature = temperature;
	}

	public float func_225486_c(BlockPos pos) {
		return temperature;
	}
}

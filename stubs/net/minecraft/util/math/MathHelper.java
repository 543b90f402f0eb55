// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util.math;

import java.util.Random;

public class MathHelper {
	public static float func_76126_a(float value) {
		return (float) Math.sin(value);
	}

	public static float func_76134_b(float value) {
		return (float) Math.cos(value);
	}

	public static float func_76133_a(double value) {
		return (float) Math.sqrt(value);
	}

	/** Linear blend from start to end by delta. */
	public static float func_219799_g(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	/** A random double from min (included) to max. */
	public static double func_82716_a(Random random, double min, double max) {
		return min >= max ? min : random.nextDouble() * (max - min) + min;
	}

	public static int func_76128_c(double value) {
		return (int) Math.floor(value);
	}
}

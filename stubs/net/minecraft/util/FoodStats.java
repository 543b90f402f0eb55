// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util;

public class FoodStats {
	private int foodLevel = 20;
	/** Saturation, under the name the mod writes through reflection. */
	private float field_75125_b = 5.0F;

	public int func_75116_a() {
		return foodLevel;
	}

	public void func_75114_a(int level) {
		foodLevel = level;
	}

	public float func_75115_e() {
		return field_75125_b;
	}

	public void func_75119_b(float level) {
		field_75125_b = level;
	}
}

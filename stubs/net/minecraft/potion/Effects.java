// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.potion;

/** The vanilla effects that the mod names; registered under their ids when the game starts. */
public class Effects {
	public static final Effect field_76424_c = vanilla("speed", EffectType.BENEFICIAL);
	public static final Effect field_76421_d = vanilla("slowness", EffectType.HARMFUL);
	public static final Effect field_76420_g = vanilla("strength", EffectType.BENEFICIAL);
	public static final Effect field_76429_m = vanilla("resistance", EffectType.BENEFICIAL);
	public static final Effect field_76444_x = vanilla("absorption", EffectType.BENEFICIAL);
	public static final Effect field_180152_w = vanilla("health_boost", EffectType.BENEFICIAL);
	public static final Effect field_188423_x = vanilla("glowing", EffectType.NEUTRAL);
	public static final Effect field_188424_y = vanilla("levitation", EffectType.HARMFUL);
	public static final Effect field_204839_B = vanilla("slow_falling", EffectType.BENEFICIAL);
	public static final Effect[] ALL = {field_76424_c, field_76421_d, field_76420_g, field_76429_m, field_76444_x, field_180152_w, field_188423_x, field_188424_y, field_204839_B};

	private static Effect vanilla(String id, EffectType type) {
		return new Effect(type, 0) {
		}.setRegistryName("minecraft:" + id);
	}
}

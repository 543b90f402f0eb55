// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.item;

/** The vanilla items that the mod, the stand-in and the tests use; registered under their ids when the game starts. */
public class Items {
	public static final Item field_190931_a = new Item(new Item.Properties()).setRegistryName("minecraft:air");
	public static final Item field_151057_cb = new NameTagItem(new Item.Properties()).setRegistryName("minecraft:name_tag");
	public static final Item field_151055_y = new Item(new Item.Properties()).setRegistryName("minecraft:stick");
	public static final Item field_151040_l = new SwordItem(new IItemTier() {
		public int func_200926_a() {
			return 250;
		}

		public float func_200928_b() {
			return 6f;
		}

		public float func_200929_c() {
			return 2f;
		}

		public int func_200925_d() {
			return 2;
		}

		public int func_200927_e() {
			return 14;
		}

		public net.minecraft.item.crafting.Ingredient func_200924_f() {
			return net.minecraft.item.crafting.Ingredient.field_193370_a;
		}
	}, 3, -2.4f, new Item.Properties()).setRegistryName("minecraft:iron_sword");
	public static final Item field_151112_aM = new FishingRodItem(new Item.Properties().func_200918_c(64)).setRegistryName("minecraft:fishing_rod");
	public static final Item field_196086_aW = new Item(new Item.Properties()).setRegistryName("minecraft:cod");
	public static final Item field_185159_cQ = new ShieldItem(new Item.Properties().func_200918_c(336)).setRegistryName("minecraft:shield");
	public static final Item[] ALL = {field_190931_a, field_151057_cb, field_151055_y, field_151040_l, field_151112_aM, field_196086_aW, field_185159_cQ};
}

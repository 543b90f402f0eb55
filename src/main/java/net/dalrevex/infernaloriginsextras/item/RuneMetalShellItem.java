/*
 * Registers one plain item: initElements queues a supplier the host calls later, then Forge fills
 * the holder field by name.
 */
package net.dalrevex.infernaloriginsextras.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * A weapon rune with no apply procedure in the mod; its tooltip names its perk.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class RuneMetalShellItem extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * Null until registration; it stays null if this name differs from ItemCustom's.
	 */
	@ObjectHolder("infernal_origins_extras:rune_metal_shell")
	public static final Item block = null;

	public RuneMetalShellItem(InfernalOriginsExtrasModElements instance) {
		super(instance, 625);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	/**
	 * No use override, so right-click does only what the base Item does.
	 */
	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(ItemGroup.field_78026_f));
			setRegistryName("rune_metal_shell");
		}
	}
}

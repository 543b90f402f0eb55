/*
 * Registers a plain item with no behaviour of its own: initElements adds a supplier that builds
 * ItemCustom, and Forge fills the static field once the item is registered.
 */
package net.dalrevex.infernaloriginsextras.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

/**
 * A rare fishing catch; it has no use of its own.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class ItemElderGuardianTailItem extends InfernalOriginsExtrasModElements.ModElement {
	/**
	 * This id must match the namespace and the name set in setRegistryName, or the field stays
	 * null.
	 */
	@ObjectHolder("infernal_origins_extras:item_elder_guardian_tail")
	public static final Item block = null;

	public ItemElderGuardianTailItem(InfernalOriginsExtrasModElements instance) {
		super(instance, 626);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(ItemGroup.field_78026_f));
			setRegistryName("item_elder_guardian_tail");
		}
	}
}

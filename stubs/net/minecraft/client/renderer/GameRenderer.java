// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class GameRenderer {
	/** Items shown by the item-activation animation, in order. */
	public final List<ItemStack> activations = new ArrayList<>();

	public void func_190565_a(ItemStack stack) {
		activations.add(stack);
	}
}

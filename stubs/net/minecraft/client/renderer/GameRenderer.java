// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.renderer;

import net.minecraft.item.ItemStack;

public class GameRenderer {
	/** The item-activation animation: draws nothing here. */
	public void func_190565_a(ItemStack stack) {
	}
}

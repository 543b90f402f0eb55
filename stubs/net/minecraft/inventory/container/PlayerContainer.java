// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;

/** The player's own inventory screen, with its 2x2 crafting grid. */
public class PlayerContainer extends Container {
	private final IInventory craftMatrix = () -> {
	};

	public PlayerContainer() {
		super(null, 0);
	}

	public IInventory func_234641_j_() {
		return craftMatrix;
	}
}

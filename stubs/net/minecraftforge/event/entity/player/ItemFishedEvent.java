// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class ItemFishedEvent extends PlayerEvent {
	private final List<ItemStack> drops;

	public ItemFishedEvent(List<ItemStack> drops, PlayerEntity player) {
		super(player);
		this.drops = drops;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}
}

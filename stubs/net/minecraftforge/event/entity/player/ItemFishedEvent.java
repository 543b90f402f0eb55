// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;

/** A player reels in a catch. */
public class ItemFishedEvent extends PlayerEvent {
	public ItemFishedEvent(PlayerEntity player) {
		super(player);
	}
}

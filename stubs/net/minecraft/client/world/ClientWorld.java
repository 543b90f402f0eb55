// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.world;

import net.minecraft.world.World;

/** The client's copy of the world (isRemote true). */
public class ClientWorld extends World {
	public ClientWorld() {
		super(true);
	}
}

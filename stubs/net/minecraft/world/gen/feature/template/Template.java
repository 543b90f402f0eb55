// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.world.gen.feature.template;

import java.util.Random;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.World;

/** A loaded structure template; placing it is recorded in the world's events. */
public class Template {
	private final ResourceLocation id;

	public Template(ResourceLocation id) {
		this.id = id;
	}

	public boolean func_237144_a_(IServerWorld world, BlockPos pos, PlacementSettings settings, Random random) {
		((World) world).events.add("structure " + id + " at " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p());
		return true;
	}
}

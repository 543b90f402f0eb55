// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.FishingBobberEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

/** A fishing rod: a right-click casts the hook, the next reels it in. */
public class FishingRodItem extends Item {
	public FishingRodItem(Properties properties) {
		super(properties);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
		ItemStack stack = player.func_184586_b(hand);
		if (player.field_71104_cf != null)
			player.field_71104_cf.func_146034_e(stack);
		else
			world.func_217376_c(new FishingBobberEntity(player, world));
		return ActionResult.func_226249_b_(stack);
	}
}

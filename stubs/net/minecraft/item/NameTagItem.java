// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.item;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;

/** A name tag: used on a mob, it gives the mob the tag's name and is used up. */
public class NameTagItem extends Item {
	public NameTagItem(Properties properties) {
		super(properties);
	}

	@Override
	public ActionResultType func_111207_a(ItemStack stack, PlayerEntity player, LivingEntity target, Hand hand) {
		if (!stack.func_82837_s() || target instanceof PlayerEntity)
			return ActionResultType.PASS;
		target.func_200203_b(stack.func_200301_q());
		stack.func_190918_g(1);
		return ActionResultType.SUCCESS;
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.entity.player;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A player's 36 main slots, 4 armor slots (feet to head) and off hand. */
public class PlayerInventory implements IInventory {
	public final PlayerEntity field_70458_d;
	public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
	public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
	public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
	public int field_70461_c;

	public PlayerInventory(PlayerEntity player) {
		this.field_70458_d = player;
	}

	public ItemStack func_70448_g() {
		return field_70462_a.get(field_70461_c);
	}

	/** Removes up to count items that match (all of them when count is negative); returns how many. */
	public int func_234564_a_(Predicate<ItemStack> match, int count, IInventory craftMatrix) {
		int removed = 0;
		for (List<ItemStack> list : List.of(field_70462_a, field_70460_b, field_184439_c))
			for (int i = 0; i < list.size(); i++) {
				ItemStack s = list.get(i);
				if (s.func_190926_b() || !match.test(s) || (count >= 0 && removed >= count))
					continue;
				int take = count < 0 ? s.func_190916_E() : Math.min(count - removed, s.func_190916_E());
				s.func_190918_g(take);
				removed += take;
				if (s.func_190926_b())
					list.set(i, ItemStack.field_190927_a);
			}
		return removed;
	}

	/** Each tick: every stack in the main slots gets its inventory tick; only the held slot is selected. */
	public void func_70429_k() {
		for (int i = 0; i < field_70462_a.size(); i++)
			if (!field_70462_a.get(i).func_190926_b())
				field_70462_a.get(i).func_77973_b().func_77663_a(field_70462_a.get(i), field_70458_d.field_70170_p, field_70458_d, i, i == field_70461_c);
	}

	@Override
	public void func_70296_d() {
	}
}

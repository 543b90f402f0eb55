/*
 * Declares a block and its item through two suppliers registered in initElements; after the block
 * registers, Forge writes it into the static field, which the item supplier then reads to build
 * the item and copy the registry name, so the order of supplier calls matters.
 */
package net.dalrevex.infernaloriginsextras.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

@InfernalOriginsExtrasModElements.ModElement.Tag
public class BlockTreasureChest3Block extends InfernalOriginsExtrasModElements.ModElement {

	/**
	 * Forge sets this by registry name after the block registers; the null initializer avoids
	 * constant inlining.
	 */
	@ObjectHolder("infernal_origins_extras:block_treasure_chest_3")
	public static final Block block = null;

	public BlockTreasureChest3Block(InfernalOriginsExtrasModElements instance) {
		super(instance, 391);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Reads block lazily; before injection it is null and this throws NullPointerException.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ItemGroup.field_78026_f)).setRegistryName(block.getRegistryName()));
	}
	public static class CustomBlock extends Block {

		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 1200f)
					.func_235838_a_(s -> 0));
			// Has to match the ObjectHolder path or the field is not injected.
			setRegistryName("block_treasure_chest_3");
		}

		/**
		 * Ignores all three arguments and returns 15 for every state and position.
		 */
		public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
			return 15;
		}

		@Override
		public java.util.List<ItemStack> func_220076_a(BlockState state, net.minecraft.loot.LootContext.Builder builder) {
			java.util.List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Only an empty loot list from super is swapped for a single immutable stack.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return java.util.Collections.singletonList(new ItemStack(Blocks.field_150350_a));
		}
	}

}

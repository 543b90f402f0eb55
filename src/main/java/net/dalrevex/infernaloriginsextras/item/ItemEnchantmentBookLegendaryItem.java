package net.dalrevex.infernaloriginsextras.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.ItemEnchantmentBookFunctionProcedure;

/**
 * An enchantment book of the legendary tier. Right-click consumes one and spawns loot from table 4,
 * through the procedure that all five tiers share.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class ItemEnchantmentBookLegendaryItem extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:item_enchantment_book_legendary")
	public static final Item block = null;

	public ItemEnchantmentBookLegendaryItem(InfernalOriginsExtrasModElements instance) {
		super(instance, 603);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(ItemGroup.field_78026_f));
			setRegistryName("item_enchantment_book_legendary");
		}

		// Runs on both sides, as the host calls it; the procedure keeps its commands and messages
		// to the server. The result of super is returned unchanged.
		@Override
		public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
			ActionResult<ItemStack> retval = super.func_77659_a(world, entity, hand);
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				ItemEnchantmentBookFunctionProcedure.executeProcedure($_dependencies);
			}
			return retval;
		}
	}
}

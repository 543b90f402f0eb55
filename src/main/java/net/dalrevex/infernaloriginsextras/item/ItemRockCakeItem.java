package net.dalrevex.infernaloriginsextras.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.ItemRockCakeFunctionProcedure;

/**
 * A rock cake: a food that hurts whoever finishes eating it by a tenth of their maximum health.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class ItemRockCakeItem extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:item_rock_cake")
	public static final Item block = null;

	public ItemRockCakeItem(InfernalOriginsExtrasModElements instance) {
		super(instance, 627);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			// Always edible, so a full player can still eat it; it gives no food.
			super(new Item.Properties().func_200916_a(ItemGroup.field_78026_f).func_221540_a(new Food.Builder().func_221455_b().func_221453_d()));
			setRegistryName("item_rock_cake");
		}

		// Called once the eating is done; super eats and consumes one, then the procedure hurts the
		// eater.
		@Override
		public ItemStack func_77654_b(ItemStack itemstack, World world, LivingEntity entity) {
			ItemStack retval = super.func_77654_b(itemstack, world, entity);
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				ItemRockCakeFunctionProcedure.executeProcedure($_dependencies);
			}
			return retval;
		}
	}
}

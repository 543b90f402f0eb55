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
import net.dalrevex.infernaloriginsextras.procedures.ItemHardcoreReviveStoneFunctionProcedure;

/**
 * A resurrection stone. Right-click uses it up and puts the players around the user back in
 * survival mode.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class ItemHardcoreReviveStoneItem extends InfernalOriginsExtrasModElements.ModElement {
	@ObjectHolder("infernal_origins_extras:item_hardcore_revive_stone")
	public static final Item block = null;

	public ItemHardcoreReviveStoneItem(InfernalOriginsExtrasModElements instance) {
		super(instance, 605);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(ItemGroup.field_78026_f));
			setRegistryName("item_hardcore_revive_stone");
		}

		// Runs on both sides, as the host calls it; the procedure keeps its commands and messages
		// to the server. The result of super is returned unchanged.
		@Override
		public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
			ActionResult<ItemStack> retval = super.func_77659_a(world, entity, hand);
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("entity", entity);
				ItemHardcoreReviveStoneFunctionProcedure.executeProcedure($_dependencies);
			}
			return retval;
		}
	}
}

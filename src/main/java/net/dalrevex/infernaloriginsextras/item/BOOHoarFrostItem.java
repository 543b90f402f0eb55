/*
 * Registers a sword item that, when used through the override taking World, PlayerEntity and Hand,
 * runs BOOHoarFrostFunctionProcedure with the world, the player and the player's position. The
 * item is built lazily by the supplier queued in initElements and is reached afterwards through
 * the holder field. The blade of origins in this document has an identical override.
 */
package net.dalrevex.infernaloriginsextras.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.BOOHoarFrostFunctionProcedure;

@InfernalOriginsExtrasModElements.ModElement.Tag
public class BOOHoarFrostItem extends InfernalOriginsExtrasModElements.ModElement {
    /**
     * Forge fills this final field with the item registered under this id, leaving it null until
     * registration. Its path must equal the setRegistryName argument.
     */
    @ObjectHolder("infernal_origins_extras:boo_hoar_frost")
    public static final Item block = null;

    public BOOHoarFrostItem(InfernalOriginsExtrasModElements instance) {
        super(instance, 322);
    }

    @Override
    public void initElements() {
        // The tier values and the 3 and -2.4f constructor arguments equal those of the other
        // swords here, apart from the blade's 96f.
        this.elements.items.add(() -> new SwordItem(new IItemTier() {
            @Override
            public int func_200926_a() {
                return 0;
            }

            @Override
            public float func_200928_b() {
                return 4f;
            }

            @Override
            public float func_200929_c() {
                return 26f;
            }

            @Override
            public int func_200925_d() {
                return 1;
            }

            @Override
            public int func_200927_e() {
                return 22;
            }

            @Override
            public Ingredient func_200924_f() {
                return Ingredient.field_193370_a;
            }
        }, 3, -2.4f, new Item.Properties().func_200916_a(ItemGroup.field_78037_j).func_234689_a_()) {
            public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
                // super runs before the procedure and its result is returned untouched, so the
                // procedure cannot change the reported outcome.
                ActionResult<ItemStack> retval = super.func_77659_a(world, entity, hand);
                ItemStack itemstack = retval.func_188398_b();
                double x = entity.func_226277_ct_();
                double y = entity.func_226278_cu_();
                double z = entity.func_226281_cx_();

                {
                    // The position is read from the player at call time. x, y and z go in as boxed
                    // Double values, in a map built anew on each use.
                    Map<String, Object> $_dependencies = new HashMap<>();
                    $_dependencies.put("world", world);
                    $_dependencies.put("x", x);
                    $_dependencies.put("y", y);
                    $_dependencies.put("z", z);
                    $_dependencies.put("entity", entity);
                    BOOHoarFrostFunctionProcedure.executeProcedure($_dependencies);
                }
                return retval;
            }
        }.setRegistryName("boo_hoar_frost"));
    }
}

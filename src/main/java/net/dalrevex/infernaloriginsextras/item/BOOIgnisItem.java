/*
 * Registers a sword item whose override taking ItemStack, World, Entity, slot and selected runs
 * BOOIgnisFunctionProcedure with the holder's world and position, but only when the selected flag
 * is true. Construction is deferred to the supplier queued in initElements, and the registered
 * instance is then reachable through the holder field. The blade of origins has the same override.
 */
package net.dalrevex.infernaloriginsextras.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.BOOIgnisFunctionProcedure;

@InfernalOriginsExtrasModElements.ModElement.Tag
public class BOOIgnisItem extends InfernalOriginsExtrasModElements.ModElement {
    /**
     * Forge injects the item registered under this id after registration, so the field reads null
     * before then. The id's path must match the setRegistryName argument.
     */
    @ObjectHolder("infernal_origins_extras:boo_ignis")
    public static final Item block = null;

    public BOOIgnisItem(InfernalOriginsExtrasModElements instance) {
        super(instance, 331);
    }

    @Override
    public void initElements() {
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
            public void func_77663_a(ItemStack itemstack, World world, Entity entity, int slot, boolean selected) {
                // super is called unconditionally before the check, so the default handling
                // happens whether or not the item is selected.
                super.func_77663_a(itemstack, world, entity, slot, selected);
                double x = entity.func_226277_ct_();
                double y = entity.func_226278_cu_();
                double z = entity.func_226281_cx_();
                // When selected is false, nothing beyond the super call takes effect. When it is
                // true, a new map holding the world, boxed x, y and z, and the entity (any Entity,
                // not only a player) is passed to the procedure.
                if (selected) {
                    {
                        Map<String, Object> $_dependencies = new HashMap<>();
                        $_dependencies.put("world", world);
                        $_dependencies.put("x", x);
                        $_dependencies.put("y", y);
                        $_dependencies.put("z", z);
                        $_dependencies.put("entity", entity);
                        BOOIgnisFunctionProcedure.executeProcedure($_dependencies);
                    }
                }
            }
        }.setRegistryName("boo_ignis"));
    }
}

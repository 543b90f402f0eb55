/*
 * Registers a sword item with no behaviour of its own: the anonymous SwordItem subclass has an
 * empty body, so it relies wholly on SwordItem and the constant tier. Those tier values match the
 * frostmaw, netherite monstrosity, big one and wither swords of this document.
 */
package net.dalrevex.infernaloriginsextras.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;

@InfernalOriginsExtrasModElements.ModElement.Tag
public class BOOElderGuardianItem extends InfernalOriginsExtrasModElements.ModElement {
    /**
     * Forge sets this final field by reflection from the registry entry with this id once
     * registration has run, so reads before that see null. The path must match the setRegistryName
     * argument.
     */
    @ObjectHolder("infernal_origins_extras:boo_elder_guardian")
    public static final Item block = null;

    public BOOElderGuardianItem(InfernalOriginsExtrasModElements instance) {
        super(instance, 325);
    }

    @Override
    public void initElements() {
        // The lambda defers construction until the supplier is called.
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
        }.setRegistryName("boo_elder_guardian"));
    }
}

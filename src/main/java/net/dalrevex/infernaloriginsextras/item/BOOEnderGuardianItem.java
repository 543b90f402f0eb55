/*
 * Registers a sword item whose one extra behaviour is in the ItemUseContext override: after the
 * normal handling it passes the acting player to BOOEnderGuardianFunctionProcedure. The item is
 * created lazily by the queued supplier and is exposed afterwards through the holder field. The
 * blade of origins in this document carries the same override.
 */
package net.dalrevex.infernaloriginsextras.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.BOOEnderGuardianFunctionProcedure;

@InfernalOriginsExtrasModElements.ModElement.Tag
public class BOOEnderGuardianItem extends InfernalOriginsExtrasModElements.ModElement {
    /**
     * Forge injects the registry entry with this id once items are registered, so the field is
     * null before then. The path has to match the setRegistryName argument below.
     */
    @ObjectHolder("infernal_origins_extras:boo_ender_guardian")
    public static final Item block = null;

    public BOOEnderGuardianItem(InfernalOriginsExtrasModElements instance) {
        super(instance, 329);
    }

    @Override
    public void initElements() {
        // The tier constants and the 3 and -2.4f arguments match the plain swords in this
        // document.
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
            public ActionResultType func_195939_a(ItemUseContext context) {
                // The super result is kept and returned as is, so the procedure's effect does not
                // change the reported outcome.
                ActionResultType retval = super.func_195939_a(context);
                World world = context.func_195991_k();
                BlockPos pos = context.func_195995_a();
                PlayerEntity entity = context.func_195999_j();
                context.func_196000_l();

                world.func_180495_p(pos);
                pos.func_177958_n();
                pos.func_177956_o();
                pos.func_177952_p();
                context.func_195996_i();

                {
                    // A fresh single-entry map is built on each call; the procedure sees only the
                    // player, under the key entity.
                    Map<String, Object> $_dependencies = new HashMap<>();
                    $_dependencies.put("entity", entity);
                    BOOEnderGuardianFunctionProcedure.executeProcedure($_dependencies);
                }
                return retval;
            }
        }.setRegistryName("boo_ender_guardian"));
    }
}

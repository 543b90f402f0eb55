/*
 * Registers a sword item that carries all three custom overrides found separately in the hoar
 * frost, ender guardian and ignis swords of this document, each building a fresh dependency map
 * for one procedure class. initElements only queues a supplier, and the built item is later
 * reached through the holder field.
 */
package net.dalrevex.infernaloriginsextras.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.BOOEnderGuardianFunctionProcedure;
import net.dalrevex.infernaloriginsextras.procedures.BOOHoarFrostFunctionProcedure;
import net.dalrevex.infernaloriginsextras.procedures.BOOIgnisFunctionProcedure;

@InfernalOriginsExtrasModElements.ModElement.Tag
public class BOOBladeOfOriginsItem extends InfernalOriginsExtrasModElements.ModElement {
    /**
     * Forge fills this final field by reflection with the registered item of this id, so it reads
     * null until registration has run. The id's path must stay equal to the setRegistryName
     * argument at the end of initElements, or the field is never set.
     */
    @ObjectHolder("infernal_origins_extras:boo_blade_of_origins")
    public static final Item block = null;

    public BOOBladeOfOriginsItem(InfernalOriginsExtrasModElements instance) {
        super(instance, 337);
    }

    @Override
    public void initElements() {
        // Construction is deferred: each call of the supplier builds a new SwordItem with its own
        // anonymous tier. The 3 and -2.4f after the tier, and the properties chain, match the
        // other eight swords.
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
                // This is the only tier value that differs from the other swords in this document,
                // which all return 26f here.
                return 96f;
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
                // super runs first and its result is returned unchanged, so the procedure adds an
                // effect but cannot change what is reported back.
                ActionResult<ItemStack> retval = super.func_77659_a(world, entity, hand);
                ItemStack itemstack = retval.func_188398_b();
                double x = entity.func_226277_ct_();
                double y = entity.func_226278_cu_();
                double z = entity.func_226281_cx_();

                {
                    // A new map is built on each call, so nothing carries over between uses. x, y
                    // and z are autoboxed to Double, and the procedure receives only these five
                    // keys.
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

            public ActionResultType func_195939_a(ItemUseContext context) {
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
                    // Only the player taken from the context is passed on, so the procedure gets
                    // no world or position from this override.
                    Map<String, Object> $_dependencies = new HashMap<>();
                    $_dependencies.put("entity", entity);
                    BOOEnderGuardianFunctionProcedure.executeProcedure($_dependencies);
                }
                return retval;
            }

            public void func_77663_a(ItemStack itemstack, World world, Entity entity, int slot, boolean selected) {
                super.func_77663_a(itemstack, world, entity, slot, selected);
                double x = entity.func_226277_ct_();
                double y = entity.func_226278_cu_();
                double z = entity.func_226281_cx_();
                // The procedure runs only when the caller passes selected as true; otherwise this
                // override does nothing beyond the super call.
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
        }.setRegistryName("boo_blade_of_origins"));
    }
}

/*
 * Registers a client-side renderer for the dragon knight sword entity and builds its model around
 * one root bone, Bone_Center. The root carries four boxes of its own plus six child parts, each
 * given a fixed angle in the constructor. Rendering draws only Bone_Center, which brings its
 * children along, after an offset and a 1.5 factor are applied through matrixStack. Each frame,
 * func_225597_a_ sets the root's field_78796_g from ageInTicks, so the whole sword turns as one
 * piece while the children keep their constructor angles.
 */
package net.dalrevex.infernaloriginsextras.entity.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.dalrevex.infernaloriginsextras.entity.EntityDragonKnightSwordEntity;

@OnlyIn(Dist.CLIENT)
public class EntityDragonKnightSwordRenderer {
    /**
     * The handler must be registered as an instance for Forge to call its non-static
     * registerModels when models are registered.
     */
    public static class ModelRegisterHandler {

        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            RenderingRegistry.registerEntityRenderingHandler(EntityDragonKnightSwordEntity.entity, (renderManager) -> {
                // Every sword entity gets the same texture, and the 0f argument means no shadow is
                // drawn under it.
                return new MobRenderer(renderManager, new ModelDragonKnightSword(), 0f) {
                    public ResourceLocation func_110775_a(Entity entity) {
                        return new ResourceLocation("infernal_origins_extras:textures/entities/dragonknightswordtexture.png");
                    }
                };
            });
        }
    }

    public static class ModelDragonKnightSword extends EntityModel<Entity> {
        private final ModelRenderer Bone_Center;
        private final ModelRenderer hiltright_r1;
        private final ModelRenderer hiltleft_r1;
        private final ModelRenderer hiltgem_r1;
        private final ModelRenderer handle_r1;
        private final ModelRenderer pommel_r1;
        private final ModelRenderer pommelloop_r1;

        public ModelDragonKnightSword() {
            // Texture width and height are both 32. Every offset below must fit inside that
            // square: for example, the pommel's 2x2x2 box at (24, 28) spans u 24 to 32 and v 28 to
            // 32, exactly filling the edge.
            field_78090_t = 32;
            field_78089_u = 32;

            Bone_Center = new ModelRenderer(this);
            Bone_Center.func_78793_a(0.0F, 24.0F, 0.0F);
            // The last argument grows or shrinks a box on all sides (0.1, -0.25, 0.0, 0.1 here),
            // and the 4x31x0 box at (0, 0) has no depth, making it a flat sheet.
            Bone_Center.func_78784_a(16, 9).func_228303_a_(-2.0F, -26.0F, -0.5F, 4.0F, 6.0F, 1.0F, 0.1F, false);
            Bone_Center.func_78784_a(8, 28).func_228303_a_(-2.5F, -21.5F, -1.0F, 5.0F, 2.0F, 2.0F, -0.25F, false);
            Bone_Center.func_78784_a(0, 0).func_228303_a_(-2.0F, -27.0F, 0.0F, 4.0F, 31.0F, 0.0F, 0.0F, false);
            Bone_Center.func_78784_a(8, 0).func_228303_a_(-2.0F, -15.0F, -0.5F, 4.0F, 9.0F, 1.0F, 0.1F, false);

            hiltright_r1 = new ModelRenderer(this);
            hiltright_r1.func_78793_a(-1.3F, -24.0F, 0.0F);
            Bone_Center.func_78792_a(hiltright_r1);
            // -0.7854 is -π/4, a 45-degree turn on the third axis, which hiltright_r1,
            // hiltleft_r1, hiltgem_r1 and pommelloop_r1 share.
            setRotationAngle(hiltright_r1, 0.0F, 0.0F, -0.7854F);
            hiltright_r1.func_78784_a(18, 0).func_228303_a_(-3.0F, -2.5F, -0.5F, 5.0F, 2.0F, 1.0F, 0.2F, false);

            hiltleft_r1 = new ModelRenderer(this);
            hiltleft_r1.func_78793_a(0.7F, -26.1F, -0.5F);
            Bone_Center.func_78792_a(hiltleft_r1);
            setRotationAngle(hiltleft_r1, 0.0F, 0.0F, -0.7854F);
            hiltleft_r1.func_78784_a(8, 21).func_228303_a_(-0.47F, 0.0F, 0.0F, 2.0F, 5.0F, 1.0F, 0.2F, false);

            hiltgem_r1 = new ModelRenderer(this);
            hiltgem_r1.func_78793_a(0.7F, -26.0F, 0.0F);
            Bone_Center.func_78792_a(hiltgem_r1);
            setRotationAngle(hiltgem_r1, 0.0F, 0.0F, -0.7854F);
            hiltgem_r1.func_78784_a(18, 3).func_228303_a_(-1.0F, -3.0F, -1.0F, 3.0F, 3.0F, 2.0F, 0.3F, false);
            // This box and pommelloop_r1's both use offset (14, 21) and a 5x5x2 size; the loop's
            // -0.5 against this 0.1 makes it smaller while sharing the same texture area.
            hiltgem_r1.func_78784_a(14, 21).func_228303_a_(-2.0F, -4.0F, -1.0F, 5.0F, 5.0F, 2.0F, 0.1F, false);

            handle_r1 = new ModelRenderer(this);
            handle_r1.func_78793_a(0.5F, -32.0F, 0.5F);
            Bone_Center.func_78792_a(handle_r1);
            // handle_r1 is the only part turned on the second axis, while the other children turn
            // on the third.
            setRotationAngle(handle_r1, 0.0F, -0.7854F, 0.0F);
            handle_r1.func_78784_a(8, 10).func_228303_a_(-1.7F, -6.0F, -1.0F, 2.0F, 9.0F, 2.0F, -0.3F, false);

            pommel_r1 = new ModelRenderer(this);
            pommel_r1.func_78793_a(-0.7F, -37.3F, 0.0F);
            Bone_Center.func_78792_a(pommel_r1);
            // pommel_r1 turns +π/4, the opposite direction from the other tilted parts.
            setRotationAngle(pommel_r1, 0.0F, 0.0F, 0.7854F);
            pommel_r1.func_78784_a(24, 28).func_228303_a_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, 0.2F, false);

            pommelloop_r1 = new ModelRenderer(this);
            pommelloop_r1.func_78793_a(0.7F, -38.6F, 0.0F);
            Bone_Center.func_78792_a(pommelloop_r1);
            setRotationAngle(pommelloop_r1, 0.0F, 0.0F, -0.7854F);
            pommelloop_r1.func_78784_a(14, 21).func_228303_a_(-2.0F, -4.0F, -1.0F, 5.0F, 5.0F, 2.0F, -0.5F, false);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                                   float red, float green, float blue, float alpha) {

            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0.0, -2.25, 0.0);
            // The offset and the 1.5 factor reach every part, because all of them hang from
            // Bone_Center.
            matrixStack.func_227862_a_(1.5F, 1.5F, 1.5F);

            Bone_Center.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

            matrixStack.func_227865_b_();
        }

        /**
         * Assigns the three values directly to the part's angle fields; it is only used in the
         * constructor, for children.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }
        // Spins the sword around its vertical axis as the entity ages
        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Only the root's angle changes, so the children ride along; it grows by 0.05 per
            // tick, so ageInTicks 10 gives 0.5.
            Bone_Center.field_78796_g = ageInTicks/20f;
        }
    }
}

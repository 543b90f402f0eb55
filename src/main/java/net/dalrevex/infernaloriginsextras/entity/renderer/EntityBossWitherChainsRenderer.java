/*
 * Registers a client-side renderer for the boss wither chains entity and defines its model as
 * three bones, each holding a pair of flat 39-by-39 sheets set up once in the constructor. At
 * render time all three bones are drawn under one matrixStack transform. Between frames,
 * func_225597_a_ turns each bone by ageInTicks/20 about a different axis, so the sheets keep
 * rotating while their child parts keep the fixed angles given in the constructor. The texture
 * path is fixed in the renderer and does not depend on the entity instance.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossWitherChainsEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossWitherChainsRenderer {
    /**
     * registerModels is an instance method, so Forge delivers ModelRegistryEvent to it only when
     * an instance of this class is registered on the event bus, not the class itself.
     */
    public static class ModelRegisterHandler {

        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            RenderingRegistry.registerEntityRenderingHandler(EntityBossWitherChainsEntity.entity, (renderManager) -> {
                // The third argument 0f gives the entity no shadow, and the overridden
                // func_110775_a returns the same texture for every entity it draws.
                return new MobRenderer(renderManager, new ModelBossWitherChains(), 0f) {
                    public ResourceLocation func_110775_a(Entity entity) {
                        return new ResourceLocation("infernal_origins_extras:textures/entities/bosswitherchainstexture.png");
                    }
                };
            });
        }
    }

    public static class ModelBossWitherChains extends EntityModel<Entity> {
        private final ModelRenderer BoneBaseX;
        private final ModelRenderer G2_r1;
        private final ModelRenderer BoneBaseY;
        private final ModelRenderer BoneBaseZ;
        private final ModelRenderer E2_r1;

        public ModelBossWitherChains() {
            field_78090_t = 128;
            field_78089_u = 128;

            BoneBaseX = new ModelRenderer(this);
            BoneBaseX.func_78793_a(0.0F, 40.0F, 0.0F);

            // G2_r1 hangs 16 units below BoneBaseX's point and keeps these fixed angles (3.1416
            // and 1.5708 are π and π/2), because func_225597_a_ later writes only the parent's
            // angle, so the child's turn stays on top of the parent's spin.
            G2_r1 = new ModelRenderer(this);
            G2_r1.func_78793_a(0.0F, 16.0F, 0.0F);
            BoneBaseX.func_78792_a(G2_r1);
            setRotationAngle(G2_r1, 3.1416F, -1.5656F, 1.5708F);
            // Both boxes have zero height, so each is a flat 39-by-39 sheet; they lie 0.2 apart (y
            // 0.1 and -0.1), and each takes its own texture offset.
            G2_r1.func_78784_a(-39, 39).func_228303_a_(-19.5F, 0.1F, -35.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);
            G2_r1.func_78784_a(-39, 0).func_228303_a_(-19.5F, -0.1F, -35.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);

            // BoneBaseY has no child, so its sheets lie directly in its own plane, centred on the
            // pivot with x and z running from -19.5 to 19.5.
            BoneBaseY = new ModelRenderer(this);
            BoneBaseY.func_78793_a(0.0F, 40.0F, 0.0F);
            BoneBaseY.func_78784_a(-39, 0).func_228303_a_(-19.5F, -0.1F, -19.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);
            BoneBaseY.func_78784_a(-39, 39).func_228303_a_(-19.5F, 0.1F, -19.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);

            BoneBaseZ = new ModelRenderer(this);
            BoneBaseZ.func_78793_a(0.0F, 40.0F, 0.0F);

            // E2_r1 mirrors G2_r1 but turns only on its first axis by π/2, and its sheets start at
            // z -3.5 instead of -35.5.
            E2_r1 = new ModelRenderer(this);
            E2_r1.func_78793_a(0.0F, 16.0F, 0.0F);
            BoneBaseZ.func_78792_a(E2_r1);
            setRotationAngle(E2_r1, 1.5708F, 0.0F, 0.0F);
            E2_r1.func_78784_a(-39, 39).func_228303_a_(-19.5F, 0.1F, -3.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);
            E2_r1.func_78784_a(-39, 0).func_228303_a_(-19.5F, -0.1F, -3.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                                   float red, float green, float blue, float alpha) {

            matrixStack.func_227860_a_();
            // The -2.25 offset and the 1.25 factor are applied to matrixStack before any bone is
            // drawn, so they act equally on all three bones.
            matrixStack.func_227861_a_(0.0, -2.25, 0.0);
            matrixStack.func_227862_a_(1.25F, 1.25F, 1.25F);

            BoneBaseX.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            BoneBaseY.func_228309_a_(matrixStack,buffer, packedLight, packedOverlay, red, green, blue, alpha);
            BoneBaseZ.func_228309_a_(matrixStack,buffer, packedLight, packedOverlay, red, green, blue, alpha);

            matrixStack.func_227865_b_();
        }

        /**
         * Copies the three values straight into the part's field_78795_f, field_78796_g and
         * field_78808_h; the constructor calls it only on child parts.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }
        // Spins each base ring around its own axis as the entity ages
        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Each call overwrites the angle rather than adding to it, so it depends only on
            // ageInTicks; at 40 ticks every bone sits at 2.0, and it reaches 2π (about 6.283) near
            // tick 126.
            BoneBaseZ.field_78808_h = ageInTicks/20f;
            BoneBaseY.field_78796_g = ageInTicks/20f;
            BoneBaseX.field_78795_f = ageInTicks/20f;
        }
    }
}

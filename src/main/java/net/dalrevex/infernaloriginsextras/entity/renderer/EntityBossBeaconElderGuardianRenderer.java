/*
 * Registers a client-side renderer for EntityBossBeaconElderGuardianEntity. The renderer draws a
 * model whose bones take an angle that grows with the entity's age, then draws the model a second
 * time with an emission texture. When registerModels receives a ModelRegistryEvent, it registers a
 * factory. Each call of that factory builds a MobRenderer around a new ModelBossBeaconHeal and
 * hands it a GlowingLayer through func_177094_a. The model builds its bone tree once in its
 * constructor. On each frame, func_225597_a_ sets the angle and func_225598_a_ draws the two root
 * bones.
 */
package net.dalrevex.infernaloriginsextras.entity.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.dalrevex.infernaloriginsextras.entity.EntityBossBeaconElderGuardianEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossBeaconElderGuardianRenderer {

    public static class ModelRegisterHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // Each call of the factory builds a fresh MobRenderer and a fresh ModelBossBeaconHeal,
            // so no model instance is shared between renderers. The third argument, 0.5, is the
            // shadow size; the circle renderers pass 0.
            RenderingRegistry.registerEntityRenderingHandler(EntityBossBeaconElderGuardianEntity.entity, renderManager -> new MobRenderer(renderManager, new ModelBossBeaconHeal(), (float) 0.5) {
                {
                    // An instance initializer of the anonymous subclass, so the layer is handed
                    // over while the renderer is being constructed, before it draws anything. The
                    // layer gets this renderer as its IEntityRenderer.
                    this.func_177094_a(new GlowingLayer<>(this));
                }

                @Override
                public ResourceLocation func_110775_a(Entity entity) {
                    return new ResourceLocation("infernal_origins_extras:textures/entities/bossbeaconhealtexture.png");
                }
            });
        }
    }

    //making the texture glow
    @OnlyIn(Dist.CLIENT)
    private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
        public GlowingLayer(IEntityRenderer<T, M> er) {
            super(er);
        }

        /**
         * Ignores packedLightIn and every pose and timing argument, so the glow pass looks the
         * same whatever the light or movement.
         */
        @Override
        public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn,
                                   float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                   float headPitch) {
            IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("infernal_origins_extras:textures/entities/bossbeaconhealtextureemission.png")));
            // The constant 15728640 replaces packedLightIn, so this pass does not depend on the
            // light around the entity. Colour factors of 1.0 leave the emission texture's colours
            // unchanged.
            this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    public static class ModelBossBeaconHeal extends EntityModel<Entity> {
        private final ModelRenderer Bone_CenterY;
        private final ModelRenderer Bone_OuterY;
        private final ModelRenderer Bone_RotateY1;
        private final ModelRenderer Bone_RotateY2;
        private final ModelRenderer Bone_RotateY3;
        private final ModelRenderer Bone_RotateY4;

        public ModelBossBeaconHeal() {
            field_78090_t = 64;
            field_78089_u = 64;

            Bone_CenterY = new ModelRenderer(this);
            Bone_CenterY.func_78793_a(0.0F, 8.0F, 0.0F);
            // These two boxes have identical extents: 4 by 33 by 4, starting at -2, -17, -2, so
            // the column spans y -17 to 16. They differ only in texture offset and in the last
            // float, 0 against 0.5.
            Bone_CenterY.func_78784_a(0, 0).func_228303_a_(-2.0F, -17.0F, -2.0F, 4.0F, 33.0F, 4.0F, 0.0F, false);
            Bone_CenterY.func_78784_a(16, 0).func_228303_a_(-2.0F, -17.0F, -2.0F, 4.0F, 33.0F, 4.0F, 0.5F, false);
            // These are four flat shapes, each with a middle size of 0, in two pairs 0.2 apart:
            // 14.1 and 13.9, then -14.9 and -15.1. Each is 16 wide and starts at -8, so it is
            // centred on the column.
            Bone_CenterY.func_78784_a(16, 16).func_228303_a_(-8.0F, 14.1F, -8.0F, 16.0F, 0.0F, 16.0F, 0.0F, false);
            Bone_CenterY.func_78784_a(16, 0).func_228303_a_(-8.0F, 13.9F, -8.0F, 16.0F, 0.0F, 16.0F, 0.0F, false);
            Bone_CenterY.func_78784_a(16, 16).func_228303_a_(-8.0F, -14.9F, -8.0F, 16.0F, 0.0F, 16.0F, 0.0F, false);
            Bone_CenterY.func_78784_a(16, 0).func_228303_a_(-8.0F, -15.1F, -8.0F, 16.0F, 0.0F, 16.0F, 0.0F, false);

            Bone_OuterY = new ModelRenderer(this);
            Bone_OuterY.func_78793_a(0.0F, 24.0F, 0.0F);


            // Bone_RotateY1 to 4 are each passed to Bone_OuterY.func_78792_a and are never drawn
            // directly in func_225598_a_. Their pillars start at x -14 and x 10, or at z -14 and z
            // 10. With a width of 4, each pillar sits 10 to 14 units out on its own side.
            Bone_RotateY1 = new ModelRenderer(this);
            Bone_RotateY1.func_78793_a(0.0F, -1.0F, 0.0F);
            Bone_OuterY.func_78792_a(Bone_RotateY1);
            Bone_RotateY1.func_78784_a(0, 37).func_228303_a_(-14.0F, -24.0F, -2.0F, 4.0F, 15.0F, 4.0F, 0.0F, false);
            Bone_RotateY1.func_78784_a(16, 37).func_228303_a_(-14.0F, -24.0F, -2.0F, 4.0F, 15.0F, 4.0F, 0.5F, false);

            Bone_RotateY2 = new ModelRenderer(this);
            Bone_RotateY2.func_78793_a(0.0F, -1.0F, 0.0F);
            Bone_OuterY.func_78792_a(Bone_RotateY2);
            Bone_RotateY2.func_78784_a(0, 37).func_228303_a_(10.0F, -24.0F, -2.0F, 4.0F, 15.0F, 4.0F, 0.0F, false);
            Bone_RotateY2.func_78784_a(16, 37).func_228303_a_(10.0F, -24.0F, -2.0F, 4.0F, 15.0F, 4.0F, 0.5F, false);

            Bone_RotateY3 = new ModelRenderer(this);
            Bone_RotateY3.func_78793_a(0.0F, 1.0F, 0.0F);
            Bone_OuterY.func_78792_a(Bone_RotateY3);
            Bone_RotateY3.func_78784_a(0, 37).func_228303_a_(-2.0F, -24.0F, -14.0F, 4.0F, 15.0F, 4.0F, 0.0F, false);
            Bone_RotateY3.func_78784_a(16, 37).func_228303_a_(-2.0F, -24.0F, -14.0F, 4.0F, 15.0F, 4.0F, 0.5F, false);

            Bone_RotateY4 = new ModelRenderer(this);
            Bone_RotateY4.func_78793_a(0.0F, 1.0F, 0.0F);
            Bone_OuterY.func_78792_a(Bone_RotateY4);
            Bone_RotateY4.func_78784_a(0, 37).func_228303_a_(-2.0F, -24.0F, 10.0F, 4.0F, 15.0F, 4.0F, 0.0F, false);
            Bone_RotateY4.func_78784_a(16, 37).func_228303_a_(-2.0F, -24.0F, 10.0F, 4.0F, 15.0F, 4.0F, 0.5F, false);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // Only the two root bones are drawn here. Light, overlay and colour are passed through
            // unchanged, which is how GlowingLayer's fixed values reach the parts.
            Bone_CenterY.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            Bone_OuterY.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }

        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }

        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Every bone gets the same value, ageInTicks / 20, including the four passed to
            // Bone_OuterY. At 20 ticks it is 1.0 and at 100 ticks it is 5.0. The value is never
            // wrapped.
            this.Bone_RotateY4.field_78796_g = ageInTicks / 20f;
            this.Bone_RotateY3.field_78796_g = ageInTicks / 20f;
            this.Bone_CenterY.field_78796_g = ageInTicks / 20f;
            this.Bone_RotateY2.field_78796_g = ageInTicks / 20f;
            this.Bone_OuterY.field_78796_g = ageInTicks / 20f;
            this.Bone_RotateY1.field_78796_g = ageInTicks / 20f;
        }
    }
}

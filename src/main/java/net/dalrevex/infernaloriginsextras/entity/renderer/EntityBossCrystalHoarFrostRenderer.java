/*
 * Draws EntityBossCrystalHoarFrostEntity on the client as eight thin crystal planes plus a flat
 * square, with a second full-brightness pass for a glow texture. On ModelRegistryEvent a factory
 * is registered that builds a MobRenderer around ModelSummonHoarFrostCrystal with the
 * hoarfrostcrystal texture and adds a GlowingLayer. Each frame func_225597_a_ turns both root
 * parts by the entity's age. GlowingLayer then redraws that same model instance, and so the same
 * pose, with the glow texture. The planes hang from BoneCrystal, while BoneEnchantCircle is a
 * separate root.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossCrystalHoarFrostEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossCrystalHoarFrostRenderer {

    public static class ModelRegisterHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // EntityBossCrystalHoarFrostEntity.entity is read when the event fires and must be set
            // by then; the lambda runs when Forge later builds renderers.
            RenderingRegistry.registerEntityRenderingHandler(EntityBossCrystalHoarFrostEntity.entity, renderManager -> {
                return new MobRenderer(renderManager, new ModelSummonHoarFrostCrystal(), 0.5f) {
                    {
                        // The instance initializer runs after MobRenderer's constructor has
                        // finished, so the layer receives a fully built renderer and, through it,
                        // the crystal model.
                        this.func_177094_a(new GlowingLayer<>(this));
                    }

                    public ResourceLocation func_110775_a(Entity entity) {
                        return new ResourceLocation("infernal_origins_extras:textures/entities/hoarfrostcrystal.png");
                    }
                };
            });
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
        public GlowingLayer(IEntityRenderer<T, M> er) {
            super(er);
        }

        public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
                           T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                           float netHeadYaw, float headPitch) {
            // The glow texture is looked up fresh on each call and the base texture from
            // func_110775_a is not used here. The layer never calls func_225597_a_, so it draws
            // whatever pose the model fields already hold. Colour is fixed at 1, 1, 1, 1, and
            // packedLightIn is ignored in favour of the constant below.
            IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("infernal_origins_extras:textures/entities/hoarfrostcrystalglow.png")));
            // Rendered at full brightness so the glow texture ignores world light
            this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    public static class ModelSummonHoarFrostCrystal extends EntityModel<Entity> {
        private final ModelRenderer BoneCrystal;
        private final ModelRenderer cube_crys_8_r1;
        private final ModelRenderer cube_crys_7_r1;
        private final ModelRenderer cube_crys_6_r1;
        private final ModelRenderer cube_crys_5_r1;
        private final ModelRenderer cube_crys_4_r1;
        private final ModelRenderer cube_crys_3_r1;
        private final ModelRenderer cube_crys_2_r1;
        private final ModelRenderer cube_crys_1_r1;
        private final ModelRenderer BoneEnchantCircle;

        /**
         * Each crystal plane is built the same way: new part, pivot, attach to BoneCrystal with
         * func_78792_a, fixed angles, then one box of size 0, 10, 10, which has no thickness on
         * its first axis.
         */
        public ModelSummonHoarFrostCrystal() {
            field_78090_t = 64;
            field_78089_u = 64;

            BoneCrystal = new ModelRenderer(this);
            BoneCrystal.func_78793_a(0.0F, 24.0F, 0.0F);


            // Planes 8 to 5 share texture offset 0, 0 and a box starting at y -25.5. Planes 4 to 1
            // use 0, -10 and -19.85, so the eight form two groups of four.
            cube_crys_8_r1 = new ModelRenderer(this);
            cube_crys_8_r1.func_78793_a(9.0794F, 0.1517F, 0.0F);
            BoneCrystal.func_78792_a(cube_crys_8_r1);
            setRotationAngle(cube_crys_8_r1, 0.0F, 0.0F, -0.5672F);
            cube_crys_8_r1.func_78784_a(0, 0).func_228303_a_(5.8F, -25.5F, -5.0F, 0.0F, 10.0F, 10.0F, 0.0F, false);

            cube_crys_7_r1 = new ModelRenderer(this);
            cube_crys_7_r1.func_78793_a(4.8F, -2.4271F, -13.1277F);
            BoneCrystal.func_78792_a(cube_crys_7_r1);
            // 1.5708 and 3.1416 are π/2 and π to four places. Planes 7 and 5 mirror each other,
            // with z pivots -13.1277 and 13.1277 and their first two angles negated.
            setRotationAngle(cube_crys_7_r1, -1.5708F, 1.0036F, -1.5708F);
            cube_crys_7_r1.func_78784_a(0, 0).func_228303_a_(1.0F, -25.5F, -9.8F, 0.0F, 10.0F, 10.0F, 0.0F, false);

            cube_crys_6_r1 = new ModelRenderer(this);
            cube_crys_6_r1.func_78793_a(-17.176F, -5.006F, -0.0001F);
            BoneCrystal.func_78792_a(cube_crys_6_r1);
            setRotationAngle(cube_crys_6_r1, -3.1416F, 0.0F, -2.5744F);
            cube_crys_6_r1.func_78784_a(0, 0).func_228303_a_(-3.8F, -25.5F, -5.0F, 0.0F, 10.0F, 10.0F, 0.0F, false);

            cube_crys_5_r1 = new ModelRenderer(this);
            cube_crys_5_r1.func_78793_a(4.8F, -2.4271F, 13.1277F);
            BoneCrystal.func_78792_a(cube_crys_5_r1);
            setRotationAngle(cube_crys_5_r1, 1.5708F, -1.0036F, -1.5708F);
            cube_crys_5_r1.func_78784_a(0, 0).func_228303_a_(1.0F, -25.5F, -0.2F, 0.0F, 10.0F, 10.0F, 0.0F, false);

            cube_crys_4_r1 = new ModelRenderer(this);
            cube_crys_4_r1.func_78793_a(6.3713F, -1.8569F, 0.0001F);
            BoneCrystal.func_78792_a(cube_crys_4_r1);
            setRotationAngle(cube_crys_4_r1, 3.1416F, 0.0F, 2.5744F);
            cube_crys_4_r1.func_78784_a(0, -10).func_228303_a_(1.6F, -19.85F, -5.0F, 0.0F, 10.0F, 10.0F, 0.0F, false);

            cube_crys_3_r1 = new ModelRenderer(this);
            cube_crys_3_r1.func_78793_a(-0.6F, -1.5346F, 5.8652F);
            BoneCrystal.func_78792_a(cube_crys_3_r1);
            setRotationAngle(cube_crys_3_r1, 1.5708F, 1.0036F, 1.5708F);
            cube_crys_3_r1.func_78784_a(0, -10).func_228303_a_(1.0F, -19.85F, -4.4F, 0.0F, 10.0F, 10.0F, 0.0F, false);

            cube_crys_2_r1 = new ModelRenderer(this);
            cube_crys_2_r1.func_78793_a(-5.3592F, -1.2122F, 0.0F);
            BoneCrystal.func_78792_a(cube_crys_2_r1);
            setRotationAngle(cube_crys_2_r1, 0.0F, 0.0F, 0.5672F);
            cube_crys_2_r1.func_78784_a(0, -10).func_228303_a_(0.4F, -19.85F, -5.0F, 0.0F, 10.0F, 10.0F, 0.0F, false);

            cube_crys_1_r1 = new ModelRenderer(this);
            cube_crys_1_r1.func_78793_a(-0.6F, -1.5346F, -5.8652F);
            BoneCrystal.func_78792_a(cube_crys_1_r1);
            setRotationAngle(cube_crys_1_r1, -1.5708F, -1.0036F, 1.5708F);
            cube_crys_1_r1.func_78784_a(0, -10).func_228303_a_(1.0F, -19.85F, -5.6F, 0.0F, 10.0F, 10.0F, 0.0F, false);

            // BoneEnchantCircle is not a child of BoneCrystal, so func_225598_a_ must draw it
            // separately. It shares the 0, 24, 0 pivot and is a zero-height 25 by 25 square from
            // -12.5 to 12.5 at y -0.5.
            BoneEnchantCircle = new ModelRenderer(this);
            BoneEnchantCircle.func_78793_a(0.0F, 24.0F, 0.0F);
            BoneEnchantCircle.func_78784_a(-24, 22).func_228303_a_(-12.5F, -0.5F, -12.5F, 25.0F, 0.0F, 25.0F, 0.0F, false);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // The same matrix stack, light, overlay and colour go to both roots; BoneCrystal's
            // draw also covers the eight planes attached to it.
            BoneCrystal.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            BoneEnchantCircle.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }

        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }

        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Both roots get ageInTicks / 20, which is 2.0 at tick 40, so the square and the
            // planes turn together. The planes' own angles from the constructor stay fixed
            // relative to BoneCrystal.
            BoneEnchantCircle.field_78796_g = ageInTicks / 20.0F;
            BoneCrystal.field_78796_g = ageInTicks / 20.0F;

        }
    }
}

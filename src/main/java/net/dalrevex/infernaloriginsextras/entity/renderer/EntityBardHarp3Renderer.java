/*
 * Draws a harp entity on the client. A nested handler, once it is subscribed to the model registry
 * event, binds the harp entity type to a MobRenderer that uses the harp model and one fixed
 * texture. The model builds every cube once in its constructor, on a child part hung under an
 * outer part placed 10 units down. Turning the outer part therefore moves the whole harp, while
 * the child spins inside it. On each frame the animation method sets the child's yaw from the
 * entity's age and the outer part's pitch from EndMathProcedure. The render method then draws the
 * outer part inside a shifted and scaled matrix-stack frame.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBardHarp3Entity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

/**
 * The outer class only groups the handler and the model and keeps no state of its own.
 */
@OnlyIn(Dist.CLIENT)
public class EntityBardHarp3Renderer {

//Register the renderer (Only client side)
    public static class ModelRegisterHandler {

        /**
         * Registers the renderer for the harp entity.
         *
         * @param event the event
         */
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // The lambda builds a new renderer with its own model instance each time the registry
            // calls it, and 0.5 is passed as the shadow size.
            RenderingRegistry.registerEntityRenderingHandler(EntityBardHarp3Entity.entity, renderManager ->
                    new MobRenderer(renderManager, new EntityBardHarp3Renderer.ModelBardHarp(), 0.5f) {
                        @Override
                        public ResourceLocation func_110775_a(Entity entity) {
                            // Every harp entity gets the same texture whatever entity is passed
                            // in, because the path is fixed in the mod's namespace.
                            return new ResourceLocation("infernal_origins_extras:textures/entities/bardharptexture.png");
                        }
                    });
        }
    }


    /**
     * The parts form a fixed two-level tree: Bone_Harp_Shake is the root that render draws, and
     * Bone_Harp_Center carries every cube.
     */
    public static class ModelBardHarp extends EntityModel<Entity> {
        private final ModelRenderer Bone_Harp_Shake;
        private final ModelRenderer Bone_Harp_Center;

        /**
         * Instantiates a new bard harp model.
         */
        public ModelBardHarp() {
            // Texture offsets below are pixel positions in this 32 by 32 grid, so a box at offset
            // (24, 24) has to fit inside it.
            field_78090_t = 32;
            field_78089_u = 32;

            Bone_Harp_Shake = new ModelRenderer(this);
            // The root's 10 unit downward position is the pivot that the rocking pitch turns
            // around.
            Bone_Harp_Shake.func_78793_a(0.0F, 10.0F, 0.0F);


            Bone_Harp_Center = new ModelRenderer(this);
            Bone_Harp_Center.func_78793_a(0.0F, 0.0F, 0.0F);
            // As a child, the centre part inherits the root's position and rotation, so the harp
            // rocks as one piece.
            Bone_Harp_Shake.func_78792_a(Bone_Harp_Center);
            // This sets the x and z tilt; the 0.067 yaw lasts only until the animation method
            // replaces it with the age-based spin.
            setRotationAngle(Bone_Harp_Center, -0.2533F, 0.067F, 0.2533F);
            // Each cube is given as a texture offset, then the corner x, y and z, then the width,
            // height and depth, then the inflation. For example, this one spans x 4 to 7 and y -1
            // to 2.
            Bone_Harp_Center.func_78784_a(10, 14).func_228303_a_(4.0F, -1.0F, -1.0F, 3.0F, 3.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 0).func_228303_a_(-4.0F, 5.0F, -1.0F, 8.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(12, 5).func_228303_a_(-2.0F, 3.0F, -1.0F, 4.0F, 2.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(18, 1).func_228303_a_(-6.0F, 4.0F, -1.0F, 4.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 17).func_228303_a_(2.0F, 4.0F, -1.0F, 4.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 7).func_228303_a_(-7.0F, 2.0F, -1.0F, 5.0F, 2.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 3).func_228303_a_(2.0F, 2.0F, -1.0F, 5.0F, 2.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(18, 17).func_228303_a_(-7.0F, -1.0F, -1.0F, 3.0F, 3.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(10, 20).func_228303_a_(-6.0F, -3.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(18, 22).func_228303_a_(-5.0F, -5.0F, -1.0F, 2.0F, 2.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(24, 24).func_228303_a_(-6.0F, -5.0F, -1.0F, 1.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(24, 11).func_228303_a_(-7.0F, -8.0F, -1.0F, 1.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(6, 24).func_228303_a_(6.0F, -8.0F, -1.0F, 1.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 13).func_228303_a_(-7.0F, -6.0F, -1.0F, 4.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(22, 4).func_228303_a_(-7.0F, -7.0F, -1.0F, 3.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(20, 14).func_228303_a_(4.0F, -7.0F, -1.0F, 3.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(12, 11).func_228303_a_(3.0F, -6.0F, -1.0F, 4.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(12, 24).func_228303_a_(5.0F, -5.0F, -1.0F, 1.0F, 1.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(22, 7).func_228303_a_(3.0F, -5.0F, -1.0F, 2.0F, 2.0F, 2.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 11).func_228303_a_(-3.0F, -5.0F, -0.5F, 6.0F, 1.0F, 1.0F, 0.0F, false);
            // The three string boxes have zero depth, so each is a flat plane at z 0 that runs 7
            // units from y -4 to 3.
            Bone_Harp_Center.func_78784_a(4, 24).func_228303_a_(1.5F, -4.0F, 0.0F, 1.0F, 7.0F, 0.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(2, 24).func_228303_a_(-0.5F, -4.0F, 0.0F, 1.0F, 7.0F, 0.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 24).func_228303_a_(-2.5F, -4.0F, 0.0F, 1.0F, 7.0F, 0.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 20).func_228303_a_(3.0F, -3.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, false);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // The shift and scale only apply inside this stack frame, which is closed after
            // rendering, so the caller's transform is unchanged afterwards.
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0.0D, -2.25D, 0.0D);
            // The scale comes after the shift, so the -2.25 offset is not scaled, but the root's
            // 10 unit offset and every cube are drawn 1.75 times larger.
            matrixStack.func_227862_a_(1.75F, 1.75F, 1.75F);

            // Drawing the root also draws its child, so this one call renders every cube.
            Bone_Harp_Shake.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            matrixStack.func_227865_b_();
        }


        /**
         * Sets the rotation of a model part.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            // The values are radians, written straight into the part's x, y and z rotation fields.
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }

        // Spins the harp over time and rocks it back and forth
        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Yaw grows by 1/20 radian per tick; at 20 ticks a second that is one radian a second,
            // so a full turn takes about 126 ticks.
            this.Bone_Harp_Center.field_78796_g = ageInTicks / 20.f;
            // The pitch is EndMathProcedure.func_76126_a of age times 0.2 plus 2, scaled by 0.1.
            // For example, at age 10 the argument is 4.0.
            this.Bone_Harp_Shake.field_78795_f = EndMathProcedure.func_76126_a(ageInTicks * 0.2f + 2f) * 0.1f;
        }
    }
}

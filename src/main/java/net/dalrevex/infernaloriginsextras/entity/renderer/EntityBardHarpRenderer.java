/*
 * Gives a harp entity its client-side look. A nested event handler registers a MobRenderer for the
 * harp entity type, pairing the harp model with a fixed texture and a 0.5 shadow. The model's
 * constructor hangs all cubes on a centre part that is the child of a shake part positioned 10
 * units down, so the two rotate as a pair. On each frame the animation method spins the centre
 * part by age and tilts the shake part using EndMathProcedure. The render method draws the shake
 * part, and with it the child, in a stack frame shifted by -2.25 and scaled by 1.75.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBardHarpEntity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

/**
 * This client-only holder has no fields; the work is done by the two nested classes.
 */
@OnlyIn(Dist.CLIENT)
public class EntityBardHarpRenderer {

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
            // A fresh MobRenderer and ModelBardHarp are created each time the registry invokes
            // this factory.
            RenderingRegistry.registerEntityRenderingHandler(EntityBardHarpEntity.entity, renderManager ->
                    new MobRenderer(renderManager, new ModelBardHarp(), 0.5f) {
                        @Override
                        public ResourceLocation func_110775_a(Entity entity) {
                            // The returned location never depends on the entity, so all harp
                            // instances share one texture.
                            return new ResourceLocation("infernal_origins_extras:textures/entities/bardharptexture.png");
                        }
                    });
        }
    }


    /**
     * Bone_Harp_Shake is the only part drawn directly; Bone_Harp_Center is reached through it as a
     * child.
     */
    public static class ModelBardHarp extends EntityModel<Entity> {
        private final ModelRenderer Bone_Harp_Shake;
        private final ModelRenderer Bone_Harp_Center;

        /**
         * Instantiates a new bard harp model.
         */
        public ModelBardHarp() {
            // UV offsets such as (12, 24) are read against this 32 by 32 texture size.
            field_78090_t = 32;
            field_78089_u = 32;

            Bone_Harp_Shake = new ModelRenderer(this);
            // Ten units down is where the shake part pivots when its pitch changes.
            Bone_Harp_Shake.func_78793_a(0.0F, 10.0F, 0.0F);


            Bone_Harp_Center = new ModelRenderer(this);
            Bone_Harp_Center.func_78793_a(0.0F, 0.0F, 0.0F);
            // Parenting makes the centre part move and turn with the shake part.
            Bone_Harp_Shake.func_78792_a(Bone_Harp_Center);
            // A fixed x and z lean is set here; the y value of 0.067 is overwritten by the spin on
            // each animation call.
            setRotationAngle(Bone_Harp_Center, -0.2533F, 0.067F, 0.2533F);
            // The arguments are texture offset, corner, size and inflation, so this box covers x 4
            // to 7, y -1 to 2 and z -1 to 1.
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
            // These strings are zero-depth quads, each 1 wide and 7 tall, at x 1.5, -0.5 and -2.5.
            Bone_Harp_Center.func_78784_a(4, 24).func_228303_a_(1.5F, -4.0F, 0.0F, 1.0F, 7.0F, 0.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(2, 24).func_228303_a_(-0.5F, -4.0F, 0.0F, 1.0F, 7.0F, 0.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 24).func_228303_a_(-2.5F, -4.0F, 0.0F, 1.0F, 7.0F, 0.0F, 0.0F, false);
            Bone_Harp_Center.func_78784_a(0, 20).func_228303_a_(3.0F, -3.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, false);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // Closing the frame at the end discards this translate and scale, so they affect only
            // this model.
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0.0D, -2.25D, 0.0D);
            // Because the scale is applied after the translate, the -2.25 shift stays unscaled
            // while every cube grows 1.75 times.
            matrixStack.func_227862_a_(1.75F, 1.75F, 1.75F);

            // Rendering the root part recursively renders its child and all of the child's boxes.
            Bone_Harp_Shake.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            matrixStack.func_227865_b_();
        }


        /**
         * Sets the rotation of a model part.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            // The rotation values are taken as radians on the x, y and z axes.
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }

        // Spins the harp over time and rocks it back and forth
        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Yaw equals age divided by 20, so at age 40 it is 2 radians and one full turn takes
            // about 126 ticks.
            this.Bone_Harp_Center.field_78796_g = ageInTicks / 20.f;
            // The pitch is EndMathProcedure.func_76126_a(age times 0.2 plus 2) times 0.1; at age 0
            // the argument is 2.
            this.Bone_Harp_Shake.field_78795_f = EndMathProcedure.func_76126_a(ageInTicks * 0.2f + 2f) * 0.1f;
        }
    }
}

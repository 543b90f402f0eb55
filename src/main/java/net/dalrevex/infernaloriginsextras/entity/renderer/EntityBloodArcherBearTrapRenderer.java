/*
 * Draws the blood archer bear trap entity on the client. A nested handler binds the entity type to
 * a MobRenderer with the trap model, a fixed texture and a 0.75 shadow. The model hangs four
 * groups (plate, bars, spikes and chains) under one root placed 24 units down, so every animation
 * turns the whole trap. Spikes on all four sides come from flat planes at x 5.1, repeated by three
 * child parts turned about y. On each frame the animation method sets the root's pitch, roll and
 * yaw from age and head angles. The render method then draws the root in a frame shifted by -2.25
 * and scaled by 2.5.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBloodArcherBearTrapEntity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

@OnlyIn(Dist.CLIENT)
public class EntityBloodArcherBearTrapRenderer {

//Register the renderer (Only client side)
    public static class ModelRegisterHandler {

        /**
         * Registers the renderer for the bear trap entity.
         *
         * @param event the event
         */
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // Each call makes a new renderer and model, with a shadow size of 0.75.
            RenderingRegistry.registerEntityRenderingHandler(EntityBloodArcherBearTrapEntity.entity, renderManager ->
                    new MobRenderer(renderManager, new EntityBloodArcherBearTrapRenderer.ModelBloodArcherBearTrap(), 0.75f) {
                        @Override
                        public ResourceLocation func_110775_a(Entity entity) {
                            // The same texture is returned for every trap entity, whatever entity
                            // is passed in.
                            return new ResourceLocation("infernal_origins_extras:textures/entities/bloodarcherbeartraptexture.png");
                        }
                    });
        }
    }

    /**
     * Bone_Full_Trap is the root; the other parts reach the screen only as its descendants.
     */
    public static class ModelBloodArcherBearTrap extends EntityModel<Entity> {
        private final ModelRenderer Bone_Full_Trap;
        private final ModelRenderer Bone_Middle_Plate;
        private final ModelRenderer Bone_Middle_Bar_Connection;
        private final ModelRenderer Bone_Spikes;
        private final ModelRenderer cube_r1;
        private final ModelRenderer cube_r2;
        private final ModelRenderer cube_r3;
        private final ModelRenderer Bone_Chains;

        /**
         * Instantiates a new bear trap model.
         */
        public ModelBloodArcherBearTrap() {
            // All texture offsets below are pixel positions in this 32 by 32 texture.
            field_78090_t = 32;
            field_78089_u = 32;

            Bone_Full_Trap = new ModelRenderer(this);
            // The 24 unit downward position is the pivot for the pitch, roll and yaw set during
            // animation.
            Bone_Full_Trap.func_78793_a(0.0F, 24.0F, 0.0F);


            Bone_Middle_Plate = new ModelRenderer(this);
            Bone_Middle_Plate.func_78793_a(0.0F, 0.0F, 0.0F);
            Bone_Full_Trap.func_78792_a(Bone_Middle_Plate);
            Bone_Middle_Plate.func_78784_a(0, 15).func_228303_a_(-2.0F, -3.0F, -2.0F, 4.0F, 1.0F, 4.0F, 0.0F, false);
            // An inflation of 0.2 grows this 2 by 1 by 2 box by 0.2 on every side, to 2.4 by 1.4
            // by 2.4.
            Bone_Middle_Plate.func_78784_a(0, 0).func_228303_a_(-1.0F, -2.0F, -1.0F, 2.0F, 1.0F, 2.0F, 0.2F, false);

            Bone_Middle_Bar_Connection = new ModelRenderer(this);
            Bone_Middle_Bar_Connection.func_78793_a(0.0F, 0.0F, 0.0F);
            Bone_Full_Trap.func_78792_a(Bone_Middle_Bar_Connection);
            // The 12 long bar spans x -6 to 6, and the two sleeves inflated by 0.1 sit over it at
            // x -5.5 to -2.5 and 2.5 to 5.5.
            Bone_Middle_Bar_Connection.func_78784_a(0, 30).func_228303_a_(-6.0F, -2.0F, -0.5F, 12.0F, 1.0F, 1.0F, 0.0F, false);
            Bone_Middle_Bar_Connection.func_78784_a(12, 15).func_228303_a_(2.5F, -2.0F, -0.5F, 3.0F, 1.0F, 1.0F, 0.1F, false);
            Bone_Middle_Bar_Connection.func_78784_a(11, 2).func_228303_a_(-5.5F, -2.0F, -0.5F, 3.0F, 1.0F, 1.0F, 0.1F, false);
            // Two 9 deep rails at x 4 to 5 and x -5 to -4 run from z -4.5 to 4.5.
            Bone_Middle_Bar_Connection.func_78784_a(11, 5).func_228303_a_(4.0F, -2.0F, -4.5F, 1.0F, 1.0F, 9.0F, 0.0F, false);
            Bone_Middle_Bar_Connection.func_78784_a(0, 0).func_228303_a_(-5.0F, -2.0F, -4.5F, 1.0F, 1.0F, 9.0F, 0.0F, false);

            Bone_Spikes = new ModelRenderer(this);
            Bone_Spikes.func_78793_a(0.0F, 0.0F, 0.0F);
            Bone_Full_Trap.func_78792_a(Bone_Spikes);
            // These zero-width planes sit at x 5.1, just past the rail's outer face at x 5. They
            // cover z -5 to -1 and 1 to 5, leaving a gap where the bar passes.
            Bone_Spikes.func_78784_a(11, 2).func_228303_a_(5.1F, -3.0F, -5.0F, 0.0F, 2.0F, 4.0F, 0.0F, false);
            Bone_Spikes.func_78784_a(0, 0).func_228303_a_(5.1F, -3.0F, 1.0F, 0.0F, 2.0F, 4.0F, 0.0F, false);

            cube_r1 = new ModelRenderer(this);
            cube_r1.func_78793_a(0.0F, 0.0F, 0.0F);
            Bone_Spikes.func_78792_a(cube_r1);
            // A y turn of 3.1416, about pi, repeats the two spike planes at x -5.1 on the opposite
            // side.
            setRotationAngle(cube_r1, 0.0F, 3.1416F, 0.0F);
            cube_r1.func_78784_a(0, 2).func_228303_a_(5.1F, -3.0F, -5.0F, 0.0F, 2.0F, 4.0F, 0.0F, false);
            cube_r1.func_78784_a(11, 0).func_228303_a_(5.1F, -3.0F, 1.0F, 0.0F, 2.0F, 4.0F, 0.0F, false);

            cube_r2 = new ModelRenderer(this);
            cube_r2.func_78793_a(0.0F, 0.0F, 0.0F);
            Bone_Spikes.func_78792_a(cube_r2);
            // Turns of -1.5708 and +1.5708 (about half pi) swing a 10 deep plane onto each of the
            // two remaining sides.
            setRotationAngle(cube_r2, 0.0F, -1.5708F, 0.0F);
            cube_r2.func_78784_a(0, 0).func_228303_a_(5.1F, -3.0F, -5.0F, 0.0F, 2.0F, 10.0F, 0.0F, false);

            cube_r3 = new ModelRenderer(this);
            cube_r3.func_78793_a(0.0F, 0.0F, 0.0F);
            Bone_Spikes.func_78792_a(cube_r3);
            setRotationAngle(cube_r3, 0.0F, 1.5708F, 0.0F);
            cube_r3.func_78784_a(0, 2).func_228303_a_(5.1F, -3.0F, -5.0F, 0.0F, 2.0F, 10.0F, 0.0F, false);

            Bone_Chains = new ModelRenderer(this);
            Bone_Chains.func_78793_a(0.0F, 0.0F, 0.0F);
            Bone_Full_Trap.func_78792_a(Bone_Chains);
            // This box has zero height, so it is a flat sheet 4 wide that trails from z -1 to 12.
            Bone_Chains.func_78784_a(11, 16).func_228303_a_(-2.0F, -0.5F, -1.0F, 4.0F, 0.0F, 13.0F, 0.0F, false);
        }

        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0.0D, -2.25D, 0.0D);
            // With a scale of 2.5, the root's 24 unit offset becomes 60 units, while the -2.25
            // shift before it stays unscaled.
            matrixStack.func_227862_a_(2.5F, 2.5F, 2.5F);

            // Drawing the root renders every group and spike child beneath it in one call.
            Bone_Full_Trap.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            matrixStack.func_227865_b_();
        }


        /**
         * This writes radians directly into the x, y and z rotation fields; the constructor uses
         * it only for the spike children.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }

        // Wobbles the trap over time and turns it with half of the head rotation (degrees to radians)
        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // For a head pitch of 30, the pitch term is 30 times 0.01745 divided by 2, about 0.26
            // radians, added to the 0.05-scaled wobble.
            this.Bone_Full_Trap.field_78795_f = EndMathProcedure.func_76126_a(ageInTicks * 0.3f + 2f) * 0.05f + headPitch * 0.01745329251f / 2f ;
            // The roll's rate of 0.6 is double the pitch rate of 0.3, so its argument advances
            // twice as fast for the same age.
            this.Bone_Full_Trap.field_78808_h = EndMathProcedure.func_76126_a(ageInTicks * 0.6f + 2f) * 0.05f ;
            // For a head yaw of 90, this gives 90 times 0.01745 divided by 2, about 0.785 radians.
            this.Bone_Full_Trap.field_78796_g = netHeadYaw * 0.01745329251f / 2f ;
        }
    }
}

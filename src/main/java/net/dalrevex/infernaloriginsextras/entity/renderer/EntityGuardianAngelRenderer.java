/*
 * Builds the client-side renderer and block model for the guardian angel entity and registers the
 * renderer when a ModelRegistryEvent fires. ModelTemplarAngelForm assembles its parts once in its
 * constructor, with several parts hung under Bone_Body so that they move with it. Each frame,
 * func_225597_a_ sets the animated angles and func_225598_a_ then draws the root parts. Those
 * angles persist on the shared ModelRenderer fields, so the pose from the last animation call is
 * the one that gets drawn.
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
import net.dalrevex.infernaloriginsextras.entity.EntityGuardianAngelEntity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

@OnlyIn(Dist.CLIENT)
public class EntityGuardianAngelRenderer {
	/**
	 * Handler method registered for ModelRegistryEvent; it binds the entity type to a renderer
	 * factory rather than to a single renderer instance.
	 */
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// The factory runs once per render manager, and each MobRenderer gets its own
			// ModelTemplarAngelForm and a shadow size of 0.5.
			RenderingRegistry.registerEntityRenderingHandler(EntityGuardianAngelEntity.entity, renderManager -> {
				return new MobRenderer(renderManager, new ModelTemplarAngelForm(), 0.5f) {
					// Every entity of this type gets the same texture, whatever its state.
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("infernal_origins_extras:textures/entities/modelguardianangeltexturefix.png");
					}
				};
			});
		}
	}

	/**
	 * Unanimated parts keep the angles set in the constructor. Bone_Back_Circle, Bone_Head and
	 * both wings are overwritten by func_225597_a_ on every call.
	 */
	public static class ModelTemplarAngelForm extends EntityModel<Entity> {
		private final ModelRenderer Bone_Halo;
		private final ModelRenderer Bone_Body;
		private final ModelRenderer cube_r2;
		private final ModelRenderer cube_r3;
		private final ModelRenderer cube_r1;
		private final ModelRenderer Bone_Head;
		private final ModelRenderer Bone_RightArm;
		private final ModelRenderer Bone_LeftArm;
		private final ModelRenderer Bone_RightLeg;
		private final ModelRenderer Bone_LeftLeg;
		private final ModelRenderer Bone_Wing_Right;
		private final ModelRenderer Bone_Wing_Left;
		private final ModelRenderer Bone_Back_Circle;
		private final ModelRenderer bb_main;

		public ModelTemplarAngelForm() {
			// The 256x256 size must be set before any ModelRenderer is built from this model,
			// because each part takes the texture size from the model when it is constructed.
			field_78090_t = 256;
			field_78089_u = 256;

			Bone_Halo = new ModelRenderer(this);
			// The halo is a root part and not a child of Bone_Head, so head turns from
			// func_225597_a_ do not move it. Its fixed -0.1745 rad tilt is about -10 degrees.
			Bone_Halo.func_78793_a(0.0F, -13.0F, -6.0F);
			setRotationAngle(Bone_Halo, -0.1745F, 0.0F, 0.0F);
			Bone_Halo.func_78784_a(61, 68).func_228303_a_(-7.0F, -21.0F, -7.0F, 14.0F, 1.0F, 14.0F, 0.0F, false);
			// A second slab sits 0.9 units above the first with its own UV region, so the halo
			// shows two textured layers.
			Bone_Halo.func_78784_a(47, 190).func_228303_a_(-7.0F, -21.9F, -7.0F, 14.0F, 1.0F, 14.0F, 0.0F, false);

			Bone_Body = new ModelRenderer(this);
			Bone_Body.func_78793_a(0.0F, 0.0F, -2.0F);
			Bone_Body.func_78784_a(16, 16).func_228303_a_(-4.0F, -20.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.0F, false);
			// The same UV as the box above, inflated by 0.5, draws an outer layer over the upper
			// six units of the torso.
			Bone_Body.func_78784_a(16, 16).func_228303_a_(-4.0F, -19.0F, -2.0F, 8.0F, 6.0F, 4.0F, 0.5F, false);

			cube_r2 = new ModelRenderer(this);
			cube_r2.func_78793_a(0.0F, 16.0F, 22.3F);
			// As a child of Bone_Body, this part's pivot and angles are relative to the body, and
			// it is drawn only when the body is drawn.
			Bone_Body.func_78792_a(cube_r2);
			setRotationAngle(cube_r2, 0.5236F, 0.0F, 0.0F);
			cube_r2.func_78784_a(0, 191).func_228303_a_(-2.0F, -33.0F, -5.0F, 4.0F, 8.0F, 1.0F, 0.0F, false);

			cube_r3 = new ModelRenderer(this);
			cube_r3.func_78793_a(0.0F, 23.0F, -3.5F);
			Bone_Body.func_78792_a(cube_r3);
			setRotationAngle(cube_r3, -0.1745F, 0.0F, 0.0F);
			cube_r3.func_78784_a(0, 191).func_228303_a_(-2.0F, -33.0F, -5.0F, 4.0F, 8.0F, 1.0F, 0.0F, false);

			cube_r1 = new ModelRenderer(this);
			cube_r1.func_78793_a(-0.6F, -14.6F, -1.6F);
			Bone_Body.func_78792_a(cube_r1);
			setRotationAngle(cube_r1, 0.0F, 0.0F, 0.7854F);
			cube_r1.func_78784_a(0, 206).func_228303_a_(-2.0F, -3.0F, -2.8F, 3.0F, 3.0F, 2.0F, -0.25F, false);
			cube_r1.func_78784_a(12, 206).func_228303_a_(-2.0F, -3.0F, -1.0F, 3.0F, 3.0F, 2.0F, 0.5F, false);

			Bone_Head = new ModelRenderer(this);
			Bone_Head.func_78793_a(0.0F, -20.0F, 0.0F);
			// Parenting the head to the body makes the head's yaw and pitch from func_225597_a_
			// add on top of the body's transform.
			Bone_Body.func_78792_a(Bone_Head);
			// This 0.1745 rad pitch (about 10 degrees) only lasts until the first func_225597_a_
			// call, which replaces field_78795_f with the view pitch.
			setRotationAngle(Bone_Head, 0.1745F, 0.0F, 0.0F);
			Bone_Head.func_78784_a(0, 0).func_228303_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F, false);
			Bone_Head.func_78784_a(0, 64).func_228303_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.5F, false);

			Bone_RightArm = new ModelRenderer(this);
			Bone_RightArm.func_78793_a(-5.0F, -18.0F, 0.0F);
			Bone_Body.func_78792_a(Bone_RightArm);
			// A z angle of 0.6981 rad (about 40 degrees) splays the arm outward. The left arm uses
			// -0.6981 to mirror it.
			setRotationAngle(Bone_RightArm, -0.2182F, 0.0F, 0.6981F);
			Bone_RightArm.func_78784_a(40, 16).func_228303_a_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
			Bone_RightArm.func_78784_a(0, 243).func_228303_a_(-3.7F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, 0.5F, false);
			Bone_RightArm.func_78784_a(0, 234).func_228303_a_(-5.0F, -2.7F, -3.0F, 5.0F, 1.0F, 6.0F, -0.1F, false);

			Bone_LeftArm = new ModelRenderer(this);
			Bone_LeftArm.func_78793_a(5.0F, -18.0F, 0.0F);
			Bone_Body.func_78792_a(Bone_LeftArm);
			setRotationAngle(Bone_LeftArm, -0.2182F, 0.0F, -0.6981F);
			Bone_LeftArm.func_78784_a(32, 48).func_228303_a_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
			// The true flag mirrors the box texture, so the left arm reuses the right arm's UV
			// regions at (0,243) and (0,234).
			Bone_LeftArm.func_78784_a(0, 243).func_228303_a_(0.7F, -1.9F, -2.0F, 3.0F, 4.0F, 4.0F, 0.5F, true);
			Bone_LeftArm.func_78784_a(0, 234).func_228303_a_(0.0F, -2.7F, -3.0F, 5.0F, 1.0F, 6.0F, -0.1F, true);

			Bone_RightLeg = new ModelRenderer(this);
			Bone_RightLeg.func_78793_a(-1.9F, -8.0F, 0.0F);
			Bone_Body.func_78792_a(Bone_RightLeg);
			setRotationAngle(Bone_RightLeg, 0.1745F, 0.0F, 0.1745F);
			Bone_RightLeg.func_78784_a(0, 16).func_228303_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
			Bone_RightLeg.func_78784_a(0, 109).func_228303_a_(-2.0117F, 8.5194F, -1.99F, 4.0F, 4.0F, 4.0F, 0.25F, false);

			Bone_LeftLeg = new ModelRenderer(this);
			Bone_LeftLeg.func_78793_a(1.9F, -8.0F, 0.0F);
			Bone_Body.func_78792_a(Bone_LeftLeg);
			setRotationAngle(Bone_LeftLeg, 0.6109F, 0.0F, -0.1745F);
			Bone_LeftLeg.func_78784_a(16, 48).func_228303_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
			Bone_LeftLeg.func_78784_a(0, 109).func_228303_a_(-2.0F, 8.5F, -2.0F, 4.0F, 4.0F, 4.0F, 0.25F, true);

			Bone_Wing_Right = new ModelRenderer(this);
			Bone_Wing_Right.func_78793_a(0.0F, -17.0F, 5.0F);
			// The 0.173 y angle set here is replaced on every func_225597_a_ call by the swing
			// value. Only the x and z tilts persist.
			setRotationAngle(Bone_Wing_Right, -0.023F, 0.173F, -0.2638F);
			Bone_Wing_Right.func_78784_a(57, 89).func_228303_a_(-33.0F, -22.0F, 0.0F, 32.0F, 32.0F, 1.0F, 0.0F, false);
			Bone_Wing_Right.func_78784_a(24, 211).func_228303_a_(-33.0F, -22.0F, -0.9F, 32.0F, 32.0F, 1.0F, 0.0F, true);

			Bone_Wing_Left = new ModelRenderer(this);
			Bone_Wing_Left.func_78793_a(0.0F, -17.0F, 5.0F);
			setRotationAngle(Bone_Wing_Left, -0.023F, -0.173F, 0.2638F);
			Bone_Wing_Left.func_78784_a(57, 89).func_228303_a_(1.0F, -22.0F, 0.0F, 32.0F, 32.0F, 1.0F, 0.0F, true);
			Bone_Wing_Left.func_78784_a(24, 211).func_228303_a_(1.0F, -22.0F, -0.9F, 32.0F, 32.0F, 1.0F, 0.0F, false);

			Bone_Back_Circle = new ModelRenderer(this);
			Bone_Back_Circle.func_78793_a(0.0F, -10.5F, 19.0F);
			// The 49x50 panel is centred on its pivot at z 19, so the z rotation set each frame
			// spins it in place behind the body.
			Bone_Back_Circle.func_78784_a(64, 7).func_228303_a_(-24.5F, -25.5F, -1.0F, 49.0F, 50.0F, 1.0F, 0.0F, false);
			Bone_Back_Circle.func_78784_a(14, 129).func_228303_a_(-24.5F, -25.5F, -1.9F, 49.0F, 50.0F, 1.0F, 0.0F, false);

			bb_main = new ModelRenderer(this);
			// With the pivot at y 24 and the box starting at -34, the box spans y -10 to -7 in
			// model space.
			bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
			bb_main.func_78784_a(0, 181).func_228303_a_(-4.5F, -34.0F, -4.5F, 9.0F, 3.0F, 5.0F, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// Only root parts are drawn here, and children such as Bone_Head and the limbs are
			// drawn through Bone_Body. Drawing a child here as well would render it twice.
			Bone_Halo.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			Bone_Body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			Bone_Wing_Right.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			Bone_Wing_Left.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			Bone_Back_Circle.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			bb_main.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		/**
		 * Writes all three angles in radians at once. It is used only during construction to set
		 * the rest pose.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		// Spins the back circle, turns the head with the view and swings the wings on the Y axis over time
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// The angle grows without bound. For example, at ageInTicks 40 the circle is at 2.0
			// rad.
			Bone_Back_Circle.field_78808_h = ageInTicks / 20.f;
			// Converts degrees to radians. For example, netHeadYaw 90 gives 90 / 57.2958, which is
			// about 1.5708 rad.
			Bone_Head.field_78796_g = netHeadYaw / (180f / (float) Math.PI);
			Bone_Head.field_78795_f = headPitch / (180f / (float) Math.PI);
			// The left wing is evaluated at the same rate as the right but with 3 added to the
			// argument, so the two wings are out of step. Both results are scaled by 0.6.
			Bone_Wing_Left.field_78796_g = (float) EndMathProcedure.func_76126_a(ageInTicks * 0.6f + (float) 3) * 0.6f;
			Bone_Wing_Right.field_78796_g = (float) EndMathProcedure.func_76126_a(ageInTicks * 0.6f) * 0.6f;
		}
	}
}

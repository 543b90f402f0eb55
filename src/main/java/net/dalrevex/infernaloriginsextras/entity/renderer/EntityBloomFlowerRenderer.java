/*
 * Builds and registers the client-side look of the bloom flower entity: a renderer factory pairs
 * one fixed texture with a hand-built cuboid model, and a 0.8f value goes to the MobRenderer
 * constructor. The model is two root parts, a body with eight leaf plates and a leaf group with
 * four three-segment tentacles. Every part is created, positioned, angled and filled with boxes
 * once, in the constructor. After that, func_225597_a_ overwrites some of the root angles from the
 * tick count, yaw and pitch, and func_225598_a_ draws both roots under one shared transform.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBloomFlowerEntity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

@OnlyIn(Dist.CLIENT)
public class EntityBloomFlowerRenderer {

	public static class ModelRegisterHandler {

		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// The lambda builds a new model for each renderer it makes, so renderers never share
			// part angles; the 0.8f goes to the MobRenderer constructor as it stands.
			RenderingRegistry.registerEntityRenderingHandler(EntityBloomFlowerEntity.entity, renderManager -> new MobRenderer(renderManager, new ModelSatyrDruidSummonFlower(), 0.8f) {
						// Ignores its entity argument and returns the same texture location for
						// every bloom flower, so all of them look alike.
						@Override
						public ResourceLocation func_110775_a(Entity entity) {
							return new ResourceLocation("infernal_origins_extras:textures/entities/satrydruidsummontexture.png");
						}
					}
			);
		}
	}

	/**
	 * The twelve-part tentacle hierarchy and the eight body leaves are fixed in the constructor;
	 * at runtime only the root angles change.
	 */
	public static class ModelSatyrDruidSummonFlower extends EntityModel<Entity> {
		/**
		 * Bone_Body and Bone_Leaves are the only parts that func_225598_a_ draws directly; every
		 * other field is passed to one of them or to a tentacle group through func_78792_a.
		 */
		private final ModelRenderer Bone_Body;
		private final ModelRenderer Body_Leaf_NW_r1;
		private final ModelRenderer Body_Leaf_NW_r2;
		private final ModelRenderer Body_Leaf_NE_r1;
		private final ModelRenderer Body_Leaf_NE_r2;
		private final ModelRenderer Body_Leaf_South_r1;
		private final ModelRenderer Body_Leaf_West_r1;
		private final ModelRenderer Body_Leaf_East_r1;
		private final ModelRenderer Body_Leaf_North_r1;
		private final ModelRenderer Bone_Leaves;
		private final ModelRenderer Tentacle_N;
		private final ModelRenderer Tentacle_TopN_r1;
		private final ModelRenderer Tentacle_MidN_r1;
		private final ModelRenderer Tentacle_BaseN_r1;
		private final ModelRenderer Tentacle_South2;
		private final ModelRenderer Tentacle_TopS_r1;
		private final ModelRenderer Tentacle_MidS_r1;
		private final ModelRenderer Tentacle_BaseS_r1;
		private final ModelRenderer Tentacle_South3;
		private final ModelRenderer Tentacle_TopS_r2;
		private final ModelRenderer Tentacle_MidS_r2;
		private final ModelRenderer Tentacle_BaseS_r2;
		private final ModelRenderer Tentacle_South4;
		private final ModelRenderer Tentacle_TopS_r3;
		private final ModelRenderer Tentacle_MidS_r3;
		private final ModelRenderer Tentacle_BaseS_r3;

		public ModelSatyrDruidSummonFlower() {
			// Both values are 64; the integer pairs passed to func_78784_a before each box, such
			// as 0,49 or 24,11, are given against these values.
			field_78090_t = 64;
			field_78089_u = 64;

			Bone_Body = new ModelRenderer(this);
			Bone_Body.func_78793_a(0.0F, 20.0F, 0.0F);
			// The angles are in radians, as func_225597_a_ shows when it turns degrees into them:
			// -0.7854 is about -45 degrees about y. func_225597_a_ replaces this y angle on every
			// call.
			setRotationAngle(Bone_Body, 0.0F, -0.7854F, 0.0F);
			Bone_Body.func_78784_a(0, 0).func_228303_a_(-2.0F, 0.9F, -2.0F, 4.0F, 4.0F, 4.0F, 0.25F, false);
			Bone_Body.func_78784_a(0, 29).func_228303_a_(-3.0F, 1.5F, -3.0F, 6.0F, 2.0F, 6.0F, -0.25F, false);

			// NW_r1 and NW_r2 share one pivot and one box shape but have different angles, so
			// there are two plates on the same corner. The NE pair mirrors them with +0.7854 in y
			// and an x offset of -3.7 in place of -0.2.
			Body_Leaf_NW_r1 = new ModelRenderer(this);
			Body_Leaf_NW_r1.func_78793_a(0.0F, 4.5F, -2.5F);
			Bone_Body.func_78792_a(Body_Leaf_NW_r1);
			setRotationAngle(Body_Leaf_NW_r1, 2.9671F, -0.7854F, -3.1416F);
			Body_Leaf_NW_r1.func_78784_a(0, 49).func_228303_a_(-0.2F, -2.8924F, -6.9147F, 4.0F, 1.0F, 4.0F, -0.25F, false);

			Body_Leaf_NW_r2 = new ModelRenderer(this);
			Body_Leaf_NW_r2.func_78793_a(0.0F, 4.5F, -2.5F);
			Bone_Body.func_78792_a(Body_Leaf_NW_r2);
			setRotationAngle(Body_Leaf_NW_r2, -0.1745F, -0.7854F, 0.0F);
			Body_Leaf_NW_r2.func_78784_a(0, 49).func_228303_a_(-0.2F, -3.5002F, -3.4679F, 4.0F, 1.0F, 4.0F, -0.25F, false);

			Body_Leaf_NE_r1 = new ModelRenderer(this);
			Body_Leaf_NE_r1.func_78793_a(0.0F, 4.5F, -2.5F);
			Bone_Body.func_78792_a(Body_Leaf_NE_r1);
			setRotationAngle(Body_Leaf_NE_r1, 2.9671F, 0.7854F, -3.1416F);
			Body_Leaf_NE_r1.func_78784_a(0, 49).func_228303_a_(-3.7F, -2.8924F, -6.9147F, 4.0F, 1.0F, 4.0F, -0.25F, false);

			Body_Leaf_NE_r2 = new ModelRenderer(this);
			Body_Leaf_NE_r2.func_78793_a(0.0F, 4.5F, -2.5F);
			Bone_Body.func_78792_a(Body_Leaf_NE_r2);
			setRotationAngle(Body_Leaf_NE_r2, -0.1745F, 0.7854F, 0.0F);
			Body_Leaf_NE_r2.func_78784_a(0, 49).func_228303_a_(-3.7F, -3.5002F, -3.4679F, 4.0F, 1.0F, 4.0F, -0.25F, false);

			// The four cardinal leaves reuse the same box and the same -0.48 tilt, about -27.5
			// degrees. Only the pivot and the y angle change: 0, 1.5708, -1.5708 and 3.1416 put a
			// copy on each side.
			Body_Leaf_South_r1 = new ModelRenderer(this);
			Body_Leaf_South_r1.func_78793_a(0.0F, 4.5F, 2.5F);
			Bone_Body.func_78792_a(Body_Leaf_South_r1);
			setRotationAngle(Body_Leaf_South_r1, -0.48F, 3.1416F, 0.0F);
			Body_Leaf_South_r1.func_78784_a(0, 55).func_228303_a_(-2.0F, -3.613F, -3.5383F, 4.0F, 1.0F, 3.0F, -0.25F, false);

			Body_Leaf_West_r1 = new ModelRenderer(this);
			Body_Leaf_West_r1.func_78793_a(2.5F, 4.5F, 0.0F);
			Bone_Body.func_78792_a(Body_Leaf_West_r1);
			setRotationAngle(Body_Leaf_West_r1, -0.48F, -1.5708F, 0.0F);
			Body_Leaf_West_r1.func_78784_a(0, 55).func_228303_a_(-2.0F, -3.613F, -3.5383F, 4.0F, 1.0F, 3.0F, -0.25F, false);

			Body_Leaf_East_r1 = new ModelRenderer(this);
			Body_Leaf_East_r1.func_78793_a(-2.5F, 4.5F, 0.0F);
			Bone_Body.func_78792_a(Body_Leaf_East_r1);
			setRotationAngle(Body_Leaf_East_r1, -0.48F, 1.5708F, 0.0F);
			Body_Leaf_East_r1.func_78784_a(0, 55).func_228303_a_(-2.0F, -3.613F, -3.5383F, 4.0F, 1.0F, 3.0F, -0.25F, false);

			Body_Leaf_North_r1 = new ModelRenderer(this);
			Body_Leaf_North_r1.func_78793_a(0.0F, 4.5F, -2.5F);
			Bone_Body.func_78792_a(Body_Leaf_North_r1);
			setRotationAngle(Body_Leaf_North_r1, -0.48F, 0.0F, 0.0F);
			Body_Leaf_North_r1.func_78784_a(0, 55).func_228303_a_(-2.0F, -3.613F, -3.5383F, 4.0F, 1.0F, 3.0F, -0.25F, false);

			// The leaf group is a second root, 4 units below the body pivot at 20, so the
			// tentacles do not follow the body's y spin from func_225597_a_.
			Bone_Leaves = new ModelRenderer(this);
			Bone_Leaves.func_78793_a(0.0F, 24.0F, 0.0F);

			// Each tentacle group holds the same three segments: base at the group origin, mid at
			// x -6 and top at x -8.7. The segments tilt in z by 0.0436, 0.2182 and 0.3927 (about
			// 2.5, 12.5 and 22.5 degrees), so the tentacle curls more toward its tip.
			Tentacle_N = new ModelRenderer(this);
			Tentacle_N.func_78793_a(0.0F, 1.0F, 0.0F);
			Bone_Leaves.func_78792_a(Tentacle_N);
			// Only the group angle differs between the four tentacles. Here x is -90 degrees, y
			// about -77.5 and z about 89, which turns the shared segment layout in another
			// direction.
			setRotationAngle(Tentacle_N, -1.5708F, -1.3526F, 1.5533F);

			Tentacle_TopN_r1 = new ModelRenderer(this);
			Tentacle_TopN_r1.func_78793_a(-8.7F, 0.4F, -2.0F);
			Tentacle_N.func_78792_a(Tentacle_TopN_r1);
			setRotationAngle(Tentacle_TopN_r1, 0.0F, 0.0F, 0.3927F);
			Tentacle_TopN_r1.func_78784_a(24, 11).func_228303_a_(-2.4592F, -2.1087F, 0.0F, 2.0F, 1.0F, 4.0F, -0.25F, false);

			Tentacle_MidN_r1 = new ModelRenderer(this);
			Tentacle_MidN_r1.func_78793_a(-6.0F, 0.2F, -2.0F);
			Tentacle_N.func_78792_a(Tentacle_MidN_r1);
			setRotationAngle(Tentacle_MidN_r1, 0.0F, 0.0F, 0.2182F);
			Tentacle_MidN_r1.func_78784_a(10, 20).func_228303_a_(-3.0866F, -1.3905F, 0.0F, 3.0F, 1.0F, 4.0F, 0.0F, false);

			Tentacle_BaseN_r1 = new ModelRenderer(this);
			Tentacle_BaseN_r1.func_78793_a(0.0F, 0.0F, 0.0F);
			Tentacle_N.func_78792_a(Tentacle_BaseN_r1);
			setRotationAngle(Tentacle_BaseN_r1, 0.0F, 0.0F, 0.0436F);
			Tentacle_BaseN_r1.func_78784_a(0, 14).func_228303_a_(-6.0F, -1.0F, -2.0F, 4.0F, 1.0F, 4.0F, 0.25F, false);

			// This pivot is offset by -0.2 in z, unlike the other three groups, and its angles are
			// the sign-flipped 90, 77.5, 90 degrees.
			Tentacle_South2 = new ModelRenderer(this);
			Tentacle_South2.func_78793_a(0.0F, 1.0F, -0.2F);
			Bone_Leaves.func_78792_a(Tentacle_South2);
			setRotationAngle(Tentacle_South2, 1.5708F, 1.3526F, 1.5708F);

			Tentacle_TopS_r1 = new ModelRenderer(this);
			Tentacle_TopS_r1.func_78793_a(-8.7F, 0.4F, -2.0F);
			Tentacle_South2.func_78792_a(Tentacle_TopS_r1);
			setRotationAngle(Tentacle_TopS_r1, 0.0F, 0.0F, 0.3927F);
			Tentacle_TopS_r1.func_78784_a(24, 11).func_228303_a_(-2.4592F, -2.1087F, 0.0F, 2.0F, 1.0F, 4.0F, -0.25F, false);

			Tentacle_MidS_r1 = new ModelRenderer(this);
			Tentacle_MidS_r1.func_78793_a(-6.0F, 0.2F, -2.0F);
			Tentacle_South2.func_78792_a(Tentacle_MidS_r1);
			setRotationAngle(Tentacle_MidS_r1, 0.0F, 0.0F, 0.2182F);
			Tentacle_MidS_r1.func_78784_a(10, 20).func_228303_a_(-3.0866F, -1.3905F, 0.0F, 3.0F, 1.0F, 4.0F, 0.0F, false);

			Tentacle_BaseS_r1 = new ModelRenderer(this);
			Tentacle_BaseS_r1.func_78793_a(0.0F, 0.0F, 0.0F);
			Tentacle_South2.func_78792_a(Tentacle_BaseS_r1);
			setRotationAngle(Tentacle_BaseS_r1, 0.0F, 0.0F, 0.0436F);
			Tentacle_BaseS_r1.func_78784_a(0, 14).func_228303_a_(-6.0F, -1.0F, -2.0F, 4.0F, 1.0F, 4.0F, 0.25F, false);

			Tentacle_South3 = new ModelRenderer(this);
			Tentacle_South3.func_78793_a(0.0F, 1.0F, 0.0F);
			Bone_Leaves.func_78792_a(Tentacle_South3);
			// A 3.1416 (180 degree) turn in x plus about 167.5 degrees in z points this copy
			// roughly opposite Tentacle_South4.
			setRotationAngle(Tentacle_South3, 3.1416F, 0.0F, 2.9234F);

			Tentacle_TopS_r2 = new ModelRenderer(this);
			Tentacle_TopS_r2.func_78793_a(-8.7F, 0.4F, -2.0F);
			Tentacle_South3.func_78792_a(Tentacle_TopS_r2);
			setRotationAngle(Tentacle_TopS_r2, 0.0F, 0.0F, 0.3927F);
			Tentacle_TopS_r2.func_78784_a(24, 11).func_228303_a_(-2.4592F, -2.1087F, 0.0F, 2.0F, 1.0F, 4.0F, -0.25F, false);

			Tentacle_MidS_r2 = new ModelRenderer(this);
			Tentacle_MidS_r2.func_78793_a(-6.0F, 0.2F, -2.0F);
			Tentacle_South3.func_78792_a(Tentacle_MidS_r2);
			setRotationAngle(Tentacle_MidS_r2, 0.0F, 0.0F, 0.2182F);
			Tentacle_MidS_r2.func_78784_a(10, 20).func_228303_a_(-3.0866F, -1.3905F, 0.0F, 3.0F, 1.0F, 4.0F, 0.0F, false);

			Tentacle_BaseS_r2 = new ModelRenderer(this);
			Tentacle_BaseS_r2.func_78793_a(0.0F, 0.0F, 0.0F);
			Tentacle_South3.func_78792_a(Tentacle_BaseS_r2);
			setRotationAngle(Tentacle_BaseS_r2, 0.0F, 0.0F, 0.0436F);
			Tentacle_BaseS_r2.func_78784_a(0, 14).func_228303_a_(-6.0F, -1.0F, -2.0F, 4.0F, 1.0F, 4.0F, 0.25F, false);

			Tentacle_South4 = new ModelRenderer(this);
			Tentacle_South4.func_78793_a(0.0F, 1.0F, 0.0F);
			Bone_Leaves.func_78792_a(Tentacle_South4);
			// This group keeps the segment layout almost unturned, with only a 12.5 degree z tilt.
			setRotationAngle(Tentacle_South4, 0.0F, 0.0F, 0.2182F);

			Tentacle_TopS_r3 = new ModelRenderer(this);
			Tentacle_TopS_r3.func_78793_a(-8.7F, 0.4F, -2.0F);
			Tentacle_South4.func_78792_a(Tentacle_TopS_r3);
			setRotationAngle(Tentacle_TopS_r3, 0.0F, 0.0F, 0.3927F);
			Tentacle_TopS_r3.func_78784_a(24, 11).func_228303_a_(-2.4592F, -2.1087F, 0.0F, 2.0F, 1.0F, 4.0F, -0.25F, false);

			Tentacle_MidS_r3 = new ModelRenderer(this);
			Tentacle_MidS_r3.func_78793_a(-6.0F, 0.2F, -2.0F);
			Tentacle_South4.func_78792_a(Tentacle_MidS_r3);
			setRotationAngle(Tentacle_MidS_r3, 0.0F, 0.0F, 0.2182F);
			Tentacle_MidS_r3.func_78784_a(10, 20).func_228303_a_(-3.0866F, -1.3905F, 0.0F, 3.0F, 1.0F, 4.0F, 0.0F, false);

			Tentacle_BaseS_r3 = new ModelRenderer(this);
			Tentacle_BaseS_r3.func_78793_a(0.0F, 0.0F, 0.0F);
			Tentacle_South4.func_78792_a(Tentacle_BaseS_r3);
			setRotationAngle(Tentacle_BaseS_r3, 0.0F, 0.0F, 0.0436F);
			Tentacle_BaseS_r3.func_78784_a(0, 14).func_228303_a_(-6.0F, -1.0F, -2.0F, 4.0F, 1.0F, 4.0F, 0.25F, false);
		}

		/**
		 * Takes no animation input itself and relies on func_225597_a_ having set the root angles
		 * beforehand. The colour and light values are passed unchanged to both roots.
		 */
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			matrixStack.func_227860_a_();
			// These three matrixStack calls and the one after the draws form a pair around the two
			// roots. The -2.25 shift in the second axis and the factor 2.5 on all three axes apply
			// to both roots alike and stop at the closing call.
			matrixStack.func_227861_a_(0, -2.25, 0);
			matrixStack.func_227862_a_(2.5f , 2.5f ,2.5f);

			// Order does not matter between the two roots because each receives the same
			// matrixStack state; a part that was never passed to func_78792_a on a drawn part
			// would not be reached here.
			Bone_Body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			Bone_Leaves.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

			// Must stay paired with the first matrixStack call above, or the shift and the factor
			// 2.5 would carry over to whatever is drawn next with this stack.
			matrixStack.func_227865_b_();
		}
		/**
		 * Writes the three angle fields in x, y, z order; func_225597_a_ writes the same three
		 * fields directly on the two roots.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		/**
		 * Ignores e, f1 and f2; the output depends only on ticks, yaw and pitch.
		 */
		public void func_225597_a_(Entity e, float f1, float f2, float ticks, float yaw, float pitch) {
			// The body y angle grows without bound: at ticks 20 it is 1 radian, and it completes a
			// full turn every 2π*20, about 125.7 ticks. The -0.7854 set in the constructor is lost
			// after the first call.
			this.Bone_Body.field_78796_g = (ticks) / 20f;

			// Half the pitch goes on top of a small wobble: pitch 30 degrees adds 30*π/180/2,
			// about 0.2618 radians. The wobble is 0.05 times EndMathProcedure.func_76126_a of
			// ticks*0.3+2.
			this.Bone_Leaves.field_78795_f = EndMathProcedure.func_76126_a(ticks * 0.3F + 2f) * 0.05F + (pitch * ((float) Math.PI / 180F)) / 2f;
			// The same 0.05 factor and +2 offset as the x wobble, but at twice the tick rate
			// (0.6), so the z angle changes faster than the x angle.
			this.Bone_Leaves.field_78808_h = EndMathProcedure.func_76126_a(ticks * 0.6F + 2f) * 0.05F;
			// Half the yaw only, with no wobble: yaw 90 degrees gives π/4, about 0.7854 radians.
			this.Bone_Leaves.field_78796_g = yaw * ((float) Math.PI / 180F) / 2f;
		}
	}
}

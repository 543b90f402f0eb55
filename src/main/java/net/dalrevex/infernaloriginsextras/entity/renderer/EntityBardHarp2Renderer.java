/*
 * Draws the bard harp entity on the client as a small harp that spins and sways. registerModels
 * binds a renderer with the harp texture and a half-block shadow to EntityBardHarp2Entity.entity.
 * The model has two parts: Bone_Harp_Shake is the parent and carries the sway, and
 * Bone_Harp_Center is its child, holding every box and carrying the spin. Each frame, the pose
 * method sets both angles from ageInTicks. Rendering then draws only the parent, which brings the
 * child along, inside a scaled and shifted matrix.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBardHarp2Entity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

@OnlyIn(Dist.CLIENT)
public class EntityBardHarp2Renderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(EntityBardHarp2Entity.entity, renderManager -> {
				// Unlike the range circles, the harp casts a shadow, with a size of 0.5.
				return new MobRenderer(renderManager, new ModelBardHarp(), 0.5f) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						// One fixed texture for every harp.
						return new ResourceLocation("infernal_origins_extras:textures/entities/bardharptexture.png");
					}
				};
			});
		}
	}

	public static class ModelBardHarp extends EntityModel<Entity> {
		private final ModelRenderer Bone_Harp_Shake;
		private final ModelRenderer Bone_Harp_Center;

		public ModelBardHarp() {
			// Set first, because each ModelRenderer below copies these 32 by 32 sizes when
			// constructed.
			field_78090_t = 32;
			field_78089_u = 32;

			Bone_Harp_Shake = new ModelRenderer(this);
			// The pivot for the sway sits 10 units down, so the X tilt applied each frame swings
			// the harp around that point.
			Bone_Harp_Shake.func_78793_a(0.0F, 10.0F, 0.0F);


			Bone_Harp_Center = new ModelRenderer(this);
			Bone_Harp_Center.func_78793_a(0.0F, 0.0F, 0.0F);
			// Making Center a child means Shake's sway is applied on top of Center's own spin, and
			// drawing Shake also draws Center.
			Bone_Harp_Shake.func_78792_a(Bone_Harp_Center);
			// The initial Y angle of 0.067 is overwritten by the ageInTicks / 20 spin in the pose
			// method, while the X and Z tilts of ∓0.2533 stay for good.
			setRotationAngle(Bone_Harp_Center, -0.2533F, 0.067F, 0.2533F);
			// All boxes are 2 units deep at z from -1 to 1, except the three strings and the
			// 1-deep crossbar at z -0.5. The 1 by 7 strings at x -2.5, -0.5 and 1.5 have zero
			// depth, so each is a flat plane.
			Bone_Harp_Center.func_78784_a(10, 14).func_228303_a_(4.0F, -1.0F, -1.0F, 3, 3, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(0, 0).func_228303_a_(-4.0F, 5.0F, -1.0F, 8, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(12, 5).func_228303_a_(-2.0F, 3.0F, -1.0F, 4, 2, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(18, 1).func_228303_a_(-6.0F, 4.0F, -1.0F, 4, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(0, 17).func_228303_a_(2.0F, 4.0F, -1.0F, 4, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(0, 7).func_228303_a_(-7.0F, 2.0F, -1.0F, 5, 2, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(0, 3).func_228303_a_(2.0F, 2.0F, -1.0F, 5, 2, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(18, 17).func_228303_a_(-7.0F, -1.0F, -1.0F, 3, 3, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(10, 20).func_228303_a_(-6.0F, -3.0F, -1.0F, 3, 2, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(18, 22).func_228303_a_(-5.0F, -5.0F, -1.0F, 2, 2, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(24, 24).func_228303_a_(-6.0F, -5.0F, -1.0F, 1, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(24, 11).func_228303_a_(-7.0F, -8.0F, -1.0F, 1, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(6, 24).func_228303_a_(6.0F, -8.0F, -1.0F, 1, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(0, 13).func_228303_a_(-7.0F, -6.0F, -1.0F, 4, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(22, 4).func_228303_a_(-7.0F, -7.0F, -1.0F, 3, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(20, 14).func_228303_a_(4.0F, -7.0F, -1.0F, 3, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(12, 11).func_228303_a_(3.0F, -6.0F, -1.0F, 4, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(12, 24).func_228303_a_(5.0F, -5.0F, -1.0F, 1, 1, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(22, 7).func_228303_a_(3.0F, -5.0F, -1.0F, 2, 2, 2, 0.0F, false);
			Bone_Harp_Center.func_78784_a(0, 11).func_228303_a_(-3.0F, -5.0F, -0.5F, 6, 1, 1, 0.0F, false);
			Bone_Harp_Center.func_78784_a(4, 24).func_228303_a_(1.5F, -4.0F, 0.0F, 1, 7, 0, 0.0F, false);
			Bone_Harp_Center.func_78784_a(2, 24).func_228303_a_(-0.5F, -4.0F, 0.0F, 1, 7, 0, 0.0F, false);
			Bone_Harp_Center.func_78784_a(0, 24).func_228303_a_(-2.5F, -4.0F, 0.0F, 1, 7, 0, 0.0F, false);
			Bone_Harp_Center.func_78784_a(0, 20).func_228303_a_(3.0F, -3.0F, -1.0F, 3, 2, 2, 0.0F, false);
		}


		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Spin the harp over time and sway it back and forth
			this.Bone_Harp_Center.field_78796_g = ageInTicks / 20f;
			// The spin works out to one radian every 20 ticks, so a full turn takes about 126
			// ticks. For the sway, the result of EndMathProcedure.func_76126_a is scaled by 0.1
			// and becomes Shake's X angle; at ageInTicks 10 the argument passed is 10 × 0.2 + 2 =
			// 4.
			this.Bone_Harp_Shake.field_78795_f = EndMathProcedure.func_76126_a(ageInTicks * 0.2f + 2) * 0.1f;

		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// The shift and scale are bracketed by a save and restore of the stack, so later draws
			// are unaffected.
			matrixStack.func_227860_a_();
			// The 1.75 scale is applied after this offset, so Shake's pivot at 10 (10/16 = 0.625)
			// moves to 0.625 × 1.75 − 2.25 ≈ −1.16.
			matrixStack.func_227861_a_(0, -2.25, 0);
			matrixStack.func_227862_a_(1.75f, 1.75f, 1.75f);
			// Only the parent is drawn here; Center is reached through the child link set in the
			// constructor.
			Bone_Harp_Shake.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			matrixStack.func_227865_b_();
		}

		/**
		 * Writes all three angles of the given part. The constructor uses it for Center's starting
		 * tilt.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
	}

}

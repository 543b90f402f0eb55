/*
 * Renders the projectile entity from RangedOwlkinSnowballNormalItem.arrow on the client with a box
 * model and the snowball texture. ModelRegisterHandler registers a factory that builds
 * CustomRender. Its per-frame render method turns a saved pose by the entity's interpolated yaw
 * and pitch and constructs a new ModelOwlkinFireball to draw. It then restores the pose before
 * calling the base renderer. The model is a cube with a front plate and four flat panes trailing
 * behind it.
 */
package net.dalrevex.infernaloriginsextras.entity.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.dalrevex.infernaloriginsextras.item.RangedOwlkinSnowballNormalItem;

@OnlyIn(Dist.CLIENT)
public class RangedOwlkinSnowballNormalRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Each call of the factory wraps the given manager in a new CustomRender.
			RenderingRegistry.registerEntityRenderingHandler(RangedOwlkinSnowballNormalItem.arrow, renderManager -> {
				return new CustomRender(renderManager);
			});
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static class CustomRender extends EntityRenderer<RangedOwlkinSnowballNormalItem.ArrowCustomEntity> {
		private static final ResourceLocation texture = new ResourceLocation("infernal_origins_extras:textures/entities/owlkinsnowballtexture.png");

		public CustomRender(EntityRendererManager renderManager) {
			super(renderManager);
		}

		public void func_225623_a_(RangedOwlkinSnowballNormalItem.ArrowCustomEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn,
								   int packedLightIn) {
			// The buffer comes from the texture getter's result, so only that getter decides which
			// image is bound.
			IVertexBuilder vb = bufferIn.getBuffer(RenderType.func_228638_b_(this.func_110775_a(entityIn)));
			// The pose is saved here and restored after drawing, keeping the rotations away from
			// the base renderer and from later entities.
			matrixStackIn.func_227860_a_();
			// For example, partialTicks 0.25 between stored yaws 0 and 40 gives 10, and
			// subtracting 90 gives a -80 degree turn.
			matrixStackIn.func_227863_a_(Vector3f.field_229181_d_
					.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) - 90.0F));
			// The +90 offset means a level shot, with pitch 0, is drawn turned a quarter turn.
			matrixStackIn.func_227863_a_(Vector3f.field_229183_f_
					.func_229187_a_(90.0F + MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A)));
			EntityModel model = new ModelOwlkinFireball();
			model.func_225598_a_(matrixStackIn, vb, packedLightIn, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 0.0625F);
			matrixStackIn.func_227865_b_();
			// Called with the stack already restored, so the base renderer sees the caller's
			// original pose.
			super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
		}

		/**
		 * Returns the same static texture whatever the entity.
		 */
		public ResourceLocation func_110775_a(RangedOwlkinSnowballNormalItem.ArrowCustomEntity entity) {
			return texture;
		}
	}

	public static class ModelOwlkinFireball extends EntityModel<Entity> {
		private final ModelRenderer Bone_Fireball;

		public ModelOwlkinFireball() {
			field_78090_t = 64;
			field_78089_u = 64;

			Bone_Fireball = new ModelRenderer(this);
			// At 18 units, or 1.125 blocks, the pivot is doubled to 2.25 by the draw-time scale
			// and cancelled by the -2.25 shift, landing on the entity.
			Bone_Fireball.func_78793_a(0.0F, 18.0F, 0.0F);
			// A quarter turn of -1.5708 radians about x, so the trailing panes point along +y
			// instead of +z.
			setRotationAngle(Bone_Fireball, -1.5708F, 0.0F, 0.0F);
			Bone_Fireball.func_78784_a(0, 0).func_228303_a_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, 0.0F, false);
			// The plate is 4 by 4 by 1 and sits just in front of the -z face, from z -4 to -3.
			Bone_Fireball.func_78784_a(0, 44).func_228303_a_(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 1.0F, 0.0F, false);
			// Four flat panes, this one and the next three, run from z 3 to 9 behind the cube, one
			// per side, forming an open tube.
			Bone_Fireball.func_78784_a(12, 0).func_228303_a_(-3.0F, -3.0F, 3.0F, 6.0F, 0.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(0, 12).func_228303_a_(-3.0F, 3.0F, 3.0F, 6.0F, 0.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(0, 12).func_228303_a_(-3.0F, -3.0F, 3.0F, 0.0F, 6.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(12, 12).func_228303_a_(3.0F, -3.0F, 3.0F, 0.0F, 6.0F, 6.0F, 0.0F, false);
		}

		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// The shift and doubling work together with the pivot height, so changing either one
			// moves the model off the entity.
			matrixStack.func_227860_a_();
			matrixStack.func_227861_a_(0.0D, -2.25D, 0.0D);
			matrixStack.func_227862_a_(2.0F, 2.0F, 2.0F);
			Bone_Fireball.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			matrixStack.func_227865_b_();
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			/* the projectile has no animated parts */ }
	}
}

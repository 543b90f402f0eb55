/*
 * Client-only rendering for the normal ignis meteor projectile. A registration handler binds the
 * projectile entity type to a custom renderer, and that renderer draws a small fireball model.
 * Each frame, the renderer turns the stack by the projectile's interpolated yaw and pitch, builds
 * the model, draws it with a fixed texture, and restores the stack before calling the base
 * renderer. The model is one pivoted cube with a front plate and four trailing planes, and it is
 * drawn at double size.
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
import net.dalrevex.infernaloriginsextras.item.RangedIgnisMeteorNormalItem;

@OnlyIn(Dist.CLIENT)
public class RangedIgnisMeteorNormalRenderer {
	/**
	 * Its method runs only after an instance is registered on the event bus that posts
	 * ModelRegistryEvent.
	 */
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(
			    	RangedIgnisMeteorNormalItem.arrow, renderManager -> {
						return new CustomRender(renderManager);
			});
		}
	}
	
	@OnlyIn(Dist.CLIENT)
	public static class CustomRender
			extends
				EntityRenderer<RangedIgnisMeteorNormalItem.ArrowCustomEntity> {
		private static final ResourceLocation texture = new ResourceLocation(
				"infernal_origins_extras:textures/entities/owlkinfireballtexture.png");
		 @Override
         public void func_225623_a_(RangedIgnisMeteorNormalItem.ArrowCustomEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn)

	    {

	        // The vertex buffer comes from a render type built from this renderer's texture, so
	        // the model's UVs map onto that image.
	        IVertexBuilder vb = bufferIn.getBuffer(RenderType.func_228638_b_(this.func_110775_a(entityIn)));

	        matrixStackIn.func_227860_a_();

	        // Yaw is interpolated between the previous and current tick. With prev 10, current 20
	        // and partialTicks 0.5, this gives 15, and subtracting 90 gives -75 degrees.
	        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) - 90.0F));

	        // Pitch is interpolated the same way, with 90 added, so a pitch of 0 still gives a
	        // 90-degree turn.
	        matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F + MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A)));

	        EntityModel m = new ModelOwlkinFireball();

	        m.func_225598_a_(matrixStackIn, vb, packedLightIn, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 0.0625F);

	        // Popping here, before the super call, keeps both rotations away from whatever the
	        // base renderer draws.
	        matrixStackIn.func_227865_b_();

	        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);

	    }

	    public CustomRender(EntityRendererManager renderManager) {

	        super(renderManager);

	    }

	    @Override
		public ResourceLocation func_110775_a(RangedIgnisMeteorNormalItem.ArrowCustomEntity entity) {
			return texture;
		}

		
	}
	
	public static class ModelOwlkinFireball extends EntityModel<Entity> {
		private final ModelRenderer Bone_Fireball;
	
		public ModelOwlkinFireball() {
			this.field_78090_t = 64;
			this.field_78089_u = 64;
	
			Bone_Fireball = new ModelRenderer(this);
			// The part pivots at y 18 and is tilted -90 degrees (-1.5708 rad) about x, which
			// swings the box's z extent toward the vertical.
			Bone_Fireball.func_78793_a(0.0F, 18.0F, 0.0F);
			setRotationAngle(Bone_Fireball, -1.5708F, 0.0F, 0.0F);


			// A 6-unit cube centred on the pivot, a 4x4x1 plate just beyond its z -3 face, and
			// four zero-thickness 6x6 planes running from z 3 to z 9 along the top, bottom and
			// both sides.
			Bone_Fireball.func_78784_a(0, 0).func_228303_a_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(0, 44).func_228303_a_(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 1.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(12, 0).func_228303_a_(-3.0F, -3.0F, 3.0F, 6.0F, 0.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(0, 12).func_228303_a_(-3.0F, 3.0F, 3.0F, 6.0F, 0.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(0, 12).func_228303_a_(-3.0F, -3.0F, 3.0F, 0.0F, 6.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(12, 12).func_228303_a_(3.0F, -3.0F, 3.0F, 0.0F, 6.0F, 6.0F, 0.0F, false);
			
		}
	
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			matrixStack.func_227860_a_();
			// The -2.25 shift comes before the 2x scale, so the shift itself is not doubled. The
			// 6-unit cube ends up 12 units across.
			matrixStack.func_227861_a_(0D, -2.25D, 0D);
			matrixStack.func_227862_a_(2f, 2f, 2f);
			Bone_Fireball.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			
			matrixStack.func_227865_b_();
		}
	
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		/**
		 * Left empty. The model has no animation, so its pose depends only on the renderer's
		 * rotations.
		 */
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			
		}
	}
	
}

/*
 * Client-side drawing of the ignis meteor projectile. On the model registry event, the handler
 * links the projectile's entity type to a custom renderer. Every frame, the renderer rotates the
 * matrix stack by yaw and pitch blended across partial ticks, draws a fireball model with one
 * fixed texture, pops the stack, and then lets the base renderer run. The model has one root part
 * holding a cube, a front plate and four flat trailing planes, scaled up by two when drawn.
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
import net.dalrevex.infernaloriginsextras.item.RangedIgnisMeteorItem;

@OnlyIn(Dist.CLIENT)
public class RangedIgnisMeteorRenderer {
	/**
	 * Nothing happens until an instance of this handler is registered on the bus that posts
	 * ModelRegistryEvent.
	 */
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(
			    	RangedIgnisMeteorItem.arrow, renderManager -> {
						return new CustomRender(renderManager);
			});
		}
	}
	
	@OnlyIn(Dist.CLIENT)
	public static class CustomRender
			extends
			EntityRenderer<RangedIgnisMeteorItem.ArrowCustomEntity> {
		private static final ResourceLocation texture = new ResourceLocation(
				"infernal_origins_extras:textures/entities/owlkinfireballtexture.png");
		 @Override
         public void func_225623_a_(RangedIgnisMeteorItem.ArrowCustomEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn)

	    {

	        // The texture returned below picks the render type, and so decides which image the
	        // model's UVs sample.
	        IVertexBuilder vb = bufferIn.getBuffer(RenderType.func_228638_b_(this.func_110775_a(entityIn)));

	        matrixStackIn.func_227860_a_();

	        // The blended yaw is prev + partialTicks × (current - prev), less 90. For example,
	        // prev 0, current 40 and partialTicks 0.25 give 10, so the turn is -80 degrees.
	        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) - 90.0F));

	        // Pitch is blended the same way and offset by +90, so a level projectile still turns a
	        // quarter turn here.
	        matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F + MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A)));

	        EntityModel m = new ModelOwlkinFireball();

	        m.func_225598_a_(matrixStackIn, vb, packedLightIn, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 0.0625F);

	        // Popping before super matters because the base renderer reuses this stack, and the
	        // two rotations would otherwise apply to its drawing too.
	        matrixStackIn.func_227865_b_();

	        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);

	    }

	    public CustomRender(EntityRendererManager renderManager) {

	        super(renderManager);

	    }

	    @Override
		public ResourceLocation func_110775_a(RangedIgnisMeteorItem.ArrowCustomEntity entity) {
			return texture;
		}

		
	}
	
	public static class ModelOwlkinFireball extends EntityModel<Entity> {
		private final ModelRenderer Bone_Fireball;
	
		public ModelOwlkinFireball() {
			this.field_78090_t = 64;
			this.field_78089_u = 64;
	
			Bone_Fireball = new ModelRenderer(this);
			// The pivot sits at y 18. The -1.5708 rad x tilt (-90 degrees) stands the box's depth
			// axis upright.
			Bone_Fireball.func_78793_a(0.0F, 18.0F, 0.0F);
			setRotationAngle(Bone_Fireball, -1.5708F, 0.0F, 0.0F);


			// The cube spans -3 to 3 on each axis. The plate covers the 4x4 area just past its z
			// -3 face.
			Bone_Fireball.func_78784_a(0, 0).func_228303_a_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(0, 44).func_228303_a_(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 1.0F, 0.0F, false);

			// These two planes are 6 wide and 6 deep with no height, lying flush with the cube's
			// top and bottom faces from z 3 out to z 9.
			Bone_Fireball.func_78784_a(12, 0).func_228303_a_(-3.0F, -3.0F, 3.0F, 6.0F, 0.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(0, 12).func_228303_a_(-3.0F, 3.0F, 3.0F, 6.0F, 0.0F, 6.0F, 0.0F, false);

			// These two are the side walls at x -3 and x 3, over the same z 3 to z 9 span.
			Bone_Fireball.func_78784_a(0, 12).func_228303_a_(-3.0F, -3.0F, 3.0F, 0.0F, 6.0F, 6.0F, 0.0F, false);
			Bone_Fireball.func_78784_a(12, 12).func_228303_a_(3.0F, -3.0F, 3.0F, 0.0F, 6.0F, 6.0F, 0.0F, false);
			
		}
	
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			matrixStack.func_227860_a_();
			// The translate runs before the 2x scale, so it moves the model by exactly -2.25 and
			// is not doubled.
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
		 * There is no animation, so the pose comes only from the renderer's stack rotations.
		 */
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			
		}
	}
	
}

/*
 * Client-side renderer for the soul feed entity: a spinning cluster of flat panels drawn twice,
 * once with the base texture and once through GlowingLayer with a separate glow texture. Both
 * passes use the model instance that belongs to the MobRenderer, so the spin angle set in
 * func_225597_a_ before the base draw also applies to the glow draw. ModelSoulFeedEffect builds
 * eight panels under one root part, and only that root is rendered or animated.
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
import net.dalrevex.infernaloriginsextras.entity.EntitySoulFeedEntity;

@OnlyIn(Dist.CLIENT)
public class EntitySoulFeedRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Each renderer built by the factory gets its own model and its own GlowingLayer
			// attached in the instance initializer.
			RenderingRegistry.registerEntityRenderingHandler(EntitySoulFeedEntity.entity, renderManager -> {
				return new MobRenderer(renderManager, new ModelSoulFeedEffect(), 0.5f) {
					{
						// Full-bright layer drawn with the glow texture
						this.func_177094_a(new GlowingLayer<>(this));
					}
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("infernal_origins_extras:textures/entities/soulwarlockcrystalsummontexture.png");
					}
				};
			});
		}
	}

	/**
	 * Redraws the owning renderer's model with a fixed texture. It takes no state of its own
	 * beyond the renderer passed to its constructor.
	 */
	@OnlyIn(Dist.CLIENT)
	private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
		public GlowingLayer(IEntityRenderer<T, M> er) {
			super(er);
		}

		@Override
		public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
			// The buffer is requested for the glow texture on each call, so this pass uses a
			// different texture from the base draw.
			IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("infernal_origins_extras:textures/entities/soulwarlockcrystalsummonglowtexture.png")));
			// The constant 15728640 is passed in place of packedLightIn, so the glow pass does not
			// vary with the entity's light level. The colour is full white at alpha 1.
			this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
		}

	}

	/**
	 * All eight panels are children of BoneFloatingGem1, so rotating that root turns the whole
	 * cluster together.
	 */
	public static class ModelSoulFeedEffect extends EntityModel<Entity> {
		private final ModelRenderer BoneFloatingGem1;
		private final ModelRenderer cube_flgem1_8_r1;
		private final ModelRenderer cube_flgem1_7_r1;
		private final ModelRenderer cube_flgem1_6_r1;
		private final ModelRenderer cube_flgem1_5_r1;
		private final ModelRenderer cube_flgem1_4_r1;
		private final ModelRenderer cube_flgem1_3_r1;
		private final ModelRenderer cube_flgem1_2_r1;
		private final ModelRenderer cube_flgem1_1_r1;

		public ModelSoulFeedEffect() {
			// The UV offsets below are read against this 64x64 size, which must be in place before
			// the parts are built.
			field_78090_t = 64;
			field_78089_u = 64;

			BoneFloatingGem1 = new ModelRenderer(this);
			// Panel pivots are offsets from this root pivot at y -2.
			BoneFloatingGem1.func_78793_a(0.0F, -2.0F, 0.0F);


			cube_flgem1_8_r1 = new ModelRenderer(this);
			cube_flgem1_8_r1.func_78793_a(9.0794F, 0.1517F, 0.0F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_8_r1);
			setRotationAngle(cube_flgem1_8_r1, 0.0F, 0.0F, -0.5672F);
			// Each panel has 0 width in x, so it is a flat 5x10 quad rather than a solid box.
			cube_flgem1_8_r1.func_78784_a(0, 0).func_228303_a_(2.7F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_7_r1 = new ModelRenderer(this);
			cube_flgem1_7_r1.func_78793_a(4.8F, -2.4271F, -13.1277F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_7_r1);
			// This part and cube_flgem1_5_r1 use opposite x and y angles and z pivots of -13.1277
			// and 13.1277, placing them as a mirrored pair. The 8/2, 6/4 and 3/1 parts are paired
			// the same way.
			setRotationAngle(cube_flgem1_7_r1, -1.5708F, 1.0036F, -1.5708F);
			cube_flgem1_7_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -9.8F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_6_r1 = new ModelRenderer(this);
			cube_flgem1_6_r1.func_78793_a(-17.176F, -5.006F, -0.0001F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_6_r1);
			setRotationAngle(cube_flgem1_6_r1, -3.1416F, 0.0F, -2.5744F);
			cube_flgem1_6_r1.func_78784_a(0, 0).func_228303_a_(-6.9F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_5_r1 = new ModelRenderer(this);
			cube_flgem1_5_r1.func_78793_a(4.8F, -2.4271F, 13.1277F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_5_r1);
			setRotationAngle(cube_flgem1_5_r1, 1.5708F, -1.0036F, -1.5708F);
			cube_flgem1_5_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -0.2F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_4_r1 = new ModelRenderer(this);
			cube_flgem1_4_r1.func_78793_a(6.3713F, -2.7569F, 0.0001F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_4_r1);
			setRotationAngle(cube_flgem1_4_r1, 3.1416F, 0.0F, 2.5744F);
			// The four panels from here on start at y -14.85 instead of -20.5, so they form a
			// second, lower set.
			cube_flgem1_4_r1.func_78784_a(0, -5).func_228303_a_(1.6F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_3_r1 = new ModelRenderer(this);
			cube_flgem1_3_r1.func_78793_a(-0.6F, -2.4346F, 5.8652F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_3_r1);
			setRotationAngle(cube_flgem1_3_r1, 1.5708F, 1.0036F, 1.5708F);
			cube_flgem1_3_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -4.4F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_2_r1 = new ModelRenderer(this);
			cube_flgem1_2_r1.func_78793_a(-5.3592F, -2.1122F, 0.0F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_2_r1);
			setRotationAngle(cube_flgem1_2_r1, 0.0F, 0.0F, 0.5672F);
			cube_flgem1_2_r1.func_78784_a(0, -5).func_228303_a_(0.4F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_1_r1 = new ModelRenderer(this);
			cube_flgem1_1_r1.func_78793_a(-0.6F, -2.4346F, -5.8652F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_1_r1);
			setRotationAngle(cube_flgem1_1_r1, -1.5708F, -1.0036F, 1.5708F);
			cube_flgem1_1_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -5.6F, 0.0F, 5.0F, 10.0F, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// Only the root is drawn, and the eight panels follow through it.
			BoneFloatingGem1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		/**
		 * Sets the fixed rest angles in radians during construction. For example, 1.5708 is about
		 * 90 degrees and 3.1416 about 180 degrees.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Spins the cluster around the y axis at 1/20 rad per tick of age. For example, at
			// ageInTicks 60 the angle is 3.0 rad.
			this.BoneFloatingGem1.field_78796_g = ageInTicks / 20.f;
		}
	}
}

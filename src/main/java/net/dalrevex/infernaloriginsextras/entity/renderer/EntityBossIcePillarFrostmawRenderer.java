/*
 * Registers a client-side renderer for EntityBossIcePillarFrostmawEntity when the model registry
 * event fires. The renderer draws a ModelBossIcePillar with one fixed texture and also carries a
 * GlowingLayer, which draws the model again with an emission texture. The model builds its parts
 * once in its constructor. After that, func_225597_a_ sets part angles from ageInTicks and
 * func_225598_a_ draws the three root parts.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossIcePillarFrostmawEntity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

@OnlyIn(Dist.CLIENT)
public class EntityBossIcePillarFrostmawRenderer {

	public static class ModelRegisterHandler
	{
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event)
		{
			RenderingRegistry.registerEntityRenderingHandler(EntityBossIcePillarFrostmawEntity.entity, renderManager -> {
				// The third argument is 0.65f, where the other boss renderers in this package pass
				// 0.5f.
				return new MobRenderer(renderManager, new ModelBossIcePillar(), 0.65f) {
					{
						// This instance initializer runs as each renderer is built, so every
						// renderer created by the lambda gets its own GlowingLayer tied to it.
						this.func_177094_a(new GlowingLayer<>(this));
					}

					// Every entity gets the same texture, because the entity argument is never
					// read.
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("infernal_origins_extras:textures/entities/bossicepillartexture.png");
					}
				};
			});
		}
	}

	/**
	 * The layer keeps no state of its own; all it needs is the renderer passed to its constructor.
	 */
	@OnlyIn(Dist.CLIENT)
	private static class GlowingLayer<T extends Entity, M extends EntityModel<T>> extends LayerRenderer<T, M> {

		public GlowingLayer(IEntityRenderer<T, M> er) {
			super(er);
		}

		/**
		 * The limb, head and tick arguments and packedLightIn are all ignored. The layer gets a
		 * buffer for the emission texture from bufferIn and draws the owner's model with red,
		 * green, blue and alpha all set to 1.0.
		 */
		public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
				T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
				float netHeadYaw, float headPitch) {
			IVertexBuilder ivertexbuilder = bufferIn
					.getBuffer(RenderType.func_228652_i_(new ResourceLocation("infernal_origins_extras:textures/entities/bossicepillaremissiontexture.png")));
			// full-bright light so the emission texture glows regardless of surroundings
			this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_,
					1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	/**
	 * The model uses a 128 by 128 texture size. It has three root parts, and X3_r1 hangs under
	 * BaseBone.
	 */
	public static class ModelBossIcePillar extends EntityModel<Entity> {
		private final ModelRenderer BaseBone;
		private final ModelRenderer X3_r1;
		private final ModelRenderer BaseCircleTop;
		private final ModelRenderer BaseCircleBottom;

		public ModelBossIcePillar() {
			field_78090_t = 128;
			field_78089_u = 128;

			BaseBone = new ModelRenderer(this);
			BaseBone.func_78793_a(-1.0F, 22.8F, 0.0F);


			X3_r1 = new ModelRenderer(this);
			X3_r1.func_78793_a(0.0F, 0.0F, 0.0F);
			BaseBone.func_78792_a(X3_r1);
			// This tilt of about 0.087 on x and -0.087 on z is set only once. func_225597_a_
			// changes BaseBone's y field and never touches X3_r1, so the tilt stays put while the
			// parent sways.
			setRotationAngle(X3_r1, 0.0869F, 0.0076F, -0.0869F);
			// Three 10 by 10 by 10 boxes start at y -8, -18 and -28, share texture offset 40,64
			// and use 0.75 as their seventh argument. Together they cover the same 30-unit span as
			// the single 10 by 30 by 10 box below.
			X3_r1.func_78784_a(40, 64).func_228303_a_(-4.0F, -8.0F, -4.5F, 10.0F, 10.0F, 10.0F, 0.75F, false);
			X3_r1.func_78784_a(40, 64).func_228303_a_(-4.0F, -18.0F, -4.5F, 10.0F, 10.0F, 10.0F, 0.75F, false);
			X3_r1.func_78784_a(40, 64).func_228303_a_(-4.0F, -28.0F, -4.5F, 10.0F, 10.0F, 10.0F, 0.75F, false);
			X3_r1.func_78784_a(0, 64).func_228303_a_(-4.0F, -8.4F, -4.5F, 10.0F, 10.0F, 10.0F, 1.0F, false);
			X3_r1.func_78784_a(0, 0).func_228303_a_(-4.0F, -28.0F, -4.5F, 10.0F, 30.0F, 10.0F, 0.0F, false);

			BaseCircleTop = new ModelRenderer(this);
			BaseCircleTop.func_78793_a(-2.0F, 24.0F, -2.0F);
			// The two flat 24 by 24 sheets sit at y -27 and -26.9 and use different texture
			// offsets. The 0.1 gap keeps them from lying in the same plane.
			BaseCircleTop.func_78784_a(-24, 40).func_228303_a_(-12.0F, -27.0F, -12.0F, 24.0F, 0.0F, 24.0F, 0.0F, false);
			BaseCircleTop.func_78784_a(0, 40).func_228303_a_(-12.0F, -26.9F, -12.0F, 24.0F, 0.0F, 24.0F, 0.0F, false);

			BaseCircleBottom = new ModelRenderer(this);
			BaseCircleBottom.func_78793_a(0.0F, 24.0F, 0.5F);
			// A y value of -0.7854 is about minus a quarter of pi. It sits in the same field that
			// func_225597_a_ assigns from ageInTicks.
			setRotationAngle(BaseCircleBottom, 0.0F, -0.7854F, 0.0F);
			BaseCircleBottom.func_78784_a(-24, 40).func_228303_a_(-12.0F, -2.0F, -12.0F, 24.0F, 0.0F, 24.0F, 0.0F, false);
			BaseCircleBottom.func_78784_a(0, 40).func_228303_a_(-12.0F, -1.9F, -12.0F, 24.0F, 0.0F, 24.0F, 0.0F, false);
		}

		/**
		 * X3_r1 is not passed here; it reaches the screen only through BaseBone, which it was
		 * handed to with func_78792_a in the constructor.
		 */
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red,
				float green, float blue, float alpha) {
			BaseBone.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BaseCircleTop.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BaseCircleBottom.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		/**
		 * x, y and z go into field_78795_f, field_78796_g and field_78808_h, in that order. The
		 * animation code writes to these same fields directly.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// BaseBone sways around its y field by 0.1 times EndMathProcedure.func_76126_a of
			// ageInTicks * 0.2 + 2. For example, at ageInTicks 10 the argument is 4.0.
			this.BaseBone.field_78796_g = EndMathProcedure.func_76126_a(ageInTicks * 0.2F + 2.0F) * 0.1F;
			// Both circles turn together at 0.05 per tick, reaching 1.0 after 20 ticks. The value
			// keeps growing with ageInTicks and is never wrapped.
			this.BaseCircleBottom.field_78796_g = ageInTicks / 20.0f;
			this.BaseCircleTop.field_78796_g = ageInTicks / 20.0f;

		}

	}

}

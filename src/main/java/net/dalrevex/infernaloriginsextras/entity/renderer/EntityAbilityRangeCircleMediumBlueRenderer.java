/*
 * Tells the client how to draw the medium blue range-circle entity. It reuses the blue circle
 * texture and the same flat square geometry. Unlike the plain circle model,
 * ModelAbilityRangeMedium offsets and stretches the matrix around the draw, so the square covers
 * more ground. As with the other circles, an instance of the handler has to be on the event bus
 * for the registration to run.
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
import net.dalrevex.infernaloriginsextras.entity.EntityAbilityRangeCircleMediumBlueEntity;

@OnlyIn(Dist.CLIENT)
public class EntityAbilityRangeCircleMediumBlueRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(EntityAbilityRangeCircleMediumBlueEntity.entity, renderManager -> {
				// No shadow (size 0), and a fresh ModelAbilityRangeMedium for each renderer built.
				return new MobRenderer(renderManager, new ModelAbilityRangeMedium(), 0) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						// Shares the texture of the plain blue circle; only the model's transform
						// differs.
						return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecirclebluetexture.png");
					}
				};
			});
		}
	}

	public static class ModelAbilityRangeMedium extends EntityModel<Entity> {
		private final ModelRenderer bb_main;

		public ModelAbilityRangeMedium() {
			// These sizes have to be set before bb_main exists, because the part reads them when
			// it is built.
			field_78090_t = 320;
			field_78089_u = 160;

			bb_main = new ModelRenderer(this);
			bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
			// A zero-height square from -80 to 80 on x and z at the height of 24, the same as the
			// plain circle before scaling.
			bb_main.func_78784_a(-160, 0).func_228303_a_(-80, 0, -80, 160, 0, 160, 0, false);
		}


		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// The offset and scale sit between a paired save and restore of the stack, so they
			// only affect this draw.
			matrixStack.func_227860_a_();
			// The y offset cancels the lift from the 2.5 vertical scale. The part's height of 24
			// is 1.5 once divided by 16, and 2.5 × 1.5 = 3.75, minus 2.25 gives 1.5. The square
			// therefore stays at the same height as the unscaled blue circle.
			matrixStack.func_227861_a_(0, -2.25, 0);
			// Widens the square 1.5 times on x and z, from 160 to 240 model units across.
			matrixStack.func_227862_a_(1.5f, 2.5f, 1.5f);
			bb_main.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			matrixStack.func_227865_b_();
		}

		/**
		 * Overwrites x, y and z rotation on the given part.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
	}

}

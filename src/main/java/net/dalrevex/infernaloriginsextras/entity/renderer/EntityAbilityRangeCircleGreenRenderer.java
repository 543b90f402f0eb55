/*
 * Tells the client how to draw the green range-circle entity. When the model registry event
 * reaches registerModels, a renderer is bound to EntityAbilityRangeCircleGreenEntity.entity. That
 * renderer pairs a fixed green texture with a flat square model built the same way as the blue
 * circle's. registerModels is an instance method, so an instance of the handler must be subscribed
 * for the binding to happen.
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
import net.dalrevex.infernaloriginsextras.entity.EntityAbilityRangeCircleGreenEntity;

@OnlyIn(Dist.CLIENT)
public class EntityAbilityRangeCircleGreenRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(EntityAbilityRangeCircleGreenEntity.entity, renderManager -> {
				// A new renderer and model are made per factory call, and the shadow size of 0
				// keeps the flat circle from casting a shadow.
				return new MobRenderer(renderManager, new ModelAbilityRangeCircle(), 0) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						// Only this texture path separates the green circle from the blue one; the
						// geometry is the same.
						return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecirclegreentexture.png");
					}
				};
			});
		}
	}

	public static class ModelAbilityRangeCircle extends EntityModel<Entity> {
		/**
		 * The model's single part; drawing it draws everything.
		 */
		private final ModelRenderer bb_main;

		public ModelAbilityRangeCircle() {
			// These sizes must be assigned before bb_main is constructed, since the part copies
			// its owner's texture sizes at that point.
			field_78090_t = 320;
			field_78089_u = 160;

			bb_main = new ModelRenderer(this);
			bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
			// The corner at -80 and the 160 extent on x and z, with 0 height, give a flat square
			// from -80 to 80 on both axes, lying at the height of 24.
			bb_main.func_78784_a(-160, 0).func_228303_a_(-80, 0, -80, 160, 0, 160, 0, false);
		}


		/**
		 * Empty, so the square never reacts to entity movement or age.
		 */
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// The caller's colour and alpha go straight to the part, with no change to the matrix.
			bb_main.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		/**
		 * Replaces all three angles of the given part.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
	}

}

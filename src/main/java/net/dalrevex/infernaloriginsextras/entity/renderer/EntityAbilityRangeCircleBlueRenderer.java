/*
 * Tells the client how to draw the blue range-circle entity. When the model registry event reaches
 * registerModels, a renderer is bound to EntityAbilityRangeCircleBlueEntity.entity. That renderer
 * pairs a fixed blue texture with ModelAbilityRangeCircle, a single flat square part.
 * registerModels is an instance method, so an instance of the handler has to be on the event bus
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
import net.dalrevex.infernaloriginsextras.entity.EntityAbilityRangeCircleBlueEntity;

@OnlyIn(Dist.CLIENT)
public class EntityAbilityRangeCircleBlueRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(EntityAbilityRangeCircleBlueEntity.entity, renderManager -> {
				// Each call of the factory builds a new renderer with its own model, and the 0
				// shadow size gives the flat circle no shadow.
				return new MobRenderer(renderManager, new ModelAbilityRangeCircle(), 0) {
					@Override
					public ResourceLocation func_110775_a(Entity entity) {
						// The path is fixed, so every blue circle gets the same texture whatever
						// entity is passed in.
						return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecirclebluetexture.png");
					}
				};
			});
		}
	}

	public static class ModelAbilityRangeCircle extends EntityModel<Entity> {
		/**
		 * The only part, so rendering it draws the whole model.
		 */
		private final ModelRenderer bb_main;

		public ModelAbilityRangeCircle() {
			// Both sizes are set before bb_main is created, because a ModelRenderer takes its
			// owner's texture sizes when it is built.
			field_78090_t = 320;
			field_78089_u = 160;

			bb_main = new ModelRenderer(this);
			bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
			// Corner (-80, 0, -80) with size (160, 0, 160) makes a square of zero height spanning
			// -80 to 80 on x and z, placed at the height of 24 set just above.
			bb_main.func_78784_a(-160, 0).func_228303_a_(-80, 0, -80, 160, 0, 160, 0, false);
		}


		/**
		 * Left empty, so nothing about the entity moves the square; it keeps the pose it was built
		 * with.
		 */
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// The square is drawn with the given light, overlay, colour and alpha unchanged, with
			// no added offset or scale.
			bb_main.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		/**
		 * Overwrites the part's three angles with x, y and z.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
	}

}

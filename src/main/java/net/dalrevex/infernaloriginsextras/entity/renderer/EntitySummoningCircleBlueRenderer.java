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
import net.dalrevex.infernaloriginsextras.entity.EntitySummoningCircleBlueEntity;

/**
 * The blue summoning circle: the spinning circle of the boss circle renderers, drawn with the blue
 * ability circle texture, the only blue circle texture the mod names.
 */
@OnlyIn(Dist.CLIENT)
public class EntitySummoningCircleBlueRenderer {
	/**
	 * Instance method, so the event bus calls it only when an instance of this handler is
	 * registered.
	 */
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(EntitySummoningCircleBlueEntity.entity, renderManager -> {
				// Third argument 0 gives this flat circle no shadow.
				return new MobRenderer(renderManager, new ModelSummoningCircleBlue(), 0f) {
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecirclebluetexture.png");
					}
				};
			});
		}
	}

	/**
	 * Zero-height 160 by 160 plane (10 blocks) around the pivot, the geometry of the boss circles.
	 */
	public static class ModelSummoningCircleBlue extends EntityModel<Entity> {
		private final ModelRenderer bb_main;

		public ModelSummoningCircleBlue() {
			field_78090_t = 320;
			field_78089_u = 160;

			bb_main = new ModelRenderer(this);
			bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
			bb_main.func_78784_a(-160, 0).func_228303_a_(-80.0F, 0.0F, -80.0F, 160.0F, 0.0F, 160.0F, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			bb_main.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		/**
		 * Turns one radian per second at 20 ticks per second, as the boss circles do.
		 */
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			bb_main.field_78796_g = ageInTicks / 20.0F;
		}
	}
}

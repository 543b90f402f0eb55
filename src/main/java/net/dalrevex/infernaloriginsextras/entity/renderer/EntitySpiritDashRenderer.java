/*
 * Registers a client renderer for the spirit dash entity type and defines the tall single-box
 * model it draws. A factory handed to the rendering registry builds a new MobRenderer and a new
 * model each time it runs, with a 0.5 shadow and one fixed texture path. The one part, bb_main, is
 * laid out once in the constructor and drawn in full on each render call, and it takes no
 * per-frame pose.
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
import net.dalrevex.infernaloriginsextras.entity.EntitySpiritDashEntity;

/**
 * The mod names no model or texture of its own for the spirit dash figure, so this draws one box the size of
 * its hitbox with the soul warlock summon texture.
 */
@OnlyIn(Dist.CLIENT)
public class EntitySpiritDashRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(EntitySpiritDashEntity.entity, renderManager -> {
				return new MobRenderer(renderManager, new ModelSpiritDash(), 0.5f) {
					// The texture path is the same for every entity passed in, because the
					// argument is never read.
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("infernal_origins_extras:textures/entities/soulwarlockcrystalsummontexture.png");
					}
				};
			});
		}
	}

	/**
	 * One 10 by 45 by 10 box standing on the ground (pivot y 24), about the hitbox's size in pixels.
	 */
	public static class ModelSpiritDash extends EntityModel<Entity> {
		private final ModelRenderer bb_main;

		public ModelSpiritDash() {
			// The box's unwrapped layout from 0,0 is 2*(10+10)=40 wide and 10+45=55 tall, so it
			// still fits the 64 by 64 sheet.
			field_78090_t = 64;
			field_78089_u = 64;

			bb_main = new ModelRenderer(this);
			bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
			// The corner at -5,-45,-5 with size 10 centres the box on x and z, and its 45 height
			// rises from the pivot up to 45 above it, with no grow and no mirroring.
			bb_main.func_78784_a(0, 0).func_228303_a_(-5.0F, -45.0F, -5.0F, 10.0F, 45.0F, 10.0F, 0.0F, false);
		}

		/**
		 * Hands light, overlay and colour straight to the one part, which applies the current
		 * matrix-stack transform.
		 */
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
		 * Nothing happens here, so the box never moves with limb swing, age or head angles.
		 */
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		}
	}
}

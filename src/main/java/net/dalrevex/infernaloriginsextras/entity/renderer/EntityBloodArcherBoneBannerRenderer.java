/*
 * Builds and renders a client-side model for the blood archer bone banner entity. A handler
 * registers a mob renderer that pairs this model with one fixed texture. The model builds a tilted
 * pole, three flag panels and a fabric strip out of boxes. The constructor must finish before
 * rendering, because the per-frame animation only rewrites yaw on parts it created, and render
 * draws the three root parts, which carry their children with them.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBloodArcherBoneBannerEntity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

@OnlyIn(Dist.CLIENT)
public class EntityBloodArcherBoneBannerRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// Each renderer the factory creates gets its own new model instance and a shadow
			// radius of 0.5.
			RenderingRegistry.registerEntityRenderingHandler(EntityBloodArcherBoneBannerEntity.entity,
					renderManager -> {
						return new MobRenderer(renderManager, new EntityBloodArcherBoneBannerRenderer.ModelBloodArcherBoneBanner(), 0.5f) {
							@Override
							public ResourceLocation func_110775_a(Entity entity) {
								return new ResourceLocation("infernal_origins_extras:textures/entities/bloodarcherbonebannertexture.png");
							}
						};
					});
		}
	}

	public static class ModelBloodArcherBoneBanner extends EntityModel<Entity> {
		private final ModelRenderer BoneFlag;
		private final ModelRenderer cube_r1;
		private final ModelRenderer cube_r2;
		private final ModelRenderer cube_r3;
		private final ModelRenderer BoneHandle;
		private final ModelRenderer BoneHandleFabric;
		private final ModelRenderer cube_r4;

		public ModelBloodArcherBoneBanner() {
			// The texture offsets below are pixel coordinates into this 64 by 64 sheet.
			field_78090_t = 64;
			field_78089_u = 64;

			BoneFlag = new ModelRenderer(this);
			BoneFlag.func_78793_a(0.0F, 24.0F, 0.0F);
			// Rotation values are radians, so -0.0873 is about 5 degrees of roll. All three root
			// parts share this roll, so the pole, flag and fabric lean together.
			setRotationAngle(BoneFlag, 0.0F, 0.0F, -0.0873F);


			cube_r1 = new ModelRenderer(this);
			// Child positions are relative to the parent's pivot at y 24, so more negative y
			// places a part higher up the pole.
			cube_r1.func_78793_a(-14.5F, -29.5F, -0.4F);
			BoneFlag.func_78792_a(cube_r1);
			setRotationAngle(cube_r1, 0.0F, 0.2618F, 0.0F);
			// A depth of zero makes each panel a flat plane. cube_r2 turns the opposite way from
			// cube_r1 and cube_r3 by 0.2618 radians, about 15 degrees, which gives the flag a
			// zigzag fold.
			cube_r1.func_78784_a(8, 0).func_228303_a_(-7.0F, -13.0F, 0.0F, 7.0F, 13.0F, 0.0F, 0.0F, false);

			cube_r2 = new ModelRenderer(this);
			cube_r2.func_78793_a(-6.2F, -29.5F, -0.4F);
			BoneFlag.func_78792_a(cube_r2);
			setRotationAngle(cube_r2, 0.0F, -0.2618F, 0.0F);
			cube_r2.func_78784_a(8, 13).func_228303_a_(-8.03F, -13.0F, 2.15F, 7.0F, 13.0F, 0.0F, 0.0F, false);

			cube_r3 = new ModelRenderer(this);
			cube_r3.func_78793_a(-1.0F, -29.5F, -0.4F);
			BoneFlag.func_78792_a(cube_r3);
			setRotationAngle(cube_r3, 0.0F, 0.2618F, 0.0F);
			cube_r3.func_78784_a(22, 0).func_228303_a_(-7.0F, -13.0F, 0.0F, 7.0F, 13.0F, 0.0F, 0.0F, false);

			BoneHandle = new ModelRenderer(this);
			BoneHandle.func_78793_a(0.0F, 24.0F, 0.0F);
			setRotationAngle(BoneHandle, 0.0F, 0.0F, -0.0873F);
			BoneHandle.func_78784_a(0, 0).func_228303_a_(-1.0F, -45.0F, -1.0F, 2.0F, 44.0F, 2.0F, 0.0F, false);
			BoneHandle.func_78784_a(21, 13).func_228303_a_(-3.0F, -52.0F, 0.0F, 6.0F, 9.0F, 0.0F, 0.0F, false);
			// The 0.25 growth inflates each of these bands by a quarter pixel on every side, so
			// they wrap around the 2 by 2 pole instead of overlapping its faces.
			BoneHandle.func_78784_a(24, 26).func_228303_a_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, 0.25F, false);
			BoneHandle.func_78784_a(8, 26).func_228303_a_(-1.0F, -28.0F, -1.0F, 2.0F, 2.0F, 2.0F, 0.25F, false);
			BoneHandle.func_78784_a(8, 35).func_228303_a_(-1.0F, -45.0F, -1.0F, 2.0F, 5.0F, 2.0F, 0.25F, false);
			BoneHandle.func_78784_a(22, 22).func_228303_a_(-1.0F, -12.0F, -1.0F, 2.0F, 2.0F, 2.0F, 0.25F, false);

			BoneHandleFabric = new ModelRenderer(this);
			BoneHandleFabric.func_78793_a(0.0F, 24.0F, 0.0F);
			setRotationAngle(BoneHandleFabric, 0.0F, 0.0F, -0.0873F);


			cube_r4 = new ModelRenderer(this);
			cube_r4.func_78793_a(1.7F, -31.0F, -2.4F);
			BoneHandleFabric.func_78792_a(cube_r4);
			// -0.7854 radians turns the fabric strip 45 degrees about the vertical axis.
			setRotationAngle(cube_r4, 0.0F, -0.7854F, 0.0F);
			cube_r4.func_78784_a(21, 30).func_228303_a_(-3.0F, -11.0F, 1.0F, 6.0F, 9.0F, 0.0F, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// Only root parts are drawn here. The cube_r children render through their parents, so
			// drawing them here as well would draw them twice.
			BoneFlag.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BoneHandle.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BoneHandleFabric.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		// Sways the flag and the handle fabric over time
		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Yaw is overwritten every frame, replacing the zero set in the constructor, while the
			// z tilt stays. Both parts get the same value so they move in step; for example, at
			// ageInTicks 10 the argument is 10 × 0.2 + 2 = 4.0. BoneHandle is never animated.
			this.BoneHandleFabric.field_78796_g = EndMathProcedure.func_76126_a(ageInTicks * 0.2f + 2.0f) * 0.1f;
			this.BoneFlag.field_78796_g = EndMathProcedure.func_76126_a(ageInTicks * 0.2f + 2.0f) * 0.1f;
		}
	}
}

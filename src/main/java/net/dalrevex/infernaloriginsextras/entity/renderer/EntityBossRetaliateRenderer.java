/*
 * Registers a client-side renderer for EntityBossRetaliateEntity that draws a ModelBossRetaliate
 * with a fixed texture. The model is three root parts, each holding a pair of flat 39 by 39
 * sheets. BoneBaseX and BoneBaseZ hold theirs through the children G2_r1 and E2_r1, which have
 * fixed starting angles. func_225597_a_ turns each root around a different axis at the same rate,
 * and func_225598_a_ draws all three under one shared offset and 2.5 value.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossRetaliateEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossRetaliateRenderer {

	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(EntityBossRetaliateEntity.entity, renderManager -> {
				return new MobRenderer(renderManager, new ModelBossRetaliate(), 0.5f) {
					// The texture is fixed, so the entity argument is never used.
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("infernal_origins_extras:textures/entities/bossretaliatetexture.png");
					}
				};
			});
		}
	}

	public static class ModelBossRetaliate extends EntityModel<Entity> {
		private final ModelRenderer BoneBaseX;
		private final ModelRenderer G2_r1;
		private final ModelRenderer BoneBaseY;
		private final ModelRenderer BoneBaseZ;
		private final ModelRenderer E2_r1;

		public ModelBossRetaliate() {
			field_78090_t = 128;
			field_78089_u = 128;

			BoneBaseX = new ModelRenderer(this);
			BoneBaseX.func_78793_a(0.0F, 18.0F, 0.0F);


			G2_r1 = new ModelRenderer(this);
			// The child's point is 16 along y from its parent, and the parent itself is at y 18.
			G2_r1.func_78793_a(0.0F, 16.0F, 0.0F);
			BoneBaseX.func_78792_a(G2_r1);
			// 3.1416 and 1.5708 are about pi and half pi. -1.5656 is close to minus half pi but
			// not equal to it.
			setRotationAngle(G2_r1, 3.1416F, -1.5656F, 1.5708F);
			// Each pair of sheets is offset 0.1 either side of zero in y and takes a different
			// texture offset, so the two sheets never share a plane.
			G2_r1.func_78784_a(-39, 39).func_228303_a_(-19.5F, 0.1F, -35.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);
			G2_r1.func_78784_a(-39, 0).func_228303_a_(-19.5F, -0.1F, -35.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);

			BoneBaseY = new ModelRenderer(this);
			BoneBaseY.func_78793_a(0.0F, 18.0F, 0.0F);
			// BoneBaseY has no child part, so its sheets are centered on its own point, running
			// from -19.5 to 19.5 in x and z.
			BoneBaseY.func_78784_a(-39, 0).func_228303_a_(-19.5F, -0.1F, -19.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);
			BoneBaseY.func_78784_a(-39, 39).func_228303_a_(-19.5F, 0.1F, -19.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);

			BoneBaseZ = new ModelRenderer(this);
			BoneBaseZ.func_78793_a(0.0F, 18.0F, 0.0F);


			E2_r1 = new ModelRenderer(this);
			E2_r1.func_78793_a(0.0F, 16.0F, 0.0F);
			BoneBaseZ.func_78792_a(E2_r1);
			// Only the x field is set here. The animation later drives BoneBaseZ's z field, which
			// sits on the parent, not on this child.
			setRotationAngle(E2_r1, 1.5708F, 0.0F, 0.0F);
			E2_r1.func_78784_a(-39, 39).func_228303_a_(-19.5F, 0.1F, -3.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);
			E2_r1.func_78784_a(-39, 0).func_228303_a_(-19.5F, -0.1F, -3.5F, 39.0F, 0.0F, 39.0F, 0.0F, false);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red,
				float green, float blue, float alpha) {
			// The matrixStack calls before and after the three draws wrap the offset (0, -2.25, 0)
			// and the 2.5 value on every axis, so those changes are meant to apply only to this
			// model's parts.
			matrixStack.func_227860_a_();
			matrixStack.func_227861_a_(0, -2.25, 0);
			matrixStack.func_227862_a_(2.5f, 2.5f, 2.5f);
			BoneBaseX.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BoneBaseY.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BoneBaseZ.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			matrixStack.func_227865_b_();
		}

		/**
		 * This fills the same three fields that func_225597_a_ writes directly, with x, y and z in
		 * that order.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// Each root turns on its own field at 0.05 per tick: the z field for BoneBaseZ, the y
			// field for BoneBaseY and the x field for BoneBaseX. After 40 ticks all three hold
			// 2.0.
			this.BoneBaseZ.field_78808_h = ageInTicks / 20.0f;
			this.BoneBaseY.field_78796_g = ageInTicks / 20.0f;
			this.BoneBaseX.field_78795_f = ageInTicks / 20.0f;

		}

	}

}

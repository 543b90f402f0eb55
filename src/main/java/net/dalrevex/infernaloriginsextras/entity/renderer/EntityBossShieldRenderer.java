/*
 * Registers a client-side renderer for EntityBossShieldEntity that draws a ModelBossShield with a
 * fixed texture. The model has a flat circle sheet and a center part holding four identical shield
 * parts, each turned a quarter turn further around y. func_225597_a_ spins the circle and the
 * shield center together from ageInTicks. Because the shields hang from that center, their
 * quarter-turn spacing is kept while the whole ring turns.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossShieldEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossShieldRenderer {

	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(EntityBossShieldEntity.entity, renderManager -> {
				return new MobRenderer(renderManager, new ModelBossShield(), 0.5f) {
					// The entity argument is not read, so every entity gets this one texture.
					public ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("infernal_origins_extras:textures/entities/ulttankshieldsummontexture.png");
					}
				};
			});
		}
	}

	public static class ModelBossShield extends EntityModel<Entity> {
		private final ModelRenderer Bone_Circle_Center;
		private final ModelRenderer Bone_All_Shield_Center;
		private final ModelRenderer Bone_Shield1;
		private final ModelRenderer Bone_Shield2;
		private final ModelRenderer Bone_Shield3;
		private final ModelRenderer Bone_Shield4;

		public ModelBossShield() {
			// The texture size here is 64 by 64, half of what the other two models in this package
			// use.
			field_78090_t = 64;
			field_78089_u = 64;

			Bone_Circle_Center = new ModelRenderer(this);
			Bone_Circle_Center.func_78793_a(0.0F, 24.0F, 0.0F);
			// The circle is a single flat 29 by 29 sheet at the part's own point, y 24.
			Bone_Circle_Center.func_78784_a(-27, 28).func_228303_a_(-14.5F, 0.0F, -14.5F, 29.0F, 0.0F, 29.0F, 0.0F, false);

			Bone_All_Shield_Center = new ModelRenderer(this);
			// The shield center draws nothing of its own. It only carries the four shield parts
			// below and sits at y 22, two units above the circle's point.
			Bone_All_Shield_Center.func_78793_a(0.0F, 22.0F, 0.0F);


			Bone_Shield1 = new ModelRenderer(this);
			Bone_Shield1.func_78793_a(0.0F, 0.0F, 0.0F);
			Bone_All_Shield_Center.func_78792_a(Bone_Shield1);
			// Each shield has two pairs of flat sheets. A 4 by 16 pair sits at z -18 and -17.9,
			// and a 10 by 15 pair sits at -17 and -16.9. The second sheet of each pair passes true
			// as its last argument and uses a different texture offset.
			Bone_Shield1.func_78784_a(47, 3).func_228303_a_(-2.0F, -19.0F, -18.0F, 4.0F, 16.0F, 0.0F, 0.0F, false);
			Bone_Shield1.func_78784_a(52, 3).func_228303_a_(-2.0F, -19.0F, -17.9F, 4.0F, 16.0F, 0.0F, 0.0F, true);
			Bone_Shield1.func_78784_a(4, 4).func_228303_a_(-5.0F, -18.0F, -17.0F, 10.0F, 15.0F, 0.0F, 0.0F, false);
			Bone_Shield1.func_78784_a(14, 4).func_228303_a_(-5.0F, -18.0F, -16.9F, 10.0F, 15.0F, 0.0F, 0.0F, true);

			Bone_Shield2 = new ModelRenderer(this);
			Bone_Shield2.func_78793_a(0.0F, 0.0F, 0.0F);
			Bone_All_Shield_Center.func_78792_a(Bone_Shield2);
			// Shields 2, 3 and 4 repeat shield 1's sheets, with y set to 1.5708, 3.1416 and
			// -1.5708. These are about a quarter, a half and minus a quarter turn, which puts the
			// four copies evenly around the center.
			setRotationAngle(Bone_Shield2, 0.0F, 1.5708F, 0.0F);
			Bone_Shield2.func_78784_a(47, 3).func_228303_a_(-2.0F, -19.0F, -18.0F, 4.0F, 16.0F, 0.0F, 0.0F, false);
			Bone_Shield2.func_78784_a(52, 3).func_228303_a_(-2.0F, -19.0F, -17.9F, 4.0F, 16.0F, 0.0F, 0.0F, true);
			Bone_Shield2.func_78784_a(4, 4).func_228303_a_(-5.0F, -18.0F, -17.0F, 10.0F, 15.0F, 0.0F, 0.0F, false);
			Bone_Shield2.func_78784_a(14, 4).func_228303_a_(-5.0F, -18.0F, -16.9F, 10.0F, 15.0F, 0.0F, 0.0F, true);

			Bone_Shield3 = new ModelRenderer(this);
			Bone_Shield3.func_78793_a(0.0F, 0.0F, 0.0F);
			Bone_All_Shield_Center.func_78792_a(Bone_Shield3);
			setRotationAngle(Bone_Shield3, 0.0F, 3.1416F, 0.0F);
			Bone_Shield3.func_78784_a(47, 3).func_228303_a_(-2.0F, -19.0F, -18.0F, 4.0F, 16.0F, 0.0F, 0.0F, false);
			Bone_Shield3.func_78784_a(52, 3).func_228303_a_(-2.0F, -19.0F, -17.9F, 4.0F, 16.0F, 0.0F, 0.0F, true);
			Bone_Shield3.func_78784_a(4, 4).func_228303_a_(-5.0F, -18.0F, -17.0F, 10.0F, 15.0F, 0.0F, 0.0F, false);
			Bone_Shield3.func_78784_a(14, 4).func_228303_a_(-5.0F, -18.0F, -16.9F, 10.0F, 15.0F, 0.0F, 0.0F, true);

			Bone_Shield4 = new ModelRenderer(this);
			Bone_Shield4.func_78793_a(0.0F, 0.0F, 0.0F);
			Bone_All_Shield_Center.func_78792_a(Bone_Shield4);
			setRotationAngle(Bone_Shield4, 0.0F, -1.5708F, 0.0F);
			Bone_Shield4.func_78784_a(47, 3).func_228303_a_(-2.0F, -19.0F, -18.0F, 4.0F, 16.0F, 0.0F, 0.0F, false);
			Bone_Shield4.func_78784_a(52, 3).func_228303_a_(-2.0F, -19.0F, -17.9F, 4.0F, 16.0F, 0.0F, 0.0F, true);
			Bone_Shield4.func_78784_a(4, 4).func_228303_a_(-5.0F, -18.0F, -17.0F, 10.0F, 15.0F, 0.0F, 0.0F, false);
			Bone_Shield4.func_78784_a(14, 4).func_228303_a_(-5.0F, -18.0F, -16.9F, 10.0F, 15.0F, 0.0F, 0.0F, true);
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red,
				float green, float blue, float alpha) {
			// As in the retaliate model, the first and last matrixStack calls wrap the (0, -2.25,
			// 0) offset and the 2.5 value on every axis around both draws.
			matrixStack.func_227860_a_();
			matrixStack.func_227861_a_(0, -2.25, 0);
			matrixStack.func_227862_a_(2.5f, 2.5f, 2.5f);
			Bone_Circle_Center.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			// The four shields are not drawn one by one; they are reached only through the center
			// they were handed to in the constructor.
			Bone_All_Shield_Center.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			matrixStack.func_227865_b_();
		}

		/**
		 * This writes x, y and z into the three angle fields, in that order.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// The animation overwrites only the parents' y fields, so the shields' own y angles
			// from the constructor stay as they are. At ageInTicks 100 both parents hold 5.0.
			this.Bone_All_Shield_Center.field_78796_g = ageInTicks / 20.0f;
			this.Bone_Circle_Center.field_78796_g = ageInTicks / 20.0f;

		}

	}

}

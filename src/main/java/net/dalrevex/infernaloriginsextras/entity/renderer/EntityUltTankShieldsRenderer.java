/*
 * Registers a client-only renderer for the ult tank shields entity and defines its model: four
 * flat shields set around one root part that spins as the entity ages. When the model registry
 * event fires, the handler binds the entity type to a MobRenderer that uses this model and one
 * fixed texture. The constructor builds the part tree once. Each frame, the animation hook sets
 * the root's yaw and the draw method renders only the root, so all the children follow that
 * rotation.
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
import net.dalrevex.infernaloriginsextras.entity.EntityUltTankShieldsEntity;

@OnlyIn(Dist.CLIENT)
public class EntityUltTankShieldsRenderer {
	/**
	 * Takes effect only after an instance is registered on the event bus that posts
	 * ModelRegistryEvent.
	 */
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(
			    	EntityUltTankShieldsEntity.entity, renderManager -> {
						// The 0.5f is the shadow radius. The anonymous subclass overrides only the
						// texture lookup and returns the same location for every entity.
						return new MobRenderer(renderManager, new ModelUltTankShields(), 0.5f) {
							@Override
							public ResourceLocation func_110775_a(Entity entity) {
								return new ResourceLocation("infernal_origins_extras:textures/entities/ulttankshieldsummontexture.png");
							}
						};
			});
		}
	}
	
	
	
	public static class ModelUltTankShields extends EntityModel<Entity> {
		/**
		 * This is the root part. Every shield is added as its child, so turning this part turns
		 * all four shields together.
		 */
		private final ModelRenderer Bone_All_Shield_Center;
		private final ModelRenderer Bone_Shield1;
		private final ModelRenderer Bone_Shield2;
		private final ModelRenderer Bone_Shield3;
		private final ModelRenderer Bone_Shield4;
	
		public ModelUltTankShields() {
			// The texture sheet is 64 by 64 pixels, and the UV offsets below index into it.
			this.field_78090_t = 64;
			this.field_78089_u = 64;
	
			Bone_All_Shield_Center = new ModelRenderer(this);
			Bone_All_Shield_Center.func_78793_a(0.0F, 22.0F, 0.0F);
	
			Bone_Shield1 = new ModelRenderer(this);
			Bone_Shield1.func_78793_a(0.0F, 0.0F, 0.0F);
			Bone_All_Shield_Center.func_78792_a(Bone_Shield1);
			// Each shield is made of zero-depth planes. A 4x16 strip sits at z -18, with a copy
			// 0.1 further in that uses mirrored UVs. A 10x15 panel pair follows at z -17 and
			// -16.9.
			Bone_Shield1.func_78784_a(47, 3).func_228303_a_(-2.0F, -19.0F, -18.0F, 4.0F, 16.0F, 0.0F, 0.0F, false);
			Bone_Shield1.func_78784_a(52, 3).func_228303_a_(-2.0F, -19.0F, -17.9F, 4.0F, 16.0F, 0.0F, 0.0F, true);
	
			Bone_Shield1.func_78784_a(4, 4).func_228303_a_(-5.0F, -18.0F, -17.0F, 10.0F, 15.0F, 0.0F, 0.0F, false);
			Bone_Shield1.func_78784_a(14, 4).func_228303_a_(-5.0F, -18.0F, -16.9F, 10.0F, 15.0F, 0.0F, 0.0F, true);
	
			Bone_Shield2 = new ModelRenderer(this);
			Bone_Shield2.func_78793_a(0.0F, 0.0F, 0.0F);
			Bone_All_Shield_Center.func_78792_a(Bone_Shield2);
			// 1.5708 rad is 90 degrees, so shield 2 sits a quarter turn from shield 1. Shields 3
			// and 4 use 180 and -90 degrees, which puts one shield on each side of the centre.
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
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			
			// Drawing the root also draws its children, so the shields need no separate calls.
			Bone_All_Shield_Center.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue,
					alpha);
		}
	
		/**
		 * Angles are in radians and go straight into the part's x, y and z rotation.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// spin all shields around the center as the entity ages
			Bone_All_Shield_Center.field_78796_g = ageInTicks/20;
			
		}
	}
	
}

/*
 * Supplies client-side rendering for the UpgradeRangedOwlkinSnowballItem.arrow entity. On
 * ModelRegistryEvent, ModelRegisterHandler registers a factory that builds one CustomRender per
 * renderer manager. On each frame, CustomRender turns the matrix stack by two angles taken from
 * the entity's fields and partialTicks, then draws a ModelOwlkinFireball with a fixed texture
 * before handing over to the superclass. ModelOwlkinFireball holds a single bone made of a cube, a
 * small plate and four flat panels, and it doubles that bone's scale when drawn.
 */
package net.dalrevex.infernaloriginsextras.entity.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.dalrevex.infernaloriginsextras.item.UpgradeRangedOwlkinSnowballItem;

@OnlyIn(Dist.CLIENT)
public class UpgradeRangedOwlkinSnowballRenderer  {

  public static class ModelRegisterHandler {
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void registerModels(ModelRegistryEvent event) {
      // The lambda receives the renderer manager and returns a new CustomRender, so construction
      // waits until the registry calls the factory.
      RenderingRegistry.registerEntityRenderingHandler(UpgradeRangedOwlkinSnowballItem.arrow,
          renderManager -> new CustomRender(renderManager));
    }
  }

  @OnlyIn(Dist.CLIENT)
  public static class CustomRender extends EntityRenderer<UpgradeRangedOwlkinSnowballItem.ArrowCustomEntity> {

  	/**
  	 * Shared by every CustomRender instance; func_110775_a returns it, and that result picks the
  	 * render type used for the vertex buffer.
  	 */
  	private static final ResourceLocation texture = new ResourceLocation("infernal_origins_extras:textures/entities/owlkinsnowballtexture.png");

    public CustomRender(EntityRendererManager renderManager) {
      super(renderManager);
    }

    @Override
    public void func_225623_a_(UpgradeRangedOwlkinSnowballItem.ArrowCustomEntity entityIn, float entityYaw, float partialTicks,
        MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
      // The buffer is requested through this class's own func_110775_a, so the texture used here
      // follows whatever that method returns.
      IVertexBuilder vb = bufferIn.getBuffer(RenderType.func_228638_b_(this.func_110775_a(entityIn)));
      // Matched by func_227865_b_ after the model draw, so the two rotations stay inside this
      // bracket and the superclass call below gets the stack as it was on entry.
      matrixStackIn.func_227860_a_();
            // The angle is the func_219799_g result from partialTicks, field_70126_B and
            // field_70177_z, less 90; a result of 30 gives -60.
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) - 90.0f));
	      // Here 90 is added instead, so a func_219799_g result of 10 from field_70127_C and
	      // field_70125_A gives 100.
	      matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0f + MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A)));
      EntityModel model = new ModelOwlkinFireball();
      // The four floats after the overlay value land in the model override's red, green, blue and
      // alpha parameters, which forward them unchanged to Bone_Fireball.
      model.func_225598_a_(matrixStackIn, vb, packedLightIn, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 0.0625F);
      matrixStackIn.func_227865_b_();
      super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation func_110775_a(UpgradeRangedOwlkinSnowballItem.ArrowCustomEntity entity) {
      return texture;
    }

  }

  /**
   * Static one-bone model; func_225597_a_ is empty, so nothing about the entity changes the bone's
   * pose between frames.
   */
  public static class ModelOwlkinFireball extends EntityModel<Entity> {
  	private final ModelRenderer Bone_Fireball;
  	public ModelOwlkinFireball() {
  		// Both 64 values are set before any box is added to the bone.
  		field_78090_t = 64;
  		field_78089_u = 64;

  		Bone_Fireball = new ModelRenderer(this);
  		// The bone pivots at y 18 and is tilted about x by -1.5708, close to -π/2, through
  		// setRotationAngle.
  		Bone_Fireball.func_78793_a(0.0F, 18.0F, 0.0F);
  		setRotationAngle(Bone_Fireball, -1.5708F, 0.0F, 0.0F);
  		// Read as origin then size, this is a 6-unit cube spanning -3 to 3 on each axis; the next
  		// box is a 4 by 4 by 1 plate from z -4 to -3 on the cube's negative-z face.
  		Bone_Fireball.func_78784_a(0, 0).func_228303_a_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, 0.0F, false);
  		Bone_Fireball.func_78784_a(0, 44).func_228303_a_(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 1.0F, 0.0F, false);
  		// This box and the next three each have one size of 0, so they are flat 6 by 6 panels
  		// running from z 3 to 9 behind the cube: top and bottom at y -3 and 3, sides at x -3 and
  		// 3; the bottom and left panels share offset (0, 12).
  		Bone_Fireball.func_78784_a(12, 0).func_228303_a_(-3.0F, -3.0F, 3.0F, 6.0F, 0.0F, 6.0F, 0.0F, false);
  		Bone_Fireball.func_78784_a(0, 12).func_228303_a_(-3.0F, 3.0F, 3.0F, 6.0F, 0.0F, 6.0F, 0.0F, false);
  		Bone_Fireball.func_78784_a(0, 12).func_228303_a_(-3.0F, -3.0F, 3.0F, 0.0F, 6.0F, 6.0F, 0.0F, false);
  		Bone_Fireball.func_78784_a(12, 12).func_228303_a_(3.0F, -3.0F, 3.0F, 0.0F, 6.0F, 6.0F, 0.0F, false);
  	}
    public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}
  	@Override
  	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
      matrixStack.func_227860_a_();
        // The shift of -2.25 on y and the scale of 2 on each axis (2 / 1f is 2.0) stay inside the
        // func_227860_a_ bracket, so a 6-unit cube is drawn 12 units across.
        matrixStack.func_227861_a_(0, -2.25, 0);
        matrixStack.func_227862_a_(2 / 1f, 2 / 1f, 2 / 1f);
        Bone_Fireball.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
      matrixStack.func_227865_b_();
  	}
  	/**
  	 * Overwrites all three rotation fields on the given renderer rather than adding to their
  	 * current values.
  	 */
  	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
  		modelRenderer.field_78795_f = x;
  		modelRenderer.field_78796_g = y;
  		modelRenderer.field_78808_h = z;
  	}
  }
}

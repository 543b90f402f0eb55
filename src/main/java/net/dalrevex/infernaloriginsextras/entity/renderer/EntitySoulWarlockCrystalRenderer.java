/*
 * Registers a client-side renderer for EntitySoulWarlockCrystalEntity.entity and defines the
 * part-tree model it draws. When ModelRegisterHandler.registerModels receives a
 * ModelRegistryEvent, it gives RenderingRegistry a factory that builds a MobRenderer around a new
 * ModelSoulWarlockCrystal, with one fixed texture path, and attaches a GlowingLayer that draws
 * again with a second texture through RenderType.func_228652_i_. ModelSoulWarlockCrystal builds
 * all its parts once in its constructor under four root bones. func_225597_a_ then rewrites a few
 * rotation fields from ageInTicks, and func_225598_a_ draws the four roots inside one matrix-stack
 * frame, so the pose written by the first method is what the second one shows.
 */
package net.dalrevex.infernaloriginsextras.entity.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.dalrevex.infernaloriginsextras.entity.EntitySoulWarlockCrystalEntity;
import net.dalrevex.infernaloriginsextras.procedures.EndMathProcedure;

/**
 * Marked client-only for Forge, so server-side code must not reference this class or its nested
 * types.
 */
@OnlyIn(value = Dist.CLIENT)
public class EntitySoulWarlockCrystalRenderer {

	/**
	 * Holds the registration hook. Its method is an instance method, so it runs only if an
	 * instance of this class is subscribed to the event bus that carries ModelRegistryEvent.
	 */
	public static class ModelRegisterHandler {
		/**
		 * Registration happens inside the model event handler, so the factory below is in place
		 * before any crystal entity is rendered on the client.
		 */
		@SubscribeEvent
		@OnlyIn(value = Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
		// The lambda is a factory: it runs once per renderer manager it is handed and builds a
		// fresh MobRenderer each time, so each renderer it makes owns its own
		// ModelSoulWarlockCrystal and its own GlowingLayer.
		RenderingRegistry.registerEntityRenderingHandler(EntitySoulWarlockCrystalEntity.entity, renderManager -> {
           // An anonymous MobRenderer subclass is used only to override the texture lookup; 0.5f
           // is the shadow size argument of the MobRenderer constructor.
           MobRenderer customRender = new MobRenderer(renderManager, new ModelSoulWarlockCrystal(), 0.5f) {
		   @Override
		   public ResourceLocation func_110775_a(Entity entity) {
			// The entity argument is ignored and the same path is returned for every crystal, so
			// all instances share one base texture. A new ResourceLocation is built on each call.
			return new ResourceLocation("infernal_origins_extras:textures/entities/soulwarlockcrystalsummontexture.png");
		   };
        }
        ;
      // The layer is built with customRender itself, so it is tied to this renderer and draws
      // after the base model on each frame this renderer handles.
      customRender.func_177094_a(new EntitySoulWarlockCrystalRenderer.GlowingLayer<>(customRender));
        // Returning customRender hands RenderingRegistry the renderer with its layer already
        // attached; attaching the layer after return would have no place to happen.
        return customRender;
         });
        }
    }

   /**
    * Draws a second pass of the model with its own texture. The generic bounds only require an
    * Entity and an EntityModel for it, so the layer itself does not depend on the crystal model
    * class.
    */
   @OnlyIn(value = Dist.CLIENT)
    private static class GlowingLayer<T extends Entity, M extends EntityModel<T>>
          extends LayerRenderer<T, M> {

            /**
             * Passes the owning renderer to LayerRenderer, which is what func_215332_c later reads
             * the model from.
             */
            public GlowingLayer(IEntityRenderer<T, M> er) {
            super(er);
         }

            /**
             * Takes the entity and every animation argument but uses none of them, nor
             * packedLightIn. No pose is computed here; the parts are drawn with whatever rotation
             * fields they already hold.
             */
            public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // The glow texture path is separate from the base path returned by the renderer; both
            // sit under infernal_origins_extras:textures/entities/, and renaming either file means
            // editing its string at its own call site. The buffer is fetched again on each call.
            IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228652_i_(new ResourceLocation("infernal_origins_extras:textures/entities/soulwarlockcrystalsummonglowtexture.png")));
            // A fixed light value stands where packedLightIn would go, a fixed OverlayTexture
            // constant stands in for the overlay, and all four colour arguments are 1.0F, so this
            // pass takes no light, overlay or tint from the entity being drawn.
            this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}

	/**
	 * Box model built from four root bones: the crystal, a group of four chains, a group of four
	 * floating gems, and a flat circle. Only the roots are drawn directly in func_225598_a_; every
	 * other part is reached through the func_78792_a links made in the constructor, so a new part
	 * that is not linked under a root is never drawn.
	 */
	public static class ModelSoulWarlockCrystal extends EntityModel<Entity> {
		/**
		 * Root for the central crystal; its eight face parts, the cube_crys fields below, hang
		 * under it.
		 */
		private final ModelRenderer BoneCrystal;
		/**
		 * The cube_* fields are kept only to be configured in the constructor; after that they are
		 * reached through their parent bones, and no method outside the constructor reads them.
		 */
		private final ModelRenderer cube_crys_8_r1;
		private final ModelRenderer cube_crys_7_r1;
		private final ModelRenderer cube_crys_6_r1;
		private final ModelRenderer cube_crys_5_r1;
		private final ModelRenderer cube_crys_4_r1;
		private final ModelRenderer cube_crys_3_r1;
		private final ModelRenderer cube_crys_2_r1;
		private final ModelRenderer cube_crys_1_r1;
		/**
		 * Root for the chains; it holds BoneChain1 to BoneChain4, each of which holds nine link
		 * parts.
		 */
		private final ModelRenderer BoneAllChains;
		private final ModelRenderer BoneChain1;
		private final ModelRenderer cube_c1_9_r1;
		private final ModelRenderer cube_c1_8_r1;
		private final ModelRenderer cube_c1_7_r1;
		private final ModelRenderer cube_c1_6_r1;
		private final ModelRenderer cube_c1_5_r1;
		private final ModelRenderer cube_c1_4_r1;
		private final ModelRenderer cube_c1_3_r1;
		private final ModelRenderer cube_c1_2_r1;
		private final ModelRenderer cube_c1_1_r1;
		private final ModelRenderer BoneChain2;
		private final ModelRenderer cube_c2_9_r1;
		private final ModelRenderer cube_c2_8_r1;
		private final ModelRenderer cube_c2_7_r1;
		private final ModelRenderer cube_c2_6_r1;
		private final ModelRenderer cube_c2_5_r1;
		private final ModelRenderer cube_c2_4_r1;
		private final ModelRenderer cube_c2_3_r1;
		private final ModelRenderer cube_c2_2_r1;
		private final ModelRenderer cube_c2_1_r1;
		private final ModelRenderer BoneChain3;
		private final ModelRenderer cube_c3_9_r1;
		private final ModelRenderer cube_c3_8_r1;
		private final ModelRenderer cube_c3_7_r1;
		private final ModelRenderer cube_c3_6_r1;
		private final ModelRenderer cube_c3_5_r1;
		private final ModelRenderer cube_c3_4_r1;
		private final ModelRenderer cube_c3_3_r1;
		private final ModelRenderer cube_c3_2_r1;
		private final ModelRenderer cube_c3_1_r1;
		private final ModelRenderer BoneChain4;
		private final ModelRenderer cube_c4_9_r1;
		private final ModelRenderer cube_c4_8_r1;
		private final ModelRenderer cube_c4_7_r1;
		private final ModelRenderer cube_c4_6_r1;
		private final ModelRenderer cube_c4_5_r1;
		private final ModelRenderer cube_c4_4_r1;
		private final ModelRenderer cube_c4_3_r1;
		private final ModelRenderer cube_c4_2_r1;
		private final ModelRenderer cube_c4_1_r1;
		/**
		 * Root for the floating gems; it holds BoneFloatingGem1 to BoneFloatingGem4, each with
		 * eight face parts.
		 */
		private final ModelRenderer BoneAllFloatingGems;
		private final ModelRenderer BoneFloatingGem1;
		private final ModelRenderer cube_flgem1_8_r1;
		private final ModelRenderer cube_flgem1_7_r1;
		private final ModelRenderer cube_flgem1_6_r1;
		private final ModelRenderer cube_flgem1_5_r1;
		private final ModelRenderer cube_flgem1_4_r1;
		private final ModelRenderer cube_flgem1_3_r1;
		private final ModelRenderer cube_flgem1_2_r1;
		private final ModelRenderer cube_flgem1_1_r1;
		private final ModelRenderer BoneFloatingGem2;
		private final ModelRenderer cube_flgem2_8_r1;
		private final ModelRenderer cube_flgem2_7_r1;
		private final ModelRenderer cube_flgem2_6_r1;
		private final ModelRenderer cube_flgem2_5_r1;
		private final ModelRenderer cube_flgem2_4_r1;
		private final ModelRenderer cube_flgem2_3_r1;
		private final ModelRenderer cube_flgem2_2_r1;
		private final ModelRenderer cube_flgem2_1_r1;
		private final ModelRenderer BoneFloatingGem3;
		private final ModelRenderer cube_flgem3_8_r1;
		private final ModelRenderer cube_flgem3_7_r1;
		private final ModelRenderer cube_flgem3_6_r1;
		private final ModelRenderer cube_flgem3_5_r1;
		private final ModelRenderer cube_flgem3_4_r1;
		private final ModelRenderer cube_flgem3_3_r1;
		private final ModelRenderer cube_flgem3_2_r1;
		private final ModelRenderer cube_flgem3_1_r1;
		private final ModelRenderer BoneFloatingGem4;
		private final ModelRenderer cube_flgem4_8_r1;
		private final ModelRenderer cube_flgem4_7_r1;
		private final ModelRenderer cube_flgem4_6_r1;
		private final ModelRenderer cube_flgem4_5_r1;
		private final ModelRenderer cube_flgem4_4_r1;
		private final ModelRenderer cube_flgem4_3_r1;
		private final ModelRenderer cube_flgem4_2_r1;
		private final ModelRenderer cube_flgem4_1_r1;
		/**
		 * Root for the circle; unlike the other roots it has no children and carries its box
		 * itself.
		 */
		private final ModelRenderer BoneEnchantCircle;

		/**
		 * Builds the whole tree once. Within each block the child is created, given its pivot,
		 * linked to its parent, and only then given rotation and box; this order works because the
		 * parent keeps the same object reference, so later changes to the child still take effect.
		 */
		public ModelSoulWarlockCrystal() {
			// Both values are assigned before the first new ModelRenderer(this) below, so every
			// part is created after they are in place.
			field_78090_t = 64;
			field_78089_u = 64;

			// Each root uses pivot (0, 24, 0), so all four roots share one point; the sway and
			// spin in func_225597_a_ turn about it, and the scale in func_225598_a_ acts on all of
			// them alike.
			BoneCrystal = new ModelRenderer(this);
			BoneCrystal.func_78793_a(0.0F, 24.0F, 0.0F);


			// The crystal is eight flat faces in two sets of four: faces 8, 7, 6 and 5 use texture
			// offset (0, 0) and -25.5 as their second box coordinate, while faces 4, 3, 2 and 1
			// use (0, -10) and -19.85. Every face has 0.0F as its fourth box argument.
			cube_crys_8_r1 = new ModelRenderer(this);
			cube_crys_8_r1.func_78793_a(9.0794F, 0.1517F, 0.0F);
			BoneCrystal.func_78792_a(cube_crys_8_r1);
			// Face 8 and face 2 are turned by the same amount with opposite signs on the third
			// axis, -0.5672 and 0.5672, from pivots on either side of the centre.
			setRotationAngle(cube_crys_8_r1, 0.0F, 0.0F, -0.5672F);
			cube_crys_8_r1.func_78784_a(0, 0).func_228303_a_(5.8F, -25.5F, -5.0F, 0.0F, 10.0F, 10.0F, 0.0F, false);

			cube_crys_7_r1 = new ModelRenderer(this);
			cube_crys_7_r1.func_78793_a(4.8F, -2.4271F, -13.1277F);
			BoneCrystal.func_78792_a(cube_crys_7_r1);
			// Faces 7 and 5 use the same pivot apart from the sign of the third coordinate, and
			// their rotations differ in the sign of the first two angles; 1.5708 is a quarter turn
			// in radians.
			setRotationAngle(cube_crys_7_r1, -1.5708F, 1.0036F, -1.5708F);
			cube_crys_7_r1.func_78784_a(0, 0).func_228303_a_(1.0F, -25.5F, -9.8F, 0.0F, 10.0F, 10.0F, 0.0F, false);

			cube_crys_6_r1 = new ModelRenderer(this);
			cube_crys_6_r1.func_78793_a(-17.176F, -5.006F, -0.0001F);
			BoneCrystal.func_78792_a(cube_crys_6_r1);
			// Faces 6 and 4 are a similar opposite-sign pair, each with a half turn, 3.1416, on
			// the first axis.
			setRotationAngle(cube_crys_6_r1, -3.1416F, 0.0F, -2.5744F);
			cube_crys_6_r1.func_78784_a(0, 0).func_228303_a_(-3.8F, -25.5F, -5.0F, 0.0F, 10.0F, 10.0F, 0.0F, false);

			cube_crys_5_r1 = new ModelRenderer(this);
			cube_crys_5_r1.func_78793_a(4.8F, -2.4271F, 13.1277F);
			BoneCrystal.func_78792_a(cube_crys_5_r1);
			setRotationAngle(cube_crys_5_r1, 1.5708F, -1.0036F, -1.5708F);
			cube_crys_5_r1.func_78784_a(0, 0).func_228303_a_(1.0F, -25.5F, -0.2F, 0.0F, 10.0F, 10.0F, 0.0F, false);

			cube_crys_4_r1 = new ModelRenderer(this);
			cube_crys_4_r1.func_78793_a(6.3713F, -1.8569F, 0.0001F);
			BoneCrystal.func_78792_a(cube_crys_4_r1);
			setRotationAngle(cube_crys_4_r1, 3.1416F, 0.0F, 2.5744F);
			// The lower set starts its texture at -10 on the second number while the upper set
			// starts at 0; changing one set's texture layout means changing all four of its faces.
			cube_crys_4_r1.func_78784_a(0, -10).func_228303_a_(1.6F, -19.85F, -5.0F, 0.0F, 10.0F, 10.0F, 0.0F, false);

			cube_crys_3_r1 = new ModelRenderer(this);
			cube_crys_3_r1.func_78793_a(-0.6F, -1.5346F, 5.8652F);
			BoneCrystal.func_78792_a(cube_crys_3_r1);
			setRotationAngle(cube_crys_3_r1, 1.5708F, 1.0036F, 1.5708F);
			cube_crys_3_r1.func_78784_a(0, -10).func_228303_a_(1.0F, -19.85F, -4.4F, 0.0F, 10.0F, 10.0F, 0.0F, false);

			cube_crys_2_r1 = new ModelRenderer(this);
			cube_crys_2_r1.func_78793_a(-5.3592F, -1.2122F, 0.0F);
			BoneCrystal.func_78792_a(cube_crys_2_r1);
			setRotationAngle(cube_crys_2_r1, 0.0F, 0.0F, 0.5672F);
			cube_crys_2_r1.func_78784_a(0, -10).func_228303_a_(0.4F, -19.85F, -5.0F, 0.0F, 10.0F, 10.0F, 0.0F, false);

			cube_crys_1_r1 = new ModelRenderer(this);
			cube_crys_1_r1.func_78793_a(-0.6F, -1.5346F, -5.8652F);
			BoneCrystal.func_78792_a(cube_crys_1_r1);
			setRotationAngle(cube_crys_1_r1, -1.5708F, -1.0036F, 1.5708F);
			cube_crys_1_r1.func_78784_a(0, -10).func_228303_a_(1.0F, -19.85F, -5.6F, 0.0F, 10.0F, 10.0F, 0.0F, false);

			// The chain root carries no box and no rotation of its own here; func_225597_a_ gives
			// it the same sway as the crystal root.
			BoneAllChains = new ModelRenderer(this);
			BoneAllChains.func_78793_a(0.0F, 24.0F, 0.0F);


			// Each chain bone sits 3 units from the chain root on the second axis and is tilted by
			// 0.1309 before its links are attached, so the links inherit that tilt.
			BoneChain1 = new ModelRenderer(this);
			BoneChain1.func_78793_a(0.0F, 3.0F, 0.0F);
			BoneAllChains.func_78792_a(BoneChain1);
			setRotationAngle(BoneChain1, 0.1309F, 0.0F, 0.0F);


			// The nine links are numbered 9 down to 1. Links 9, 8, 7, 6 and 1 use texture offset
			// (0, 51) and a fixed 1.5708 on the third axis with a varying second-axis angle; links
			// 5, 4, 3 and 2 use (11, 51) and turn only about the first axis.
			cube_c1_9_r1 = new ModelRenderer(this);
			cube_c1_9_r1.func_78793_a(5.7272F, -1.5975F, -1.1995F);
			BoneChain1.func_78792_a(cube_c1_9_r1);
			setRotationAngle(cube_c1_9_r1, 0.0F, -0.4102F, 1.5708F);
			cube_c1_9_r1.func_78784_a(0, 51).func_228303_a_(-8.6F, 4.2272F, -14.4429F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c1_8_r1 = new ModelRenderer(this);
			// Link 8 shares link 9's pivot exactly and differs only in its second-axis angle,
			// -0.5411 against -0.4102, and in its box offsets.
			cube_c1_8_r1.func_78793_a(5.7272F, -1.5975F, -1.1995F);
			BoneChain1.func_78792_a(cube_c1_8_r1);
			setRotationAngle(cube_c1_8_r1, 0.0F, -0.5411F, 1.5708F);
			cube_c1_8_r1.func_78784_a(0, 51).func_228303_a_(-9.6F, 4.2272F, -8.4429F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c1_7_r1 = new ModelRenderer(this);
			cube_c1_7_r1.func_78793_a(5.957F, -1.0109F, -1.4441F);
			BoneChain1.func_78792_a(cube_c1_7_r1);
			setRotationAngle(cube_c1_7_r1, 0.0F, -0.6981F, 1.5708F);
			cube_c1_7_r1.func_78784_a(0, 51).func_228303_a_(-10.3F, 4.457F, -1.3789F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c1_6_r1 = new ModelRenderer(this);
			cube_c1_6_r1.func_78793_a(6.1789F, -0.2711F, -1.6089F);
			BoneChain1.func_78792_a(cube_c1_6_r1);
			setRotationAngle(cube_c1_6_r1, 0.0F, -0.8727F, 1.5708F);
			cube_c1_6_r1.func_78784_a(0, 51).func_228303_a_(-10.1F, 4.6789F, 5.943F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c1_5_r1 = new ModelRenderer(this);
			// Links 5 to 2 step their first-axis angle through -2.7402, -2.5482, -2.3387 and
			// -2.2078, each with its own pivot on the second and third axes.
			cube_c1_5_r1.func_78793_a(0.0F, 2.7846F, 9.966F);
			BoneChain1.func_78792_a(cube_c1_5_r1);
			setRotationAngle(cube_c1_5_r1, -2.7402F, 0.0F, 0.0F);
			cube_c1_5_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 14.806F, 16.6946F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c1_4_r1 = new ModelRenderer(this);
			cube_c1_4_r1.func_78793_a(0.0F, 0.5966F, 10.3682F);
			BoneChain1.func_78792_a(cube_c1_4_r1);
			setRotationAngle(cube_c1_4_r1, -2.5482F, 0.0F, 0.0F);
			cube_c1_4_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 15.9832F, 9.8343F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c1_3_r1 = new ModelRenderer(this);
			cube_c1_3_r1.func_78793_a(0.0F, -1.7384F, 10.0891F);
			BoneChain1.func_78792_a(cube_c1_3_r1);
			setRotationAngle(cube_c1_3_r1, -2.3387F, 0.0F, 0.0F);
			cube_c1_3_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 15.7722F, 2.4768F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c1_2_r1 = new ModelRenderer(this);
			cube_c1_2_r1.func_78793_a(0.0F, 2.6915F, 7.6921F);
			BoneChain1.func_78792_a(cube_c1_2_r1);
			setRotationAngle(cube_c1_2_r1, -2.2078F, 0.0F, 0.0F);
			cube_c1_2_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 16.7844F, -9.5884F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c1_1_r1 = new ModelRenderer(this);
			cube_c1_1_r1.func_78793_a(6.1789F, -0.0708F, -1.6918F);
			BoneChain1.func_78792_a(cube_c1_1_r1);
			setRotationAngle(cube_c1_1_r1, 0.0F, -0.96F, 1.5708F);
			cube_c1_1_r1.func_78784_a(0, 51).func_228303_a_(-9.3F, 4.6789F, 11.743F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			// Chain 2 repeats chain 1's nine links number for number; only the bone's own rotation
			// differs, adding 1.5708 on the second axis. Editing one chain's links therefore means
			// editing the same block in all four chains.
			BoneChain2 = new ModelRenderer(this);
			BoneChain2.func_78793_a(0.0F, 3.0F, 0.0F);
			BoneAllChains.func_78792_a(BoneChain2);
			setRotationAngle(BoneChain2, 0.1309F, 1.5708F, 0.0F);


			cube_c2_9_r1 = new ModelRenderer(this);
			cube_c2_9_r1.func_78793_a(5.7272F, -1.5975F, -1.1995F);
			BoneChain2.func_78792_a(cube_c2_9_r1);
			setRotationAngle(cube_c2_9_r1, 0.0F, -0.4102F, 1.5708F);
			cube_c2_9_r1.func_78784_a(0, 51).func_228303_a_(-8.6F, 4.2272F, -14.4429F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c2_8_r1 = new ModelRenderer(this);
			cube_c2_8_r1.func_78793_a(5.7272F, -1.5975F, -1.1995F);
			BoneChain2.func_78792_a(cube_c2_8_r1);
			setRotationAngle(cube_c2_8_r1, 0.0F, -0.5411F, 1.5708F);
			cube_c2_8_r1.func_78784_a(0, 51).func_228303_a_(-9.6F, 4.2272F, -8.4429F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c2_7_r1 = new ModelRenderer(this);
			cube_c2_7_r1.func_78793_a(5.957F, -1.0109F, -1.4441F);
			BoneChain2.func_78792_a(cube_c2_7_r1);
			setRotationAngle(cube_c2_7_r1, 0.0F, -0.6981F, 1.5708F);
			cube_c2_7_r1.func_78784_a(0, 51).func_228303_a_(-10.3F, 4.457F, -1.3789F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c2_6_r1 = new ModelRenderer(this);
			cube_c2_6_r1.func_78793_a(6.1789F, -0.2711F, -1.6089F);
			BoneChain2.func_78792_a(cube_c2_6_r1);
			setRotationAngle(cube_c2_6_r1, 0.0F, -0.8727F, 1.5708F);
			cube_c2_6_r1.func_78784_a(0, 51).func_228303_a_(-10.1F, 4.6789F, 5.943F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c2_5_r1 = new ModelRenderer(this);
			cube_c2_5_r1.func_78793_a(0.0F, 2.7846F, 9.966F);
			BoneChain2.func_78792_a(cube_c2_5_r1);
			setRotationAngle(cube_c2_5_r1, -2.7402F, 0.0F, 0.0F);
			cube_c2_5_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 14.806F, 16.6946F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c2_4_r1 = new ModelRenderer(this);
			cube_c2_4_r1.func_78793_a(0.0F, 0.5966F, 10.3682F);
			BoneChain2.func_78792_a(cube_c2_4_r1);
			setRotationAngle(cube_c2_4_r1, -2.5482F, 0.0F, 0.0F);
			cube_c2_4_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 15.9832F, 9.8343F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c2_3_r1 = new ModelRenderer(this);
			cube_c2_3_r1.func_78793_a(0.0F, -1.7384F, 10.0891F);
			BoneChain2.func_78792_a(cube_c2_3_r1);
			setRotationAngle(cube_c2_3_r1, -2.3387F, 0.0F, 0.0F);
			cube_c2_3_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 15.7722F, 2.4768F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c2_2_r1 = new ModelRenderer(this);
			cube_c2_2_r1.func_78793_a(0.0F, 2.6915F, 7.6921F);
			BoneChain2.func_78792_a(cube_c2_2_r1);
			setRotationAngle(cube_c2_2_r1, -2.2078F, 0.0F, 0.0F);
			cube_c2_2_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 16.7844F, -9.5884F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c2_1_r1 = new ModelRenderer(this);
			cube_c2_1_r1.func_78793_a(6.1789F, -0.0708F, -1.6918F);
			BoneChain2.func_78792_a(cube_c2_1_r1);
			setRotationAngle(cube_c2_1_r1, 0.0F, -0.96F, 1.5708F);
			cube_c2_1_r1.func_78784_a(0, 51).func_228303_a_(-9.3F, 4.6789F, 11.743F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			// Chain 3 uses the same links again, turned 3.1416 on the second axis, opposite chain
			// 1.
			BoneChain3 = new ModelRenderer(this);
			BoneChain3.func_78793_a(0.0F, 3.0F, 0.0F);
			BoneAllChains.func_78792_a(BoneChain3);
			setRotationAngle(BoneChain3, 0.1309F, 3.1416F, 0.0F);


			cube_c3_9_r1 = new ModelRenderer(this);
			cube_c3_9_r1.func_78793_a(5.7272F, -1.5975F, -1.1995F);
			BoneChain3.func_78792_a(cube_c3_9_r1);
			setRotationAngle(cube_c3_9_r1, 0.0F, -0.4102F, 1.5708F);
			cube_c3_9_r1.func_78784_a(0, 51).func_228303_a_(-8.6F, 4.2272F, -14.4429F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c3_8_r1 = new ModelRenderer(this);
			cube_c3_8_r1.func_78793_a(5.7272F, -1.5975F, -1.1995F);
			BoneChain3.func_78792_a(cube_c3_8_r1);
			setRotationAngle(cube_c3_8_r1, 0.0F, -0.5411F, 1.5708F);
			cube_c3_8_r1.func_78784_a(0, 51).func_228303_a_(-9.6F, 4.2272F, -8.4429F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c3_7_r1 = new ModelRenderer(this);
			cube_c3_7_r1.func_78793_a(5.957F, -1.0109F, -1.4441F);
			BoneChain3.func_78792_a(cube_c3_7_r1);
			setRotationAngle(cube_c3_7_r1, 0.0F, -0.6981F, 1.5708F);
			cube_c3_7_r1.func_78784_a(0, 51).func_228303_a_(-10.3F, 4.457F, -1.3789F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c3_6_r1 = new ModelRenderer(this);
			cube_c3_6_r1.func_78793_a(6.1789F, -0.2711F, -1.6089F);
			BoneChain3.func_78792_a(cube_c3_6_r1);
			setRotationAngle(cube_c3_6_r1, 0.0F, -0.8727F, 1.5708F);
			cube_c3_6_r1.func_78784_a(0, 51).func_228303_a_(-10.1F, 4.6789F, 5.943F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c3_5_r1 = new ModelRenderer(this);
			cube_c3_5_r1.func_78793_a(0.0F, 2.7846F, 9.966F);
			BoneChain3.func_78792_a(cube_c3_5_r1);
			setRotationAngle(cube_c3_5_r1, -2.7402F, 0.0F, 0.0F);
			cube_c3_5_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 14.806F, 16.6946F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c3_4_r1 = new ModelRenderer(this);
			cube_c3_4_r1.func_78793_a(0.0F, 0.5966F, 10.3682F);
			BoneChain3.func_78792_a(cube_c3_4_r1);
			setRotationAngle(cube_c3_4_r1, -2.5482F, 0.0F, 0.0F);
			cube_c3_4_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 15.9832F, 9.8343F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c3_3_r1 = new ModelRenderer(this);
			cube_c3_3_r1.func_78793_a(0.0F, -1.7384F, 10.0891F);
			BoneChain3.func_78792_a(cube_c3_3_r1);
			setRotationAngle(cube_c3_3_r1, -2.3387F, 0.0F, 0.0F);
			cube_c3_3_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 15.7722F, 2.4768F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c3_2_r1 = new ModelRenderer(this);
			cube_c3_2_r1.func_78793_a(0.0F, 2.6915F, 7.6921F);
			BoneChain3.func_78792_a(cube_c3_2_r1);
			setRotationAngle(cube_c3_2_r1, -2.2078F, 0.0F, 0.0F);
			cube_c3_2_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 16.7844F, -9.5884F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c3_1_r1 = new ModelRenderer(this);
			cube_c3_1_r1.func_78793_a(6.1789F, -0.0708F, -1.6918F);
			BoneChain3.func_78792_a(cube_c3_1_r1);
			setRotationAngle(cube_c3_1_r1, 0.0F, -0.96F, 1.5708F);
			cube_c3_1_r1.func_78784_a(0, 51).func_228303_a_(-9.3F, 4.6789F, 11.743F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			// Chain 4 carries the same links again under a rotation of -1.5708 on the second axis,
			// with its 0.1309 tilt on the third axis where chains 1 to 3 have it on the first.
			BoneChain4 = new ModelRenderer(this);
			BoneChain4.func_78793_a(0.0F, 3.0F, 0.0F);
			BoneAllChains.func_78792_a(BoneChain4);
			setRotationAngle(BoneChain4, 0.0F, -1.5708F, 0.1309F);


			cube_c4_9_r1 = new ModelRenderer(this);
			cube_c4_9_r1.func_78793_a(5.7272F, -1.5975F, -1.1995F);
			BoneChain4.func_78792_a(cube_c4_9_r1);
			setRotationAngle(cube_c4_9_r1, 0.0F, -0.4102F, 1.5708F);
			cube_c4_9_r1.func_78784_a(0, 51).func_228303_a_(-8.6F, 4.2272F, -14.4429F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c4_8_r1 = new ModelRenderer(this);
			cube_c4_8_r1.func_78793_a(5.7272F, -1.5975F, -1.1995F);
			BoneChain4.func_78792_a(cube_c4_8_r1);
			setRotationAngle(cube_c4_8_r1, 0.0F, -0.5411F, 1.5708F);
			cube_c4_8_r1.func_78784_a(0, 51).func_228303_a_(-9.6F, 4.2272F, -8.4429F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c4_7_r1 = new ModelRenderer(this);
			cube_c4_7_r1.func_78793_a(5.957F, -1.0109F, -1.4441F);
			BoneChain4.func_78792_a(cube_c4_7_r1);
			setRotationAngle(cube_c4_7_r1, 0.0F, -0.6981F, 1.5708F);
			cube_c4_7_r1.func_78784_a(0, 51).func_228303_a_(-10.3F, 4.457F, -1.3789F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c4_6_r1 = new ModelRenderer(this);
			cube_c4_6_r1.func_78793_a(6.1789F, -0.2711F, -1.6089F);
			BoneChain4.func_78792_a(cube_c4_6_r1);
			setRotationAngle(cube_c4_6_r1, 0.0F, -0.8727F, 1.5708F);
			cube_c4_6_r1.func_78784_a(0, 51).func_228303_a_(-10.1F, 4.6789F, 5.943F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c4_5_r1 = new ModelRenderer(this);
			cube_c4_5_r1.func_78793_a(0.0F, 2.7846F, 9.966F);
			BoneChain4.func_78792_a(cube_c4_5_r1);
			setRotationAngle(cube_c4_5_r1, -2.7402F, 0.0F, 0.0F);
			cube_c4_5_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 14.806F, 16.6946F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c4_4_r1 = new ModelRenderer(this);
			cube_c4_4_r1.func_78793_a(0.0F, 0.5966F, 10.3682F);
			BoneChain4.func_78792_a(cube_c4_4_r1);
			setRotationAngle(cube_c4_4_r1, -2.5482F, 0.0F, 0.0F);
			cube_c4_4_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 15.9832F, 9.8343F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c4_3_r1 = new ModelRenderer(this);
			cube_c4_3_r1.func_78793_a(0.0F, -1.7384F, 10.0891F);
			BoneChain4.func_78792_a(cube_c4_3_r1);
			setRotationAngle(cube_c4_3_r1, -2.3387F, 0.0F, 0.0F);
			cube_c4_3_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 15.7722F, 2.4768F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c4_2_r1 = new ModelRenderer(this);
			cube_c4_2_r1.func_78793_a(0.0F, 2.6915F, 7.6921F);
			BoneChain4.func_78792_a(cube_c4_2_r1);
			setRotationAngle(cube_c4_2_r1, -2.2078F, 0.0F, 0.0F);
			cube_c4_2_r1.func_78784_a(11, 51).func_228303_a_(-0.5F, 16.7844F, -9.5884F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			cube_c4_1_r1 = new ModelRenderer(this);
			cube_c4_1_r1.func_78793_a(6.1789F, -0.0708F, -1.6918F);
			BoneChain4.func_78792_a(cube_c4_1_r1);
			setRotationAngle(cube_c4_1_r1, 0.0F, -0.96F, 1.5708F);
			cube_c4_1_r1.func_78784_a(0, 51).func_228303_a_(-9.3F, 4.6789F, 11.743F, 1.0F, 3.0F, 4.0F, 0.0F, false);

			// The gem root carries no box; func_225597_a_ spins it and each gem bone by the same
			// amount, so the gem pivots circle the root pivot while each gem also turns about its
			// own pivot.
			BoneAllFloatingGems = new ModelRenderer(this);
			BoneAllFloatingGems.func_78793_a(0.0F, 24.0F, 0.0F);


			// The four gem pivots are 16 units from the root pivot: -16 and +16 on the third axis
			// for gems 1 and 2, +16 and -16 on the first axis for gems 3 and 4.
			BoneFloatingGem1 = new ModelRenderer(this);
			BoneFloatingGem1.func_78793_a(0.0F, 0.0F, -16.0F);
			BoneAllFloatingGems.func_78792_a(BoneFloatingGem1);


			// Each gem repeats the crystal's eight faces with the same rotations, but with 5.0F
			// where the crystal has 10.0F as the fifth box argument and with shifted box offsets;
			// faces 8 to 5 reuse the crystal's pivots exactly.
			cube_flgem1_8_r1 = new ModelRenderer(this);
			cube_flgem1_8_r1.func_78793_a(9.0794F, 0.1517F, 0.0F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_8_r1);
			setRotationAngle(cube_flgem1_8_r1, 0.0F, 0.0F, -0.5672F);
			cube_flgem1_8_r1.func_78784_a(0, 0).func_228303_a_(2.7F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_7_r1 = new ModelRenderer(this);
			cube_flgem1_7_r1.func_78793_a(4.8F, -2.4271F, -13.1277F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_7_r1);
			setRotationAngle(cube_flgem1_7_r1, -1.5708F, 1.0036F, -1.5708F);
			cube_flgem1_7_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -9.8F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_6_r1 = new ModelRenderer(this);
			cube_flgem1_6_r1.func_78793_a(-17.176F, -5.006F, -0.0001F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_6_r1);
			setRotationAngle(cube_flgem1_6_r1, -3.1416F, 0.0F, -2.5744F);
			cube_flgem1_6_r1.func_78784_a(0, 0).func_228303_a_(-6.9F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_5_r1 = new ModelRenderer(this);
			cube_flgem1_5_r1.func_78793_a(4.8F, -2.4271F, 13.1277F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_5_r1);
			setRotationAngle(cube_flgem1_5_r1, 1.5708F, -1.0036F, -1.5708F);
			cube_flgem1_5_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -0.2F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_4_r1 = new ModelRenderer(this);
			// For faces 4 to 1 the pivot's second coordinate is 0.9 lower than on the matching
			// crystal face, for example -2.7569 against -1.8569, and the texture starts at (0, -5)
			// instead of (0, -10).
			cube_flgem1_4_r1.func_78793_a(6.3713F, -2.7569F, 0.0001F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_4_r1);
			setRotationAngle(cube_flgem1_4_r1, 3.1416F, 0.0F, 2.5744F);
			cube_flgem1_4_r1.func_78784_a(0, -5).func_228303_a_(1.6F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_3_r1 = new ModelRenderer(this);
			cube_flgem1_3_r1.func_78793_a(-0.6F, -2.4346F, 5.8652F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_3_r1);
			setRotationAngle(cube_flgem1_3_r1, 1.5708F, 1.0036F, 1.5708F);
			cube_flgem1_3_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -4.4F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_2_r1 = new ModelRenderer(this);
			cube_flgem1_2_r1.func_78793_a(-5.3592F, -2.1122F, 0.0F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_2_r1);
			setRotationAngle(cube_flgem1_2_r1, 0.0F, 0.0F, 0.5672F);
			cube_flgem1_2_r1.func_78784_a(0, -5).func_228303_a_(0.4F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem1_1_r1 = new ModelRenderer(this);
			cube_flgem1_1_r1.func_78793_a(-0.6F, -2.4346F, -5.8652F);
			BoneFloatingGem1.func_78792_a(cube_flgem1_1_r1);
			setRotationAngle(cube_flgem1_1_r1, -1.5708F, -1.0036F, 1.5708F);
			cube_flgem1_1_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -5.6F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			// Gem 2 mirrors gem 1 across the root pivot on the third axis; its eight faces copy
			// gem 1's numbers exactly.
			BoneFloatingGem2 = new ModelRenderer(this);
			BoneFloatingGem2.func_78793_a(0.0F, 0.0F, 16.0F);
			BoneAllFloatingGems.func_78792_a(BoneFloatingGem2);


			cube_flgem2_8_r1 = new ModelRenderer(this);
			cube_flgem2_8_r1.func_78793_a(9.0794F, 0.1517F, 0.0F);
			BoneFloatingGem2.func_78792_a(cube_flgem2_8_r1);
			setRotationAngle(cube_flgem2_8_r1, 0.0F, 0.0F, -0.5672F);
			cube_flgem2_8_r1.func_78784_a(0, 0).func_228303_a_(2.7F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem2_7_r1 = new ModelRenderer(this);
			cube_flgem2_7_r1.func_78793_a(4.8F, -2.4271F, -13.1277F);
			BoneFloatingGem2.func_78792_a(cube_flgem2_7_r1);
			setRotationAngle(cube_flgem2_7_r1, -1.5708F, 1.0036F, -1.5708F);
			cube_flgem2_7_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -9.8F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem2_6_r1 = new ModelRenderer(this);
			cube_flgem2_6_r1.func_78793_a(-17.176F, -5.006F, -0.0001F);
			BoneFloatingGem2.func_78792_a(cube_flgem2_6_r1);
			setRotationAngle(cube_flgem2_6_r1, -3.1416F, 0.0F, -2.5744F);
			cube_flgem2_6_r1.func_78784_a(0, 0).func_228303_a_(-6.9F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem2_5_r1 = new ModelRenderer(this);
			cube_flgem2_5_r1.func_78793_a(4.8F, -2.4271F, 13.1277F);
			BoneFloatingGem2.func_78792_a(cube_flgem2_5_r1);
			setRotationAngle(cube_flgem2_5_r1, 1.5708F, -1.0036F, -1.5708F);
			cube_flgem2_5_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -0.2F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem2_4_r1 = new ModelRenderer(this);
			cube_flgem2_4_r1.func_78793_a(6.3713F, -2.7569F, 0.0001F);
			BoneFloatingGem2.func_78792_a(cube_flgem2_4_r1);
			setRotationAngle(cube_flgem2_4_r1, 3.1416F, 0.0F, 2.5744F);
			cube_flgem2_4_r1.func_78784_a(0, -5).func_228303_a_(1.6F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem2_3_r1 = new ModelRenderer(this);
			cube_flgem2_3_r1.func_78793_a(-0.6F, -2.4346F, 5.8652F);
			BoneFloatingGem2.func_78792_a(cube_flgem2_3_r1);
			setRotationAngle(cube_flgem2_3_r1, 1.5708F, 1.0036F, 1.5708F);
			cube_flgem2_3_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -4.4F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem2_2_r1 = new ModelRenderer(this);
			cube_flgem2_2_r1.func_78793_a(-5.3592F, -2.1122F, 0.0F);
			BoneFloatingGem2.func_78792_a(cube_flgem2_2_r1);
			setRotationAngle(cube_flgem2_2_r1, 0.0F, 0.0F, 0.5672F);
			cube_flgem2_2_r1.func_78784_a(0, -5).func_228303_a_(0.4F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem2_1_r1 = new ModelRenderer(this);
			cube_flgem2_1_r1.func_78793_a(-0.6F, -2.4346F, -5.8652F);
			BoneFloatingGem2.func_78792_a(cube_flgem2_1_r1);
			setRotationAngle(cube_flgem2_1_r1, -1.5708F, -1.0036F, 1.5708F);
			cube_flgem2_1_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -5.6F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			// Gem 3 sits on the first axis instead; its faces copy gem 1's numbers, so each gem is
			// identical and only the bone pivot places it.
			BoneFloatingGem3 = new ModelRenderer(this);
			BoneFloatingGem3.func_78793_a(16.0F, 0.0F, 0.0F);
			BoneAllFloatingGems.func_78792_a(BoneFloatingGem3);


			cube_flgem3_8_r1 = new ModelRenderer(this);
			cube_flgem3_8_r1.func_78793_a(9.0794F, 0.1517F, 0.0F);
			BoneFloatingGem3.func_78792_a(cube_flgem3_8_r1);
			setRotationAngle(cube_flgem3_8_r1, 0.0F, 0.0F, -0.5672F);
			cube_flgem3_8_r1.func_78784_a(0, 0).func_228303_a_(2.7F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem3_7_r1 = new ModelRenderer(this);
			cube_flgem3_7_r1.func_78793_a(4.8F, -2.4271F, -13.1277F);
			BoneFloatingGem3.func_78792_a(cube_flgem3_7_r1);
			setRotationAngle(cube_flgem3_7_r1, -1.5708F, 1.0036F, -1.5708F);
			cube_flgem3_7_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -9.8F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem3_6_r1 = new ModelRenderer(this);
			cube_flgem3_6_r1.func_78793_a(-17.176F, -5.006F, -0.0001F);
			BoneFloatingGem3.func_78792_a(cube_flgem3_6_r1);
			setRotationAngle(cube_flgem3_6_r1, -3.1416F, 0.0F, -2.5744F);
			cube_flgem3_6_r1.func_78784_a(0, 0).func_228303_a_(-6.9F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem3_5_r1 = new ModelRenderer(this);
			cube_flgem3_5_r1.func_78793_a(4.8F, -2.4271F, 13.1277F);
			BoneFloatingGem3.func_78792_a(cube_flgem3_5_r1);
			setRotationAngle(cube_flgem3_5_r1, 1.5708F, -1.0036F, -1.5708F);
			cube_flgem3_5_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -0.2F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem3_4_r1 = new ModelRenderer(this);
			cube_flgem3_4_r1.func_78793_a(6.3713F, -2.7569F, 0.0001F);
			BoneFloatingGem3.func_78792_a(cube_flgem3_4_r1);
			setRotationAngle(cube_flgem3_4_r1, 3.1416F, 0.0F, 2.5744F);
			cube_flgem3_4_r1.func_78784_a(0, -5).func_228303_a_(1.6F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem3_3_r1 = new ModelRenderer(this);
			cube_flgem3_3_r1.func_78793_a(-0.6F, -2.4346F, 5.8652F);
			BoneFloatingGem3.func_78792_a(cube_flgem3_3_r1);
			setRotationAngle(cube_flgem3_3_r1, 1.5708F, 1.0036F, 1.5708F);
			cube_flgem3_3_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -4.4F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem3_2_r1 = new ModelRenderer(this);
			cube_flgem3_2_r1.func_78793_a(-5.3592F, -2.1122F, 0.0F);
			BoneFloatingGem3.func_78792_a(cube_flgem3_2_r1);
			setRotationAngle(cube_flgem3_2_r1, 0.0F, 0.0F, 0.5672F);
			cube_flgem3_2_r1.func_78784_a(0, -5).func_228303_a_(0.4F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem3_1_r1 = new ModelRenderer(this);
			cube_flgem3_1_r1.func_78793_a(-0.6F, -2.4346F, -5.8652F);
			BoneFloatingGem3.func_78792_a(cube_flgem3_1_r1);
			setRotationAngle(cube_flgem3_1_r1, -1.5708F, -1.0036F, 1.5708F);
			cube_flgem3_1_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -5.6F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			// Gem 4 is opposite gem 3 at -16 on the first axis, again with gem 1's face numbers.
			BoneFloatingGem4 = new ModelRenderer(this);
			BoneFloatingGem4.func_78793_a(-16.0F, 0.0F, 0.0F);
			BoneAllFloatingGems.func_78792_a(BoneFloatingGem4);


			cube_flgem4_8_r1 = new ModelRenderer(this);
			cube_flgem4_8_r1.func_78793_a(9.0794F, 0.1517F, 0.0F);
			BoneFloatingGem4.func_78792_a(cube_flgem4_8_r1);
			setRotationAngle(cube_flgem4_8_r1, 0.0F, 0.0F, -0.5672F);
			cube_flgem4_8_r1.func_78784_a(0, 0).func_228303_a_(2.7F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem4_7_r1 = new ModelRenderer(this);
			cube_flgem4_7_r1.func_78793_a(4.8F, -2.4271F, -13.1277F);
			BoneFloatingGem4.func_78792_a(cube_flgem4_7_r1);
			setRotationAngle(cube_flgem4_7_r1, -1.5708F, 1.0036F, -1.5708F);
			cube_flgem4_7_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -9.8F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem4_6_r1 = new ModelRenderer(this);
			cube_flgem4_6_r1.func_78793_a(-17.176F, -5.006F, -0.0001F);
			BoneFloatingGem4.func_78792_a(cube_flgem4_6_r1);
			setRotationAngle(cube_flgem4_6_r1, -3.1416F, 0.0F, -2.5744F);
			cube_flgem4_6_r1.func_78784_a(0, 0).func_228303_a_(-6.9F, -20.5F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem4_5_r1 = new ModelRenderer(this);
			cube_flgem4_5_r1.func_78793_a(4.8F, -2.4271F, 13.1277F);
			BoneFloatingGem4.func_78792_a(cube_flgem4_5_r1);
			setRotationAngle(cube_flgem4_5_r1, 1.5708F, -1.0036F, -1.5708F);
			cube_flgem4_5_r1.func_78784_a(0, 0).func_228303_a_(-2.1F, -20.5F, -0.2F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem4_4_r1 = new ModelRenderer(this);
			cube_flgem4_4_r1.func_78793_a(6.3713F, -2.7569F, 0.0001F);
			BoneFloatingGem4.func_78792_a(cube_flgem4_4_r1);
			setRotationAngle(cube_flgem4_4_r1, 3.1416F, 0.0F, 2.5744F);
			cube_flgem4_4_r1.func_78784_a(0, -5).func_228303_a_(1.6F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem4_3_r1 = new ModelRenderer(this);
			cube_flgem4_3_r1.func_78793_a(-0.6F, -2.4346F, 5.8652F);
			BoneFloatingGem4.func_78792_a(cube_flgem4_3_r1);
			setRotationAngle(cube_flgem4_3_r1, 1.5708F, 1.0036F, 1.5708F);
			cube_flgem4_3_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -4.4F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem4_2_r1 = new ModelRenderer(this);
			cube_flgem4_2_r1.func_78793_a(-5.3592F, -2.1122F, 0.0F);
			BoneFloatingGem4.func_78792_a(cube_flgem4_2_r1);
			setRotationAngle(cube_flgem4_2_r1, 0.0F, 0.0F, 0.5672F);
			cube_flgem4_2_r1.func_78784_a(0, -5).func_228303_a_(0.4F, -14.85F, -5.0F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			cube_flgem4_1_r1 = new ModelRenderer(this);
			cube_flgem4_1_r1.func_78793_a(-0.6F, -2.4346F, -5.8652F);
			BoneFloatingGem4.func_78792_a(cube_flgem4_1_r1);
			setRotationAngle(cube_flgem4_1_r1, -1.5708F, -1.0036F, 1.5708F);
			cube_flgem4_1_r1.func_78784_a(0, -5).func_228303_a_(1.0F, -14.85F, -5.6F, 0.0F, 5.0F, 10.0F, 0.0F, false);

			// The circle's box hangs directly on the root, so turning this bone in func_225597_a_
			// turns the box about the shared pivot (0, 24, 0).
			BoneEnchantCircle = new ModelRenderer(this);
			BoneEnchantCircle.func_78793_a(0.0F, 24.0F, 0.0F);
			// Unlike every other part, this box has 0.0F as its fifth argument and non-zero fourth
			// and sixth arguments, and its texture offset starts at -24 on the first number.
			BoneEnchantCircle.func_78784_a(-24, 22).func_228303_a_(-12.5F, -0.5F, -12.5F, 25.0F, 0.0F, 25.0F, 0.0F, false);
		}

		/**
		 * Writes the animated pose from ageInTicks alone; the entity and the other angle arguments
		 * are ignored. None of the bones written here had setRotationAngle called on them in the
		 * constructor, so these assignments replace no built-in pose, and a rotation added to
		 * these bones in the constructor would be overwritten on every call.
		 */
		@Override
		public void func_225597_a_(Entity e, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Sways the crystal on its first-axis rotation field, the one setRotationAngle fills
			// from x. Example: at ageInTicks = 10 the argument is 10 * 0.2 + 2.0 = 4.0, and
			// whatever EndMathProcedure.func_76126_a returns for 4.0 is scaled by 0.1.
			BoneCrystal.field_78795_f = EndMathProcedure.func_76126_a((ageInTicks * 0.2f) + 2.0f) * 0.1f;
			// The chains use the identical expression so they move in step with the crystal;
			// changing one line without the other makes the chains drift away from the crystal.
			BoneAllChains.field_78795_f = EndMathProcedure.func_76126_a((ageInTicks * 0.2f) + 2.0f) * 0.1f;
			// The circle's second-axis rotation field grows linearly: ageInTicks = 20 gives 1.0,
			// 40 gives 2.0. It is never wrapped, so it keeps growing as long as ageInTicks does.
			BoneEnchantCircle.field_78796_g = ageInTicks / 20f;
			BoneFloatingGem3.field_78796_g = ageInTicks / 20f;
			BoneFloatingGem4.field_78796_g = ageInTicks / 20f;
			BoneFloatingGem1.field_78796_g = ageInTicks / 20f;
			BoneFloatingGem2.field_78796_g = ageInTicks / 20f;
			// The group root gets the same value as each gem, so a gem's turn about its own pivot
			// adds to the group's turn carrying that pivot around the centre.
			BoneAllFloatingGems.field_78796_g = ageInTicks / 20f;
		}

		/**
		 * Draws the four roots in the order crystal, chains, gems, circle, passing the caller's
		 * light, overlay and colour straight through; children are drawn by their roots.
		 */
		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			// The call here and the one at the end pair up on the matrix stack, so the -2.25 on
			// the second axis and the 2.5 on all three axes below apply to these four roots only
			// and not to anything drawn after them.
			matrixStack.func_227860_a_();
			matrixStack.func_227861_a_(0, -2.25, 0);
			matrixStack.func_227862_a_(2.5f, 2.5f, 2.5f);
			// Every root gets the same matrix, so placement changes for a single root belong on
			// its pivot in the constructor, not here.
			BoneCrystal.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BoneAllChains.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BoneAllFloatingGems.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			BoneEnchantCircle.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
			// Must stay after the last root is drawn; moving it earlier would draw the remaining
			// roots without the -2.25 and the 2.5.
			matrixStack.func_227865_b_();
		}

		/**
		 * Writes x, y and z into field_78795_f, field_78796_g and field_78808_h of the given part;
		 * func_225597_a_ writes the first two of these fields directly for its animated bones.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
	}
}

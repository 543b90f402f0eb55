/*
 * Registers a client-side renderer for EntityCentaurEntity.entity and defines the centaur model
 * that renderer draws. When a ModelRegistryEvent reaches ModelRegisterHandler, it gives
 * RenderingRegistry a factory that wraps a fresh ModelDruidCentaur and a fixed texture path in a
 * MobRenderer. The model's constructor builds its tree of parts once: nine root parts, with
 * rotated sub-parts hung beneath them. func_225597_a_ then rewrites the roots' angles from walk
 * and head-look inputs, and func_225598_a_ draws the nine roots. setRotationAngle writes the same
 * three angle fields that func_225597_a_ sets directly.
 */
package net.dalrevex.infernaloriginsextras.entity.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.dalrevex.infernaloriginsextras.entity.EntityCentaurEntity;

/**
 * Marked client-only because everything inside refers to client rendering classes; Forge strips
 * classes carrying this marker from the other dist.
 */
@OnlyIn(Dist.CLIENT)
public class EntityCentaurRenderer {
    /**
     * Holds no state. Its one listener is an instance method, so Forge's event bus calls it only
     * after an instance of this class is registered, not the class itself.
     */
    public static class ModelRegisterHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // EntityCentaurEntity.entity is read at the moment the event fires. The lambda is a
            // factory that the registry calls with the render manager, so each renderer it
            // produces builds its own ModelDruidCentaur.
            RenderingRegistry.registerEntityRenderingHandler(EntityCentaurEntity.entity,
                    renderManager -> new MobRenderer(renderManager, new ModelDruidCentaur(), 0.5F) {
                // Ignores the entity argument and returns a newly built ResourceLocation for the
                // same path on every call, so all centaurs share one texture.
                public ResourceLocation func_110775_a(Entity entity) {
                    return new ResourceLocation("infernal_origins_extras:textures/entities/satyrdruidcentaurtexture.png");
                }
            });
        }
    }




    /**
     * Each field is a final part reference assigned once in the constructor and never replaced.
     * Only the nine roots (Head, Body, both arms, four legs and Tail) are read after construction.
     */
    public static class ModelDruidCentaur extends EntityModel<Entity> {
        private final ModelRenderer Head;
        private final ModelRenderer Head_r2_r1;
        private final ModelRenderer Head_r1_r1;
        private final ModelRenderer ear2;
        private final ModelRenderer ear1;
        private final ModelRenderer Body;
        private final ModelRenderer Body_r5_r1;
        private final ModelRenderer Body_r4_r1;
        private final ModelRenderer Body_r3_r1;
        private final ModelRenderer Body_r2_r1;
        private final ModelRenderer Body_r1_r1;
        private final ModelRenderer RightArm;
        private final ModelRenderer LeftArm;
        private final ModelRenderer FrontRightLeg;
        private final ModelRenderer FRLbundle;
        private final ModelRenderer RightLeg_r4_r1;
        private final ModelRenderer RightLeg_r2_r1;
        private final ModelRenderer RightLeg_r1_r1;
        private final ModelRenderer FrontLeftLeg;
        private final ModelRenderer FLLbundle;
        private final ModelRenderer LeftLeg_r3_r1;
        private final ModelRenderer LeftLeg_r2_r1;
        private final ModelRenderer LeftLeg_r1_r1;
        private final ModelRenderer BackRightLeg;
        private final ModelRenderer BRLbundle;
        private final ModelRenderer RightLeg_r8_r1;
        private final ModelRenderer RightLeg_r7_r1;
        private final ModelRenderer RightLeg_r6_r1;
        private final ModelRenderer RightLeg_r5_r1;
        private final ModelRenderer BackLeftLeg;
        private final ModelRenderer BLLbundle;
        private final ModelRenderer LeftLeg_r6_r1;
        private final ModelRenderer LeftLeg_r8_r1;
        private final ModelRenderer LeftLeg_r7_r1;
        private final ModelRenderer LeftLeg_r5_r1;
        private final ModelRenderer Tail;
        private final ModelRenderer Tail_r1;

        /**
         * Every part is built in the same order: create it, pass a coordinate triple to
         * func_78793_a, attach it to a parent through func_78792_a if it has one, angle it with
         * setRotationAngle, then chain func_78784_a/func_228303_a_ calls onto it. The nine parts
         * never handed to a parent are exactly the ones func_225598_a_ draws.
         */
        public ModelDruidCentaur() {
            // Both values are set before the first new ModelRenderer(this). Every integer pair
            // passed to func_78784_a below stays under 256; the largest first value is 138 and the
            // largest second is 205.
            field_78090_t = 256;
            field_78089_u = 256;

            Head = new ModelRenderer(this);
            Head.func_78793_a(0.0F, -9.0F, -1.0F);


            Head.func_78784_a(32, 0).func_228303_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F, false);

            Head.func_78784_a(0, 197).func_228303_a_(-2.0F, -3.0F, -5.0F, 4.0F, 3.0F, 1.0F, 0.0F, false);

            // The third and fourth boxes reuse the first box's corner (-4, -8, -4) but pass 0.75
            // and 0.5 as the seventh float. The fourth box is also 12 rather than 8 in its second
            // size.
            Head.func_78784_a(0, 177).func_228303_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.75F, false);

            Head.func_78784_a(0, 157).func_228303_a_(-4.0F, -8.0F, -4.0F, 8.0F, 12.0F, 8.0F, 0.5F, false);

            // Sub-parts take large offsets (y 33 here) that their boxes cancel with matching
            // negative ones (y -43.9), so the box ends up near the Head's frame while the angle is
            // applied around the far point. Moving one number without the other shifts the box.
            Head_r2_r1 = new ModelRenderer(this);
            Head_r2_r1.func_78793_a(3.4727F, 33.0F, -0.1531F);
            Head.func_78792_a(Head_r2_r1);
            // 0.8727 rad is about 50 degrees. Head_r1_r1 uses -0.8727 and a true final flag, which
            // makes it this part's mirror twin.
            setRotationAngle(Head_r2_r1, 0.0F, 0.8727F, 0.0F);
            Head_r2_r1.func_78784_a(0, 147).func_228303_a_(-12.5F, -43.9F, -8.3F, 10.0F, 10.0F, 0.0F, 0.0F, false);

            Head_r1_r1 = new ModelRenderer(this);
            Head_r1_r1.func_78793_a(9.5529F, 33.0F, -3.6853F);
            Head.func_78792_a(Head_r1_r1);
            setRotationAngle(Head_r1_r1, 0.0F, -0.8727F, 0.0F);
            Head_r1_r1.func_78784_a(0, 147).func_228303_a_(-3.2F, -43.9F, 3.99F, 10.0F, 10.0F, 0.0F, 0.0F, true);

            // ear2 and ear1 mirror each other: x positions ±4, y and z angles with opposite signs,
            // and opposite final flags.
            ear2 = new ModelRenderer(this);
            ear2.func_78793_a(-4.0F, 33.0F, 1.0F);
            Head.func_78792_a(ear2);
            setRotationAngle(ear2, -0.0193F, -0.2173F, 0.0894F);


            // Worked mirror check: ear2's first box spans x 3.7321 to 7.7321 (start plus width 4),
            // and ear1's spans -7.7321 to -3.7321, the same interval negated.
            ear2.func_78784_a(0, 203).func_228303_a_(3.7321F, -38.5789F, -2.9763F, 4.0F, 1.0F, 1.0F, 0.0F, true);

            ear2.func_78784_a(0, 205).func_228303_a_(3.7321F, -37.5789F, -2.9763F, 3.0F, 1.0F, 1.0F, 0.0F, true);

            ear1 = new ModelRenderer(this);
            ear1.func_78793_a(4.0F, 33.0F, 1.0F);
            Head.func_78792_a(ear1);
            setRotationAngle(ear1, -0.0193F, 0.2173F, -0.0894F);


            ear1.func_78784_a(0, 203).func_228303_a_(-7.7321F, -38.5789F, -2.9763F, 4.0F, 1.0F, 1.0F, 0.0F, false);

            ear1.func_78784_a(0, 205).func_228303_a_(-6.7321F, -37.5789F, -2.9763F, 3.0F, 1.0F, 1.0F, 0.0F, false);

            // Body's triple is all zeros, so its sub-parts' coordinates are measured straight from
            // the model origin.
            Body = new ModelRenderer(this);
            Body.func_78793_a(0.0F, 0.0F, 0.0F);


            Body.func_78784_a(0, 37).func_228303_a_(-4.0F, -9.0F, -3.0F, 8.0F, 12.0F, 4.0F, 0.0F, false);

            Body.func_78784_a(124, 0).func_228303_a_(-1.5F, -8.0F, 0.0F, 3.0F, 12.0F, 2.0F, 0.0F, false);

            Body.func_78784_a(25, 82).func_228303_a_(-4.3F, -9.5F, -3.5F, 2.0F, 2.0F, 5.0F, 0.0F, false);

            Body.func_78784_a(0, 82).func_228303_a_(-4.0F, -7.0F, -3.0F, 8.0F, 4.0F, 4.0F, 0.5F, false);

            Body.func_78784_a(25, 82).func_228303_a_(2.3F, -9.5F, -3.5F, 2.0F, 2.0F, 5.0F, 0.0F, true);

            // The y offsets near 24 pair with box tops near -23.5, so boxes sit close to the
            // origin before tilting; for example 24.0605 + (-23.5) ≈ 0.56. The ±0.0873 rad angles
            // are about ±5 degrees.
            Body_r5_r1 = new ModelRenderer(this);
            Body_r5_r1.func_78793_a(0.0F, 24.0605F, -0.6141F);
            Body.func_78792_a(Body_r5_r1);
            setRotationAngle(Body_r5_r1, -0.0873F, 0.0F, 0.0F);
            Body_r5_r1.func_78784_a(64, 112).func_228303_a_(-3.0F, -23.5F, -5.2F, 6.0F, 7.0F, 1.0F, 0.25F, false);

            Body_r5_r1.func_78784_a(50, 105).func_228303_a_(-3.0F, -21.5F, -5.2F, 6.0F, 14.0F, 1.0F, 0.0F, false);

            Body_r4_r1 = new ModelRenderer(this);
            Body_r4_r1.func_78793_a(0.0F, 23.8919F, 0.4757F);
            Body.func_78792_a(Body_r4_r1);
            setRotationAngle(Body_r4_r1, 0.0873F, 0.0F, 0.0F);
            Body_r4_r1.func_78784_a(0, 90).func_228303_a_(-4.0F, -30.9856F, -2.7023F, 8.0F, 4.0F, 4.0F, 0.0F, false);

            Body_r3_r1 = new ModelRenderer(this);
            Body_r3_r1.func_78793_a(0.0F, 23.981F, 0.4359F);
            Body.func_78792_a(Body_r3_r1);
            setRotationAngle(Body_r3_r1, 0.0873F, 0.0F, 0.0F);
            Body_r3_r1.func_78784_a(64, 102).func_228303_a_(-5.0F, -24.1F, -2.3F, 10.0F, 4.0F, 6.0F, 0.0F, false);

            Body_r3_r1.func_78784_a(0, 53).func_228303_a_(-4.0F, -24.0F, -1.3F, 8.0F, 7.0F, 4.0F, 0.5F, false);

            Body_r2_r1 = new ModelRenderer(this);
            Body_r2_r1.func_78793_a(0.0F, 24.0344F, -0.613F);
            Body.func_78792_a(Body_r2_r1);
            setRotationAngle(Body_r2_r1, -0.0873F, 0.0F, 0.0F);
            Body_r2_r1.func_78784_a(92, 10).func_228303_a_(-6.0F, -23.0F, 0.7F, 12.0F, 11.0F, 4.0F, 0.0F, false);

            Body_r2_r1.func_78784_a(48, 25).func_228303_a_(-5.0F, -22.0F, -3.3F, 10.0F, 9.0F, 12.0F, 0.5F, false);

            Body_r1_r1 = new ModelRenderer(this);
            Body_r1_r1.func_78793_a(0.0F, 22.2297F, 40.5341F);
            Body.func_78792_a(Body_r1_r1);
            // 3.0543 rad (about 175 degrees) about x together with 3.1416 rad (about 180 degrees)
            // about z turns this part almost upside down and back to front. The z offset of
            // 40.5341 is needed to bring its boxes back over the body.
            setRotationAngle(Body_r1_r1, 3.0543F, 0.0F, 3.1416F);
            Body_r1_r1.func_78784_a(104, 40).func_228303_a_(-5.0F, -23.0F, 21.4F, 10.0F, 11.0F, 4.0F, 0.0F, false);

            Body_r1_r1.func_78784_a(48, 46).func_228303_a_(-4.0F, -22.0F, 17.4F, 8.0F, 9.0F, 12.0F, 0.5F, false);

            // The arm starts tilted 0.1745 rad (about 10 degrees) on z. func_225597_a_ later
            // writes only the x angle, so this outward splay is kept during animation.
            RightArm = new ModelRenderer(this);
            RightArm.func_78793_a(-4.8F, -8.0F, -1.0F);
            setRotationAngle(RightArm, 0.0F, 0.0F, 0.1745F);


            RightArm.func_78784_a(20, 60).func_228303_a_(-3.1736F, -0.9848F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);

            RightArm.func_78784_a(0, 130).func_228303_a_(-3.1736F, 0.0152F, -2.0F, 4.0F, 2.0F, 4.0F, 0.25F, false);

            RightArm.func_78784_a(0, 110).func_228303_a_(-3.1736F, -1.0848F, -2.0F, 2.0F, 4.0F, 4.0F, 0.5F, false);

            RightArm.func_78784_a(0, 118).func_228303_a_(-1.1736F, -2.4848F, -3.0F, 1.0F, 6.0F, 6.0F, 0.0F, false);

            // Mirrors RightArm: x position 4.8 instead of -4.8, and z angle -0.1745 instead of
            // 0.1745.
            LeftArm = new ModelRenderer(this);
            LeftArm.func_78793_a(4.8F, -8.0F, -1.0F);
            setRotationAngle(LeftArm, 0.0F, 0.0F, -0.1745F);


            LeftArm.func_78784_a(0, 64).func_228303_a_(-0.8264F, -0.9848F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);

            LeftArm.func_78784_a(0, 130).func_228303_a_(-0.8264F, 0.0152F, -2.0F, 4.0F, 2.0F, 4.0F, 0.25F, true);

            LeftArm.func_78784_a(0, 110).func_228303_a_(1.1736F, -1.0848F, -2.0F, 2.0F, 4.0F, 4.0F, 0.5F, true);

            LeftArm.func_78784_a(0, 118).func_228303_a_(0.1736F, -2.4848F, -3.0F, 1.0F, 6.0F, 6.0F, 0.0F, false);

            // Each leg is a bare root whose angle func_225597_a_ overwrites every frame. The fixed
            // 0.1309 rad (about 7.5 degree) lean sits one level down on the bundle, so the
            // animation adds to the lean rather than replacing it.
            FrontRightLeg = new ModelRenderer(this);
            FrontRightLeg.func_78793_a(-1.9F, 5.6F, 2.7F);


            FRLbundle = new ModelRenderer(this);
            FRLbundle.func_78793_a(0.0F, 0.0F, 0.0F);
            FrontRightLeg.func_78792_a(FRLbundle);
            setRotationAngle(FRLbundle, 0.1309F, 0.0F, 0.0F);


            // The sub-part's x of 1.9 cancels the leg's -1.9, and its y and z offsets match the
            // box offsets the same way the Body sub-parts do. The -0.3054 rad angle is about -17.5
            // degrees.
            RightLeg_r4_r1 = new ModelRenderer(this);
            RightLeg_r4_r1.func_78793_a(1.9F, 17.7224F, -5.304F);
            FRLbundle.func_78792_a(RightLeg_r4_r1);
            setRotationAngle(RightLeg_r4_r1, -0.3054F, 0.0F, 0.0F);
            RightLeg_r4_r1.func_78784_a(0, 136).func_228303_a_(-7.6F, -17.6778F, -3.9243F, 2.0F, 2.0F, 7.0F, 0.0F, false);

            RightLeg_r4_r1.func_78784_a(66, 90).func_228303_a_(-7.5F, -16.2778F, -3.4243F, 2.0F, 6.0F, 6.0F, 0.0F, false);

            RightLeg_r4_r1.func_78784_a(138, 34).func_228303_a_(-5.9F, -19.2778F, -2.4243F, 4.0F, 11.0F, 4.0F, 0.35F, true);

            RightLeg_r2_r1 = new ModelRenderer(this);
            RightLeg_r2_r1.func_78793_a(1.9F, 19.2513F, -2.7692F);
            FRLbundle.func_78792_a(RightLeg_r2_r1);
            setRotationAngle(RightLeg_r2_r1, -0.3054F, 0.0F, 0.0F);
            RightLeg_r2_r1.func_78784_a(138, 49).func_228303_a_(-5.4F, -8.9727F, -4.8185F, 3.0F, 7.0F, 3.0F, 0.25F, false);

            RightLeg_r1_r1 = new ModelRenderer(this);
            RightLeg_r1_r1.func_78793_a(1.9F, 18.2088F, -3.5137F);
            FRLbundle.func_78792_a(RightLeg_r1_r1);
            setRotationAngle(RightLeg_r1_r1, -0.1309F, 0.0F, 0.0F);
            RightLeg_r1_r1.func_78784_a(24, 0).func_228303_a_(-5.9F, -3.1F, -4.0F, 4.0F, 3.0F, 3.0F, 0.0F, false);

            // Mirror of the front-right leg, with every x value negated. Worked check:
            // RightLeg_r4_r1's first box spans -7.6 to -5.6, which becomes -5.7 to -3.7 after its
            // 1.9 offset; LeftLeg_r3_r1's spans 5.6 to 7.6, which becomes 3.7 to 5.7 after its
            // -1.9 offset.
            FrontLeftLeg = new ModelRenderer(this);
            FrontLeftLeg.func_78793_a(1.9F, 5.6F, 2.7F);


            FLLbundle = new ModelRenderer(this);
            FLLbundle.func_78793_a(0.0F, 0.0F, 0.0F);
            FrontLeftLeg.func_78792_a(FLLbundle);
            setRotationAngle(FLLbundle, 0.1309F, 0.0F, 0.0F);


            LeftLeg_r3_r1 = new ModelRenderer(this);
            LeftLeg_r3_r1.func_78793_a(-1.9F, 17.7224F, -5.304F);
            FLLbundle.func_78792_a(LeftLeg_r3_r1);
            setRotationAngle(LeftLeg_r3_r1, -0.3054F, 0.0F, 0.0F);
            LeftLeg_r3_r1.func_78784_a(0, 136).func_228303_a_(5.6F, -17.6778F, -3.9243F, 2.0F, 2.0F, 7.0F, 0.0F, true);

            LeftLeg_r3_r1.func_78784_a(66, 90).func_228303_a_(5.5F, -16.2778F, -3.4243F, 2.0F, 6.0F, 6.0F, 0.0F, true);

            LeftLeg_r3_r1.func_78784_a(138, 34).func_228303_a_(1.9F, -19.2778F, -2.4243F, 4.0F, 11.0F, 4.0F, 0.35F, false);

            LeftLeg_r2_r1 = new ModelRenderer(this);
            LeftLeg_r2_r1.func_78793_a(-1.9F, 19.2513F, -2.7692F);
            FLLbundle.func_78792_a(LeftLeg_r2_r1);
            setRotationAngle(LeftLeg_r2_r1, -0.3054F, 0.0F, 0.0F);
            LeftLeg_r2_r1.func_78784_a(138, 49).func_228303_a_(2.4F, -8.9727F, -4.8185F, 3.0F, 7.0F, 3.0F, 0.25F, false);

            LeftLeg_r1_r1 = new ModelRenderer(this);
            LeftLeg_r1_r1.func_78793_a(-1.9F, 18.2088F, -3.5137F);
            FLLbundle.func_78792_a(LeftLeg_r1_r1);
            setRotationAngle(LeftLeg_r1_r1, -0.1309F, 0.0F, 0.0F);
            LeftLeg_r1_r1.func_78784_a(24, 0).func_228303_a_(1.9F, -3.1F, -4.0F, 4.0F, 3.0F, 3.0F, 0.0F, true);

            // The back legs sit at z 19 instead of 2.7, and their sub-parts carry z offsets near
            // -20 with box z near 12 to 17. This keeps each back leg's angle anchored at the rear
            // while its boxes are laid out in the body's frame.
            BackRightLeg = new ModelRenderer(this);
            BackRightLeg.func_78793_a(-1.9F, 3.9F, 19.0F);


            BRLbundle = new ModelRenderer(this);
            BRLbundle.func_78793_a(0.0F, 0.0F, 0.0F);
            BackRightLeg.func_78792_a(BRLbundle);
            setRotationAngle(BRLbundle, 0.1309F, 0.0F, 0.0F);


            RightLeg_r8_r1 = new ModelRenderer(this);
            RightLeg_r8_r1.func_78793_a(1.9F, 14.0095F, -20.9249F);
            BRLbundle.func_78792_a(RightLeg_r8_r1);
            setRotationAngle(RightLeg_r8_r1, -0.3054F, 0.0F, 0.0F);
            RightLeg_r8_r1.func_78784_a(92, 0).func_228303_a_(-7.9F, -19.3264F, 12.0152F, 2.0F, 2.0F, 8.0F, 0.0F, false);

            RightLeg_r8_r1.func_78784_a(108, 67).func_228303_a_(-7.8F, -17.8264F, 12.5152F, 2.0F, 8.0F, 7.0F, 0.0F, false);

            RightLeg_r8_r1.func_78784_a(137, 18).func_228303_a_(-6.4F, -20.3264F, 13.0152F, 5.0F, 10.0F, 6.0F, 0.25F, true);

            RightLeg_r8_r1.func_78784_a(56, 67).func_228303_a_(-5.9F, -15.8264F, 14.0152F, 4.0F, 8.0F, 4.0F, 0.35F, false);

            RightLeg_r7_r1 = new ModelRenderer(this);
            RightLeg_r7_r1.func_78793_a(1.9F, 23.4463F, -20.3983F);
            BRLbundle.func_78792_a(RightLeg_r7_r1);
            setRotationAngle(RightLeg_r7_r1, 0.1745F, 0.0F, 0.0F);
            RightLeg_r7_r1.func_78784_a(0, 29).func_228303_a_(-5.4F, -9.3007F, 17.5463F, 3.0F, 4.0F, 3.0F, 0.25F, false);

            RightLeg_r6_r1 = new ModelRenderer(this);
            RightLeg_r6_r1.func_78793_a(1.9F, 15.5385F, -18.39F);
            BRLbundle.func_78792_a(RightLeg_r6_r1);
            setRotationAngle(RightLeg_r6_r1, -0.3054F, 0.0F, 0.0F);
            RightLeg_r6_r1.func_78784_a(138, 59).func_228303_a_(-5.4F, -5.8164F, 13.2952F, 3.0F, 4.0F, 3.0F, 0.15F, false);

            RightLeg_r5_r1 = new ModelRenderer(this);
            RightLeg_r5_r1.func_78793_a(1.9F, 17.7288F, -19.8511F);
            BRLbundle.func_78792_a(RightLeg_r5_r1);
            setRotationAngle(RightLeg_r5_r1, -0.1309F, 0.0F, 0.0F);
            RightLeg_r5_r1.func_78784_a(24, 0).func_228303_a_(-5.9F, -3.1F, 14.2F, 4.0F, 3.0F, 3.0F, 0.0F, false);

            // Built as the x-mirror of BackRightLeg, but its sub-parts are created in a different
            // order and their boxes are listed in reverse. Keep this in mind when comparing the
            // two legs line by line.
            BackLeftLeg = new ModelRenderer(this);
            BackLeftLeg.func_78793_a(1.9F, 3.9F, 19.0F);


            BLLbundle = new ModelRenderer(this);
            BLLbundle.func_78793_a(0.0F, 0.0F, 0.0F);
            BackLeftLeg.func_78792_a(BLLbundle);
            setRotationAngle(BLLbundle, 0.1309F, 0.0F, 0.0F);


            LeftLeg_r6_r1 = new ModelRenderer(this);
            LeftLeg_r6_r1.func_78793_a(-1.9F, 15.5385F, -18.39F);
            BLLbundle.func_78792_a(LeftLeg_r6_r1);
            setRotationAngle(LeftLeg_r6_r1, -0.3054F, 0.0F, 0.0F);
            LeftLeg_r6_r1.func_78784_a(138, 59).func_228303_a_(2.4F, -5.8164F, 13.2952F, 3.0F, 4.0F, 3.0F, 0.15F, false);

            LeftLeg_r8_r1 = new ModelRenderer(this);
            LeftLeg_r8_r1.func_78793_a(-1.9F, 14.0095F, -20.9249F);
            BLLbundle.func_78792_a(LeftLeg_r8_r1);
            setRotationAngle(LeftLeg_r8_r1, -0.3054F, 0.0F, 0.0F);
            LeftLeg_r8_r1.func_78784_a(56, 67).func_228303_a_(1.9F, -15.8264F, 14.0152F, 4.0F, 8.0F, 4.0F, 0.35F, false);

            LeftLeg_r8_r1.func_78784_a(137, 18).func_228303_a_(1.4F, -20.3264F, 13.0152F, 5.0F, 10.0F, 6.0F, 0.25F, false);

            LeftLeg_r8_r1.func_78784_a(108, 67).func_228303_a_(5.9F, -17.8264F, 12.5152F, 2.0F, 8.0F, 7.0F, 0.0F, true);

            LeftLeg_r8_r1.func_78784_a(92, 0).func_228303_a_(6.0F, -19.3264F, 12.0152F, 2.0F, 2.0F, 8.0F, 0.0F, true);

            LeftLeg_r7_r1 = new ModelRenderer(this);
            LeftLeg_r7_r1.func_78793_a(-1.9F, 23.4463F, -20.3983F);
            BLLbundle.func_78792_a(LeftLeg_r7_r1);
            setRotationAngle(LeftLeg_r7_r1, 0.1745F, 0.0F, 0.0F);
            LeftLeg_r7_r1.func_78784_a(0, 29).func_228303_a_(2.4F, -9.3007F, 17.5463F, 3.0F, 4.0F, 3.0F, 0.25F, false);

            LeftLeg_r5_r1 = new ModelRenderer(this);
            LeftLeg_r5_r1.func_78793_a(-1.9F, 17.7288F, -19.8511F);
            BLLbundle.func_78792_a(LeftLeg_r5_r1);
            setRotationAngle(LeftLeg_r5_r1, -0.1309F, 0.0F, 0.0F);
            LeftLeg_r5_r1.func_78784_a(24, 0).func_228303_a_(1.9F, -3.1F, 14.2F, 4.0F, 3.0F, 3.0F, 0.0F, true);

            // The 0.3491 rad (about 20 degree) lift applies to the whole tail, including Tail_r1.
            Tail = new ModelRenderer(this);
            Tail.func_78793_a(1.0F, 6.0F, 21.5F);
            setRotationAngle(Tail, 0.3491F, 0.0F, 0.0F);


            Tail.func_78784_a(108, 82).func_228303_a_(-2.5F, -3.5F, -0.5F, 3.0F, 4.0F, 3.0F, 0.0F, false);

            // Tail_r1's triple (-1, 18, -21.5) added to Tail's (1, 6, 21.5) gives (0, 24, 0). This
            // puts its frame on the same y of about 24 used by Body's sub-parts, and its box at z
            // 19.4 lands back at the rear.
            Tail_r1 = new ModelRenderer(this);
            Tail_r1.func_78793_a(-1.0F, 18.0F, -21.5F);
            Tail.func_78792_a(Tail_r1);
            setRotationAngle(Tail_r1, -0.0873F, 0.0F, 0.0F);
            Tail_r1.func_78784_a(108, 90).func_228303_a_(-1.5F, -19.5F, 19.4F, 3.0F, 12.0F, 3.0F, 0.5F, false);
        }

        /**
         * Draws only the nine roots, in a fixed order, with identical matrix stack, buffer, light,
         * overlay and colour arguments. Sub-parts are never passed here directly.
         */
        @Override
        public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            Head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                    Body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                    RightArm.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                LeftArm.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            FrontRightLeg.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            FrontLeftLeg.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        BackRightLeg.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        BackLeftLeg.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        Tail.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

        /**
         * Overwrites all three angles, so calling it on a part drops any angle set earlier. The
         * constructor uses it for fixed poses only; nothing re-applies those poses, and
         * func_225597_a_ writes fields directly.
         */
        public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
            modelRenderer.field_78795_f = x;
            modelRenderer.field_78796_g = y;
            modelRenderer.field_78808_h = z;
        }
        /**
         * Called with the walk and look inputs. It sets only x angles on the arms and legs and y/x
         * angles on the head, so every other angle stays as the constructor left it. A
         * limbSwingAmount of 0 puts every arm and leg x angle at 0.
         */
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // The right arm's input is the left arm's plus π, at the slower rate 0.6662, so the
            // two arms are driven half a cycle apart.
            RightArm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount;
            // Front-left and back-right take the helper's value negated, while front-right and
            // back-left take it as is, so the legs move in diagonal pairs. For example, a helper
            // value of 0.5 with limbSwingAmount 0.8 gives 0.4 to front-right and back-left, and
            // -0.4 to front-left and back-right.
            FrontLeftLeg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
            BackRightLeg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
            FrontRightLeg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
            // degrees to radians
            Head.field_78796_g = netHeadYaw / 57.295776F;
            // 57.295776 is 180/π, so a headPitch of 90 becomes about 1.5708 rad. Unlike the limbs,
            // the head is not scaled by limbSwingAmount.
            Head.field_78795_f = headPitch / 57.295776F;
            BackLeftLeg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
            LeftArm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * limbSwingAmount;
        }



    }
}

/*
 * Registers a client-side MobRenderer for EntityBossCircleEnderGuardianYellowEntity that draws one
 * flat square with the abilityrangecircleyellowtexture image. The square turns with the entity's
 * age. registerModels gives RenderingRegistry a factory for the renderer. The model builds a
 * single bone when constructed; func_225597_a_ then sets that bone's angle, and func_225598_a_
 * draws the bone.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleEnderGuardianYellowEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossCircleEnderGuardianYellowRenderer {

    public static class ModelRegisterHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // Every call yields a new renderer and model. The 0 third argument leaves the entity
            // without a shadow, and the texture path ignores the entity argument.
            RenderingRegistry.registerEntityRenderingHandler(EntityBossCircleEnderGuardianYellowEntity.entity, renderManager -> new MobRenderer(renderManager, new ModelBossSummoningCircleRed(), (float) 0) {
                @Override
                public ResourceLocation func_110775_a(Entity entity) {
                    return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecircleyellowtexture.png");
                }
            });
        }
    }

    public static class ModelBossSummoningCircleRed extends EntityModel<Entity> {
        private final ModelRenderer bb_main;

        public ModelBossSummoningCircleRed() {
            field_78090_t = 320;
            field_78089_u = 160;

            bb_main = new ModelRenderer(this);
            bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
            // A 160 by 0 by 160 shape, flat on the middle axis and centred by its -80 start. The
            // 320 by 160 set above is twice the shape's width by once that width.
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

        @Override
        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Sets the field that setRotationAngle fills from y to ageInTicks / 20. At 30 ticks
            // this is 1.5. The value grows without limit because it is never wrapped.
            this.bb_main.field_78796_g = ageInTicks / 20f;
        }
    }
}

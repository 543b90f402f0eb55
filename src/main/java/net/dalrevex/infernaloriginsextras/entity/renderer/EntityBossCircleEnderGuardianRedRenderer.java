/*
 * Registers a client-side MobRenderer for EntityBossCircleEnderGuardianRedEntity that draws one
 * flat square with the abilityrangecircleredtexture image. The square turns according to the
 * entity's age. registerModels passes a factory to RenderingRegistry. The inner model builds a
 * single bone once, func_225597_a_ rewrites that bone's angle before drawing, and func_225598_a_
 * renders it with the light and colour it is given.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleEnderGuardianRedEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossCircleEnderGuardianRedRenderer {

    public static class ModelRegisterHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // A fresh renderer and model are created per call. The third argument of 0 disables
            // the shadow, and every entity gets the same red texture path.
            RenderingRegistry.registerEntityRenderingHandler(EntityBossCircleEnderGuardianRedEntity.entity, renderManager -> new MobRenderer(renderManager, new ModelBossSummoningCircleRed(), (float) 0) {
                @Override
                public ResourceLocation func_110775_a(Entity entity) {
                    return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecircleredtexture.png");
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
            // One shape, 160 by 0 by 160, so it is flat along the middle axis. It is placed from
            // -80 on both outer axes, centring it on the bone. The texture size of 320 by 160 set
            // above is double and equal to that size.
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
            // Only the field that setRotationAngle fills from y changes here, set to ageInTicks /
            // 20. At 80 ticks that is 4.0. The value is never reduced to a range.
            this.bb_main.field_78796_g = ageInTicks / 20f;
        }
    }
}

/*
 * Gives EntityBossCircleIgnisEntity its client-side look: a flat square, textured with
 * abilityrangecircleredtexture, that turns as the entity ages. Handling ModelRegistryEvent
 * registers a factory that wraps ModelBossSummoningCircleRed in a MobRenderer. On every frame that
 * renderer has func_225597_a_ set the part's field_78796_g from ageInTicks, then has
 * func_225598_a_ pass the draw straight to bb_main.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleIgnisEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossCircleIgnisRenderer {

    public static class ModelRegisterHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // The static field is read when the event is handled, so
            // EntityBossCircleIgnisEntity.entity must be populated before then; Forge calls the
            // lambda itself later.
            RenderingRegistry.registerEntityRenderingHandler(EntityBossCircleIgnisEntity.entity, renderManager -> {
                return new MobRenderer(renderManager, new ModelBossSummoningCircleRed(), 0f) {
                    public ResourceLocation func_110775_a(Entity entity) {
                        // A new ResourceLocation is built on each call rather than kept in a
                        // field.
                        return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecircleredtexture.png");
                    }
                };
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
            // The box spans 160 by 160 with zero height, centred on the 0, 24, 0 pivot set just
            // above.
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

        public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // At ageInTicks 10 this writes 0.5 and at 60 it writes 3.0, so the divisor 20 alone
            // fixes the turn rate.
            bb_main.field_78796_g = ageInTicks / 20.0F;
        }
    }
}

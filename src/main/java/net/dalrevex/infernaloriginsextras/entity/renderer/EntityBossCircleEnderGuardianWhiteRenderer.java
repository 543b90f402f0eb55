/*
 * Registers a client-side MobRenderer for EntityBossCircleEnderGuardianWhiteEntity that draws one
 * flat square with the abilityrangecirclewhitetexture image. The square rotates as the entity
 * ages. The subscribed handler registers a factory with RenderingRegistry.
 * ModelBossSummoningCircleRed makes its only bone in the constructor, sets its angle from age in
 * func_225597_a_, and draws it in func_225598_a_.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleEnderGuardianWhiteEntity;

@OnlyIn(Dist.CLIENT)
public class EntityBossCircleEnderGuardianWhiteRenderer {

    public static class ModelRegisterHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
            // A new MobRenderer and model come from each call. A shadow size of 0 means no shadow,
            // and the texture is the white image for every entity.
            RenderingRegistry.registerEntityRenderingHandler(EntityBossCircleEnderGuardianWhiteEntity.entity, renderManager -> new MobRenderer(renderManager, new ModelBossSummoningCircleRed(), (float) 0) {
                @Override
                public ResourceLocation func_110775_a(Entity entity) {
                    return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecirclewhitetexture.png");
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
            // This shape measures 160, 0 and 160, leaving it with no thickness on the middle axis.
            // Starting at -80 puts its centre on the bone. The texture offset of -160 is the
            // negative of the width.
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
            // ageInTicks / 20 goes into the field that setRotationAngle fills from y. For example,
            // 10 ticks gives 0.5 and 200 ticks gives 10.0. No wrapping is applied.
            this.bb_main.field_78796_g = ageInTicks / 20f;
        }
    }
}

/*
 * Renders EntityBossCircleNetheriteMonstrosityEntity on the client as a flat square with
 * abilityrangecirclewhitetexture that spins with the entity's age. Once an instance of
 * ModelRegisterHandler is subscribed, it answers ModelRegistryEvent by registering a factory that
 * pairs ModelBossSummoningCircleRed with a shadowless MobRenderer. The model keeps one part,
 * bb_main: func_225597_a_ sets its field_78796_g, and func_225598_a_ draws it.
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
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleNetheriteMonstrosityEntity;

    @OnlyIn(Dist.CLIENT)
    public class EntityBossCircleNetheriteMonstrosityRenderer {

        /**
         * registerModels is an instance method, so only an instance of this class placed on the
         * event bus receives the event.
         */
        public static class ModelRegisterHandler {
            @SubscribeEvent
            @OnlyIn(Dist.CLIENT)
            public void registerModels(ModelRegistryEvent event) {
                // EntityBossCircleNetheriteMonstrosityEntity.entity is read at event time and must
                // be set by then.
                RenderingRegistry.registerEntityRenderingHandler(EntityBossCircleNetheriteMonstrosityEntity.entity, renderManager -> {
                    return new MobRenderer(renderManager, new ModelBossSummoningCircleRed(), 0f) {
                        public ResourceLocation func_110775_a(Entity entity) {
                            return new ResourceLocation("infernal_origins_extras:textures/entities/abilityrangecirclewhitetexture.png");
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
                bb_main.func_78784_a(-160, 0).func_228303_a_(-80.0F, 0.0F, -80.0F, 160.0F, 0.0F, 160.0F, 0.0F, false);
            }

            @Override
            public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
                bb_main.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }

            /**
             * Writes x, y and z into three fields at once; y goes to the same field_78796_g that
             * func_225597_a_ overwrites each frame.
             */
            public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
                modelRenderer.field_78795_f = x;
                modelRenderer.field_78796_g = y;
                modelRenderer.field_78808_h = z;
            }

            public void func_225597_a_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
                // Dividing by 20.0F makes the value rise by one per 20 ticks, so ageInTicks 100
                // gives 5.0.
                bb_main.field_78796_g = ageInTicks / 20.0F;
            }

        }
    }

/*
 * Renders each entity type in the mod's namespace once, the way the client would, and checks the
 * result. For each type it builds the renderer from its registered factory, creates an entity in
 * the test world and checks that the texture the renderer names exists. It then renders a frame
 * into vertex builders that ignore everything, and requires the matrix stack to be balanced
 * afterwards. The ice pillar's renderer is kept from the loop, so that the model pose it left
 * behind can be read after the loop ends.
 */
package net.dalrevex.infernaloriginsextras.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.dalrevex.infernaloriginsextras.TestGame;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;

class RendererTest {
	/**
	 * Renders every entity of the mod as the client would, at age 10 and partial tick 0.5; the
	 * texture each renderer names for its entity ships.
	 */
	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	void everyRendererPosesAndDrawsItsModel() throws Exception {
		TestGame game = TestGame.start();
		EntityRenderer pillarRenderer = null;
		for (EntityType<?> type : ForgeRegistries.ENTITIES.getValues()) {
			// Unlike modEntityTypes, this filter keeps every type in the mod's namespace, whatever
			// its path starts with.
			if (!type.getRegistryName().func_110624_b().equals("infernal_origins_extras"))
				continue;
			EntityRenderer renderer = RenderingRegistry.getFactory(type).createRenderFor(new EntityRendererManager());
			Entity entity = type.func_200721_a(game.world);
			ResourceLocation texture = renderer.func_110775_a(entity);
			assertTrue(TextureManager.exists(texture), type.getRegistryName() + " binds " + texture);
			// Age 10 with partial tick 0.5 gives the animation an age of 10.5.
			entity.field_70173_aa = 10;
			MatrixStack stack = new MatrixStack();
			// The buffer factory hands out an empty vertex builder, so the renderer can run all
			// its drawing calls without a real buffer.
			renderer.func_225623_a_(entity, 0.0F, 0.5F, stack, t -> new IVertexBuilder() {
			}, 15728880);
			assertTrue(stack.func_227867_d_(), type.getRegistryName() + " left the matrix stack unbalanced");
			if (type == EntityBossIcePillarFrostmawEntity.entity)
				pillarRenderer = renderer;
		}
		// The ice pillar sways through EndMathProcedure: sine of age * 0.2 + 2, scaled to a tenth.
		Object model = ((LivingRenderer) pillarRenderer).getEntityModel();
		// BaseBone is a declared field of the model class, so reflection with setAccessible is
		// needed to read it.
		Field bone = model.getClass().getDeclaredField("BaseBone");
		bone.setAccessible(true);
		// Worked through: 10.5 * 0.2 + 2 = 4.1, and sin(4.1) is about -0.818, so the expected
		// rotation is about -0.0818.
		assertEquals((float) Math.sin(10.5F * 0.2F + 2.0F) * 0.1F, ((ModelRenderer) bone.get(model)).field_78796_g, 1e-6);
	}
}

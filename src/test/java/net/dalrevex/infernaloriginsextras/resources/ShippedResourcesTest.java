package net.dalrevex.infernaloriginsextras.resources;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.TestGame;

class ShippedResourcesTest {
	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	void everyBoundTextureAndRegisteredSoundShips() throws IOException {
		TestGame game = TestGame.start();
		// The screens' two textures, as the skill and task windows bind them.
		for (String texture : new String[]{"infernal_origins_extras:textures/screens/guihudone.png", "infernal_origins_extras:textures/screens/guihudtwo.png"})
			assertTrue(TextureManager.exists(new ResourceLocation(texture)), texture);
		// The texture of every entity's renderer, as the renderer names it for its entity.
		for (EntityType<?> type : ForgeRegistries.ENTITIES.getValues())
			if (type.getRegistryName().func_110624_b().equals("infernal_origins_extras")) {
				EntityRenderer renderer = RenderingRegistry.getFactory(type).createRenderFor(new EntityRendererManager());
				ResourceLocation texture = renderer.func_110775_a(type.func_200721_a(game.world));
				assertTrue(TextureManager.exists(texture), type.getRegistryName() + " binds " + texture);
			}
		String soundsJson = read("/assets/infernal_origins_extras/sounds.json");
		for (ResourceLocation sound : InfernalOriginsExtrasModElements.sounds.keySet()) {
			Matcher entry = Pattern.compile("\"" + sound.func_110623_a() + "\"\\s*:\\s*\\{[^}]*\"sounds\"\\s*:\\s*\\[\\s*\"infernal_origins_extras:([a-z0-9_/]+)\"")
					.matcher(soundsJson);
			assertTrue(entry.find(), "no sounds.json entry for " + sound);
			String file = "/assets/infernal_origins_extras/sounds/" + entry.group(1) + ".ogg";
			try (InputStream in = ShippedResourcesTest.class.getResourceAsStream(file)) {
				assertNotNull(in, file);
				assertTrue(new String(in.readNBytes(4), StandardCharsets.ISO_8859_1).equals("OggS"), file);
			}
		}
	}

	private static String read(String path) throws IOException {
		try (InputStream in = ShippedResourcesTest.class.getResourceAsStream(path)) {
			assertNotNull(in, path);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}

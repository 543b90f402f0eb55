/*
 * Checks that the assets the mod points to are on the test classpath: the two screen textures, and
 * an Ogg file for every registered sound. For each sound, the test finds its entry in sounds.json,
 * takes the first file that entry lists, and opens the file under sounds/.
 */
package net.dalrevex.infernaloriginsextras.resources;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.TestGame;

class ShippedResourcesTest {
	/** The screens' textures (the entities' are checked as they render) and every registered sound. */
	@Test
	void everyBoundTextureAndRegisteredSoundShips() throws IOException {
		TestGame.start();
		// The screens' two textures, as the skill and task windows bind them.
		for (String texture : new String[]{"infernal_origins_extras:textures/screens/guihudone.png", "infernal_origins_extras:textures/screens/guihudtwo.png"})
			assertTrue(TextureManager.exists(new ResourceLocation(texture)), texture);
		String soundsJson = read("/assets/infernal_origins_extras/sounds.json");
		for (ResourceLocation sound : InfernalOriginsExtrasModElements.sounds.keySet()) {
			// Matches the sound's quoted key, then an object whose "sounds" array starts with a
			// namespaced string; group 1 is that path. [^}]* keeps the match inside the one entry.
			Matcher entry = Pattern.compile("\"" + sound.func_110623_a() + "\"\\s*:\\s*\\{[^}]*\"sounds\"\\s*:\\s*\\[\\s*\"infernal_origins_extras:([a-z0-9_/]+)\"")
					.matcher(soundsJson);
			assertTrue(entry.find(), "no sounds.json entry for " + sound);
			String file = "/assets/infernal_origins_extras/sounds/" + entry.group(1) + ".ogg";
			try (InputStream in = ShippedResourcesTest.class.getResourceAsStream(file)) {
				assertNotNull(in, file);
				// Every Ogg file begins with the four bytes "OggS". ISO-8859-1 maps each byte to
				// one char, and a file shorter than four bytes fails here.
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

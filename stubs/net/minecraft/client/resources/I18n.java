// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.resources;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the flat "key": "value" pairs of assets/<mod>/lang/en_us.json from the classpath. */
public class I18n {
	public static Map<String, String> load() {
		Map<String, String> map = new HashMap<>();
		try (InputStream in = I18n.class.getResourceAsStream("/assets/infernal_origins_extras/lang/en_us.json")) {
			if (in == null)
				return map;
			Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			while (m.find())
				map.put(m.group(1), m.group(2).replace("\\\"", "\"").replace("\\\\", "\\"));
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		return map;
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util.text;

/** A translated text; getString answers from the shipped en_us language file, or the key itself. */
public class TranslationTextComponent implements ITextComponent {
	private static java.util.Map<String, String> lang;
	private final String key;

	public TranslationTextComponent(String key) {
		this.key = key;
	}

	@Override
	public String getString() {
		if (lang == null)
			lang = net.minecraft.client.resources.I18n.load();
		return lang.getOrDefault(key, key);
	}
}

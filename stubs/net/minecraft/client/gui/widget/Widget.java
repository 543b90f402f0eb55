// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.gui.widget;

import net.minecraft.util.text.ITextComponent;

public class Widget {
	private final ITextComponent message;

	public Widget(int x, int y, int width, int height, ITextComponent message) {
		this.message = message;
	}

	public ITextComponent func_230458_i_() {
		return message;
	}

	/** A click on the widget. */
	public void func_230982_a_(double mouseX, double mouseY) {
	}
}

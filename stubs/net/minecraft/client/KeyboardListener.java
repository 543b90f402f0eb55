// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class KeyboardListener {
	public void func_197967_a(boolean repeat) {
	}

	/**
	 * The player presses and releases a key (GLFW key code): the open screen, if any, gets it
	 * first; then KeyInputEvent is posted for the press (action 1) and the release (action 0).
	 */
	public void press(int key) {
		Minecraft mc = Minecraft.func_71410_x();
		if (mc.field_71462_r != null)
			mc.field_71462_r.func_231046_a_(key, 0, 0);
		MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, 1, 0));
		MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, 0, 0));
	}
}

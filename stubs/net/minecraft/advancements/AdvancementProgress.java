// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.advancements;

public class AdvancementProgress {
	private final boolean done;

	public AdvancementProgress(boolean done) {
		this.done = done;
	}

	public boolean func_192105_a() {
		return done;
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.world.storage;

/** Time and weather of a world. */
public class IWorldInfo {
	private long dayTime;
	public boolean raining;
	public boolean thundering;

	public long func_76073_f() {
		return dayTime;
	}

	public void tick() {
		dayTime++;
	}

	public boolean func_76059_o() {
		return raining;
	}

	public boolean func_76061_m() {
		return thundering;
	}
}

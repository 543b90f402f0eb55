// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT
}

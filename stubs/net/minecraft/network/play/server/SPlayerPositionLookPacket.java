// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.network.play.server;

/** Only its flags: which of a teleport's values are relative. */
public class SPlayerPositionLookPacket {
	public enum Flags {
	}
}

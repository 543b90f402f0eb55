// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util;

import java.util.UUID;

public class Util {
	/** The nil sender id of system messages. */
	public static final UUID field_240973_b_ = new UUID(0L, 0L);
}

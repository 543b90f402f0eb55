// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public abstract class RayTraceResult {
	protected final Vector3d field_216354_b;

	protected RayTraceResult(Vector3d hitVec) {
		this.field_216354_b = hitVec;
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util.math.vector;

public class Vector3f {
	public static final Vector3f field_229181_d_ = new Vector3f();
	public static final Vector3f field_229183_f_ = new Vector3f();

	/** A rotation around this axis; rendering draws nothing, so it keeps no angle. */
	public Quaternion func_229187_a_(float degrees) {
		return new Quaternion();
	}
}

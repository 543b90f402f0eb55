// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.util.math;

public class AxisAlignedBB {
	public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

	public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
		field_72340_a = Math.min(x1, x2);
		field_72338_b = Math.min(y1, y2);
		field_72339_c = Math.min(z1, z2);
		field_72336_d = Math.max(x1, x2);
		field_72337_e = Math.max(y1, y2);
		field_72334_f = Math.max(z1, z2);
	}

	/** Grows the box by the given amounts on every side. */
	public AxisAlignedBB func_186662_g(double amount) {
		return new AxisAlignedBB(field_72340_a - amount, field_72338_b - amount, field_72339_c - amount, field_72336_d + amount, field_72337_e + amount, field_72334_f + amount);
	}

	/** True when the point lies inside the box, edges included. */
	public boolean contains(double x, double y, double z) {
		return x >= field_72340_a && x <= field_72336_d && y >= field_72338_b && y <= field_72337_e && z >= field_72339_c && z <= field_72334_f;
	}
}

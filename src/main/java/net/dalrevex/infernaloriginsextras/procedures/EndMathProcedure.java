package net.dalrevex.infernaloriginsextras.procedures;

import net.minecraft.util.math.MathHelper;

/**
 * Math helper for the entity models, not a procedure with dependencies. It keeps the name of
 * MathHelper's sine (func_76126_a) and returns the same value, so the renderers' sway, wobble and
 * wing swing expressions get a float in -1..1 that they scale themselves.
 */
public class EndMathProcedure {
	public static float func_76126_a(float value) {
		return MathHelper.func_76126_a(value);
	}
}

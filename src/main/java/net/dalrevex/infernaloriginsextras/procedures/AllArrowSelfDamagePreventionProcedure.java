/*
 * Accepts a dependency map through executeProcedure and returns without acting on it.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

public class AllArrowSelfDamagePreventionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
	}
}

/*
 * Ignores its dependencies and returns true on every call.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

public class AllReturnTrueProcedure {

	public static boolean executeProcedure(Map<String, Object> dependencies) {
		return true;
	}

}

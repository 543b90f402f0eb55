/*
 * Entry point that takes a dependency map; its body only sets seven local doubles to zero.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

public class UpgradeEffectFireChainsFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		double Xa = 0;
		double Ya = 0;
		double Za = 0;
		double T = 0;
		double Xo = 0;
		double Yo = 0;
		double Zo = 0;
	}
}

/*
 * Undoes EffectEmpoweredBuffedFunctionProcedure by subtracting 3, 10, 0.2 and 2 from the same four
 * attributes, each read with func_111125_b and rewritten with func_111128_a. For example, a value
 * of 4 that the apply raised to 7 returns to 4 here. Calling this without a prior apply pushes the
 * values below where they started.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectEmpoweredBuffedRemoveFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key warns and a null value returns quietly; nothing is subtracted either way.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectEmpoweredBuffedRemoveFunction!");
			return;
		}
		// The casts are unguarded, so a non-living entity throws ClassCastException at the first
		// attribute line.
		Entity entity = (Entity) dependencies.get("entity");
		((LivingEntity) entity).func_110148_a(Attributes.field_233825_h_)
				.func_111128_a(((LivingEntity) entity).func_110148_a(Attributes.field_233825_h_).func_111125_b() - 3);
		((LivingEntity) entity).func_110148_a(Attributes.field_233828_k_)
				.func_111128_a(((LivingEntity) entity).func_110148_a(Attributes.field_233828_k_).func_111125_b() - 10);
		((LivingEntity) entity).func_110148_a(Attributes.field_233821_d_)
				.func_111128_a(((LivingEntity) entity).func_110148_a(Attributes.field_233821_d_).func_111125_b() - 0.2);
		((LivingEntity) entity).func_110148_a(ForgeMod.SWIM_SPEED.get())
				.func_111128_a(((LivingEntity) entity).func_110148_a(ForgeMod.SWIM_SPEED.get()).func_111125_b() - 2);
	}
}

/*
 * Subtracts 1.5, 10, 0.1 and 1 from the four attributes that EffectEmpoweredFunctionProcedure
 * raised, so the pair leaves them where they began, for example 2.0 to 3.5 and back to 2.0.
 * Pairing the buffed apply (+3) with this remove (−1.5) leaves a net +1.5.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectEmpoweredRemoveFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key warns, a null value returns silently, and no attribute is touched.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectEmpoweredRemoveFunction!");
			return;
		}
		// A non-living entity fails the first unchecked cast with ClassCastException.
		Entity entity = (Entity) dependencies.get("entity");
		((LivingEntity) entity).func_110148_a(Attributes.field_233825_h_)
				.func_111128_a(((LivingEntity) entity).func_110148_a(Attributes.field_233825_h_).func_111125_b() - 1.5);
		((LivingEntity) entity).func_110148_a(Attributes.field_233828_k_)
				.func_111128_a(((LivingEntity) entity).func_110148_a(Attributes.field_233828_k_).func_111125_b() - 10);
		((LivingEntity) entity).func_110148_a(Attributes.field_233821_d_)
				.func_111128_a(((LivingEntity) entity).func_110148_a(Attributes.field_233821_d_).func_111125_b() - 0.1);
		((LivingEntity) entity).func_110148_a(ForgeMod.SWIM_SPEED.get())
				.func_111128_a(((LivingEntity) entity).func_110148_a(ForgeMod.SWIM_SPEED.get()).func_111125_b() - 1);
	}
}

/*
 * For a player, adds 2 to each of two food values that is below 20. The first is read with
 * func_75116_a and written with func_75114_a. The second is read with func_75115_e and written by
 * reflection into the private FoodStats field field_75125_b. The test only gates the addition, so
 * 19 becomes 21.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.FoodStats;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectFeedingMelodyBuffedFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key warns and a null value returns silently.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectFeedingMelodyBuffedFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// For a non-player the ternary yields 0, which passes the < 20 test, so only the inner
		// instanceof guard keeps non-players unchanged.
		if ((entity instanceof PlayerEntity ? ((PlayerEntity) entity).func_71024_bL().func_75116_a() : 0) < 20) {
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71024_bL()
						.func_75114_a((entity instanceof PlayerEntity ? ((PlayerEntity) entity).func_71024_bL().func_75116_a() : 0) + 2);
		}
		// The two checks are independent, so either value, both or neither may rise on a given
		// call.
		if ((entity instanceof PlayerEntity ? ((PlayerEntity) entity).func_71024_bL().func_75115_e() : 0) < 20) {
			if (entity instanceof PlayerEntity)
				ObfuscationReflectionHelper.setPrivateValue(FoodStats.class, ((PlayerEntity) entity).func_71024_bL(),
						((entity instanceof PlayerEntity ? ((PlayerEntity) entity).func_71024_bL().func_75115_e() : 0) + 2), "field_75125_b");
		}
	}
}

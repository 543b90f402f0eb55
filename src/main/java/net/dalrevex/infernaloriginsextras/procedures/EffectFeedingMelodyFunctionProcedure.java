/*
 * Same flow as the buffed variant but with a step of 1. For a player, each of the two food values
 * below 20 gains 1, so 19 ends at 20. The first is written with func_75114_a and the second by
 * reflection into FoodStats field field_75125_b.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.FoodStats;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectFeedingMelodyFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, a null value returns quietly, and no food value changes.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectFeedingMelodyFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// A non-player reads as 0 here and passes the test, but the nested instanceof check skips
		// the write.
		if ((entity instanceof PlayerEntity ? ((PlayerEntity) entity).func_71024_bL().func_75116_a() : 0) < 20) {
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71024_bL()
						.func_75114_a((entity instanceof PlayerEntity ? ((PlayerEntity) entity).func_71024_bL().func_75116_a() : 0) + 1);
		}
		// The second value is compared and raised separately from the first, so one can change
		// without the other.
		if ((entity instanceof PlayerEntity ? ((PlayerEntity) entity).func_71024_bL().func_75115_e() : 0) < 20) {
			if (entity instanceof PlayerEntity)
				ObfuscationReflectionHelper.setPrivateValue(FoodStats.class, ((PlayerEntity) entity).func_71024_bL(),
						((entity instanceof PlayerEntity ? ((PlayerEntity) entity).func_71024_bL().func_75115_e() : 0) + 1), "field_75125_b");
		}
	}
}

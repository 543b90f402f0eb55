package net.dalrevex.infernaloriginsextras.procedures;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

/**
 * Sets every living entity within 1.5 blocks of the owlkin fireball's hit on fire for 5 seconds.
 *
 * Inferred from the name and its caller, RangedOwlkinFireballItem.ArrowCustomEntity's entity and
 * block hits: the projectile itself does no damage or knockback ("any harm comes from the
 * procedures"), and the map holds only the hit position and the world, not the entity struck, so
 * the fireball can only reach the entities found around that point. Burning is the least harm a
 * fireball implies. Server only.
 */
public class RangedOwlkinFireballFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RangedOwlkinFireballFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure RangedOwlkinFireballFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure RangedOwlkinFireballFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure RangedOwlkinFireballFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		if (!world.func_201670_d()) {
			// On a block hit the point is the block's corner, so the box reaches the blocks around
			// it.
			List<LivingEntity> _entfound = world.func_175647_a(LivingEntity.class,
					new AxisAlignedBB(x - (1.5), y - (1.5), z - (1.5), x + (1.5), y + (1.5), z + (1.5)), null);
			for (Entity entityiterator : _entfound) {
				entityiterator.func_70015_d((int) 5);
			}
		}
	}
}

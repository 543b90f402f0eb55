/*
 * Pulls each qualifying mob within 5.5 blocks of a point toward a source entity by calling
 * func_213293_j on the mob with the offset from the mob to the source. The point comes from the x,
 * y and z dependencies, the source from the entity dependency. Found entities are sorted, filtered
 * by two effects and by type. One axis is then chosen by comparing block coordinates, and a loop
 * steps along it in 0.2 increments, repeating the call on each pass. A mob in the source's own
 * block gets no call.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EffectGoldChainsFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Dependencies are checked in the order world, x, y, z, entity; the first that is missing
		// or null ends the procedure, and the warning is logged only when the key is absent.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency world for procedure EffectGoldChainsFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectGoldChainsFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectGoldChainsFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectGoldChainsFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectGoldChainsFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// An Integer coordinate is widened to double; any type other than Integer or Double fails
		// the cast with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		double t = 0;
		double diffZ = 0;
		double diffY = 0;
		double hitZ = 0;
		double diffX = 0;
		double hitY = 0;
		double hitX = 0;
		{
			// The box spans 11 blocks per side centred on (x, y, z), and the null filter keeps
			// every Entity in it; sorting ascending by func_70092_e against that point fixes the
			// order in which mobs get the call.
			List<Entity> _entfound = world.func_175647_a(Entity.class,
					new AxisAlignedBB(x - (5.5d), y - (5.5d), z - (5.5d), x + (5.5d), y + (5.5d), z + (5.5d)), null)
					.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((_entcnd) -> {
								return _entcnd.func_70092_e(_x, _y, _z);
							});
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				// Entities carrying the EffectDoomPotionEffect or
				// EffectDamageSuppressionPotionEffect potion are skipped; both checks scan
				// func_70651_bq() and compare func_188419_a() by reference, and a non-living
				// entity passes them.
				if ((!(new Object() {
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectDoomPotionEffect.potion) {
									return true;
								}
							}
						}
						return false;
					}
				}.check(entityiterator)) && !(new Object() {
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectDamageSuppressionPotionEffect.potion) {
									return true;
								}
							}
						}
						return false;
					}
				}.check(entityiterator)))) {
					// Only MobEntity instances go on, and the source itself, players and
					// EnderDragonEntity instances are excluded.
					if ((entityiterator instanceof MobEntity)) {
						if ((entity != entityiterator) && (!(entityiterator instanceof PlayerEntity))
								&& (!(entityiterator instanceof EnderDragonEntity))) {
							// The differences point from the mob to the source, so in the loops t
							// is 0 at the source's coordinate on the stepped axis and -1 at the
							// mob's.
							diffX = entity.func_226277_ct_() - entityiterator.func_226277_ct_();
							diffY = entity.func_226278_cu_() - entityiterator.func_226278_cu_();
							diffZ = entity.func_226281_cx_() - entityiterator.func_226281_cx_();
							// If the source's x block is below the mob's, x is stepped here; if
							// above, the final else steps x; sharing both the x and the y block
							// steps z, and sharing only the x block steps y.
							if (Math.floor(entity.func_226277_ct_()) <= Math.floor(entityiterator.func_226277_ct_())) {
								if (Math.floor(entity.func_226277_ct_()) == Math.floor(entityiterator.func_226277_ct_())) {
									if (Math.floor(entity.func_226278_cu_()) == Math.floor(entityiterator.func_226278_cu_())) {
										if (Math.floor(entity.func_226281_cx_()) <= Math.floor(entityiterator.func_226281_cx_())) {
											// Stepping starts 0.2 past the lower block's floor and
											// runs while at most the higher floor: z blocks 2 and
											// 4 give 2.2 up to about 4.0, roughly ten passes.
											// Equal blocks give none, so diffZ is never zero
											// inside the loop.
											hitZ = Math.floor(entity.func_226281_cx_()) + 0.2;
											while (hitZ <= Math.floor(entityiterator.func_226281_cx_())) {
												t = (double) ((hitZ - entity.func_226281_cx_()) / diffZ);
												// Here the point's y is lifted by half of the
												// source's func_213302_cg(); the y-stepping branches
												// add no such lift.
												hitY = (double) (entity.func_226278_cu_() + (entity.func_213302_cg() / 2) + diffY * t);
												hitX = (double) (entity.func_226277_ct_() + diffX * t);
												hitZ = hitZ + (0.2);
												// The call's arguments use only the two entities'
												// positions, not t or the hit values.
												entityiterator.func_213293_j(entity.func_226277_ct_() - entityiterator.func_226277_ct_(),
														entity.func_226278_cu_() - entityiterator.func_226278_cu_(),
														entity.func_226281_cx_() - entityiterator.func_226281_cx_());
											}
										} else {
											hitZ = Math.floor(entityiterator.func_226281_cx_()) + 0.2;
											while (hitZ <= Math.floor(entity.func_226281_cx_())) {
												t = (double) ((hitZ - entity.func_226281_cx_()) / diffZ);
												hitY = (double) (entity.func_226278_cu_() + (entity.func_213302_cg() / 2) + diffY * t);
												hitX = (double) (entity.func_226277_ct_() + diffX * t);
												hitZ = hitZ + (0.2);
												entityiterator.func_213293_j(entity.func_226277_ct_() - entityiterator.func_226277_ct_(),
														entity.func_226278_cu_() - entityiterator.func_226278_cu_(),
														entity.func_226281_cx_() - entityiterator.func_226281_cx_());
											}
										}
									} else {
										// With different y blocks, y is stepped up from the lower
										// of the two blocks, and the loop runs only when those
										// blocks differ, so diffY is never zero inside it.
										if (Math.floor(entity.func_226278_cu_()) <= Math.floor(entityiterator.func_226278_cu_())) {
											hitY = Math.floor(entity.func_226278_cu_()) + 0.2;
											while (hitY <= Math.floor(entityiterator.func_226278_cu_())) {
												t = (double) ((hitY - entity.func_226278_cu_()) / diffY);
												hitX = (double) (entity.func_226277_ct_() + diffX * t);
												hitZ = (double) (entity.func_226281_cx_() + diffZ * t);
												hitY = hitY + (0.2);
												entityiterator.func_213293_j(entity.func_226277_ct_() - entityiterator.func_226277_ct_(),
														entity.func_226278_cu_() - entityiterator.func_226278_cu_(),
														entity.func_226281_cx_() - entityiterator.func_226281_cx_());
											}
										} else {
											hitY = Math.floor(entityiterator.func_226278_cu_()) + 0.2;
											while (hitY <= Math.floor(entity.func_226278_cu_())) {
												t = (double) ((hitY - entity.func_226278_cu_()) / diffY);
												hitX = (double) (entity.func_226277_ct_() + diffX * t);
												hitZ = (double) (entity.func_226281_cx_() + diffZ * t);
												hitY = hitY + (0.2);
												entityiterator.func_213293_j(entity.func_226277_ct_() - entityiterator.func_226277_ct_(),
														entity.func_226278_cu_() - entityiterator.func_226278_cu_(),
														entity.func_226281_cx_() - entityiterator.func_226281_cx_());
											}
										}
									}
								} else {
									// The source's x block is strictly below the mob's here, so x
									// is stepped upward from the source's block to the mob's.
									hitX = Math.floor(entity.func_226277_ct_()) + 0.2;
									while (hitX <= Math.floor(entityiterator.func_226277_ct_())) {
										t = (double) ((hitX - entity.func_226277_ct_()) / diffX);
										hitY = (double) (entity.func_226278_cu_() + (entity.func_213302_cg() / 2) + diffY * t);
										hitZ = (double) (entity.func_226281_cx_() + diffZ * t);
										hitX = hitX + (0.2);
										entityiterator.func_213293_j(entity.func_226277_ct_() - entityiterator.func_226277_ct_(),
												entity.func_226278_cu_() - entityiterator.func_226278_cu_(),
												entity.func_226281_cx_() - entityiterator.func_226281_cx_());
									}
								}
							} else {
								// The source is in a higher x block, so x is stepped upward from
								// the mob's block. For example, a mob at 7.5 and a source at 10.3
								// give passes from 7.2 to about 10.0, roughly fifteen in all.
								hitX = Math.floor(entityiterator.func_226277_ct_()) + 0.2;
								while (hitX <= Math.floor(entity.func_226277_ct_())) {
									t = (double) ((hitX - entity.func_226277_ct_()) / diffX);
									hitY = (double) (entity.func_226278_cu_() + (entity.func_213302_cg() / 2) + diffY * t);
									hitZ = (double) (entity.func_226281_cx_() + diffZ * t);
									hitX = hitX + (0.2);
									entityiterator.func_213293_j(entity.func_226277_ct_() - entityiterator.func_226277_ct_(),
											entity.func_226278_cu_() - entityiterator.func_226278_cu_(),
											entity.func_226281_cx_() - entityiterator.func_226281_cx_());
								}
							}
						
						}
					}
				}
			}
		}
	
	}
}

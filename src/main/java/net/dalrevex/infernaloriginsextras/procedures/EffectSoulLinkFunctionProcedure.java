/*
 * Scans an 11-block cube around the given coordinates for mob entities and handles every
 * qualifying one. For each, it raises a "chained" counter, and each time the counter reaches 1 it
 * applies an effect, a sound and damage scaled by the target's func_110143_aJ() value. After that
 * it draws a particle chain from the calling entity to the target. The damage tier depends on the
 * func_76458_c() value of the Soul Link effect on the calling entity, read fresh for each target.
 * Players, the caller itself, Doom-afflicted entities and non-mob entities are skipped. The chain
 * walks along one axis in 0.2 steps and interpolates the other two coordinates along the line
 * between the two entities.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.minecraft.world.server.ServerWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.particle.ParticleSoulLinkChainParticle;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectSoulLinkPotionEffect;

public class EffectSoulLinkFunctionProcedure {
	/**
	 * Needs world, x, y, z and entity. A null value returns early, and a warning is logged only
	 * when the key is absent.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectSoulLinkFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectSoulLinkFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectSoulLinkFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectSoulLinkFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectSoulLinkFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates may arrive as Integer or Double and either becomes a double. Any other
		// numeric type would fail the cast.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// These locals are reused across iterations. dx, dy and dz hold the caller-minus-target
		// offset, and px, py, pz and t hold the current chain point.
		double t = 0;
		double dz = 0;
		double dy = 0;
		double pz = 0;
		double dx = 0;
		double py = 0;
		double px = 0;
		// All work is skipped when world.func_201670_d() is true.
		if (!world.func_201670_d()) {
			// The box reaches 5.5 on each side of (x, y, z), so a centre at (0, 64, 0) covers
			// -5.5..5.5, 58.5..69.5 and -5.5..5.5. Results are sorted by func_70092_e distance to
			// that point, nearest first, which only sets the order in which targets are processed.
			for (Entity entityiterator : world
					.func_175647_a(Entity.class,
							new AxisAlignedBB(x - (11.0D / 2), y - (11.0D / 2), z - (11.0D / 2), x + (11.0D / 2), y + (11.0D / 2), z + (11.0D / 2)), null).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((Entity _entcnd) -> {
								return _entcnd.func_70092_e(_x, _y, _z);
							});
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
				// Targets holding EffectDoomPotionEffect.potion are excluded by the same effect
				// scan used for the caller-side checks below.
				if (!(new Object() {
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectDoomPotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(entityiterator)) && entityiterator instanceof MobEntity) {
					if (entity != entityiterator) {
						if (!(entityiterator instanceof PlayerEntity)) {
							// The func_110143_aJ() value must be above 0. Non-living entities read
							// as -1 and cannot pass, though the MobEntity test already requires a
							// living entity.
							if (entityiterator.func_70089_S() && (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) > 0) {
								// Adds 0.1 per call on each target, so the hit lands roughly every
								// tenth call that reaches this mob.
								entityiterator.getPersistentData().func_74780_a("chained", (entityiterator.getPersistentData().func_74769_h("chained") + 0.1));
								if (entityiterator.getPersistentData().func_74769_h("chained") >= 1) {
									// Resetting before applying the hit means the counter restarts
									// from 0 even if the damage below kills the target.
									entityiterator.getPersistentData().func_74780_a("chained", 0);
									// Applies Effects.field_76421_d for 20 ticks at amplifier 2.
									// The two true flags are the ambient and show-particles
									// arguments of the EffectInstance constructor.
									if (entityiterator instanceof LivingEntity) {
										((LivingEntity) entityiterator).func_195064_c(new EffectInstance(Effects.field_76421_d, (int) 20, (int) 2, (true), (true)));
									}
									{
										Entity _ent = entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													"playsound infernal_origins_extras:mcd_blade_chain ambient @a[distance=..40] ~ ~ ~ .5 1");
										}
									}
									// Level 0 also covers a caller without Soul Link, because
									// check returns 0 when the effect is missing. Tier 0 deals 5
									// below 100, 5% from 100 up to 1000 (400 gives 20), and a flat
									// 50 at 1000 or more.
									if (new Object() {
										int check(Entity _entity) {
											if (_entity instanceof LivingEntity) {
												Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
												for (EffectInstance effect : effects) {
													if (effect.func_188419_a() == EffectSoulLinkPotionEffect.potion)
														return effect.func_76458_c();
												}
											}
											return 0;
										}
									}.check(entity) == 0) {
										if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) >= 100
												&& (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) < 1000) {
											// All damage in both tiers uses
											// DamageSource.field_76377_j, and the amount is taken
											// from the target's func_110143_aJ() value before the
											// hit.
											entityiterator.func_70097_a(DamageSource.field_76377_j,
													(float) ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) * 0.05));
										} else if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) >= 1000) {
											entityiterator.func_70097_a(DamageSource.field_76377_j, (float) 50);
										} else {
											entityiterator.func_70097_a(DamageSource.field_76377_j, (float) 5);
										}
									} else if (new Object() {
										int check(Entity _entity) {
											if (_entity instanceof LivingEntity) {
												Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
												for (EffectInstance effect : effects) {
													if (effect.func_188419_a() == EffectSoulLinkPotionEffect.potion)
														return effect.func_76458_c();
												}
											}
											return 0;
										}
									}.check(entity) == 1) {
										// Level 1 raises the bands: 50 below 1000, 5% from 1000 up
										// to 20000 (4000 gives 200), and 1000 at 20000 or above.
										// Any higher level deals no damage at all.
										if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) >= 1000
												&& (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) < 20000) {
											entityiterator.func_70097_a(DamageSource.field_76377_j,
													(float) ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) * 0.05));
										} else if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) >= 20000) {
											entityiterator.func_70097_a(DamageSource.field_76377_j, (float) 1000);
										} else {
											entityiterator.func_70097_a(DamageSource.field_76377_j, (float) 50);
										}
									}
								}
								// The offset points from the target to the caller. The chain is
								// drawn on every call whether or not the counter fired, since this
								// runs outside the threshold branch.
								dx = entity.func_226277_ct_() - entityiterator.func_226277_ct_();
								dy = entity.func_226278_cu_() - entityiterator.func_226278_cu_();
								dz = entity.func_226281_cx_() - entityiterator.func_226281_cx_();
								// Draw a chain of particles between the entity and the linked mob, stepping along one axis
								if (Math.floor(entity.func_226277_ct_()) <= Math.floor(entityiterator.func_226277_ct_())) {
									if (Math.floor(entity.func_226277_ct_()) == Math.floor(entityiterator.func_226277_ct_())) {
										if (Math.floor(entity.func_226278_cu_()) == Math.floor(entityiterator.func_226278_cu_())) {
											if (Math.floor(entity.func_226281_cx_()) <= Math.floor(entityiterator.func_226281_cx_())) {
												// Stepping starts 0.2 past the lower floored
												// coordinate and stops at the higher one. If both
												// floors are equal the loop body never runs and
												// nothing is drawn.
												pz = Math.floor(entity.func_226281_cx_()) + 0.2;
												while (pz <= Math.floor(entityiterator.func_226281_cx_())) {
													// t is measured from the caller's actual coordinate,
													// so the other two coordinates follow the straight
													// line through both positions. dz is non-zero
													// whenever this loop runs, because the floored z
													// values then differ.
													t = ((pz) - entity.func_226281_cx_()) / dz;
													// In the x and z walks, py is raised by half of the
													// caller's func_213302_cg(); the y walks below add
													// no such offset.
													py = entity.func_213302_cg() / 2 + entity.func_226278_cu_() + dy * t;
													px = entity.func_226277_ct_() + dx * t;
													pz = pz + 0.2;
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, (px), (py), (pz), 1, 0, 0, 0, 0.0);
												}
											} else {
												// When the caller has the larger floored z, the walk
												// runs from the target's side up to the caller. t is
												// then negative, which still places points between
												// the two entities because dz is positive.
												pz = Math.floor(entityiterator.func_226281_cx_()) + 0.2;
												while (pz <= Math.floor(entity.func_226281_cx_())) {
													t = ((pz) - entity.func_226281_cx_()) / dz;
													py = entity.func_213302_cg() / 2 + entity.func_226278_cu_() + dy * t;
													px = entity.func_226277_ct_() + dx * t;
													pz = pz + 0.2;
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, (px), (py), (pz), 1, 0, 0, 0, 0.0);
												}
											}
										} else if (Math.floor(entity.func_226278_cu_()) <= Math.floor(entityiterator.func_226278_cu_())) {
											// Here the x floors match and the y floors differ, so
											// y is the stepping axis and x and z are interpolated
											// from dy.
											py = Math.floor(entity.func_226278_cu_()) + 0.2;
											while (py <= Math.floor(entityiterator.func_226278_cu_())) {
												t = ((py) - entity.func_226278_cu_()) / dy;
												px = entity.func_226277_ct_() + dx * t;
												pz = entity.func_226281_cx_() + dz * t;
												py = py + 0.2;
												if (world instanceof ServerWorld)
													((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, (px), (py), (pz), 1, 0, 0, 0, 0.0);
											}
										} else {
											// This mirrors the branch above for a caller standing
											// higher than the target, stepping up from the
											// target's floored y.
											py = Math.floor(entityiterator.func_226278_cu_()) + 0.2;
											while (py <= Math.floor(entity.func_226278_cu_())) {
												t = ((py) - entity.func_226278_cu_()) / dy;
												px = entity.func_226277_ct_() + dx * t;
												pz = entity.func_226281_cx_() + dz * t;
												py = py + 0.2;
												if (world instanceof ServerWorld)
													((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, (px), (py), (pz), 1, 0, 0, 0, 0.0);
											}
										}
									} else {
										// Worked case: a caller x floor of 3 and a target x floor
										// of 6 give px 3.2, 3.4 and so on up to about 6, roughly
										// fifteen particles.
										px = Math.floor(entity.func_226277_ct_()) + 0.2;
										while (px <= Math.floor(entityiterator.func_226277_ct_())) {
											t = ((px) - entity.func_226277_ct_()) / dx;
											py = entity.func_213302_cg() / 2 + entity.func_226278_cu_() + dy * t;
											pz = entity.func_226281_cx_() + dz * t;
											px = px + 0.2;
											if (world instanceof ServerWorld)
												((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, (px), (py), (pz), 1, 0, 0, 0, 0.0);
										}
									}
								} else {
									// The caller has the larger floored x, so the walk starts on
									// the target's side. dx is positive and t negative, as in the
									// reversed z walk.
									px = Math.floor(entityiterator.func_226277_ct_()) + 0.2;
									while (px <= Math.floor(entity.func_226277_ct_())) {
										t = ((px) - entity.func_226277_ct_()) / dx;
										py = entity.func_213302_cg() / 2 + entity.func_226278_cu_() + dy * t;
										pz = entity.func_226281_cx_() + dz * t;
										px = px + 0.2;
										if (world instanceof ServerWorld)
											((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, (px), (py), (pz), 1, 0, 0, 0, 0.0);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

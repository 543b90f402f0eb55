/*
 * Runs only on the server side. It finds mobs around (x,y,z) and, on each call, draws a
 * fire-particle line from the given entity, the holder, to each mob. A counter in each mob's
 * persistent data fires a sound and damage every few calls. Control passes from the dependency
 * checks to the neighbour scan, then, for each mob, through the Doom filter, the counter, a damage
 * tier chosen by the holder's FireChains amplifier, and finally the particle line. Shared state is
 * the "firechained" double on each mob plus locals reused across mobs.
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
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.minecraft.world.server.ServerWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.particle.ParticleFireFastParticle;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectFireChainsPotionEffect;

public class EffectFireChainsFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Dependencies are checked in the order world, x, y, z, entity. The first one missing or
		// null ends the call, with a warning only if its key is absent.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectFireChainsFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectFireChainsFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectFireChainsFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectFireChainsFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectFireChainsFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates may arrive as Integer or Double; any other boxed type fails the double cast
		// with ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// These locals are shared by every mob in the loop. Each is reassigned before it is read
		// for the current mob, so nothing carries over from one mob's line to the next.
		double t = 0;
		double dx = 0;
		double px = 0;
		double dy = 0;
		double py = 0;
		double dz = 0;
		double pz = 0;
		// Everything runs only when world.func_201670_d() is false; otherwise the call does
		// nothing.
		if (!world.func_201670_d()) {
			{
				// The box reaches 5.5 blocks each way, an 11-block cube centred on (x,y,z).
				// Results are sorted ascending by func_70092_e from that point, so nearer mobs are
				// counted, damaged and linked first.
				List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - (5.5), y - (5.5), z - (5.5), x + (5.5), y + (5.5), z + (5.5)), null)
						.stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparing((_entcnd) -> {
									return _entcnd.func_70092_e(_x, _y, _z);
								});
							}
						}.compareDistOf(x, y, z)).collect(Collectors.toList());
				for (Entity entityiterator : _entfound) {
					// Any entity carrying EffectDoomPotionEffect.potion is skipped entirely: no
					// counter, no damage and no particles.
					if (!(new Object() {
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
					}.check(entityiterator))) {
						// Only a MobEntity that is not the holder, not a player, passes
						// func_70089_S and has func_110143_aJ above 0 qualifies. Failing any test
						// makes the ternary yield 0, which fails the > 0 check.
						if ((entityiterator instanceof MobEntity && !(entity == entityiterator) && !(entityiterator instanceof PlayerEntity)
								&& entityiterator.func_70089_S() ? (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1)
										: 0) > 0) {
							// The counter rises by 0.1 per qualifying call. In double arithmetic,
							// ten additions of 0.1 from 0 give 0.9999999999999999, so the eleventh
							// call is the first to reach 1 and reset it to 0.
							entityiterator.getPersistentData().func_74780_a("firechained", entityiterator.getPersistentData().func_74769_h("firechained") + 0.1);
							if (entityiterator.getPersistentData().func_74769_h("firechained") >= 1) {
								entityiterator.getPersistentData().func_74780_a("firechained", 0);
								{
									Entity _ent = entityiterator;
									// The sound command is issued only on the server with a
									// non-null func_73046_m(). It uses the mob's own command
									// source, so ~ ~ ~ resolves at the mob and players within 40
									// blocks hear it.
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ .75 1");
									}
								}
								// The holder's FireChains amplifier selects the damage tier. A
								// holder without the effect also reads 0 and gets the first tier.
								// Amplifiers above 1 match neither branch, so they deal no damage.
								if ((new Object() {
									int check(Entity _entity) {
										if (_entity instanceof LivingEntity) {
											Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
											for (EffectInstance effect : effects) {
												if (effect.func_188419_a() == EffectFireChainsPotionEffect.potion) {
													return effect.func_76458_c();
												}
											}
										}
										return 0;
									}
								}.check(entity)) == 0) {
									// Tier 0 bands: func_110143_aJ from 100 up to below 1000 takes
									// 5 % of itself (400 gives 20); 1000 or more takes a flat 50;
									// below 100 takes a flat 5.
									if (((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) >= 100)
											&& ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) < 1000)) {
										entityiterator.func_70097_a(DamageSource.field_76376_m,
												(float) ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) * 0.05));
									} else {
										if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) >= 1000) {
											entityiterator.func_70097_a(DamageSource.field_76376_m, (float) (50));
										} else {
											entityiterator.func_70097_a(DamageSource.field_76376_m, (float) (5));
										}
									}
								} else if ((new Object() {
									int check(Entity _entity) {
										if (_entity instanceof LivingEntity) {
											Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
											for (EffectInstance effect : effects) {
												if (effect.func_188419_a() == EffectFireChainsPotionEffect.potion) {
													return effect.func_76458_c();
												}
											}
										}
										return 0;
									}
								}.check(entity)) == 1) {
									// Tier 1 shifts the bands up: 1000 up to below 20000 takes 5 %
									// (4000 gives 200); 20000 or more takes 1000; anything lower
									// takes 50.
									if (((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) >= 1000)
											&& ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) < 20000)) {
										entityiterator.func_70097_a(DamageSource.field_76376_m,
												(float) ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) * 0.05));
									} else {
										if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) >= 20000) {
											entityiterator.func_70097_a(DamageSource.field_76376_m, (float) (1000));
										} else {
											entityiterator.func_70097_a(DamageSource.field_76376_m, (float) (50));
										}
									}
								}
							}
							// Draw a line of particles between the entity and the chained mob
							dx = entity.func_226277_ct_() - entityiterator.func_226277_ct_();
							// The line is drawn for every qualifying mob on every call, not only
							// when the counter fires. The d components point from the mob to the
							// holder.
							dy = entity.func_226278_cu_() - entityiterator.func_226278_cu_();
							dz = entity.func_226281_cx_() - entityiterator.func_226281_cx_();
							// The stepping axis is chosen from block coordinates: x when the x
							// floors differ, else y when the y floors differ, else z. When all
							// three floors match, the z loop starts past its bound and draws
							// nothing. Whenever a loop does run, the divisor along that axis is
							// nonzero.
							if (Math.floor(entity.func_226277_ct_()) <= Math.floor(entityiterator.func_226277_ct_())) {
								if (Math.floor(entity.func_226277_ct_()) == Math.floor(entityiterator.func_226277_ct_())) {
									if (Math.floor(entity.func_226278_cu_()) == Math.floor(entityiterator.func_226278_cu_())) {
										if (Math.floor(entity.func_226281_cx_()) <= Math.floor(entityiterator.func_226281_cx_())) {
											pz = Math.floor(entity.func_226281_cx_()) + 0.2;
											while (pz <= Math.floor(entityiterator.func_226281_cx_())) {
												// t places each point at the holder plus t times
												// (holder − mob). t runs from 0 at the holder to −1
												// at the mob, so the points trace the segment
												// between them.
												t = (pz - entity.func_226281_cx_()) / dz;
												// On the x- and z-stepping paths, points are raised
												// by half of entity.func_213302_cg() above the
												// holder's y; the y-stepping loops add no such
												// offset.
												py = entity.func_213302_cg() / 2 + entity.func_226278_cu_() + dy * t;
												px = entity.func_226277_ct_() + dx * t;
												pz = pz + 0.2;
												// Points are computed in every case but spawned only
												// when world is a ServerWorld.
												if (world instanceof ServerWorld) {
													((ServerWorld) world).func_195598_a((ParticleFireFastParticle.particle), px, py, pz, 1, 0, 0, 0, 0);
												}
											}
										} else {
											pz = Math.floor(entityiterator.func_226281_cx_()) + 0.2;
											while (pz <= Math.floor(entity.func_226281_cx_())) {
												t = (pz - entity.func_226281_cx_()) / dz;
												py = entity.func_213302_cg() / 2 + entity.func_226278_cu_() + dy * t;
												px = entity.func_226277_ct_() + dx * t;
												pz = pz + 0.2;
												if (world instanceof ServerWorld) {
													((ServerWorld) world).func_195598_a((ParticleFireFastParticle.particle), px, py, pz, 1, 0, 0, 0, 0);
												}
											}
										}
									} else {
										if (Math.floor(entity.func_226278_cu_()) <= Math.floor(entityiterator.func_226278_cu_())) {
											py = Math.floor(entity.func_226278_cu_()) + 0.2;
											while (py <= Math.floor(entityiterator.func_226278_cu_())) {
												t = (py - entity.func_226278_cu_()) / dy;
												px = entity.func_226277_ct_() + dx * t;
												pz = entity.func_226281_cx_() + dz * t;
												py = py + 0.2;
												if (world instanceof ServerWorld) {
													((ServerWorld) world).func_195598_a((ParticleFireFastParticle.particle), px, py, pz, 1, 0, 0, 0, 0);
												}
											}
										} else {
											py = Math.floor(entityiterator.func_226278_cu_()) + 0.2;
											while (py <= Math.floor(entity.func_226278_cu_())) {
												t = (py - entity.func_226278_cu_()) / dy;
												px = entity.func_226277_ct_() + dx * t;
												pz = entity.func_226281_cx_() + dz * t;
												py = py + 0.2;
												if (world instanceof ServerWorld) {
													((ServerWorld) world).func_195598_a((ParticleFireFastParticle.particle), px, py, pz, 1, 0, 0, 0, 0);
												}
											}
										}
									}
								} else {
									// Example: a holder at x 10.7 and a mob at x 13.4 start px at
									// 10.2 and step by 0.2 while px is at most 13. Because px
									// advances before the spawn, particles land from about 10.4 to
									// 13.2.
									px = Math.floor(entity.func_226277_ct_()) + 0.2;
									while (px <= Math.floor(entityiterator.func_226277_ct_())) {
										t = (px - entity.func_226277_ct_()) / dx;
										py = entity.func_213302_cg() / 2 + entity.func_226278_cu_() + dy * t;
										pz = entity.func_226281_cx_() + dz * t;
										px = px + 0.2;
										if (world instanceof ServerWorld) {
											((ServerWorld) world).func_195598_a((ParticleFireFastParticle.particle), px, py, pz, 1, 0, 0, 0, 0);
										}
									}
								}
							} else {
								// Here the mob is in the smaller x block, so stepping starts 0.2
								// past the mob's x block and stops at entity's x block.
								px = Math.floor(entityiterator.func_226277_ct_()) + 0.2;
								while (px <= Math.floor(entity.func_226277_ct_())) {
									t = (px - entity.func_226277_ct_()) / dx;
									py = entity.func_213302_cg() / 2 + entity.func_226278_cu_() + dy * t;
									pz = entity.func_226281_cx_() + dz * t;
									px = px + 0.2;
									if (world instanceof ServerWorld) {
										((ServerWorld) world).func_195598_a((ParticleFireFastParticle.particle), px, py, pz, 1, 0, 0, 0, 0);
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

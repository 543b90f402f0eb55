/*
 * On every living-entity update tick, an entity carrying EffectBossMinionPhasePotionEffect with a
 * func_76458_c value of 0 scans a cube around itself. For each nearby MobEntity that has
 * EffectBossMinionBubblePotionEffect and lacks EffectDoomPotionEffect, it spawns
 * ParticleBossLinkParticle points in steps between the two. GlobalTrigger packs the tick's entity,
 * world and coordinates into a string-keyed map. executeProcedure unpacks that map, filters the
 * scanned entities and picks one axis to step along by comparing floored coordinates. Particles
 * are only sent when the world is a ServerWorld.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.particle.ParticleBossLinkParticle;
import net.dalrevex.infernaloriginsextras.potion.EffectBossMinionBubblePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossMinionPhasePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

/**
 * Has no instance state; all of the work happens in static methods, and the locals declared in
 * executeProcedure are its only working values.
 */
public class EffectBossMinionPhaseParticleFunctionProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		/**
		 * Called for every living entity on every update, so the cost of executeProcedure is paid
		 * per entity per tick until its effect check rejects the entity.
		 */
		@SubscribeEvent
		public static void onEntityTick(LivingEvent.LivingUpdateEvent event) {
			Entity entity = event.getEntityLiving();
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			// The keys must match the strings executeProcedure reads; a misspelt key leads to the
			// missing-dependency warning and an early return.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	/**
	 * Expects the map to hold world, x, y, z and entity. x, y and z must be Integer or Double,
	 * world must be an IWorld and entity an Entity, or the casts below throw ClassCastException.
	 * It returns nothing, and its only output is the particles it spawns.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present with a null value returns silently, and only a key that is absent
		// logs a warning. The same pattern repeats for each dependency.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency world for procedure EffectBossMinionPhaseParticleFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency x for procedure EffectBossMinionPhaseParticleFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency y for procedure EffectBossMinionPhaseParticleFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency z for procedure EffectBossMinionPhaseParticleFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure EffectBossMinionPhaseParticleFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Integer values are widened to double; a Float or Long would fail the (double) cast.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x")
				: (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y")
				: (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z")
				: (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// These working values are shared across every target in the loop and are overwritten on
		// each step, so no value carries meaning from one target to the next.
		double e = 0;
		double deltaZ = 0;
		double deltaY = 0;
		double x0 = 0;
		double deltaX = 0;
		double y0 = 0;
		double x1 = 0;
		double y1 = 0;
		double z1 = 0;
		double z0 = 0;
		// Both checks must pass. The entity must have the phase effect, and the int from
		// func_76458_c on that effect must be 0. An entity with the effect at any other value does
		// no scan.
		if (((new Object() {
			public boolean check(Entity _ent) {
				if (_ent instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectBossMinionPhasePotionEffect.potion) {
							return true;
						}
					}
				}
				return false;
			}
		}.check(entity)) && (((new Object() {
			public int check(Entity _ent) {
				if (_ent instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectBossMinionPhasePotionEffect.potion) {
							return effect.func_76458_c();
						}
					}
				}
				return 0;
			}
		}.check(entity)) == 0)))) {
			{
				// The box spans 60 blocks each way around (x, y, z), a 120-block cube. It includes
				// the source entity itself, which is filtered out further down. The list is sorted
				// ascending by func_70092_e from that point, so nearer targets get their particles
				// first.
				List<Entity> _entfound = world
						.func_175647_a(Entity.class,
								new AxisAlignedBB(x - 60, y - 60, z - 60, x + 60, y + 60, z + 60),
								null)
						.stream()
						.sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
							}
						}.compareDistOf(x, y, z))
						.collect(Collectors.toList());
				// A target qualifies only if it lacks the Doom effect, is a MobEntity, and carries
				// the bubble effect.
				for (Entity entityiterator : _entfound) {
					if ((!((new Object() {
						public boolean check(Entity _ent) {
							if (_ent instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectDoomPotionEffect.potion) {
										return true;
									}
								}
							}
							return false;
						}
					}.check(entityiterator))
							&& ((entityiterator instanceof MobEntity)
									&& (new Object() {
										public boolean check(Entity _ent) {
											if (_ent instanceof LivingEntity) {
												Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
												for (EffectInstance effect : effects) {
													if (effect.func_188419_a() == EffectBossMinionBubblePotionEffect.potion) {
														return true;
													}
												}
											}
											return false;
										}
									}.check(entityiterator)))))) {
						// A non-living entity yields -1 here and so fails the > 0 test. The source
						// entity is skipped by reference, and so is any PlayerEntity.
						if (((entity != entityiterator) && ((!(entityiterator instanceof PlayerEntity))
								&& (entityiterator.func_70089_S()
										&& ((entityiterator instanceof LivingEntity)
												? ((LivingEntity) entityiterator).func_110143_aJ()
												: -1) > 0)))) {
							// Each delta is the source minus the target, so it is negative on any
							// axis where the target has the larger coordinate.
							deltaX = (entity.func_226277_ct_() - entityiterator.func_226277_ct_());
							deltaY = (entity.func_226278_cu_() - entityiterator.func_226278_cu_());
							deltaZ = (entity.func_226281_cx_() - entityiterator.func_226281_cx_());
							// The stepping axis is chosen by floored coordinates. If the floored x
							// values differ, stepping runs along x. If they match but the floored
							// y values differ, it runs along y. If both match, it runs along z.
							// For example, a source at (10.5, 64, 3.7) and a target at (10.9,
							// 64.3, 8.1) share floored x 10 and y 64, so the z loop runs from 3.2
							// up to 8.
							if ((Math.floor(entity.func_226277_ct_()) <= Math.floor(entityiterator.func_226277_ct_()))) {
								if (Math.floor(entity.func_226277_ct_()) == Math
										.floor(entityiterator.func_226277_ct_())) {
									if (Math.floor(entity.func_226278_cu_()) == Math
											.floor(entityiterator.func_226278_cu_())) {
										if ((Math.floor(entity.func_226281_cx_()) <= Math
												.floor(entityiterator.func_226281_cx_()))) {
											// The loop starts 0.2 past the smaller floored z and
											// ends at the larger floored z, inclusive. When both
											// floored z values are equal the start already exceeds
											// the bound, so no particles are spawned.
											z1 = (Math.floor(entity.func_226281_cx_()) + 0.2);
											while (z1 <= Math.floor(entityiterator.func_226281_cx_())) {
												z0 = z1;
												// e is the step's offset from the source z divided
												// by deltaZ. With a source z of 3.7, a target z of
												// 8.1 and a z0 of 3.2, deltaZ is -4.4 and e is about
												// 0.114. The other two coordinates come from the
												// source position plus their own delta times e, and
												// y also adds half of func_213302_cg.
												e = ((z0 - entity.func_226281_cx_()) / deltaZ);
												y1 = ((entity.func_226278_cu_() + (entity.func_213302_cg() / 2))
														+ (deltaY * e));
												x1 = (entity.func_226277_ct_() + (deltaX * e));
												// z1 is advanced before the spawn call, so each
												// particle sits at z0 + 0.2. The same advanced value
												// also ends the loop.
												z1 = (z0 + 0.2);
												// The vertical offset depends on the string form of
												// func_145748_c_ on the source. Containing "The Big
												// One" lowers the particle by 5. Containing
												// "Netherite Monstrosity", "Ignis" or "Frostmaw"
												// lowers it by 1. Any other name leaves it
												// unchanged. The first match wins, so a name holding
												// both kinds of text uses -5.
												if ((entity.func_145748_c_().getString().contains("The Big One"))) {
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(
																ParticleBossLinkParticle.particle, x1,
																(y1 - 5), z1, 1, 0, 0, 0, 0);
												} else {
													if ((entity.func_145748_c_().getString()
															.contains("Netherite Monstrosity"))
															|| (entity.func_145748_c_().getString()
																	.contains("Ignis"))
															|| (entity.func_145748_c_().getString()
																	.contains("Frostmaw"))) {
														if (world instanceof ServerWorld)
															((ServerWorld) world).func_195598_a(
																	ParticleBossLinkParticle.particle, x1,
																	(y1 - 1), z1, 1, 0, 0, 0, 0);
													} else {
														if (world instanceof ServerWorld)
															((ServerWorld) world).func_195598_a(
																	ParticleBossLinkParticle.particle, x1,
																	(y1 - 0), z1, 1, 0, 0, 0, 0);
													}
												}
											}
										} else {
											// This is the same z stepping for the case where the
											// target has the smaller floored z. e is still
											// measured from the source's z, so it is positive here
											// when deltaZ is positive.
											z1 = (Math.floor(entityiterator.func_226281_cx_()) + 0.2);
											while (z1 <= Math.floor(entity.func_226281_cx_())) {
												z0 = z1;
												e = ((z0 - entity.func_226281_cx_()) / deltaZ);
												y1 = ((entity.func_226278_cu_() + (entity.func_213302_cg() / 2))
														+ (deltaY * e));
												x1 = (entity.func_226277_ct_() + (deltaX * e));
												z1 = (z0 + 0.2);
												if ((entity.func_145748_c_().getString().contains("The Big One"))) {
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(
																ParticleBossLinkParticle.particle, x1,
																(y1 - 5), z1, 1, 0, 0, 0, 0);
												} else {
													if ((entity.func_145748_c_().getString()
															.contains("Netherite Monstrosity"))
															|| (entity.func_145748_c_().getString()
																	.contains("Ignis"))
															|| (entity.func_145748_c_().getString()
																	.contains("Frostmaw"))) {
														if (world instanceof ServerWorld)
															((ServerWorld) world).func_195598_a(
																	ParticleBossLinkParticle.particle, x1,
																	(y1 - 1), z1, 1, 0, 0, 0, 0);
													} else {
														if (world instanceof ServerWorld)
															((ServerWorld) world).func_195598_a(
																	ParticleBossLinkParticle.particle, x1,
																	(y1 - 0), z1, 1, 0, 0, 0, 0);
													}
												}
											}
										}
									} else {
										if ((Math.floor(entity.func_226278_cu_()) <= Math
												.floor(entityiterator.func_226278_cu_()))) {
											// y stepping is used when floored x values match but
											// floored y values differ. Unlike the x and z loops,
											// the source's half func_213302_cg is not added here.
											// y1 serves as both the loop counter and the spawned
											// height, and it is advanced before spawning.
											y1 = (Math.floor(entity.func_226278_cu_()) + 0.2);
											while (y1 <= Math.floor(entityiterator.func_226278_cu_())) {
												y0 = y1;
												e = ((y0 - entity.func_226278_cu_()) / deltaY);
												x1 = (entity.func_226277_ct_() + (deltaX * e));
												z1 = (entity.func_226281_cx_() + (deltaZ * e));
												y1 = (y0 + 0.2);
												if ((entity.func_145748_c_().getString().contains("The Big One"))) {
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(
																ParticleBossLinkParticle.particle, x1,
																(y1 - 5), z1, 1, 0, 0, 0, 0);
												} else {
													if ((entity.func_145748_c_().getString()
															.contains("Netherite Monstrosity"))
															|| (entity.func_145748_c_().getString()
																	.contains("Ignis"))
															|| (entity.func_145748_c_().getString()
																	.contains("Frostmaw"))) {
														if (world instanceof ServerWorld)
															((ServerWorld) world).func_195598_a(
																	ParticleBossLinkParticle.particle, x1,
																	(y1 - 1), z1, 1, 0, 0, 0, 0);
													} else {
														if (world instanceof ServerWorld)
															((ServerWorld) world).func_195598_a(
																	ParticleBossLinkParticle.particle, x1,
																	(y1 - 0), z1, 1, 0, 0, 0, 0);
													}
												}
											}
										} else {
											// This mirrors the y stepping for a target below the
											// source, and it ends at the source's floored y,
											// inclusive.
											y1 = (Math.floor(entityiterator.func_226278_cu_()) + 0.2);
											while (y1 <= Math.floor(entity.func_226278_cu_())) {
												y0 = y1;
												e = ((y0 - entity.func_226278_cu_()) / deltaY);
												x1 = (entity.func_226277_ct_() + (deltaX * e));
												z1 = (entity.func_226281_cx_() + (deltaZ * e));
												y1 = (y0 + 0.2);
												if ((entity.func_145748_c_().getString().contains("The Big One"))) {
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(
																ParticleBossLinkParticle.particle, x1,
																(y1 - 5), z1, 1, 0, 0, 0, 0);
												} else {
													if ((entity.func_145748_c_().getString()
															.contains("Netherite Monstrosity"))
															|| (entity.func_145748_c_().getString()
																	.contains("Ignis"))
															|| (entity.func_145748_c_().getString()
																	.contains("Frostmaw"))) {
														if (world instanceof ServerWorld)
															((ServerWorld) world).func_195598_a(
																	ParticleBossLinkParticle.particle, x1,
																	(y1 - 1), z1, 1, 0, 0, 0, 0);
													} else {
														if (world instanceof ServerWorld)
															((ServerWorld) world).func_195598_a(
																	ParticleBossLinkParticle.particle, x1,
																	(y1 - 0), z1, 1, 0, 0, 0, 0);
													}
												}
											}
										}
									}
								} else {
									// This is reached only when the source's floored x is strictly
									// smaller than the target's, so deltaX is non-zero and at
									// least one step runs. About five particles are spawned per
									// block of x difference.
									x1 = (Math.floor(entity.func_226277_ct_()) + 0.2);
									while (x1 <= Math.floor(entityiterator.func_226277_ct_())) {
										x0 = x1;
										e = ((x0 - entity.func_226277_ct_()) / deltaX);
										y1 = ((entity.func_226278_cu_() + (entity.func_213302_cg() / 2))
												+ (deltaY * e));
										z1 = (entity.func_226281_cx_() + (deltaZ * e));
										x1 = (x0 + 0.2);
										if ((entity.func_145748_c_().getString().contains("The Big One"))) {
											if (world instanceof ServerWorld)
												((ServerWorld) world).func_195598_a(ParticleBossLinkParticle.particle,
														x1, (y1 - 5), z1, 1, 0, 0, 0, 0);
										} else {
											if ((entity.func_145748_c_().getString().contains("Netherite Monstrosity"))
													|| (entity.func_145748_c_().getString().contains("Ignis"))
													|| (entity.func_145748_c_().getString().contains("Frostmaw"))) {
												if (world instanceof ServerWorld)
													((ServerWorld) world).func_195598_a(
															ParticleBossLinkParticle.particle, x1, (y1 - 1), z1, 1, 0,
															0, 0, 0);
											} else {
												if (world instanceof ServerWorld)
													((ServerWorld) world).func_195598_a(
															ParticleBossLinkParticle.particle, x1, (y1 - 0), z1, 1, 0,
															0, 0, 0);
											}
										}
									}
								}
							} else {
								// Here the target has the smaller x. Stepping starts 0.2 past its
								// floored x and stops at the entity's floored x, inclusive.
								x1 = (Math.floor(entityiterator.func_226277_ct_()) + 0.2);
								while (x1 <= Math.floor(entity.func_226277_ct_())) {
									x0 = x1;
									e = ((x0 - entity.func_226277_ct_()) / deltaX);
									// As in the other x loop, e is the x offset from the source
									// over deltaX, and it sets the y and z of the point. The
									// spawned x is the advanced x1, that is x0 + 0.2.
									y1 = ((entity.func_226278_cu_() + (entity.func_213302_cg() / 2)) + (deltaY * e));
									z1 = (entity.func_226281_cx_() + (deltaZ * e));
									x1 = (x0 + 0.2);
									// The name-based vertical offsets match those used in the
									// other branches, so a change to one offset has to be repeated
									// in all six loops.
									if ((entity.func_145748_c_().getString().contains("The Big One"))) {
										if (world instanceof ServerWorld)
											((ServerWorld) world).func_195598_a(ParticleBossLinkParticle.particle, x1,
													(y1 - 5), z1, 1, 0, 0, 0, 0);
									} else {
										if ((entity.func_145748_c_().getString().contains("Netherite Monstrosity"))
												|| (entity.func_145748_c_().getString().contains("Ignis"))
												|| (entity.func_145748_c_().getString().contains("Frostmaw"))) {
											if (world instanceof ServerWorld)
												((ServerWorld) world).func_195598_a(ParticleBossLinkParticle.particle, x1,
														(y1 - 1), z1, 1, 0, 0, 0, 0);
										} else {
											if (world instanceof ServerWorld)
												((ServerWorld) world).func_195598_a(ParticleBossLinkParticle.particle, x1,
														(y1 - 0), z1, 1, 0, 0, 0, 0);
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
}

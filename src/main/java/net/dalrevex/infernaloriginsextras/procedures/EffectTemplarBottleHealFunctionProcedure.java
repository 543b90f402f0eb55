/*
 * Adds a bonus to a player's func_110143_aJ() value through func_70606_j, reading the target
 * entity from the dependencies map. A critical-wounds effect blocks the bonus entirely. Otherwise,
 * whether the fungal-spore effect is present selects one of two tables, keyed by the amplifiers of
 * the templar-bottle-heal and fungal-spore effects. Each row adds the larger of a fixed number and
 * a fraction of func_110138_aP(), and in every row the two are equal when func_110138_aP() is 200.
 * Every effect test is an anonymous object whose check method scans func_70651_bq() and matches
 * the effect's potion by reference.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectCriticalWoundsPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectFungalSporePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectTemplarBottleHealPotionEffect;

public class EffectTemplarBottleHealFunctionProcedure {
	/**
	 * Keeps no state between calls; the only input is the "entity" entry of the map, and the only
	 * output is the func_70606_j call on that entity.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Returns without effect when the key is absent or maps to null, but logs a warning only
		// when the key is absent, so an explicit null value is skipped silently.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectTemplarBottleHealFunction!");
			return;
		}
		// The cast throws ClassCastException if the map holds a non-Entity value under "entity".
		Entity entity = (Entity) dependencies.get("entity");
		// Only players for which func_70089_S() returns true get the bonus; any other entity
		// passes through untouched.
		if (entity instanceof PlayerEntity && entity.func_70089_S()) {
			// Returns true as soon as any active effect's potion is the same object as
			// EffectCriticalWoundsPotionEffect.potion; the negation means a critical-wounds effect
			// at any amplifier cancels the bonus.
			if (!(new Object() {
				boolean check(Entity _entity) {
					if (_entity instanceof LivingEntity) {
						Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
						for (EffectInstance effect : effects) {
							if (effect.func_188419_a() == EffectCriticalWoundsPotionEffect.potion)
								return true;
						}
					}
					return false;
				}
			}.check(entity))) {
				// Fungal-spore presence selects the table: the branches nested here use both
				// amplifiers, while the else branches near the end use only the templar amplifier.
				if ((new Object() {
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(entity))) {
					// Returns the amplifier of the first templar-bottle-heal effect found, or 0
					// when none is active, so a missing effect and amplifier 0 both select the
					// first row.
					if ((new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 0) && (new Object() {
						// Together with the templar amplifier, the fungal amplifier picks one of
						// six rows, (templar, fungal) = (0,0), (1,0), (2,0), (0,1), (1,1), (2,1);
						// any other pair, such as templar 3 or fungal 2, matches none and changes
						// nothing.
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 0)) {
						// Adds the larger of 10 and 5% of func_110138_aP(). With 20, 20 * 0.05 = 1
						// is at most 10, so 10 is added; with 400, 400 * 0.05 = 20 exceeds 10, so
						// 20 is added; at exactly 200 both paths add 10.
						if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.05 <= 10) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 10);
						} else {
							// The sum is computed as a double and narrowed to float for
							// func_70606_j; in the other path, float plus int already yields a
							// float.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
												+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.05));
						}
					} else if ((new Object() {
						// Each else-if repeats the full scan of func_70651_bq() instead of reusing
						// an earlier result; conditions are tried in order and the first matching
						// row wins, so at most one bonus is applied per call.
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 1) && (new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 0)) {
						// Row templar 1, fungal 0 doubles both the fraction, to 10%, and the
						// floor, to 20, so the switch point stays at 200.
						if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1 <= 20) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 20);
						} else {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
												+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1));
						}
					} else if ((new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 2) && (new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 0)) {
						// Row templar 2, fungal 0 gives 20% with a floor of 40. For example, 100 *
						// 0.2 = 20 is below 40, so 40 is added.
						if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.2 <= 40) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 40);
						} else {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
												+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.2));
						}
					} else if ((new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 0) && (new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 1)) {
						// Row templar 0, fungal 1 matches templar 1, fungal 0, so one fungal level
						// adds as much as one extra templar level.
						if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1 <= 20) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 20);
						} else {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
												+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1));
						}
					} else if ((new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 1) && (new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 1)) {
						// Row templar 1, fungal 1 matches templar 2, fungal 0, with 20% and a
						// floor of 40.
						if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.2 <= 40) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 40);
						} else {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
												+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.2));
						}
					} else if ((new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 2) && (new Object() {
						int check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
										return effect.func_76458_c();
								}
							}
							return 0;
						}
					}.check(entity) == 1)) {
						// Row templar 2, fungal 1 gives 40% with a floor of 80, the largest bonus
						// in either table. For example, 300 * 0.4 = 120 exceeds 80, so 120 is
						// added.
						if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.4 <= 80) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 80);
						} else {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
												+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.4));
						}
					}
				} else if ((new Object() {
					// Without fungal spores only the templar amplifier matters; as above, a
					// missing templar effect reads as 0 and still gets the lowest rate.
					int check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
									return effect.func_76458_c();
							}
						}
						return 0;
					}
				}.check(entity) == 0)) {
					// Row templar 0 gives 2.5% with a floor of 5, half the fungal-table bonus for
					// the same templar level. For example, 20 * 0.025 = 0.5 is below 5, so 5 is
					// added.
					if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.025 <= 5) {
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 5);
					} else {
						if (entity instanceof LivingEntity)
							((LivingEntity) entity)
									.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
											+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.025));
					}
				} else if ((new Object() {
					int check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
									return effect.func_76458_c();
							}
						}
						return 0;
					}
				}.check(entity) == 1)) {
					// Row templar 1 gives 5% with a floor of 10, the same as the fungal table's
					// templar 0 row.
					if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.05 <= 10) {
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 10);
					} else {
						if (entity instanceof LivingEntity)
							((LivingEntity) entity)
									.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
											+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.05));
					}
				} else if ((new Object() {
					int check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectTemplarBottleHealPotionEffect.potion)
									return effect.func_76458_c();
							}
						}
						return 0;
					}
				}.check(entity) == 2)) {
					// Row templar 2 gives 10% with a floor of 20; templar amplifiers above 2 fall
					// through every branch and change nothing.
					if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1 <= 20) {
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 20);
					} else {
						if (entity instanceof LivingEntity)
							((LivingEntity) entity)
									.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
											+ ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.1));
					}
				}
			}
		}
	}
}

/*
 * Heals a player according to the level of the templar heal effect, using a larger table when
 * fungal spore is also active. It takes the entity from the dependencies map and stops unless that
 * entity is a living player without the critical wounds effect. It then reads the templar heal and
 * fungal spore amplifiers by scanning the active effect list, and picks one branch of a fixed
 * table. Each branch adds the larger of a flat amount and a multiple of max health to current
 * health. Amplifier combinations outside the table leave health unchanged.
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
import net.dalrevex.infernaloriginsextras.potion.EffectTemplarHealPotionEffect;

/**
 * Holds only the static entry point and keeps no state between calls, so each call re-reads the
 * effects and health.
 */
public class EffectTemplarHealFunctionProcedure {
	/**
	 * Takes named arguments in a map. Only the value under the key entity is read, and the caller
	 * must store an Entity there.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value and a missing key both end the call without healing, but only a missing key
		// logs a warning.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectTemplarHealFunction!");
			return;
		}
		// The unchecked cast throws ClassCastException if the map holds something other than an
		// Entity under that key.
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Heals a living player without critical wounds; the amount scales with the templar heal and fungal spore
			// amplifiers and is the larger of a flat value and a share of max health.
			if (_ent instanceof PlayerEntity && entity.func_70089_S() && !(new Object() {
				// Each anonymous check object rescans the active effects from the start and
				// compares potions by reference. This one returns true as soon as it finds a
				// critical wounds instance, and a non-living entity counts as having none.
				boolean check(Entity _entity) {
					if (_entity instanceof LivingEntity) {
						Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
						for (EffectInstance effect : effects) {
							if (effect.func_188419_a() == EffectCriticalWoundsPotionEffect.potion) {
								return true;
							}
						}
					}
					return false;
				}
			}.check(_ent))) {
				{
					// Fungal spore presence chooses between two tables. With it, templar
					// amplifiers 0 to 2 and fungal amplifiers 0 to 1 give heals from half to three
					// times max health. Without it, only the templar amplifier matters and heals
					// run from a quarter to one times max health.
					if (new Object() {
						boolean check(Entity _entity) {
							if (_entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
										return true;
									}
								}
							}
							return false;
						}
					}.check(_ent)) {
						// The amplifier lookups return 0 both for a level-I effect and for an
						// absent one. So a player with fungal spore at amplifier 0 and no templar
						// heal effect still falls into this first branch.
						if (new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 0 && new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 0) {
							// The heal is the larger of 50 and half of max health. Max health 20
							// gives 10, which is at most 50, so 50 is added; max health 140 gives
							// 70, so 70 is added. The -1 fallbacks in these ternaries are never
							// reached because the entity is already known to be a player.
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 0.5) <= 50) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 50));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 0.5)));
								}
							}
						} else if (new Object() {
							// Templar amplifier 1 with fungal amplifier 0 doubles the first
							// branch: the larger of 100 and max health.
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 1 && new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 0) {
							// Example: max health 20 is at most 100, so 100 is added; max health
							// 150 exceeds 100, so 150 is added.
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 1) <= 100) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 100));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 1)));
								}
							}
						} else if (new Object() {
							// Templar amplifier 2 with fungal amplifier 0: the larger of 200 and
							// twice max health.
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 2 && new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 0) {
							// With max health 20 the doubled value 40 is at most 200, so 200 is
							// added. Comparing twice max health against 200 is the same as
							// comparing max health against 100.
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 2) <= 200) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 200));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 2)));
								}
							}
						} else if (new Object() {
							// Fungal amplifier 1 raises the heal by one step. Templar amplifier 0
							// (or no templar effect) with fungal amplifier 1 gives the same heal
							// as templar amplifier 1 with fungal amplifier 0: the larger of 100
							// and max health.
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 0 && new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 1) {
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 1) <= 100) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 100));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 1)));
								}
							}
						} else if (new Object() {
							// Templar amplifier 1 with fungal amplifier 1 matches the templar 2,
							// fungal 0 heal: the larger of 200 and twice max health.
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 1 && new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 1) {
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 2) <= 200) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 200));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 2)));
								}
							}
						} else if (new Object() {
							// Templar amplifier 2 with fungal amplifier 1 is the top of the table:
							// the larger of 300 and three times max health. Any other pair, such
							// as templar amplifier 3 or fungal amplifier 2, falls through every
							// branch and heals nothing.
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 2 && new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 1) {
							// Example: max health 20 gives 60, which is at most 300, so 300 is
							// added; max health 120 gives 360, so 360 is added.
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 3) <= 300) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 300));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 3)));
								}
							}
						}
					} else {
						// Without fungal spore only the templar amplifier is read, and each level
						// gives half of the matching fungal-table heal. The heal is a quarter,
						// half, then all of max health, with floors of 25, 50 and 100. No templar
						// effect counts as amplifier 0, and amplifiers above 2 heal nothing.
						if (new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 0) {
							// Example: max health 20 gives 5, which is at most 25, so 25 is added;
							// max health 200 gives 50, which exceeds 25, so 50 is added.
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 0.25) <= 25) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 25));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 0.25)));
								}
							}
						} else if (new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 1) {
							// Templar amplifier 1 alone heals the larger of 50 and half of max
							// health. This is the same heal as both amplifiers at 0 with fungal
							// spore active.
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 0.5) <= 50) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 50));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 0.5)));
								}
							}
						} else if (new Object() {
							int check(Entity _entity) {
								if (_entity instanceof LivingEntity) {
									Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
									for (EffectInstance effect : effects) {
										if (effect.func_188419_a() == EffectTemplarHealPotionEffect.potion) {
											return effect.func_76458_c();
										}
									}
								}
								return 0;
							}
						}.check(_ent) == 2) {
							// Templar amplifier 2 alone heals the larger of 100 and max health.
							// With max health 40 that is 100; with max health 160 it is 160.
							if (((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 1) <= 100) {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1) + 100));
								}
							} else {
								if (_ent instanceof LivingEntity) {
									((LivingEntity) _ent).func_70606_j((float) ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110143_aJ() : -1)
											+ ((_ent instanceof LivingEntity ? ((LivingEntity) _ent).func_110138_aP() : -1) * 1)));
								}
							}
						}
					}
				}
			}
		}
	}
}

/*
 * Turns the entity's stored playertemperature into hot or cold status effects while the
 * temperature system effect is active on it. The entity comes from the dependency map and the
 * temperature from the player-variables capability. The code picks one of seven bands: three hot
 * tiers, three cold tiers and a neutral range. In each tier it first wipes the matching effect
 * with a server-side effect clear command and then adds it again at that tier's amplifier. The
 * lower tiers' effects last only 20 ticks, so the procedure has to run repeatedly to keep them on.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.potion.EffectTemperatureColdPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectTemperatureHotPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectTemperatureSystemPotionEffect;

public class EffectTemperatureSystemApplyEffectProcedure {
	/**
	 * A key mapped to null returns silently; only a key that is missing entirely also logs a
	 * warning.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectTemperatureSystemApplyEffect!");
			return;
		}
		// The cast assumes the value is an Entity; any other type throws ClassCastException.
		Entity entity = (Entity) dependencies.get("entity");
		// Only entities under the temperature system effect get hot/cold effects
		if ((new Object() {
			// Scans the active effects for the temperature system effect; a non-living entity has
			// no effects and yields false.
			boolean check(Entity _entity) {
				if (_entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectTemperatureSystemPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(entity)) && (new Object() {
			// Returns the system effect's amplifier, or 0 if absent; it is only reached once the
			// first check has passed, so the >= 0 test holds for any non-negative amplifier.
			int check(Entity _entity) {
				if (_entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectTemperatureSystemPotionEffect.potion)
							return effect.func_76458_c();
					}
				}
				return 0;
			}
		}.check(entity) >= 0)) {
			// Bands are tested in order: [250, 500) gives hot amplifier 0, [500, 750) hot 1, [750,
			// 1000] hot 2, (-500, -250] cold 0, (-750, -500] cold 1, [-1000, -750] cold 2, and
			// (-250, 250) is neutral. A temperature above 1000 or below -1000 matches no band and
			// changes nothing. Each comparison fetches the capability again, and without it falls
			// back to a new PlayerVariables instance's value.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature >= 250
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature < 500) {
				// The clear command runs only on the server side with a server present, at
				// permission level 4 with feedback disabled. Removing the current hot effect first
				// lets the new one replace it outright instead of being merged into a stronger
				// existing effect, e.g. falling from 600 to 300 drops amplifier 1 to 0.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null) {
					Entity _ent = entity;
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"effect clear @s infernal_origins_extras:effect_temperature_hot");
				}
				// Added on both sides; at 300 this gives hot amplifier 0 for 20 ticks, which
				// lapses unless the procedure runs again.
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity)
							.func_195064_c(new EffectInstance(EffectTemperatureHotPotionEffect.potion, (int) 20, (int) 0, (false), (false)));
				}
			} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature >= 500
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature < 750) {
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null) {
					Entity _ent = entity;
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"effect clear @s infernal_origins_extras:effect_temperature_hot");
				}
				// Same clear-then-add step one tier up, with amplifier 1 for temperatures in [500,
				// 750).
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity)
							.func_195064_c(new EffectInstance(EffectTemperatureHotPotionEffect.potion, (int) 20, (int) 1, (false), (false)));
				}
			} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature >= 750
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature <= 1000) {
				// The top tier is skipped while hot amplifier 2 is already active, so its 200-tick
				// effect is not cleared and restarted on every call. It is reapplied only after it
				// expires and the check returns 0 again; an absent effect and amplifier 0 both
				// yield 0, so a lower-tier effect left over also triggers the reapply.
				if (!(new Object() {
					int check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectTemperatureHotPotionEffect.potion)
									return effect.func_76458_c();
							}
						}
						return 0;
					}
				}.check(entity) == 2)) {
					if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null) {
						Entity _ent = entity;
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect clear @s infernal_origins_extras:effect_temperature_hot");
					}
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity)
								.func_195064_c(new EffectInstance(EffectTemperatureHotPotionEffect.potion, (int) 200, (int) 2, (false), (false)));
					}
				}
			} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature <= -250
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature > -500) {
				// Cold tiers mirror the hot ones, with the bound nearer zero inclusive: -250
				// itself is cold amplifier 0, while -249 falls into the neutral band.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null) {
					Entity _ent = entity;
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"effect clear @s infernal_origins_extras:effect_temperature_cold");
				}
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity)
							.func_195064_c(new EffectInstance(EffectTemperatureColdPotionEffect.potion, (int) 20, (int) 0, (false), (false)));
				}
			} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature <= -500
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature > -750) {
				// Clears the cold effect before re-adding it at amplifier 1, so rising from -800
				// to -600 lowers amplifier 2 to 1 rather than keeping the stronger one.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null) {
					Entity _ent = entity;
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"effect clear @s infernal_origins_extras:effect_temperature_cold");
				}
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity)
							.func_195064_c(new EffectInstance(EffectTemperatureColdPotionEffect.potion, (int) 20, (int) 1, (false), (false)));
				}
			} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature <= -750
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature >= -1000) {
				// Same guard as the top hot tier, keyed on the cold effect's amplifier: nothing
				// happens while cold amplifier 2 is still running.
				if (!(new Object() {
					int check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectTemperatureColdPotionEffect.potion)
									return effect.func_76458_c();
							}
						}
						return 0;
					}
				}.check(entity) == 2)) {
					if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null) {
						Entity _ent = entity;
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect clear @s infernal_origins_extras:effect_temperature_cold");
					}
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity)
								.func_195064_c(new EffectInstance(EffectTemperatureColdPotionEffect.potion, (int) 200, (int) 2, (false), (false)));
					}
				}
			} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature > -250
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature < 250) {
				// Neutral range: remove any lingering hot or cold effect
				if ((new Object() {
					// Only one effect is cleared per call, and hot is checked first, so an entity
					// holding both needs a second call to lose the cold one.
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectTemperatureHotPotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(entity))) {
					if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null) {
						Entity _ent = entity;
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect clear @s infernal_origins_extras:effect_temperature_hot");
					}
				} else if ((new Object() {
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectTemperatureColdPotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(entity))) {
					if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null) {
						Entity _ent = entity;
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect clear @s infernal_origins_extras:effect_temperature_cold");
					}
				}
			}
		}
	}
}

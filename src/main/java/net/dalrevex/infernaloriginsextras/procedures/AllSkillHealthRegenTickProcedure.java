/*
 * Runs a periodic regeneration step for every player at the end of each player tick. The nested
 * GlobalTrigger listener packs the player, its world and its position into a dependency map and
 * passes it to executeProcedure, which reads only world and entity. State lives in the
 * PlayerVariables capability: healthregentick is a counter that advances by 0.05 per call, and
 * healthregentotal is the amount added when the counter reaches 3. Each restore adds
 * healthregentotal to func_110143_aJ, capped at func_110138_aP. It then adds extra amounts scaled
 * by the Cauterize and Fungal Spore effect amplifiers, and each step reads the value the previous
 * step left.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.potion.EffectCauterizePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectCriticalWoundsPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectFungalSporePotionEffect;

public class AllSkillHealthRegenTickProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			// PlayerTickEvent fires in both the START and END phases of every tick, so filtering
			// to END keeps the counter from advancing twice per tick.
			if (event.phase == TickEvent.Phase.END) {
				Entity entity = event.player;
				World world = entity.field_70170_p;
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				// The x, y, z and event entries are put in the map but never read by
				// executeProcedure, which only takes world and entity.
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
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning, while a key that is present with a null value returns
		// silently; in both cases nothing further runs.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllSkillHealthRegenTick!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllSkillHealthRegenTick!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Returns whenever world.func_201670_d() is true, so the counter and the changes below
		// only run when it is false.
		if (world.func_201670_d()) {
			return;
		}
		// There are three guards: func_70089_S must be true, no active effect may be
		// EffectCriticalWoundsPotionEffect.potion, and func_110143_aJ must be above 0. A
		// non-LivingEntity yields -1 in the last test and fails it, so every instanceof test
		// further down is always true once inside.
		if (entity.func_70089_S() == true
				&& (!((new Object() {
			// Scans the collection from func_70651_bq, compares each func_188419_a by reference
			// with the static potion field, and returns on the first match.
			boolean check(Entity entity) {
				if (entity instanceof LivingEntity) {
					Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
					for (EffectInstance potioneffect : $_activePotions) {
						if (potioneffect.func_188419_a() == EffectCriticalWoundsPotionEffect.potion) {
							return true;
						}
					}
				}
				return false;
			}
		}).check(entity)))
				&& (entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1) > 0) {
			// The counter only advances while healthregentotal is positive. The orElse fallback is
			// a fresh PlayerVariables object, used only when the capability is absent.
			if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal) > 0) {
				// Reads the counter, adds 0.05, then writes it back and syncs. If the capability
				// is absent, ifPresent skips the write, so the counter never moves.
				double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentick) + 0.05;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.healthregentick = _setval;
					capability.syncPlayerVariables(entity);
				});
				// Re-reads the counter after the write. From 0 it takes about 60 calls to reach 3,
				// and repeated 0.05 additions in double can round that by one call either way.
				if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentick) >= 3) {
					// Resets the counter to 0.0 rather than subtracting 3, so any overshoot is
					// dropped and the next cycle starts from zero.
					double _setval1 = 0.0;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.healthregentick = _setval1;
						capability.syncPlayerVariables(entity);
					});
					// Base restore: if func_110143_aJ plus healthregentotal stays below
					// func_110138_aP, the sum is written; otherwise the cap itself is written.
					// Example: 15 + 2 with cap 20 sets 17, while 19 + 2 sets 20, not 21.
					if (((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1)
							+ (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal)) < (entity instanceof LivingEntity
							? (((LivingEntity) entity).func_110138_aP())
							: -1))) {
						// The sum is a double and is cast to float for func_70606_j.
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_70606_j((float) ((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1)
									+ (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal))));
					} else if (((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1)
							+ (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal)) >= (entity instanceof LivingEntity
							? (((LivingEntity) entity).func_110138_aP())
							: -1))) {
						if (entity instanceof LivingEntity)
							((LivingEntity) entity).func_70606_j(entity instanceof LivingEntity ? (((LivingEntity) entity).func_110138_aP()) : -1);
					}
					// The bonus steps re-read func_110143_aJ after the base restore has written
					// it, so they stack on top of it.
					if ((new Object() {
						boolean check(Entity entity) {
							if (entity instanceof LivingEntity) {
								Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
								for (EffectInstance potioneffect : $_activePotions) {
									if (potioneffect.func_188419_a() == EffectCauterizePotionEffect.potion) {
										return true;
									}
								}
							}
							return false;
						}
					}).check(entity)) {
						// The Cauterize bonus adds healthregentotal / 10 times (amplifier + 1),
						// and the division and multiplication bind before the addition. Example: a
						// total of 2 with amplifier 1 adds 2 / 10 * 2 = 0.4, capped at
						// func_110138_aP as in the base step.
						if (((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1)
								+ ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal) / 10
								* ((new Object() {
							// Returns func_76458_c of the first matching effect, or 0 when none
							// matches. The same scan is rebuilt for the comparison, the write and
							// the else test.
							int check(Entity entity) {
								if (entity instanceof LivingEntity) {
									Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
									for (EffectInstance potioneffect : $_activePotions) {
										if (potioneffect.func_188419_a() == EffectCauterizePotionEffect.potion) {
											return (potioneffect.func_76458_c());
										}
									}
								}
								return 0;
							}
						}).check(entity) + 1) < (entity instanceof LivingEntity ? (((LivingEntity) entity).func_110138_aP()) : -1))) {
							// Writes exactly the sum the test above computed, cast to float.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j((float) ((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1)
										+ ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal) / 10
										* ((new Object() {
									int check(Entity entity) {
										if (entity instanceof LivingEntity) {
											Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
											for (EffectInstance potioneffect : $_activePotions) {
												if (potioneffect.func_188419_a() == EffectCauterizePotionEffect.potion) {
													return (potioneffect.func_76458_c());
												}
											}
										}
										return 0;
									}
								}).check(entity) + 1)));
						} else if (((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1)
								+ ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal) / 10 * ((new Object() {
							int check(Entity entity) {
								if (entity instanceof LivingEntity) {
									Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
									for (EffectInstance potioneffect : $_activePotions) {
										if (potioneffect.func_188419_a() == EffectCauterizePotionEffect.potion) {
											return (potioneffect.func_76458_c());
										}
									}
								}
								return 0;
							}
						}).check(entity) + 1) >= (entity instanceof LivingEntity ? (((LivingEntity) entity).func_110138_aP()) : -1))) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j(entity instanceof LivingEntity ? (((LivingEntity) entity).func_110138_aP()) : -1);
						}
					}
					// The Fungal Spore bonus multiplies the full healthregentotal with no division
					// by 10. Example: a total of 2 with amplifier 1 adds 2 * 2 = 4. It runs after
					// any Cauterize bonus, so both can apply in one cycle.
					if ((new Object() {
						boolean check(Entity entity) {
							if (entity instanceof LivingEntity) {
								Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
								for (EffectInstance potioneffect : $_activePotions) {
									if (potioneffect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
										return true;
									}
								}
							}
							return false;
						}
					}).check(entity)) {
						if (((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1) + ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal) * ((new Object() {
							int check(Entity entity) {
								if (entity instanceof LivingEntity) {
									Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
									for (EffectInstance potioneffect : $_activePotions) {
										if (potioneffect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
											return (potioneffect.func_76458_c());
										}
									}
								}
								return 0;
							}
						}).check(entity) + 1) < (entity instanceof LivingEntity ? (((LivingEntity) entity).func_110138_aP()) : -1))) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j((float) ((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1)
										+ ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal) * ((new Object() {
									int check(Entity entity) {
										if (entity instanceof LivingEntity) {
											Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
											for (EffectInstance potioneffect : $_activePotions) {
												if (potioneffect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
													return (potioneffect.func_76458_c());
												}
											}
										}
										return 0;
									}
								}).check(entity) + 1)));
						} else if (((entity instanceof LivingEntity ? (((LivingEntity) entity).func_110143_aJ()) : -1)
								+ ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).healthregentotal) * ((new Object() {
							int check(Entity entity) {
								if (entity instanceof LivingEntity) {
									Collection<EffectInstance> $_activePotions = ((LivingEntity) entity).func_70651_bq();
									for (EffectInstance potioneffect : $_activePotions) {
										if (potioneffect.func_188419_a() == EffectFungalSporePotionEffect.potion) {
											return (potioneffect.func_76458_c());
										}
									}
								}
								return 0;
							}
						}).check(entity) + 1) >= (entity instanceof LivingEntity ? (((LivingEntity) entity).func_110138_aP()) : -1))) {
							// When the bonus would reach or pass func_110138_aP, the cap is
							// written instead of the sum.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j(entity instanceof LivingEntity ? (((LivingEntity) entity).func_110138_aP()) : -1);
						}
					}
				}
			}
		}
	}
}

/*
 * Heals a player by adding amounts to the value read from func_110143_aJ and passing the result to
 * func_70606_j, when the druid heal amplifier lookup gives 0 or 1. Cauterize and Fungal Spore
 * effects add further amounts on top. Each call reads world and entity from the dependency map. It
 * then requires func_201670_d to be false, the entity to be a living PlayerEntity without Critical
 * Wounds, and the capability field druidhealtick to be 0. A heal sets druidhealtick to 1 and
 * registers a one-off Forge event bus listener that resets the flag to 0 after ten server ticks,
 * so calls made in that window do nothing.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.potion.EffectCauterizePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectCriticalWoundsPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDruidHealPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectFungalSporePotionEffect;

/**
 * Holds one static entry point; the only state it keeps between calls is druidhealtick in the
 * player capability and the short-lived listeners it registers.
 */
public class EffectDruidHealFunctionProcedure {
	/**
	 * Expects the keys world (an IWorld) and entity (an Entity); a value of any other type makes
	 * the casts below throw ClassCastException.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			// A key that is present with a null value returns without logging; only a key that is
			// missing entirely logs a warning.
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectDruidHealFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectDruidHealFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// All the work below runs only when world.func_201670_d() is false; otherwise the call
		// does nothing.
		if (!world.func_201670_d()) {
			if (entity instanceof PlayerEntity && entity.func_70089_S()
					&& !(new Object() {
						boolean check(Entity entity) {
							if (entity instanceof LivingEntity) {
								Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
								for (EffectInstance effect : _c) {
									if (effect.func_188419_a() == EffectCriticalWoundsPotionEffect.potion)
										return true;
								}
							}
							return false;
						}
					}.check(entity))) {
				// This lookup returns func_76458_c of the druid heal effect, or 0 when no such
				// effect is found, the same value as amplifier 0. If the capability is absent,
				// orElse supplies a fresh PlayerVariables, so the druidhealtick test reads that
				// object's default.
				if (new Object() {
					int check(Entity entity) {
						if (entity instanceof LivingEntity) {
							Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
							for (EffectInstance effect : _c) {
								if (effect.func_188419_a() == EffectDruidHealPotionEffect.potion)
									return effect.func_76458_c();
							}
						}
						return 0;
					}
				}.check(entity) == 0 && ((InfernalOriginsExtrasModVariables.PlayerVariables) entity
						.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).druidhealtick == 0) {
					// The base amount is the larger of 2 and M * 0.01, where M is the
					// func_110138_aP value: M = 20 gives 0.2 <= 2, so 2 is added; M = 400 gives 4,
					// so 4 is added. The -1 fallback can't occur, because PlayerEntity was already
					// required.
					if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.01 <= 2) {
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity)
									.func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 2);
						}
					} else {
						// The double product makes the sum a double, so it is cast to float here;
						// the +2 path above stays float without a cast.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ()
									: -1) + (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1)
											* 0.01)));
						}
					}
					// The Cauterize step runs after the base amount is applied, so its
					// func_110143_aJ read already includes that amount.
					if (new Object() {
						boolean check(Entity entity) {
							if (entity instanceof LivingEntity) {
								Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
								for (EffectInstance effect : _c) {
									if (effect.func_188419_a() == EffectCauterizePotionEffect.potion)
										return true;
								}
							}
							return false;
						}
					}.check(entity)) {
						// The Cauterize amplifier is level. This compares (M * 0.01 / 10) * (level
						// + 1) with 2: M = 20 and level 0 give 0.02 and take the first branch, and
						// exceeding 2 needs M * (level + 1) above 2000.
						if (((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.01) / 10)
								* (new Object() {
									int check(Entity entity) {
										if (entity instanceof LivingEntity) {
											Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
											for (EffectInstance effect : _c) {
												if (effect.func_188419_a() == EffectCauterizePotionEffect.potion)
													return effect.func_76458_c();
											}
										}
										return 0;
									}
								}.check(entity) + 1) <= 2) {
							// This branch adds 0 * (level + 1), so func_70606_j receives the
							// current func_110143_aJ value unchanged.
							if (entity instanceof LivingEntity) {
								((LivingEntity) entity).func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ()
										: -1) + (0 * (new Object() {
											int check(Entity entity) {
												if (entity instanceof LivingEntity) {
													Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
													for (EffectInstance effect : _c) {
														if (effect.func_188419_a() == EffectCauterizePotionEffect.potion)
															return effect.func_76458_c();
													}
												}
												return 0;
											}
										}.check(entity) + 1)));
							}
						} else {
							// Above the threshold the full product is added: M = 1000 and level 2
							// give (10 / 10) * 3 = 3.
							if (entity instanceof LivingEntity) {
								((LivingEntity) entity).func_70606_j((float) (((entity instanceof LivingEntity)
										? ((LivingEntity) entity).func_110143_aJ()
										: -1)
										+ (((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.01) / 10) * (new Object() {
									int check(Entity entity) {
										if (entity instanceof LivingEntity) {
											Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
											for (EffectInstance effect : _c) {
												if (effect.func_188419_a() == EffectCauterizePotionEffect.potion)
													return effect.func_76458_c();
											}
										}
										return 0;
									}
								}.check(entity) + 1))));
							}
						}
					}
					// The Fungal Spore step runs after the Cauterize step, and both its amount and
					// its test scale with the spore amplifier.
					if (new Object() {
						boolean check(Entity entity) {
							if (entity instanceof LivingEntity) {
								Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
								for (EffectInstance effect : _c) {
									if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
										return true;
								}
							}
							return false;
						}
					}.check(entity)) {
						// Adds 2 * (level + 1) when M * 0.01 * (level + 1) is at most 2, otherwise
						// adds that product. The test limit stays 2 at every level, so M = 150 and
						// level 1 give a product of 3, and 3 is added.
						if (((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.01) * (new Object() {
							int check(Entity entity) {
								if (entity instanceof LivingEntity) {
									Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
									for (EffectInstance effect : _c) {
										if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
											return effect.func_76458_c();
									}
								}
								return 0;
							}
						}.check(entity) + 1)) <= 2) {
							// The amount here is 2 at level 0 and 4 at level 1.
							if (entity instanceof LivingEntity) {
								((LivingEntity) entity).func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ()
										: -1) + (2 * (new Object() {
											int check(Entity entity) {
												if (entity instanceof LivingEntity) {
													Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
													for (EffectInstance effect : _c) {
														if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
															return effect.func_76458_c();
													}
												}
												return 0;
											}
										}.check(entity) + 1)));
							}
						} else {
							// The amount is M * 0.01 * (level + 1), and the whole sum is cast to
							// float.
							if (entity instanceof LivingEntity) {
								((LivingEntity) entity).func_70606_j((float) (((entity instanceof LivingEntity)
										? ((LivingEntity) entity).func_110143_aJ()
										: -1)
										+ ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.01) * (new Object() {
									int check(Entity entity) {
										if (entity instanceof LivingEntity) {
											Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
											for (EffectInstance effect : _c) {
												if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
													return effect.func_76458_c();
											}
										}
										return 0;
									}
								}.check(entity) + 1))));
							}
						}
					}
					{
						// Setting druidhealtick to 1 makes the druidhealtick == 0 test fail until
						// the listener below resets it. The write and syncPlayerVariables happen
						// inside ifPresent, so nothing is stored or synced when the capability is
						// absent.
						double _setval = 1;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.druidhealtick = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// clears the heal cooldown flag after 10 server ticks
					new Object() {
						// Counts ServerTickEvent callbacks in the END phase only, so each server
						// tick adds exactly one.
						private int ticks = 0;
						// Holds the int argument of start as a float; ticks is compared against it
						// with >=.
						private float waitTicks;
						private IWorld world;

						// Must be called right after construction: registering with
						// MinecraftForge.EVENT_BUS is what starts delivery to tick.
						public void start(IWorld world, int waitTicks) {
							this.waitTicks = waitTicks;
							MinecraftForge.EVENT_BUS.register(this);
							this.world = world;
						}

						@SubscribeEvent
						public void tick(TickEvent.ServerTickEvent event) {
							// Filtering on END means each tick counts once instead of once per
							// phase.
							if (event.phase == TickEvent.Phase.END) {
								this.ticks += 1;
								// With waitTicks 10, run fires on the tenth END-phase tick after
								// registration.
								if (this.ticks >= this.waitTicks)
									run();
							}
						}

						// Resets druidhealtick on the entity captured when the procedure ran and
						// syncs it, which reopens the gate for the next heal.
						private void run() {
							{
								double _setval = 0;
								entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.druidhealtick = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							// Without unregistering, every later server tick would reach ticks >=
							// waitTicks again and call run again.
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, 10);
				} else if (new Object() {
				// The second tier needs the amplifier to be exactly 1; amplifiers of 2 and above
				// match neither branch, so for them the procedure changes nothing.
				int check(Entity entity) {
					if (entity instanceof LivingEntity) {
						Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
						for (EffectInstance effect : _c) {
							if (effect.func_188419_a() == EffectDruidHealPotionEffect.potion)
								return effect.func_76458_c();
						}
					}
					return 0;
				}
			}.check(entity) == 1 && ((InfernalOriginsExtrasModVariables.PlayerVariables) entity
					.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).druidhealtick == 0) {
				// Doubled base: adds 4 when M * 0.02 is at most 4, else M * 0.02. M = 20 gives
				// 0.4, so 4 is added; M = 300 gives 6.
				if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.02 <= 4) {
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity)
								.func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1) + 4);
					}
				} else {
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ()
								: -1) + (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1)
										* 0.02)));
					}
				}
				if (new Object() {
					boolean check(Entity entity) {
						if (entity instanceof LivingEntity) {
							Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
							for (EffectInstance effect : _c) {
								if (effect.func_188419_a() == EffectCauterizePotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(entity)) {
					// At this tier the Cauterize test is (M * 0.02 / 10) * (level + 1) against 4;
					// M = 20 and level 0 give 0.04.
					if (((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.02) / 10)
							* (new Object() {
								int check(Entity entity) {
									if (entity instanceof LivingEntity) {
										Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
										for (EffectInstance effect : _c) {
											if (effect.func_188419_a() == EffectCauterizePotionEffect.potion)
												return effect.func_76458_c();
										}
									}
									return 0;
								}
							}.check(entity) + 1) <= 4) {
						// As in the first tier, this branch adds 0 * (level + 1) and leaves the
						// value unchanged.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ()
									: -1) + (0 * (new Object() {
										int check(Entity entity) {
											if (entity instanceof LivingEntity) {
												Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
												for (EffectInstance effect : _c) {
													if (effect.func_188419_a() == EffectCauterizePotionEffect.potion)
														return effect.func_76458_c();
												}
											}
											return 0;
										}
									}.check(entity) + 1)));
						}
					} else {
						// Above 4 the product is added: M = 1000 and level 1 give 2 * 2 = 4, which
						// stays in the branch above, while level 2 gives 6 and lands here.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity)
									.func_70606_j((float) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ() : -1)
													+ (((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.02)
															/ 10) * (new Object() {
																int check(Entity entity) {
																	if (entity instanceof LivingEntity) {
																		Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
																		for (EffectInstance effect : _c) {
																			if (effect.func_188419_a() == EffectCauterizePotionEffect.potion)
																				return effect.func_76458_c();
																		}
																	}
																	return 0;
																}
															}.check(entity) + 1))));
						}
					}
				}
				// Fungal Spore at this tier uses 0.02 and a limit of 4: it adds 4 * (level + 1) if
				// M * 0.02 * (level + 1) is at most 4, else that product.
				if (new Object() {
					boolean check(Entity entity) {
						if (entity instanceof LivingEntity) {
							Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
							for (EffectInstance effect : _c) {
								if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(entity)) {
					if (((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.02)
							* (new Object() {
								int check(Entity entity) {
									if (entity instanceof LivingEntity) {
										Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
										for (EffectInstance effect : _c) {
											if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
												return effect.func_76458_c();
										}
									}
									return 0;
								}
							}.check(entity) + 1)) <= 4) {
						// Adds 4 at level 0 and 8 at level 1.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_70606_j(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110143_aJ()
									: -1) + (4 * (new Object() {
										int check(Entity entity) {
											if (entity instanceof LivingEntity) {
												Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
												for (EffectInstance effect : _c) {
													if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
														return effect.func_76458_c();
												}
											}
											return 0;
										}
									}.check(entity) + 1)));
						}
					} else {
						// M = 250 and level 1 give 5 * 2 = 10, which is above 4, so 10 is added.
						if (entity instanceof LivingEntity) {
							((LivingEntity) entity).func_70606_j((float) (((entity instanceof LivingEntity)
									? ((LivingEntity) entity).func_110143_aJ()
									: -1)
									+ ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_110138_aP() : -1) * 0.02) * (new Object() {
										int check(Entity entity) {
											if (entity instanceof LivingEntity) {
												Collection<EffectInstance> _c = ((LivingEntity) entity).func_70651_bq();
												for (EffectInstance effect : _c) {
													if (effect.func_188419_a() == EffectFungalSporePotionEffect.potion)
														return effect.func_76458_c();
												}
											}
											return 0;
										}
									}.check(entity) + 1))));
						}
					}
				}
				{
					// This is the same cooldown as the first tier: druidhealtick goes to 1, and a
					// second, identical listener clears it ten END-phase server ticks later.
					double _setval = 1;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.druidhealtick = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// clears the heal cooldown flag after 10 server ticks
				new Object() {
					// A new listener instance is created on each heal. When the capability is
					// present, the flag set just above stops another one from starting until this
					// one runs.
					private int ticks = 0;
					private float waitTicks;
					private IWorld world;

					public void start(IWorld world, int waitTicks) {
						this.waitTicks = waitTicks;
						MinecraftForge.EVENT_BUS.register(this);
						this.world = world;
					}

					@SubscribeEvent
					public void tick(TickEvent.ServerTickEvent event) {
						if (event.phase == TickEvent.Phase.END) {
							// The counter only grows, and run is reached once ticks equals
							// waitTicks.
							this.ticks += 1;
							if (this.ticks >= this.waitTicks)
								run();
						}
					}

					private void run() {
						{
							double _setval = 0;
							entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.druidhealtick = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// Unregistering stops further tick calls, so the reset happens once.
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, 10);
				}
			}
		}
	}
}

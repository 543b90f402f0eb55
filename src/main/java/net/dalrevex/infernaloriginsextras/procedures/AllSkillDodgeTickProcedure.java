/*
 * Lets a player avoid incoming attacks by chance and, with a perk on a held item, regain health
 * equal to the avoided damage. GlobalTrigger listens for each LivingAttackEvent, packs the event
 * and its values into a string-keyed map, and hands it to executeProcedure. That method checks the
 * map, rolls against the player's dodgetotal capability value and cancels the event when the roll
 * succeeds. After a successful roll the two held stacks are checked one after another under the
 * same healing rules, so a player holding two qualifying items is healed twice. No state is kept
 * between calls; everything is read from the entity, its items, its effects and its capability.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TridentItem;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.potion.EffectCriticalWoundsPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectFungalSporePotionEffect;

/**
 * Holds only static members: the dodge procedure and its nested event listener.
 */
public class AllSkillDodgeTickProcedure {

	/**
	 * Expects the keys world, entity and amount, and optionally event; if any required value is
	 * null, the call ends with no effect.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns silently; only a key missing from the map also logs a
		// warning, and the same pattern repeats for entity and amount.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllSkillDodgeTick!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllSkillDodgeTick!");
			return;
		}
		if (dependencies.get("amount") == null) {
			if (!dependencies.containsKey("amount"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency amount for procedure AllSkillDodgeTick!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The amount may arrive boxed as Integer or Double; any other boxed type, such as Float,
		// would fail the double cast with a ClassCastException.
		double amount = dependencies.get("amount") instanceof Integer ? (int) dependencies.get("amount") : (double) dependencies.get("amount");
		// Continues only when world.func_201670_d() is false, the entity is a living player, and
		// the func_110143_aJ value is above zero; the -1 fallback would fail that test for a
		// non-living entity.
		if (!world.func_201670_d() && entity instanceof PlayerEntity && entity.func_70089_S() && (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) > 0) {
			// Math.random()*100 lies in [0,100), so a dodgetotal of 25 succeeds when the roll is
			// at most 25, about one time in four. Values of 100 or more always succeed, and zero
			// or below never roll. A fresh PlayerVariables is used when the capability is absent.
			if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).dodgetotal > 0
					&& ((Math.random() * 100 <= (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).dodgetotal)
							|| ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).dodgetotal >= 100)))) {
				{
					// The event is read from the map rather than passed as a parameter, so a
					// caller that supplies no event still gets the healing below, but nothing is
					// cancelled.
					Object _obj = dependencies.get("event");
					if (_obj instanceof Event) {
						Event _evt = (Event) _obj;
						// Forge throws when setCanceled is called on a non-cancelable event, hence
						// the check; cancelling the attack event is what makes the hit miss.
						if (_evt.isCancelable())
							_evt.setCanceled(true);
					}
				}
				// Perk 13 on a held weapon heals the dodged damage, scaled by the Fungal Spore amplifier, capped at max health
				if ((((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof SwordItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof AxeItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof TridentItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof BowItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof CrossbowItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof ShieldItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_200301_q().getString().contains("Tome"))
						&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") == 13
								|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") == 13
								|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") == 13))
						&& !(new Object() {
							// Scans the entity's active effects for Critical Wounds; if it is
							// present, this stack gives no heal at all.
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
					// Without Fungal Spore, the heal equals the dodged amount; with it, the branch
					// below multiplies the amount by the amplifier plus one.
					if (!(new Object() {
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
						// With health 12, max 20 and amount 5, the sum 17 is set directly; with
						// amount 10 the sum is 22, which fails this test, and health is set to
						// exactly 20 instead.
						if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount < (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)) {
							// The double sum is narrowed to float for func_70606_j.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j((float) ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount));
						} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount >= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1));
						}
					} else if ((new Object() {
						// This is the same Fungal Spore scan as above, reached only when that scan
						// found the effect.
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
						// With health 10, max 20 and amount 3, amplifier 1 gives 10 + 3*2 = 16,
						// below 20, so health becomes 16; amplifier 2 gives 19, still below;
						// amplifier 3 gives 22, and health is capped at 20.
						if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount * ((new Object() {
							// Returns the Fungal Spore amplifier, or 0 if the effect is not found;
							// adding one turns amplifier 0 into a multiplier of 1 and amplifier 2
							// into 3.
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
						}.check(entity) + 1)) < (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)) {
							// The effect list is scanned again here, so the value set is
							// recomputed from the same effects as the comparison just made.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j((float) ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount * ((new Object() {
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
										}.check(entity) + 1))));
						} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount * ((new Object() {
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
						}.check(entity) + 1)) >= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)) {
							// At or above the cap, health is set to the maximum itself, so this
							// heal never pushes health past it.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1));
						}
					}
				}
				// Repeats the whole check for the stack from func_184592_cb, independently of the
				// first. If both stacks qualify, both heals apply in turn, and the second starts
				// from the health the first left.
				if ((((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() instanceof SwordItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() instanceof AxeItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() instanceof TridentItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() instanceof BowItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() instanceof CrossbowItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() instanceof ShieldItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_200301_q().getString().contains("Tome"))
						&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") == 13
								|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") == 13
								|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") == 13))
						&& !(new Object() {
							// Critical Wounds suppresses this stack's heal as well, whatever the
							// first stack did.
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
					if (!(new Object() {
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
						// Reads the health already raised by the first stack's heal, if any, so
						// the cap applies to the running total.
						if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount < (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j((float) ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount));
						} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount >= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1));
						}
					} else if ((new Object() {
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
						// Uses the same amplifier-plus-one scaling as for the first stack.
						if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount * ((new Object() {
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
						}.check(entity) + 1)) < (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)) {
							if (entity instanceof LivingEntity)
								((LivingEntity) entity)
										.func_70606_j((float) ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount * ((new Object() {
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
										}.check(entity) + 1))));
						} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) + amount * ((new Object() {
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
						}.check(entity) + 1)) >= (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1)) {
							// Caps at maximum health, as for the first stack.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_70606_j((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1));
						}
					}
				}
			}
		}
	}
	
	/**
	 * The annotation registers the static handler on the Forge event bus, so each
	 * LivingAttackEvent for any living entity reaches it; filtering down to players happens in
	 * executeProcedure.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			// Guards against a missing event or target before any value is read from it.
			if (event == null || event.getEntity() == null)
				return;
			Entity entity = event.getEntity();
			// Either source entity may be null, for example for damage with no attacker; HashMap
			// accepts null values, so the map is still built.
			Entity sourceentity = event.getSource().func_76346_g();
			Entity immediatesourceentity = event.getSource().func_76364_f();
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			// The event's float amount widens to double here, so executeProcedure receives a boxed
			// Double and takes its double cast.
			double amount = event.getAmount();
			World world = entity.field_70170_p;
			// Keys must match the strings executeProcedure reads; a misspelt world, entity or
			// amount key is treated as missing and ends the procedure with a warning.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("amount", amount);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("sourceentity", sourceentity);
			dependencies.put("immediatesourceentity", immediatesourceentity);
			// The event itself is passed so that executeProcedure can cancel it on a successful
			// dodge.
			dependencies.put("event", event);
			AllSkillDodgeTickProcedure.executeProcedure(dependencies);
		}
	}
}

/*
 * Stuns a mob when a player under the shadow step effect attacks it, lifts the stun on the next
 * such hit, and reopens the chance only after a cooldown of further hits. GlobalTrigger turns each
 * attack event into a dependency map and passes it to executeProcedure, which uses only the
 * attacked entity and the attacker. State lives in the attacked mob's persistent data under
 * "impstunapply" and "nextstuncheck". That state is therefore shared by every player who hits that
 * mob. The stun, particles and sounds are all issued as command strings run from the mob.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectShadowStepPotionEffect;

public class ImpPassiveStunChanceProcedure {
	/**
	 * Forge registers this static attack handler through the annotation, so it fires for every
	 * living entity that is attacked, not only mobs.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			// Both the event and its target are checked here; a missing attacker passes this point
			// and is rejected inside executeProcedure.
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();

				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				double amount = event.getAmount();
				World world = entity.field_70170_p;
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", x);
				dependencies.put("y", y);
				dependencies.put("z", z);
				dependencies.put("amount", amount);
				dependencies.put("world", world);
				dependencies.put("entity", entity);
				dependencies.put("sourceentity", sourceentity);
				dependencies.put("immediatesourceentity", immediatesourceentity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure ImpPassiveStunChance!");
			return;
		}
		// An attack whose source yields no attacker ends here without a log line, because the key
		// is present with a null value.
		if (dependencies.get("sourceentity") == null) {
			if (!dependencies.containsKey("sourceentity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency sourceentity for procedure ImpPassiveStunChance!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		// "impstunapply": 0 = stun may be applied, 1 = stun applied, 2 = stun cleared
		if ((entity instanceof MobEntity) && (sourceentity instanceof PlayerEntity)
				&& (new Object() {
					// Scans the attacker's active effect instances for one whose effect is the
					// very EffectShadowStepPotionEffect.potion object; a non-living attacker
					// counts as not having it.
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectShadowStepPotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(sourceentity))) {
			// A value at or below zero means the stun is ready. It is set to 1 before the commands
			// run, so the next qualifying hit takes the else-if branch and clears the stun instead
			// of giving it again.
			if (entity.getPersistentData().func_74769_h("impstunapply") <= 0) {
				entity.getPersistentData().func_74780_a("impstunapply", 1);
				{
					Entity _ent = entity;
					// Each command block repeats the same two-part guard and runs only when both
					// parts hold; a skipped command does not undo the state change made above.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// Following the effect command's argument order, the stun lasts 6 seconds
						// at the lowest level with its particles hidden.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect give @s cataclysm:stun 6 0 true");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"particle minecraft:flame ~ ~.1 ~ .5 0 .5 .1 25");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"particle minecraft:dust 1 .5 0 2 ~ ~.1 ~ .5 0 .5 0 25");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// The sound selector reaches every player within 40 blocks of the mob.
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound cataclysm:ignis_shield_break ambient @a[distance=..40] ~ ~ ~ .5 1");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound cataclysm:ignis_armor_break ambient @a[distance=..40] ~ ~ ~ .5 1");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ .5 1");
					}
				}
			} else if (entity.getPersistentData().func_74769_h("impstunapply") == 1) {
				entity.getPersistentData().func_74780_a("impstunapply", 2);
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect clear @s cataclysm:stun");
					}
				}
			}
			// The counter rises on every shadow step hit, whether or not it stuns. Trace from a
			// fresh mob: hit 1 stuns (state 1, counter 1), hit 2 clears (state 2, counter 2), hits
			// 3 to 9 only count, and from hit 10 on each hit rolls a 20% chance that sets both
			// values back to 0, so the hit after a successful roll stuns again.
			entity.getPersistentData().func_74780_a("nextstuncheck", (entity.getPersistentData().func_74769_h("nextstuncheck") + 1));
			if (entity.getPersistentData().func_74769_h("nextstuncheck") >= 10 && entity.getPersistentData().func_74769_h("impstunapply") >= 1) {
				// A failed roll leaves the counter at 10 or more, so every later shadow step hit
				// rolls again until one succeeds.
				if (Math.random() <= 0.2) {
					entity.getPersistentData().func_74780_a("impstunapply", 0);
					entity.getPersistentData().func_74780_a("nextstuncheck", 0);
				}
			}
		} else if ((entity instanceof MobEntity) && (sourceentity instanceof PlayerEntity)
				&& (!new Object() {
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectShadowStepPotionEffect.potion)
									return true;
							}
						}
						return false;
					}
				}.check(sourceentity))) {
			if (entity.getPersistentData().func_74769_h("impstunapply") == 1) {
				entity.getPersistentData().func_74780_a("impstunapply", 2);
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect clear @s cataclysm:stun");
					}
				}
			}
		}
	}
}

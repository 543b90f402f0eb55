/*
 * Adds a chance-based extra critical hit on top of a player's attack on a mob. The
 * LivingAttackEvent handler puts the target, attacker, amount and world into a dependency map.
 * executeProcedure checks them, reads critchancetotal and critdamagetotal from the attacker's
 * PLAYER_VARIABLES_CAPABILITY (or a new PlayerVariables if absent), rolls against the chance, and
 * on success deals a second hit scaled by the damage percentage, followed by crit particle and
 * sound commands. The original event and its amount are left untouched.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class AllSkillCritProcProcedure {

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {

		@SubscribeEvent
		public static void onEntityAttacked(LivingAttackEvent event) {
			if (event != null && event.getEntity() != null) {
				Entity entity = event.getEntity();
				// If func_76346_g gives null, executeProcedure returns quietly, because the key
				// then exists with a null value.
				Entity sourceentity = event.getSource().func_76346_g();
				Entity immediatesourceentity = event.getSource().func_76364_f();
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				// amount is boxed as a Double, which the Integer test in executeProcedure then
				// reads as a double.
				double amount = (double) event.getAmount();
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
		// Every required key follows the same pattern: absent logs a warning, present but null
		// returns without logging.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllSkillCritProc!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllSkillCritProc!");
			return;
		}
		if (dependencies.get("sourceentity") == null) {
			if (!dependencies.containsKey("sourceentity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency sourceentity for procedure AllSkillCritProc!");
			return;
		}
		if (dependencies.get("amount") == null) {
			if (!dependencies.containsKey("amount"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency amount for procedure AllSkillCritProc!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		Entity sourceentity = (Entity) dependencies.get("sourceentity");
		// Accepts amount boxed as either Integer or Double; any other type fails the cast.
		double amount = dependencies.get("amount") instanceof Integer ? (int) dependencies.get("amount") : (double) dependencies.get("amount");
		// Nothing happens when func_201670_d returns true.
		if (!world.func_201670_d()) {
			// Requires a non-player MobEntity target, a PlayerEntity attacker, and both
			// critdamagetotal and critchancetotal above zero; the capability is looked up afresh
			// for each read.
			if (((entity instanceof MobEntity)) && (((sourceentity instanceof PlayerEntity))
					&& ((!(entity instanceof PlayerEntity))
					&& ((sourceentity
					.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).critdamagetotal > 0)
					&& (((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).critchancetotal) > 0)))) {
				// Crit chance and crit damage are both percentages
				if (Math.random() <= ((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).critchancetotal) * 0.01) {
					// Reached when Math.random() is at most critchancetotal * 0.01; with
					// critchancetotal 25 that is about one hit in four, and at 100 or more every
					// roll passes, since Math.random() is always below 1.
					if (entity instanceof MobEntity) {
						// field_70172_ad is saved before the extra hit and written back after it,
						// so whatever func_70097_a does to it is undone.
						int _prevHurtTime = entity.field_70172_ad;
						// Extra damage is amount times critdamagetotal percent, e.g. amount 8 with
						// critdamagetotal 50 deals 8 * 0.5 = 4 more, through
						// DamageSource.field_76377_j rather than the attacker's source.
						entity.func_70097_a(DamageSource.field_76377_j, (float) (amount * ((sourceentity
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).critdamagetotal * 0.01D)
						));
						entity.field_70172_ad = _prevHurtTime;
						{
							Entity _ent = entity;
							// Both commands need field_72995_K false and a non-null func_73046_m;
							// the particle command spawns 50 crit particles one block above the
							// target, and the sound plays to every player within 40 blocks.
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"particle minecraft:crit ~ ~1 ~ .5 .5 .5 .01 50");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:entity.player.attack.crit ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
					}
				} else {
					// Mirrors the rolled branch but leaves field_70172_ad as the extra hit sets
					// it.
					if ((((sourceentity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).critchancetotal >= 100)
							&& (entity instanceof MobEntity))) {
						entity.func_70097_a(DamageSource.field_76377_j, (float) (amount * ((sourceentity
								.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).critdamagetotal * 0.01D)));
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"particle minecraft:crit ~ ~1 ~ .5 .5 .5 .01 50");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:entity.player.attack.crit ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
					}
				}
			}
		}
	}

}

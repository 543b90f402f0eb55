/*
 * Handles a use of the slayer gem, but only when world.func_201670_d() is false. If the player's
 * slayergem, slayergemcount and slayergemhealth are all zero or below, it hands out a new task. If
 * all three are positive, it repeats the current task instead. A new task derives those three
 * fields and slayertaskreward from one world value V, read as world.func_72912_H().func_76073_f(),
 * and writes each through PLAYER_VARIABLES_CAPABILITY. Either outcome plays a sound, sends one
 * randomly chosen chat line, then shows the kill count and minimum health read back from the
 * capability.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.item.QuestSlayerGemItem;

public class QuestSlayerGemFunctionProcedure {
	/**
	 * The procedure takes its inputs from a map and needs the "world" and "entity" keys.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, while a key present with a null value returns silently. In
		// both cases nothing else runs.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure QuestSlayerGemFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure QuestSlayerGemFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Every effect below, including the cooldown-style call on the gem item, is skipped when
		// func_201670_d() returns true.
		if (!world.func_201670_d()) {
			// This runs for any player before the branch, so it happens both when a task is issued
			// and when one is refused.
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_184811_cZ().func_185145_a(QuestSlayerGemItem.block, (int) (100));
			// Each read goes through orElse on a fresh PlayerVariables, so an entity without the
			// capability is judged by that new instance. The else-if below needs all three fields
			// positive. A mix of positive and non-positive values falls through both branches,
			// leaving only the item call above.
			if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem <= 0
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount <= 0
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth <= 0)) {
				{
					Entity _ent = entity;
					// The playsound text is dispatched with the entity's command source, and only
					// if func_73046_m() returns a server. Without one, the sound is skipped.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound infernal_origins_extras:mcd_pearl_magic_place ambient @s ~ ~ ~ 1 1");
					}
				}
				// slayergem grows by one per 120000 of V and is capped. Below 120000 it is 1, and
				// from 3984000 on it is 34. Between, it is ceil(V / 120000.0), so V = 600000 gives
				// 5 and V = 600001 gives 6. The cap agrees with the formula, since ceil(3984000 /
				// 120000.0) = ceil(33.2) = 34.
				if (((world.func_72912_H().func_76073_f()) / 120000) < 1) {
					{
						double _setval = (double) 1;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergem = _setval;
									// syncPlayerVariables runs after each single field write, so a
									// new task triggers four separate syncs.
									capability.syncPlayerVariables(entity);
								});
					}
				} else if ((world.func_72912_H().func_76073_f()) >= 3984000) {
					{
						double _setval = (double) Math.ceil(34);
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergem = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					{
						double _setval = (double) Math.ceil((world.func_72912_H().func_76073_f()) / 120000.0);
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergem = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				}
				// The kill count uses a random factor from func_82716_a(new Random(), 0.5, 1).
				// Below V = 100000 it is floor(10 × factor), and from 3984000 on it is floor(400 ×
				// factor). Between, it is floor((V / 10000) × factor), so V = 500000 with factor
				// 0.8 gives floor(50 × 0.8) = 40.
				if (((world.func_72912_H().func_76073_f()) / 10000) < 10) {
					{
						double _setval = (double) Math
								.floor(10 * MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergemcount = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				} else if ((world.func_72912_H().func_76073_f()) >= 3984000) {
					{
						double _setval = (double) Math
								.floor(400 * MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergemcount = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					{
						double _setval = (double) Math.floor(((world.func_72912_H().func_76073_f()) / 10000)
								* MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergemcount = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				}
				// Minimum health is fixed at 25 below V = 25000, and from 3984000 on it is
				// floor(3984 × factor). Between, it is floor((V / 1000) × factor), so V = 200000
				// with factor 0.75 gives 150. Just past 25000 the factor can bring it down to
				// about 12.
				if (((world.func_72912_H().func_76073_f()) / 1000) < 25) {
					{
						double _setval = (double) 25;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergemhealth = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				} else if ((world.func_72912_H().func_76073_f()) >= 3984000) {
					{
						double _setval = (double) Math
								.floor(3984 * MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergemhealth = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					{
						double _setval = (double) Math.floor(((world.func_72912_H().func_76073_f()) / 1000)
								* MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayergemhealth = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				}
				// The reward is floor(base × factor + slayerstreak × 2) × slayergem, with the
				// factor drawn from 1 to 1.5. The base is 25 below V = 125000, 796 from 3984000
				// on, and V / 5000 between. It reads slayergem back from the capability, so it
				// must run after the slayergem write above. Example: V = 600000 (slayergem 5),
				// factor 1.2, streak 3 gives floor(144 + 6) × 5 = 750.
				if (((world.func_72912_H().func_76073_f()) / 5000) < 25) {
					{
						double _setval = (double) Math
								.floor(25 * MathHelper.func_82716_a(new Random(), 1, 1.5)
										+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak
												* 2)
								* (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayertaskreward = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				} else if ((world.func_72912_H().func_76073_f()) >= 3984000) {
					{
						double _setval = (double) Math
								.floor(796 * MathHelper.func_82716_a(new Random(), 1, 1.5)
										+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak
												* 2)
								* (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayertaskreward = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				} else {
					{
						double _setval = (double) Math
								.floor(((world.func_72912_H().func_76073_f()) / 5000)
										* MathHelper.func_82716_a(new Random(), 1, 1.5)
										+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak
												* 2)
								* (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.slayertaskreward = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				}
				// Each nested test is a fresh roll at 0.25. The five lines come out with chances
				// 25%, 18.75%, about 14.06%, about 10.55%, and about 31.64% for the final
				// fallback.
				if (Math.random() <= 0.25) {
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b((new StringTextComponent(
								"\u00A7f<Slayer Master> Need a new task? I've got a job for you.")), (false));
				} else {
					if (Math.random() <= 0.25) {
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
							((PlayerEntity) entity).func_146105_b((new StringTextComponent(
									"\u00A7f<Slayer Master> New threats have been spotted, I need you to wipe them out.")),
									(false));
					} else {
						if (Math.random() <= 0.25) {
							if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
								((PlayerEntity) entity).func_146105_b((new StringTextComponent(
										"\u00A7f<Slayer Master> You know the drill. Kill them until the job is done.")),
										(false));
						} else {
							if (Math.random() <= 0.25) {
								if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
									((PlayerEntity) entity).func_146105_b(
											(new StringTextComponent(
													"\u00A7f<Slayer Master> Fresh blood's been scented. Get it done.")),
											(false));
							} else {
								if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
									((PlayerEntity) entity).func_146105_b((new StringTextComponent(
											"\u00A7f<Slayer Master> I've got a new task for you. Good luck.")), (false));
							}
						}
					}
				}
				// The count is floored to a double and printed with ".0" removed, so 40.0 is shown
				// as 40.
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b(
							(new StringTextComponent(("\u00A7eMobs left to kill: \u00A76" + Math.floor(
									(entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount))
											.replace(".0", ""))),
							(false));
				// This line reads back the health stored just above, so it reports the value
				// actually saved rather than the local _setval.
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b((new StringTextComponent(
							("\u00A7eMob minimum health required to count: \u00A76"
									+ Math.floor(
											(entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth))
													.replace(".0", ""))),
							(false));
			} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem > 0
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount > 0
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth > 0) {
				{
					// When a task is already running, no fields are changed. The player only gets
					// a different sound, a refusal line and a reminder of the current values.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
								_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound infernal_origins_extras:mcd_sword_draw ambient @s ~ ~ ~ 1 1.5");
					}
				}
				// The same cascade of 0.25 rolls as the new-task lines gives these five refusal
				// lines the same 25%, 18.75%, 14.06%, 10.55% and 31.64% split.
				if (Math.random() <= 0.25) {
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(
								(new StringTextComponent("\u00A7f<Slayer Master> What do you want? You've got a job to do.")),
								(false));
				} else {
					if (Math.random() <= 0.25) {
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
							((PlayerEntity) entity).func_146105_b((new StringTextComponent(
									"\u00A7f<Slayer Master> Stop bothering me. Get to the task.")), (false));
					} else {
						if (Math.random() <= 0.25) {
							if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
								((PlayerEntity) entity).func_146105_b((new StringTextComponent(
										"\u00A7f<Slayer Master> You're not getting another task until you finish this one.")),
										(false));
						} else {
							if (Math.random() <= 0.25) {
								if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
									((PlayerEntity) entity).func_146105_b(
											(new StringTextComponent(
													"\u00A7f<Slayer Master> Complete your mission, then come back to me.")),
											(false));
							} else {
								if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
									((PlayerEntity) entity).func_146105_b((new StringTextComponent(
											"\u00A7f<Slayer Master> I'm not going to give you another task until this one is done. Get to it.")),
											(false));
							}
						}
					}
				}
				// These two messages repeat the existing slayergemcount and slayergemhealth,
				// formatted the same way as in the new-task branch.
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b(
							(new StringTextComponent(("\u00A7eMobs left to kill: \u00A76" + Math.floor(
									(entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount))
											.replace(".0", ""))),
							(false));
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b((new StringTextComponent(
							("\u00A7eMob minimum health required to count: \u00A76"
									+ Math.floor(
											(entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth))
													.replace(".0", ""))),
							(false));
			}
		}
	}
}

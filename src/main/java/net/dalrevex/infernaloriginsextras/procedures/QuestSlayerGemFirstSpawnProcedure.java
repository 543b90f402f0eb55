/*
 * Sets a player's slayer gem values on login the first time slayerfirstquestspawn is 0, scaling
 * them by T, the value of func_72912_H().func_76073_f(). GlobalTrigger passes the player, its
 * position, world and event to executeProcedure in a dependency map. The procedure sets
 * slayerfirstquestspawn to 1. Then, when slayergem, slayergemcount and slayergemhealth are all at
 * most 0, it sets those three and slayertaskreward, in that order. Each write goes through the
 * player capability and is followed by syncPlayerVariables. Each value has three cases: one for
 * low T, a capped one from T ≥ 3984000, and a middle one proportional to T.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class QuestSlayerGemFirstSpawnProcedure {

	/**
	 * The annotation registers this class on the Forge event bus, so login events reach
	 * onPlayerLoggedIn without manual registration.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			Entity entity = event.getPlayer();
			Map<String, Object> dependencies = new HashMap<>();
			// x, y, z and event go into the map, but executeProcedure reads only world and entity.
			dependencies.put("x", entity.func_226277_ct_());
			dependencies.put("y", entity.func_226278_cu_());
			dependencies.put("z", entity.func_226281_cx_());
			dependencies.put("world", entity.field_70170_p);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			QuestSlayerGemFirstSpawnProcedure.executeProcedure(dependencies);
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning. A key present with null returns without logging.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure QuestSlayerGemFirstSpawn!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure QuestSlayerGemFirstSpawn!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// When the capability is absent, reads come from a fresh PlayerVariables. The writes below
		// use ifPresent and change nothing in that case.
		if (!world.func_201670_d() && (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.slayerfirstquestspawn == 0) {
			{
				// The flag is set to 1 before anything else, so later logins fail the == 0 test
				// and skip the procedure, even when the gem values below stay unset.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.slayerfirstquestspawn = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Values are filled only when all three are at most 0. A player with any of them above
			// 0 keeps all current values.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem <= 0
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemcount <= 0
					&& (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergemhealth <= 0) {
				// T below refers to func_72912_H().func_76073_f(). If T < 120000 the result is 1.
				// From T ≥ 3984000 it is ceil(33.2) = 34. In between it is 1 to 34.
				if (world.func_72912_H().func_76073_f() / 120000L < 1) {
					{
						double _setval = (double) 1;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergem = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else if (world.func_72912_H().func_76073_f() >= 3984000L) {
					{
						double _setval = (double) Math.ceil(166 / 5d);
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergem = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						// The division is done in double, so ceil rounds up. T = 250000 gives
						// ceil(2.08) = 3.
						double _setval = (double) Math.ceil(world.func_72912_H().func_76073_f() / 120000d);
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergem = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// T / 10000L is long division, so the first branch covers T < 100000. For T =
				// 250000, the middle branch uses base 25 scaled by func_82716_a(new Random(), 0.5,
				// 1), then floored. From T ≥ 3984000 the base is fixed at 400; just below that
				// point the middle base is at most 398.
				if (world.func_72912_H().func_76073_f() / 10000L < 10) {
					{
						// A new Random is created for each draw here and in the branches below.
						double _setval = (double) Math.floor(10 * MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergemcount = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else if (world.func_72912_H().func_76073_f() >= 3984000L) {
					{
						double _setval = (double) Math.floor(400 * MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergemcount = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						double _setval = (double) Math.floor((world.func_72912_H().func_76073_f() / 10000L) * MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergemcount = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// Long division makes the first branch T < 25000, where health is exactly 25 with
				// no random factor. In the middle branch, T = 250000 gives base 250. The capped
				// base 3984 equals 3984000 / 1000.
				if (world.func_72912_H().func_76073_f() / 1000L < 25) {
					{
						double _setval = (double) 25;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergemhealth = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else if (world.func_72912_H().func_76073_f() >= 3984000L) {
					{
						double _setval = (double) Math.floor((3984 * 1) * MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergemhealth = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						double _setval = (double) Math.floor((world.func_72912_H().func_76073_f() / 1000L) * MathHelper.func_82716_a(new Random(), 0.5, 1));
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayergemhealth = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// The reward is floor(base × factor + slayerstreak × 2) × slayergem, so the floor
				// is applied before multiplying by slayergem. It reads slayergem after the
				// branches above have set it, so this block must stay after them. The first branch
				// covers T < 125000 with base 25. The capped base 796 is the whole part of 3984000
				// / 5000.
				if (world.func_72912_H().func_76073_f() / 5000L < 25) {
					{
						double _setval = (double) Math.floor(25 * MathHelper.func_82716_a(new Random(), 1, 1.5)
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak * 2)
								* (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayertaskreward = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else if (world.func_72912_H().func_76073_f() >= 3984000L) {
					{
						double _setval = (double) Math.floor(796 * MathHelper.func_82716_a(new Random(), 1, 1.5)
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak * 2)
								* (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayertaskreward = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						// Worked example: T = 250000 gives base 50. With slayerstreak 3, slayergem
						// 3 (ceil of 2.08 above) and a factor of 1.2, the result is floor(60 + 6)
						// × 3 = 198.
						double _setval = (double) Math.floor((world.func_72912_H().func_76073_f() / 5000L) * MathHelper.func_82716_a(new Random(), 1, 1.5)
								+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak * 2)
								* (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.slayertaskreward = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
	}
}

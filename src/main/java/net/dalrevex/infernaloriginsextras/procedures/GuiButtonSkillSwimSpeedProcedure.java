/*
 * Buys one step of swim speed for a player, changing state only when world.func_201670_d() is
 * false and skillpoints is at least costswimspeed. It moves the current cost out of skillpoints
 * and into skillswimspeed, then raises costswimspeed by 25 for the next purchase. It also adds 5
 * to swimspeedtotal and raises the entity's swim speed base by 0.05 with an attribute command.
 * Each field is read from the capability again just before it is written and is synced right
 * after.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.ForgeMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSkillSwimSpeedProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A present key with a null value returns quietly; only a missing key logs a warning
		// first.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure GuiButtonSkillSwimSpeed!");
			return;
		}
		// The entity is checked the same way as the world: an absent key warns, a null value just
		// returns.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure GuiButtonSkillSwimSpeed!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Every change below is skipped when world.func_201670_d() is true.
		if (!world.func_201670_d()) {
			// Equal values pass, so the last points can be spent: skillpoints 50 and costswimspeed
			// 50 leave 0.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints >= (entity
							.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costswimspeed) {
				{
					// This charge uses the cost before the +25 step below. For example,
					// skillpoints 100 and costswimspeed 50 become skillpoints 50, then
					// skillswimspeed rises by 50, then the cost becomes 75.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints
							- ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costswimspeed));
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillswimspeed
							+ (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costswimspeed);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillswimspeed = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					// The raise comes after both transfers, so this purchase pays the old cost and
					// only the next one pays the new cost.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).costswimspeed + 25);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).costswimspeed = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				{
					// Adds the 5 that the remove procedure takes back.
					double _setval = ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).swimspeedtotal + 5);
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).swimspeedtotal = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
				// The new base comes from the live attribute, not from swimspeedtotal, so a base
				// of 1.0 becomes 1.05. The entity must be a LivingEntity or the cast throws
				// ClassCastException. The command runs only when field_72995_K is false and
				// func_73046_m() is non-null.
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
							"attribute @s forge:swim_speed base set " + (((LivingEntity) entity).func_110148_a(ForgeMod.SWIM_SPEED.get()).func_111125_b() + 0.05));
			}
		}
	}
}

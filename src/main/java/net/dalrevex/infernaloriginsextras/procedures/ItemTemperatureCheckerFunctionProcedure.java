/*
 * Sends a player a set of chat lines chosen by the playertemperature value in its
 * PLAYER_VARIABLES_CAPABILITY. The value is read again for every comparison and falls back to a
 * newly built PlayerVariables when the entity lacks the capability. The if/else chain picks the
 * first band that matches, so at most one band's lines are sent. Messages go only to PlayerEntity
 * instances, and only when func_201670_d is false on the entity's world.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class ItemTemperatureCheckerFunctionProcedure {
	/**
	 * The bands, in the order tested, are [-250, 250), [250, 500), [500, 750), [750, 1000], (-500,
	 * -250], (-750, -500] and [-1000, -750]. Values above 1000 or below -1000 match none of them
	 * and send nothing.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null entity ends the call; the warning is logged only when the key is absent, not when
		// it maps to null.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure ItemTemperatureCheckerFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Example: 100 is at least -250 and below 250, so only this band's single line is sent.
		// The upper bound is exclusive, so 250 falls to the next band.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature >= -250
				&& entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature < 250)) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("\u00A7eYou are currently experiencing a normal temperature.")), (false));
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature >= 250
				&& entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature < 500)) {
			// Covers 250 up to but not including 500, for example 300; two lines are sent, in this
			// order.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7eYou are currently experiencing moderate heat.")), (false));
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7cHunger 10 is consuming you...")), (false));
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature >= 500
				&& entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature < 750)) {
			// Covers 500 up to but not including 750; for example, 600 sends three lines one after
			// another, each behind the same guard.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("\u00A7eYou are currently experiencing extreme heat!")), (false));
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7cHunger 10 is consuming you...")), (false));
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7cSprinting will cause massive damage.")), (false));
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature >= 750
				&& entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature <= 1000)) {
			// This is the only warm band with an inclusive top, so 1000 lands here and anything
			// above 1000 matches no band.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7cYou are dying!")), (false));
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature <= -250
				&& entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature > -500)) {
			// The cold bands are tested after all the warm ones. This one tests -500 < t <= -250,
			// but the first band already took -250, so in practice it covers values strictly
			// between -500 and -250, for example -300.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("\u00A7eYou are currently experiencing a moderate cold.")), (false));
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("\u00A7cYour arms grow weary with Mining Fatigue 4...")), (false));
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature <= -500
				&& entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature > -750)) {
			// -500 itself fails the previous band's > -500 test and lands here; -750 fails this
			// band's > -750 test and falls to the last band.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("\u00A7eYou are currently experiencing extreme frost!")), (false));
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("\u00A7cYour arms grow weary with Mining Fatigue 4...")), (false));
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent(("\u00A7cEvery 6 seconds you have a 33% chance to become frozen for 2 seconds.")), (false));
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature <= -750
				&& entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).playertemperature >= -1000)) {
			// Covers -1000 through -750, both ends included, and sends the same line as the
			// hottest band.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7cYou are dying!")), (false));
		}
	}
}

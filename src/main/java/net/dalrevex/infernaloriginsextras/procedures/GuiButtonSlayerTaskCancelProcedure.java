/*
 * Handles the slayer task cancel button using the player's variables capability and the GUI's
 * widget map. A task counts as active while slayergem is above zero. If a task is active and the
 * "checkbox:CancelCheck" box is ticked, the player gets a message and a sound, and five slayer
 * fields are reset to zero. If a task is active but the box is not ticked, only a refusal message
 * is sent. Otherwise the player is told that no task is assigned and hears a different sound.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.widget.button.CheckboxButton;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class GuiButtonSlayerTaskCancelProcedure {
	/**
	 * Needs "entity" and "guistate". A missing key logs a warning, and a null value returns
	 * silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure GuiButtonSlayerTaskCancel!");
			return;
		}
		if (dependencies.get("guistate") == null) {
			if (!dependencies.containsKey("guistate"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency guistate for procedure GuiButtonSlayerTaskCancel!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Only the "checkbox:CancelCheck" entry of this map is read. It is cast to CheckboxButton.
		HashMap guistate = (HashMap) dependencies.get("guistate");
		// With no capability present, the default PlayerVariables is read here, and the later
		// writes are skipped.
		if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem) > 0
				&& new Object() {
					// Returns the checkbox's checked state. A missing checkbox counts as unticked,
					// so the cancel branch cannot run without the checkbox.
					public boolean getValue() {
						CheckboxButton checkbox = (CheckboxButton) guistate.get("checkbox:CancelCheck");
						if (checkbox != null) {
							return checkbox.func_212942_a();
						}
						return false;
					}
				}.getValue()) {
			// The chat message is sent only when the entity's world is not client side.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(
								"\u00A7cYou've canceled your slayer task. Your task streak has been reset."),
								(false));
			}
			{
				Entity _ent = entity;
				// The sound plays through a server command that uses a permission level 4 source.
				// The command is skipped on a client-side world or when the world has no server.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN()
							.func_197031_a().func_197033_a(4),
							"playsound infernal_origins_extras:mcd_crackle_death ambient @s ~ ~ ~ 1 1");
				}
			}
			{
				// Clears slayergem, slayergemhealth, slayergemcount, slayertaskreward and
				// slayerstreak one at a time, and syncs after each. Zeroing slayergem ends the
				// task, and zeroing slayerstreak is the streak reset that the message announces.
				double _setval = 0;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergem = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
									.syncPlayerVariables(entity);
						});
			}
			{
				double _setval = 0;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergemhealth = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
									.syncPlayerVariables(entity);
						});
			}
			{
				double _setval = 0;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayergemcount = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
									.syncPlayerVariables(entity);
						});
			}
			{
				double _setval = 0;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayertaskreward = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
									.syncPlayerVariables(entity);
						});
			}
			{
				double _setval = 0;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).slayerstreak = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability)
									.syncPlayerVariables(entity);
						});
			}
		} else if (((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayergem) > 0
				&& !new Object() {
					// Reads the same checkbox again to separate the refusal from the no-task case.
					public boolean getValue() {
						CheckboxButton checkbox = (CheckboxButton) guistate.get("checkbox:CancelCheck");
						if (checkbox != null) {
							return checkbox.func_212942_a();
						}
						return false;
					}
				}.getValue()) {
			// The refusal leaves every variable unchanged.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(
								"\u00A7cYou cannot cancel your task unless you tick the checkbox."),
								(false));
			}
		} else {
			// Reached only when slayergem is 0 or below, because a positive slayergem always
			// matches one of the two branches above, whether the box is ticked or not. Example:
			// with slayergem at 0 and the box ticked, the player still gets this message and
			// sound.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent("\u00A7cYou currently do not have a slayer task assigned."),
						(false));
			}
			{
				Entity _ent = entity;
				// Plays the sword draw sound at a pitch of 1.5, under the same server-side and
				// permission level conditions as the cancel sound.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN()
							.func_197031_a().func_197033_a(4),
							"playsound infernal_origins_extras:mcd_sword_draw ambient @s ~ ~ ~ 1 1.5");
				}
			}
		}
	}
}

/*
 * Raises the base value of attribute Attributes.field_233818_a_ on a living entity by 4, adds 1 to
 * the potiontick capability counter, runs two server commands and may send the player a message.
 * The sound command targets the entity itself, and the particle command runs at Ally-team players
 * within 10 blocks. Both commands run only when field_72995_K is false and func_73046_m returns a
 * server. The message goes out only when the persistent value healerelixir reads 0.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class EffectElixirEnhancerFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectElixirEnhancerFunction!");
			return;
		}
		// The entity is cast to LivingEntity without a check, so a non-living entity throws
		// ClassCastException at the next line.
		Entity entity = (Entity) dependencies.get("entity");
		((LivingEntity) entity).func_110148_a(Attributes.field_233818_a_)
				.func_111128_a((((LivingEntity) entity).func_110148_a(Attributes.field_233818_a_).func_111125_b() + 4));
		{
			// If the capability is absent, potiontick is read from a fresh default object and the
			// write below does nothing, so the increment is not stored.
			double _setval = ((InfernalOriginsExtrasModVariables.PlayerVariables) entity
					.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).potiontick + 1;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.potiontick = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"playsound infernal_origins_extras:mcd_magic_bottles ambient @s ~ ~ ~ 1 1");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						"execute at @e[type=minecraft:player,team=Ally,distance=..10] run particle infernal_origins_extras:particle_angel_form_shine ~ ~1 ~ 1 1 1 0 25");
			}
		}
		if (entity.getPersistentData().func_74769_h("healerelixir") == 0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(
						"\u00a7eYour healer consumes the elixir, increasing your health as well."), (false));
		}
	}
}

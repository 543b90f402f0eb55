/*
 * Each call adds 0.05 to the spiritdashtick counter in the mod's player-variables capability and
 * spawns a dust particle at x, y, z. When the counter reaches 1 while the player's field_71068_ca
 * is positive, it is reset to 0 and func_82242_a is called with -1. Commands then change a souls
 * resource, play two sounds and spawn soul particles around the entity. All state lives in the
 * capability, so the procedure must be called repeatedly to fill the counter.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

public class EffectSpiritDashFunctionProcedure {
	/**
	 * Each required key is checked in turn. A missing key logs a warning and returns. A key that
	 * is present but holds null returns without logging. Nothing below runs unless all five values
	 * are non-null.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectSpiritDashFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectSpiritDashFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectSpiritDashFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectSpiritDashFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectSpiritDashFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates may arrive boxed as Integer or Double; any other type makes the cast throw
		// ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		{
			// The read falls back to a fresh PlayerVariables when the entity has no capability.
			// The write below only happens through ifPresent, so such an entity's stored counter
			// never changes. Starting from 0, it takes about twenty 0.05 steps to reach the
			// threshold of 1.
			double _setval = entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).spiritdashtick + 0.05;
			entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.spiritdashtick = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The command source is built at the given coordinates with permission level 4. The ~
		// offsets in the dust command therefore resolve to x, y + 1.25, z, not to the entity's own
		// position.
		if (world instanceof ServerWorld)
			((World) world).func_73046_m().func_195571_aL().func_197059_a(
					new CommandSource(ICommandSource.field_213139_a_, new Vector3d(x, y, z), Vector2f.field_189974_a, (ServerWorld) world, 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null)
							.func_197031_a(),
					("particle minecraft:dust 1 1 1 1.25 ~ ~1.25 ~ .5 .5 .5 0 2"));
		// A non-PlayerEntity counts as 0 and fails the first test. The threshold is re-read after
		// the increment above, so the call that crosses 1 fires at once.
		if ((entity instanceof PlayerEntity ? ((PlayerEntity) entity).field_71068_ca : 0) > 0
				&& entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()).spiritdashtick >= 1) {
			{
				// Resetting first means the next payoff needs another full run of increments from
				// 0.
				double _setval = (double) 0;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.spiritdashtick = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// This check always passes here, because the condition above already required a
			// PlayerEntity.
			if (entity instanceof PlayerEntity) {
				((PlayerEntity) entity).func_82242_a((int) (-1));
			}
			// The selector matches every player entity, not only this one, and each gets a change
			// of 5 to the named resource.
			if (world instanceof ServerWorld)
				((World) world).func_73046_m().func_195571_aL().func_197059_a(
						new CommandSource(ICommandSource.field_213139_a_, new Vector3d(x, y, z), Vector2f.field_189974_a, (ServerWorld) world, 4, "", new StringTextComponent(""), ((World) world).func_73046_m(), null)
								.func_197031_a(),
						("execute as @e[type=minecraft:player] run resource change @s unionorigins:soulwarlock-resource-souls-function 5"));
			{
				Entity _ent = entity;
				// These commands run from the entity's own command source with argument 4. They
				// run only when its world has a server and field_72995_K is false, so ~ and
				// distance=..20 are measured from the entity. Both sounds reach players within 20
				// blocks.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("playsound infernal_origins_extras:mcd_souls_cry ambient ")
							+ ("@a[distance=..20] ~ ~ ~ .75 1.5")));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("playsound infernal_origins_extras:mcd_magic_food_3 ambient ")
							+ ("@a[distance=..20] ~ ~ ~ 1.5 1.5")));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// Soul-fire flames and soul particles each spawn 25 at 0.25 above the entity,
					// spread .5 .7 .5, with speed .05.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("particle minecraft:soul_fire_flame ")
							+ ("~ ~.25 ~ .5 .7 .5 .05 25")));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), (("particle minecraft:soul ") + ("~ ~.25 ~ .5 .7 .5 .05 25")));
				}
			}
		}
	}
}

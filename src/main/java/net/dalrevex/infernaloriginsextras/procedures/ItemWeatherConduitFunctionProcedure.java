/*
 * Acts as an item effect. It runs a "weather rain" command and announces the change in chat to
 * every player on the server. It then plays two sounds and a particle burst, and finally passes
 * the item and 100 to the holder's func_184811_cZ().func_185145_a. Each command runs as a string
 * through func_195571_aL().func_197059_a, with a source derived from the entity through
 * func_195051_bN.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class ItemWeatherConduitFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// All three of world, entity and itemstack must be present. A missing or null one returns
		// before any effect, and the warning is logged only when the key is absent.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency world for procedure ItemWeatherConduitFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency entity for procedure ItemWeatherConduitFunction!");
			return;
		}
		if (dependencies.get("itemstack") == null) {
			if (!dependencies.containsKey("itemstack"))
				InfernalOriginsExtrasMod.LOGGER
						.warn("Failed to load dependency itemstack for procedure ItemWeatherConduitFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		ItemStack itemstack = (ItemStack) dependencies.get("itemstack");
		{
			Entity _ent = entity;
			// Each command block repeats this test. A command runs only when field_72995_K is
			// false and func_73046_m returns a server; otherwise only that step is skipped, and
			// the rest still run.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("weather rain"));
			}
		}
		// The announcement gets its server from ServerLifecycleHooks rather than from the entity's
		// world. It goes to the whole player list as a system message, not only to nearby players.
		if (!world.func_201670_d()) {
			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
			if (mcserv != null)
				mcserv.func_184103_al()
						.func_232641_a_(new StringTextComponent(
								(("\u00A76" + (entity.func_145748_c_().getString())) + " \u00A76has set the weather to: \u00A7eRaining")),
								ChatType.SYSTEM, Util.field_240973_b_);
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Only players within 40 blocks of the command position hear the sound, because of
				// the @a[distance=..40] selector.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_pearl_magic_place ambient @a[distance=..40] ~ ~ ~ 1.5 1"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_lightning ambient @a[distance=..40] ~ ~ ~ 2 1"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ 1 2 1 0 100"));
			}
		}
		// Non-player holders still get the weather, the message and the effects, but this last
		// call is made only for a PlayerEntity.
		if (entity instanceof PlayerEntity)
			((PlayerEntity) entity).func_184811_cZ().func_185145_a(itemstack.func_77973_b(), 100);
	}
}

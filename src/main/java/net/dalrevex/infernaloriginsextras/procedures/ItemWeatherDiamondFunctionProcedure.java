/*
 * Clears the weather when called with a world, an entity and an item stack, then announces this in
 * chat, plays two sounds and a particle burst at the entity, and puts the item on cooldown if the
 * entity is a player. Each command goes through the server's command manager with the entity as
 * its source. Each command is guarded on its own by the entity world's server-side check. On a
 * client-side world, only the cooldown step can still run.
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

public class ItemWeatherDiamondFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key and a key mapped to null both stop the procedure before anything runs, but
		// only a missing key logs a warning; a null value returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure ItemWeatherDiamondFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure ItemWeatherDiamondFunction!");
			return;
		}
		if (dependencies.get("itemstack") == null) {
			if (!dependencies.containsKey("itemstack"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency itemstack for procedure ItemWeatherDiamondFunction!");
			return;
		}
		// The casts assume the caller stored an IWorld, an Entity and an ItemStack under these
		// keys; any other type throws ClassCastException here.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		ItemStack itemstack = (ItemStack) dependencies.get("itemstack");
		// Commands run as the entity, silently, with permission level 4
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL()
					.func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "weather clear");
		// The announcement is gated on the world passed in, not on the entity's world. It goes to
		// every player on the current server as a system message, with the entity's display name
		// placed between section-sign formatting codes.
		if (!world.func_201670_d()) {
			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
			if (mcserv != null)
				mcserv.func_184103_al().func_232641_a_(
						new StringTextComponent("\u00A76" + entity.func_145748_c_().getString() + " \u00A76has set the weather to: \u00A7eClear"),
						ChatType.SYSTEM, Util.field_240973_b_);
		}
		// Both sounds and the particles are centred on the entity's position, and the sounds reach
		// every player within 40 blocks of it, the first at volume 1.5 and the second at 2.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL()
					.func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
							"playsound infernal_origins_extras:mcd_pearl_magic_place ambient @a[distance=..40] ~ ~ ~ 1.5 1");
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL()
					.func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
							"playsound infernal_origins_extras:mcd_lightning ambient @a[distance=..40] ~ ~ ~ 2 1");
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL()
					.func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
							"particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ 1 2 1 0 100");
		// Only players get a cooldown, and it is set on the item type rather than the stack, so
		// every stack of that item is blocked for 100 ticks, five seconds at 20 ticks per second;
		// a non-player entity can trigger the effect again at once.
		if (entity instanceof PlayerEntity)
			((PlayerEntity) entity).func_184811_cZ().func_185145_a(itemstack.func_77973_b(), (int) (100));
	}
}

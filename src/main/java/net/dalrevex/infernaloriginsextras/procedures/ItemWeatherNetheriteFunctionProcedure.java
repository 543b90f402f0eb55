/*
 * Sets the weather to thunder when called with a world, an entity and an item stack, then
 * broadcasts a chat notice, plays two sounds and a particle burst at the entity, and gives a
 * player a cooldown on the item. The commands run through the server's command manager with the
 * entity as their source, each behind its own server-side check on the entity's world. On a
 * client-side world, only the final cooldown step can still run.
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

public class ItemWeatherNetheriteFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is absent logs a warning and returns; a key that is present but null returns
		// without logging, so nothing after the checks runs in either case.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure ItemWeatherNetheriteFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure ItemWeatherNetheriteFunction!");
			return;
		}
		if (dependencies.get("itemstack") == null) {
			if (!dependencies.containsKey("itemstack"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency itemstack for procedure ItemWeatherNetheriteFunction!");
			return;
		}
		// The map values must already be an IWorld, an Entity and an ItemStack; a value of another
		// type makes these casts throw ClassCastException.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		ItemStack itemstack = (ItemStack) dependencies.get("itemstack");
		// Commands run as the entity, silently, with permission level 4
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL()
					.func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "weather thunder");
		// The chat step checks the world argument, not the entity's own world, and sends a system
		// message to every player on the running server, with the entity's display name inside
		// formatting codes.
		if (!world.func_201670_d()) {
			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
			if (mcserv != null)
				mcserv.func_184103_al().func_232641_a_(
						new StringTextComponent("\u00A76" + entity.func_145748_c_().getString() + " \u00A76has set the weather to: \u00A7eThundering"),
						ChatType.SYSTEM, Util.field_240973_b_);
		}
		// The sounds play at the entity's position for every player within 40 blocks, at volumes
		// 1.5 and then 2, and the particles follow at the same spot.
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
		// The cooldown lands on the item type, so every stack of it is locked for 100 ticks, about
		// five seconds; entities that are not players get no cooldown and can repeat the effect
		// immediately.
		if (entity instanceof PlayerEntity)
			((PlayerEntity) entity).func_184811_cZ().func_185145_a(itemstack.func_77973_b(), (int) (100));
	}
}

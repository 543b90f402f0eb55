/*
 * Each time a player fishes up an item, this code rolls for bonus drops spawned at the player's
 * position. A chain of tiered rolls picks at most one enchantment book, from common through
 * mythical, and tries each rarer tier only when the previous roll misses. A separate roll can also
 * drop an elder guardian tail. Every threshold is a fixed base plus the rodlevel value from the
 * player's persistent data, so a higher rodlevel widens all of them by the same amount.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.ItemElderGuardianTailItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookCommonItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookEpicItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookLegendaryItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookMythicalItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookRareItem;

public class FishEnchantmentBookChanceProcedure {
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerFishItem(ItemFishedEvent event) {
			PlayerEntity entity = event.getPlayer();
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			World world = entity.field_70170_p;
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing "world" or "entity" key logs a warning, and a key mapped to null returns
		// quietly. Either way, no roll is made.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure FishEnchantmentBookChance!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure FishEnchantmentBookChance!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Each tier draws a fresh roll from a new Random with bounds 1 and 500, floors it, and
		// compares it to base plus rodlevel. With rodlevel 0 the thresholds run 25, 10, 5, 2 and
		// 1; with rodlevel 5 they run 30, 15, 10, 7 and 6.
		if (Math.floor(MathHelper.func_82716_a(new Random(), 1, 500)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 25)) {
			// Items are spawned only when this world check passes, so a failed check drops nothing
			// even on a winning roll.
			if (world instanceof World && !world.func_201670_d()) {
				ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
						new ItemStack(ItemEnchantmentBookCommonItem.block));
				entityToSpawn.func_174867_a(0);
				world.func_217376_c(entityToSpawn);
			}
		} else {
			// This is reached only after the common roll misses, so a rare book needs a miss
			// against 25 and then a hit against 10.
			if (Math.floor(MathHelper.func_82716_a(new Random(), 1, 500)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 10)) {
				if (world instanceof World && !world.func_201670_d()) {
					ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
							new ItemStack(ItemEnchantmentBookRareItem.block));
					entityToSpawn.func_174867_a(0);
					world.func_217376_c(entityToSpawn);
				}
			} else {
				if (Math.floor(MathHelper.func_82716_a(new Random(), 1, 500)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 5)) {
					if (world instanceof World && !world.func_201670_d()) {
						ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
								new ItemStack(ItemEnchantmentBookEpicItem.block));
						entityToSpawn.func_174867_a(0);
						world.func_217376_c(entityToSpawn);
					}
				} else {
					if (Math.floor(MathHelper.func_82716_a(new Random(), 1, 500)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 2)) {
						if (world instanceof World && !world.func_201670_d()) {
							ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
									new ItemStack(ItemEnchantmentBookLegendaryItem.block));
							entityToSpawn.func_174867_a(0);
							world.func_217376_c(entityToSpawn);
						}
					} else {
						// The mythical tier is the last one; if its roll also misses, no book
						// drops.
						if (Math.floor(MathHelper.func_82716_a(new Random(), 1, 500)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 1)) {
							if (world instanceof World && !world.func_201670_d()) {
								ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
										new ItemStack(ItemEnchantmentBookMythicalItem.block));
								entityToSpawn.func_174867_a(0);
								world.func_217376_c(entityToSpawn);
							}
						}
					}
				}
			}
		}
		// The tail roll is independent of the book chain, so one catch can yield both a book and a
		// tail.
		if (Math.floor(MathHelper.func_82716_a(new Random(), 1, 500)) <= (entity.getPersistentData().func_74769_h("rodlevel") + 1)) {
			if (world instanceof World && !world.func_201670_d()) {
				ItemEntity entityToSpawn = new ItemEntity((World) world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
						new ItemStack(ItemElderGuardianTailItem.block));
				entityToSpawn.func_174867_a(0);
				world.func_217376_c(entityToSpawn);
			}
		}
	}
}

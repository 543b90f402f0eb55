/*
 * On the END phase of each player tick, the player and its world are collected into a dependency
 * map and handed to executeProcedure. That method writes RuneCheck and three perk values into the
 * NBT of the stack returned by func_184614_ca(). Only stacks whose item is a sword, axe, bow,
 * crossbow, trident or shield, or whose func_200301_q() text contains "Tome", are changed. Each
 * key is written only while it reads 0, and each value written is nonzero, so a stack is set up
 * once. Each perk is 1 with about 85% chance, otherwise a whole number from 2 to 15, and a later
 * perk that repeats an earlier one drops back to 1.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TridentItem;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class RandomPassSetupProcedure {

	/**
	 * The annotation subscribes the static handler of this nested class to the Forge event bus.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			// Handling only END keeps the work to one pass per player per tick.
			if (event.phase == TickEvent.Phase.END) {
				Entity entity = event.player;
				World world = entity.field_70170_p;
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				{
					// The "world" and "entity" names must match the lookups in executeProcedure;
					// if either is missing, that call ends early.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("x", i);
					$_dependencies.put("y", j);
					$_dependencies.put("z", k);
					$_dependencies.put("world", world);
					$_dependencies.put("entity", entity);
					$_dependencies.put("event", event);
					executeProcedure($_dependencies);
				}
			}
		}
	}
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key warns and returns, while a key mapped to null returns without a warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RandomPassSetup!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RandomPassSetup!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Changes are made only when func_201670_d() is false and the entity is a PlayerEntity.
		if (world.func_201670_d() == false) {
			if ((entity instanceof PlayerEntity)) {
				// Any one matching test is enough. The name test is case-sensitive, so "Fire Tome"
				// qualifies and "fire tome" does not.
				if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof SwordItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_77973_b() instanceof AxeItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_77973_b() instanceof BowItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_77973_b() instanceof CrossbowItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_77973_b() instanceof TridentItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_77973_b() instanceof ShieldItem
						|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Tome")))) {
					// A nonzero RuneCheck is left as it is, so only a stack that reads 0 gets 1.
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("RuneCheck") == 0) {
						(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_196082_o().func_74780_a("RuneCheck", 1);
					}
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkOne") == 0) {
						// Roughly 85% of the time the perk is 1. Otherwise nextInt(14) yields 0 to
						// 13, so a draw of 0 gives 2 and a draw of 13 gives 15.
						if (Math.random() <= 0.85) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o().func_74780_a("WeaponPerkOne", 1);
						} else {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o()
									.func_74780_a("WeaponPerkOne", new Random().nextInt(14) + 2);
						}
					}
					// Perk two is rolled after perk one, whose stored value the repeat check below
					// reads.
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkTwo") == 0) {
						// Rolled values are at least 2, so a perk one of 1 can never be matched by
						// this roll.
						if (Math.random() <= 0.85) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o().func_74780_a("WeaponPerkTwo", 1);
						} else {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o()
									.func_74780_a("WeaponPerkTwo", new Random().nextInt(14) + 2);
							// A roll that repeats an earlier perk falls back to the default perk
							if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o().func_74769_h("WeaponPerkTwo") == (entity instanceof LivingEntity
											? ((LivingEntity) entity).func_184614_ca()
											: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne")) {
								(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
										.func_196082_o().func_74780_a("WeaponPerkTwo", 1);
							}
						}
					}
					// Perk three is set last, because its check compares against the final values
					// of both earlier perks.
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkThree") == 0) {
						if (Math.random() <= 0.85) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o().func_74780_a("WeaponPerkThree", 1);
						} else {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o()
									.func_74780_a("WeaponPerkThree", new Random().nextInt(14) + 2);
							// With perk one 3 and perk two 1, a roll of 3 is reset to 1 and a roll
							// of 11 is kept. Two perks may both be 1, since the value 1 is never
							// checked for repeats.
							if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o().func_74769_h("WeaponPerkThree") == (entity instanceof LivingEntity
											? ((LivingEntity) entity).func_184614_ca()
											: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo")
									|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
											: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") == (entity instanceof LivingEntity
													? ((LivingEntity) entity).func_184614_ca()
													: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne")) {
								(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
										.func_196082_o().func_74780_a("WeaponPerkThree", 1);
							}
						}
					}
				}
			}
		}
	}
}

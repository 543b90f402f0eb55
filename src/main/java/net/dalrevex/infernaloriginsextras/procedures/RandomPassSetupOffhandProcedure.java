/*
 * On the END phase of every player tick, the player's world and entity are put into a map and
 * passed to executeProcedure. That method tags the stack returned by func_184592_cb(), but only
 * while world.func_201670_d() is false. A stack qualifies when its item is a sword, axe, bow,
 * crossbow, trident or shield, or when its func_200301_q() text contains "Tome". Each NBT key is
 * written only while it reads 0, and every value written is nonzero, so a stack is set up once and
 * later ticks leave it alone. The perks are rolled in the order one, two, three, because each
 * later roll is checked against the earlier ones.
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

/**
 * Sets RuneCheck and rolls up to three perk numbers into the NBT of the stack from
 * func_184592_cb(), for qualifying items only. A value of 0 counts as not yet set. 1 is the
 * default perk, and anything else is a whole number from 2 to 15, each as likely.
 */
public class RandomPassSetupOffhandProcedure {

	/**
	 * The annotation subscribes the static handler of this nested class to the Forge event bus.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			// Only the END phase is handled, so the procedure runs once per player per tick rather
			// than once for each phase.
			if (event.phase == TickEvent.Phase.END) {
				Entity entity = event.player;
				World world = entity.field_70170_p;
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				{
					// executeProcedure looks up "world" and "entity" by these exact names, so
					// renaming a key here makes every call return early.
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
		// An absent key logs a warning and returns, while a key mapped to null returns without a
		// warning. In both cases no stack is changed.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RandomPassSetupOffhand!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RandomPassSetupOffhand!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Stacks change only when func_201670_d() is false and the entity is a PlayerEntity. Any
		// other case returns without touching anything.
		if (world.func_201670_d() == false) {
			if ((entity instanceof PlayerEntity)) {
				// The tests are joined with ||, so one match is enough. The "Tome" test uses
				// String.contains and is case-sensitive: "Old Tome" qualifies, "old tome" does
				// not.
				if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
						.func_77973_b() instanceof SwordItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
								.func_77973_b() instanceof AxeItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
								.func_77973_b() instanceof BowItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
								.func_77973_b() instanceof CrossbowItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
								.func_77973_b() instanceof TridentItem
						|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
								.func_77973_b() instanceof ShieldItem
						|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
								.func_200301_q().getString().contains("Tome")))) {
					// RuneCheck is only raised from 0 to 1. A stack whose RuneCheck already holds
					// another value keeps that value.
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("RuneCheck") == 0) {
						(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
								.func_196082_o().func_74780_a("RuneCheck", 1);
					}
					// Both branches below store a nonzero value, so this block runs at most once
					// for a given stack.
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkOne") == 0) {
						// Math.random() returns a value in [0, 1), so about 85% of rolls keep 1.
						// Otherwise nextInt(14) gives 0 to 13, and adding 2 maps that to 2 to 15;
						// a draw of 13 becomes 15.
						if (Math.random() <= 0.85) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
									.func_196082_o().func_74780_a("WeaponPerkOne", 1);
						} else {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
									.func_196082_o()
									.func_74780_a("WeaponPerkOne", new Random().nextInt(14) + 2);
						}
					}
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkTwo") == 0) {
						// The repeat check runs only in the rolled branch. A rolled value is at
						// least 2, so it can match only when perk one is not 1: with perk one 7, a
						// roll of 7 leaves perk two as 1.
						if (Math.random() <= 0.85) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
									.func_196082_o().func_74780_a("WeaponPerkTwo", 1);
						} else {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
									.func_196082_o()
									.func_74780_a("WeaponPerkTwo", new Random().nextInt(14) + 2);
							// A roll that repeats an earlier perk falls back to the default perk
							if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
									.func_196082_o().func_74769_h("WeaponPerkTwo") == (entity instanceof LivingEntity
											? ((LivingEntity) entity).func_184592_cb()
											: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne")) {
								(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
										.func_196082_o().func_74780_a("WeaponPerkTwo", 1);
							}
						}
					}
					// Perk three must be rolled after perk two, because its check reads perk two's
					// final value, including a fallback to 1.
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkThree") == 0) {
						if (Math.random() <= 0.85) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
									.func_196082_o().func_74780_a("WeaponPerkThree", 1);
						} else {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
									.func_196082_o()
									.func_74780_a("WeaponPerkThree", new Random().nextInt(14) + 2);
							// The roll is compared with both earlier perks. With perk one 4 and
							// perk two 9, a roll of 4 or 9 is reset to 1, and any other roll from
							// 2 to 15 stays.
							if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
									.func_196082_o().func_74769_h("WeaponPerkThree") == (entity instanceof LivingEntity
											? ((LivingEntity) entity).func_184592_cb()
											: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo")
									|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb()
											: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") == (entity instanceof LivingEntity
													? ((LivingEntity) entity).func_184592_cb()
													: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne")) {
								(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
										.func_196082_o().func_74780_a("WeaponPerkThree", 1);
							}
						}
					}
				}
			}
		}
	}
}

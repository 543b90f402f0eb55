/*
 * Consumes one tiered enchantment book held by an entity and spawns that tier's loot at the
 * entity's position. The single static procedure reads an "entity" from a dependency map and tests
 * two held stacks against five book items in a fixed order. On the first match it removes one such
 * book from a player's inventory. It then runs a server-side "loot spawn" command naming the
 * matching tier's drop table, numbered 1 to 5.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookCommonItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookEpicItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookLegendaryItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookMythicalItem;
import net.dalrevex.infernaloriginsextras.item.ItemEnchantmentBookRareItem;

/**
 * Holds no state; each call works only from the map it is given.
 */
public class ItemEnchantmentBookFunctionProcedure {
	/**
	 * Expects the map to hold an Entity under "entity"; no other keys are read.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present but mapped to null returns silently, while a missing key logs a
		// warning first; in both cases nothing else happens.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure ItemEnchantmentBookFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The tiers are an if/else chain, so only the first matching tier acts: holding a Common
		// book in one hand and a Rare in the other yields only table _1 and removes only the
		// Common book. A non-living entity gets ItemStack.field_190927_a for both stacks, which
		// matches no tier, so nothing happens for it.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == ItemEnchantmentBookCommonItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
						.func_77973_b() == ItemEnchantmentBookCommonItem.block) {
			// Only players lose a book; a non-player living entity holding one still triggers the
			// loot command and keeps its item.
			if (entity instanceof PlayerEntity) {
				// The new stack serves only as a prototype for the predicate, which compares item
				// identity, so NBT and stack size are ignored and the count argument 1 removes a
				// single matching item.
				ItemStack _stktoremove = new ItemStack(ItemEnchantmentBookCommonItem.block);
				((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _stktoremove.func_77973_b() == p.func_77973_b(), 1,
						((PlayerEntity) entity).field_71069_bz.func_234641_j_());
			}
			{
				Entity _ent = entity;
				// Commands need a server, so the step is skipped when the world is flagged
				// field_72995_K or no server is reachable.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// The command source comes from the entity, so "~ ~ ~" places the loot at the
					// entity's own position, not at any caller-supplied coordinates.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"loot spawn ~ ~ ~ loot droptables:chests/enchantment_book_1");
				}
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == ItemEnchantmentBookRareItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
						.func_77973_b() == ItemEnchantmentBookRareItem.block) {
			// Same removal and spawn as the first tier, using the Rare book and drop table _2.
			if (entity instanceof PlayerEntity) {
				ItemStack _stktoremove = new ItemStack(ItemEnchantmentBookRareItem.block);
				((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _stktoremove.func_77973_b() == p.func_77973_b(), 1,
						((PlayerEntity) entity).field_71069_bz.func_234641_j_());
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"loot spawn ~ ~ ~ loot droptables:chests/enchantment_book_2");
				}
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == ItemEnchantmentBookEpicItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
						.func_77973_b() == ItemEnchantmentBookEpicItem.block) {
			// Epic tier: the same steps with drop table _3.
			if (entity instanceof PlayerEntity) {
				ItemStack _stktoremove = new ItemStack(ItemEnchantmentBookEpicItem.block);
				((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _stktoremove.func_77973_b() == p.func_77973_b(), 1,
						((PlayerEntity) entity).field_71069_bz.func_234641_j_());
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"loot spawn ~ ~ ~ loot droptables:chests/enchantment_book_3");
				}
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == ItemEnchantmentBookLegendaryItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
						.func_77973_b() == ItemEnchantmentBookLegendaryItem.block) {
			// Legendary tier: the same steps with drop table _4.
			if (entity instanceof PlayerEntity) {
				ItemStack _stktoremove = new ItemStack(ItemEnchantmentBookLegendaryItem.block);
				((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _stktoremove.func_77973_b() == p.func_77973_b(), 1,
						((PlayerEntity) entity).field_71069_bz.func_234641_j_());
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"loot spawn ~ ~ ~ loot droptables:chests/enchantment_book_4");
				}
			}
		} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == ItemEnchantmentBookMythicalItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
						.func_77973_b() == ItemEnchantmentBookMythicalItem.block) {
			// Mythical tier, last in the chain. A held item matching none of the five tiers falls
			// through with no effect.
			if (entity instanceof PlayerEntity) {
				ItemStack _stktoremove = new ItemStack(ItemEnchantmentBookMythicalItem.block);
				((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _stktoremove.func_77973_b() == p.func_77973_b(), 1,
						((PlayerEntity) entity).field_71069_bz.func_234641_j_());
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
							_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"loot spawn ~ ~ ~ loot droptables:chests/enchantment_book_5");
				}
			}
		}
	}
}

/*
 * Uses each enchantment book tier by right-click and checks that one book is used up and that the
 * loot command run last names that tier's drop table, tiers numbered 1 to 5.
 */
package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.dalrevex.infernaloriginsextras.TestGame;

class EnchantmentBooksTest {
	@Test
	void eachTierConsumesOneBookAndSpawnsItsTiersLoot() {
		TestGame game = TestGame.start();
		Item[] tiers = {ItemEnchantmentBookCommonItem.block, ItemEnchantmentBookRareItem.block, ItemEnchantmentBookEpicItem.block,
				ItemEnchantmentBookLegendaryItem.block, ItemEnchantmentBookMythicalItem.block};
		for (int tier = 1; tier <= 5; tier++) {
			Item book = tiers[tier - 1];
			// A fresh stack of 3 is put in the hand for each tier, so 2 left shows that exactly
			// one book was used.
			game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(book, 3));
			game.rightClick();
			assertEquals(2, game.player.func_184614_ca().func_190916_E(), book.getRegistryName().toString());
			assertEquals("loot spawn ~ ~ ~ loot droptables:chests/enchantment_book_" + tier, game.commands().get(game.commands().size() - 1));
		}
	}
}

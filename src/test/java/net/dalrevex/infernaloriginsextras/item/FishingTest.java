/*
 * Tests the fishing catch in a fresh TestGame for each test. Each test first stores a rod level
 * under the key rodlevel in the player's persistent data. fish() then puts a rod in the main hand
 * and right-clicks twice, once to cast and once to reel in. The first test keeps only the items
 * dropped at the player's spot and compares them in order. The second uses crates() to count which
 * crate kinds a batch of catches drops, both before and after the crate-increase effect is given.
 */
package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest2Block;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest3Block;
import net.dalrevex.infernaloriginsextras.potion.EffectCrateIncreasePotionEffect;

class FishingTest {
	@Test
	void aCatchWithAHighRodLevelGivesACommonBookAndAnElderGuardianTailAtThePlayer() {
		TestGame game = TestGame.start();
		game.player.getPersistentData().func_74780_a("rodlevel", 500);
		fish(game);
		// Keeps only item entities whose distance value from (0, 64, 0), the player's spot, is 0,
		// so drops that land elsewhere are ignored.
		List<Item> drops = game.world.entities().stream().filter(e -> e instanceof ItemEntity && e.func_70092_e(0, 64, 0) == 0)
				.map(e -> ((ItemEntity) e).func_92059_d().func_77973_b()).collect(Collectors.toList());
		// The treasure crates (block items) roll on the same catch; the catch itself is a cod.
		drops.removeIf(i -> i instanceof BlockItem || i == Items.field_196086_aW);
		// List equality checks order, so the catch must spawn the book before the tail.
		assertEquals(List.of(ItemEnchantmentBookCommonItem.block, ItemElderGuardianTailItem.block), drops);
	}

	/** The crate-increase effect halves the dice: at rod level 998 the mega rare crate comes every time with it, about half the time without. */
	@Test
	void aCatchGivesATreasureCrateAndTheCrateIncreaseEffectRaisesItsTier() {
		TestGame game = TestGame.start();
		game.player.getPersistentData().func_74780_a("rodlevel", 998);
		// Each crate comes about half the time at this rod level, so 40 catches miss one of the
		// two tiers only with odds near 2 × 0.5^40.
		assertEquals(Set.of(BlockTreasureChest3Block.block.func_199767_j(), BlockTreasureChest2Block.block.func_199767_j()), crates(game, 40));
		Mobs.give(game.player, EffectCrateIncreasePotionEffect.potion, 1000, 0);
		// crates() clears the earlier drops first, so this set covers only the 20 catches made
		// with the effect.
		assertEquals(Set.of(BlockTreasureChest3Block.block.func_199767_j()), crates(game, 20));
	}

	/** Casts the rod and reels in a catch. */
	private static void fish(TestGame game) {
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151112_aM));
		// The catch happens on the second click, so the clicks must come in pairs, one cast and
		// one reel-in per catch.
		game.rightClick();
		game.rightClick();
	}

	private static Set<Item> crates(TestGame game, int catches) {
		// Clearing item entities first means the result reflects only this batch and not drops
		// from earlier calls.
		game.world.entities().removeIf(e -> e instanceof ItemEntity);
		for (int i = 0; i < catches; i++)
			fish(game);
		// A set records which crate kinds appeared but not how many. Filtering to block items
		// drops the cod and the books.
		return game.world.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).func_92059_d().func_77973_b())
				.filter(i -> i instanceof BlockItem).collect(Collectors.toSet());
	}
}

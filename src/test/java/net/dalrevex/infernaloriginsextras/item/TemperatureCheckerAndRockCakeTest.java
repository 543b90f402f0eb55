/*
 * Tests two items: the message the temperature checker sends for a given playertemperature, and
 * the damage the rock cake deals when eaten.
 */
package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.dalrevex.infernaloriginsextras.TestGame;

class TemperatureCheckerAndRockCakeTest {
	@Test
	void temperatureCheckerTellsThePlayerTheBandOfTheirTemperature() {
		TestGame game = TestGame.start();
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(ItemTemperatureCheckerItem.block));
		TestGame.vars(game.player).playertemperature = 300;
		game.rightClick();
		// At 300 the checker sends two lines, the heat band and a hunger warning; at -800 it sends
		// one.
		assertEquals(List.of("\u00A7eYou are currently experiencing moderate heat.", "\u00A7cHunger 10 is consuming you..."), game.player.messages);
		game.player.messages.clear();
		TestGame.vars(game.player).playertemperature = -800;
		game.rightClick();
		assertEquals(List.of("\u00A7cYou are dying!"), game.player.messages);
	}

	@Test
	void rockCakeHurtsWhoeverFinishesEatingItByATenthOfTheirHealth() {
		TestGame game = TestGame.start();
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(ItemRockCakeItem.block, 2));
		game.rightClick();
		// Eating ends on the 32nd tick of use. After 31 ticks health is still 20, and one more
		// tick takes 2, a tenth of 20, and uses up one of the two cakes.
		game.tick(31);
		assertEquals(20, game.player.func_110143_aJ());
		game.tick(1);
		assertEquals(18, game.player.func_110143_aJ());
		assertEquals(1, game.player.func_184614_ca().func_190916_E());
	}
}

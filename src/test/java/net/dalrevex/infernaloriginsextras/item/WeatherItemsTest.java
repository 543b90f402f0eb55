package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.dalrevex.infernaloriginsextras.TestGame;

class WeatherItemsTest {
	@Test
	void eachWeatherItemSetsItsWeatherTellsEveryoneAndCoolsDown() {
		// cases[i] holds the command and the weather name for the item at index i of the array
		// built in the loop.
		String[][] cases = {{"weather rain", "Raining"}, {"weather clear", "Clear"}, {"weather thunder", "Thundering"}};
		for (int i = 0; i < 3; i++) {
			// A new game on each pass stops cooldowns and broadcasts from the previous item from
			// leaking into the next.
			TestGame game = TestGame.start();
			Item item = new Item[] {ItemWeatherConduitItem.block, ItemWeatherDiamondItem.block, ItemWeatherNetheriteItem.block}[i];
			game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item));
			game.rightClick();
			assertTrue(game.commands().contains(cases[i][0]), cases[i][0]);
			String line = "\u00A76Steve \u00A76has set the weather to: \u00A7e" + cases[i][1];
			// Exactly one matching broadcast, so the announcement is not sent twice.
			assertEquals(1, game.server.func_184103_al().broadcasts.stream().filter(line::equals).count());
			assertTrue(game.player.func_184811_cZ().func_185141_a(item));
			game.tick(100);
			// The cooldown is set on use and is gone after 100 ticks.
			assertFalse(game.player.func_184811_cZ().func_185141_a(item));
		}
	}
}

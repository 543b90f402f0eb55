/*
 * Tests the revive stone's right-click. One stone of a stack of two is used up, a single broadcast
 * names the user, and a survival gamemode command runs once for each covered player as its source.
 * Two more players log in, one at (4, 64, -3) and one at (20, 64, 0), so the command sources show
 * who the area covers and in what order.
 */
package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.dalrevex.infernaloriginsextras.TestGame;

class HardcoreReviveStoneTest {
	@Test
	void stoneIsUsedUpAnnouncedAndPutsThePlayersAroundBackInSurvival() {
		TestGame game = TestGame.start();
		ServerPlayerEntity near = game.server.func_184103_al().login("Alex");
		near.func_70107_b(4, 64, -3);
		ServerPlayerEntity far = game.server.func_184103_al().login("Sam");
		far.func_70107_b(20, 64, 0);
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(ItemHardcoreReviveStoneItem.block, 2));
		game.rightClick();
		assertEquals(1, game.player.func_184614_ca().func_190916_E());
		assertEquals(List.of("\u00A7eSteve\u00A7e used a resurrection stone!"), game.server.func_184103_al().broadcasts);
		// Each player in the box runs it as the source, nearest first.
		List<String> survival = game.server.func_195571_aL().executed.stream().filter(c -> c.text.equals("gamemode survival"))
				.map(c -> c.source.toString()).collect(Collectors.toList());
		// The player at x 20 has no entry, so the area reaches (4, 64, -3) but not that far.
		assertEquals(List.of("Steve@0.0,64.0,0.0", "Alex@4.0,64.0,-3.0"), survival);
	}
}

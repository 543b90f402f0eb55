/*
 * Tests the slayer task kept in the player's mod variables. Going by the assertions, slayergem is
 * the difficulty, slayergemcount the kills left, slayergemhealth the minimum mob health and
 * slayertaskreward the skill points paid. task() joins these four into one string so a whole task
 * can be compared or shown in a failure message. One test checks that a task is set at the first
 * login only. The other clears the task, gets one from the gem, recalls it with a second use, and
 * finishes it by killing mobs.
 */
package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables.PlayerVariables;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;

class SlayerGemTest {
	private static String task(PlayerVariables v) {
		return v.slayergem + " " + v.slayergemcount + " " + v.slayergemhealth + " " + v.slayertaskreward;
	}

	@Test
	void aNewPlayersFirstTaskIsSetAtTheFirstLoginOnly() {
		TestGame game = TestGame.start();
		PlayerVariables v = TestGame.vars(game.player);
		assertEquals(1, v.slayerfirstquestspawn);
		assertTrue(v.slayergem == 1 && v.slayergemcount >= 5 && v.slayergemhealth == 25 && v.slayertaskreward >= 25, task(v));
		// With the task zeroed, the relog shows that login does not set a new one once
		// slayerfirstquestspawn is 1.
		v.slayergem = v.slayergemcount = v.slayergemhealth = v.slayertaskreward = 0;
		assertEquals("0.0 0.0 0.0 0.0", task(TestGame.vars(game.relog(game.player))));
	}

	@Test
	void gemGivesATaskOrRecallsItAndKillsOfStrongEnoughMobsPayTheReward() {
		TestGame game = TestGame.start();
		PlayerVariables v = TestGame.vars(game.player);
		v.slayergem = v.slayergemcount = v.slayergemhealth = v.slayertaskreward = 0;
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(QuestSlayerGemItem.block));
		game.rightClick();
		// At day time 0: difficulty 1, 5 to 10 kills of mobs with 25 health or more, reward 25 to 37.
		assertTrue(v.slayergem == 1 && v.slayergemcount >= 5 && v.slayergemcount <= 10 && v.slayergemhealth == 25
				&& v.slayertaskreward >= 25 && v.slayertaskreward <= 37, task(v));
		assertTrue(game.player.func_184811_cZ().func_185141_a(QuestSlayerGemItem.block));
		String left = "\u00A7eMobs left to kill: \u00A76" + (int) v.slayergemcount;
		// The kills-left line is the second-to-last message the use sends, so this check depends
		// on that message order.
		assertEquals(left, game.player.messages.get(game.player.messages.size() - 2));
		String given = task(v);
		// 100 ticks is enough for the gem's cooldown to end, so the second right-click is not
		// blocked.
		game.tick(100);
		game.player.messages.clear();
		game.rightClick();
		// Using the gem with a task active leaves every field as it was and only repeats the
		// kills-left message.
		assertEquals(given, task(v));
		assertTrue(game.player.messages.contains(left));

		double reward = v.slayertaskreward;
		int kills = (int) v.slayergemcount;
		Mobs.spawn(game, null, 2, 64, 0, 20).func_70097_a(DamageSource.func_76365_a(game.player), 1000);
		// The 20-health mob is below the task's 25 minimum, so killing it with 1000 damage leaves
		// the count unchanged.
		assertEquals(kills, (int) v.slayergemcount, "a mob below the task's health does not count");
		for (int i = 0; i < kills; i++)
			Mobs.spawn(game, null, 2, 64, 0, 30).func_70097_a(DamageSource.func_76365_a(game.player), 1000);
		// After exactly the recorded number of 30-health kills, the full reward lands in skill
		// points (which start at 0), the streak becomes 1 and all four task fields return to 0.
		assertEquals(reward, v.skillpoints);
		assertEquals(1, v.slayerstreak);
		assertEquals("0.0 0.0 0.0 0.0", task(v));
	}
}

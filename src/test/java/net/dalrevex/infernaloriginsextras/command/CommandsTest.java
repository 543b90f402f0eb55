/*
 * Drives the mod's chat commands through a fresh TestGame in each test and checks what they leave
 * behind: the server copy of the player variables, the copy synced to the client, the player's
 * chat messages, the commands run on the server and the server-wide broadcasts. TestGame.vars
 * reads the server copy and TestGame.clientVars the synced one, so each matching pair of asserts
 * shows that a command both changes a value and syncs it.
 */
package net.dalrevex.infernaloriginsextras.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables.PlayerVariables;
import net.dalrevex.infernaloriginsextras.TestGame;

class CommandsTest {
	@Test
	void skillPointsAddsTheAmountAndTellsThePlayer() {
		TestGame game = TestGame.start();
		// This setup step on the server's player list comes before each accepted command here and
		// in the last test, and is left out of the refusal test, whose name says its player is no
		// operator.
		game.server.func_184103_al().func_152605_a(game.player.func_146103_bH());
		TestGame.vars(game.player).skillpoints = 5;
		game.command("skillpoints 25");
		// The 5 points already held plus the 25 granted make 30.
		assertEquals(30, TestGame.vars(game.player).skillpoints);
		assertEquals(30, TestGame.clientVars().skillpoints);
		assertEquals("You receive 25 Skill Points.", game.player.messages.get(0));
	}

	@Test
	void skillPointsAndResetDifficultyAreRefusedToAPlayerWhoIsNoOperator() {
		TestGame game = TestGame.start();
		game.command("skillpoints 25");
		game.command("resetdifficulty");
		assertEquals(0, TestGame.vars(game.player).skillpoints);
		// A refused resetdifficulty leaves no trace: neither its time command nor either of its
		// broadcasts shows up.
		assertFalse(game.commands().contains("time set 0"));
		assertTrue(game.server.func_184103_al().broadcasts.isEmpty());
	}

	@Test
	void slayerTaskResetZeroesTheFiveSlayerFields() {
		TestGame game = TestGame.start();
		PlayerVariables vars = TestGame.vars(game.player);
		vars.slayergem = 2;
		vars.slayergemcount = 10;
		vars.slayergemhealth = 40;
		vars.slayertaskreward = 3;
		vars.slayerstreak = 4;
		game.command("slayertaskreset");
		// Summing the five fields checks them all at once: since none is set negative, the sum is
		// zero only if each one is.
		assertEquals(0, vars.slayergem + vars.slayergemcount + vars.slayergemhealth + vars.slayertaskreward + vars.slayerstreak);
		assertEquals(0, TestGame.clientVars().slayerstreak);
		assertEquals("Your Slayer Task and Task Streak have been reset.", game.player.messages.get(0));
	}

	@Test
	void resetDifficultyRunsTimeAndForecastNowAndDifficultyOneTickLater() {
		TestGame game = TestGame.start();
		game.server.func_184103_al().func_152605_a(game.player.func_146103_bH());
		game.command("resetdifficulty");
		// The time and forecast commands run during the command itself, while the difficulty
		// command has not run yet.
		assertTrue(game.commands().containsAll(List.of("time set 0", "enhancedcelestials lunarforecast recompute")));
		assertFalse(game.commands().contains("improvedmobs difficulty set 0"));
		assertEquals(List.of("World difficulty has been reset back to day 0.", "Use /slayertaskreset to get a new task."), game.server.func_184103_al().broadcasts);
		// The difficulty command runs once, one tick later. Three more ticks do not repeat it.
		game.tick(1);
		assertEquals(1, game.commands().stream().filter("improvedmobs difficulty set 0"::equals).count());
		game.tick(3);
		assertEquals(1, game.commands().stream().filter("improvedmobs difficulty set 0"::equals).count());
	}
}

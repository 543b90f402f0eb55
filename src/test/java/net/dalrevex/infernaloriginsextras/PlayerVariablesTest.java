/*
 * Checks the player capability: its starting values, that it carries over a relog, a death and a
 * change of dimension, and that the client player's copy matches.
 */
package net.dalrevex.infernaloriginsextras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.world.server.ServerWorld;

class PlayerVariablesTest {
	@Test
	void aPlayerWhoLogsInGetsTheVariablesWithTheStartingCostsOnBothSides() {
		TestGame game = TestGame.start();
		assertNotNull(TestGame.vars(game.player));
		assertEquals(5, TestGame.vars(game.player).costarmor);
		assertEquals(50, TestGame.vars(game.player).costmeleespeed);
		assertEquals(25, TestGame.vars(game.player).costdodge);
		// clientVars reads the client player's copy, so this checks that the login sync carried
		// the value across.
		assertEquals(10, TestGame.clientVars().costhealthregen);
	}

	@Test
	void theVariablesSurviveALogoutAndLogin() {
		TestGame game = TestGame.start();
		// Set directly on the server copy with no sync, so the client only sees 7 if the relog
		// sends it.
		TestGame.vars(game.player).skillpoints = 7;
		TestGame.vars(game.player).slayerstreak = 3;
		ServerPlayerEntity back = game.relog(game.player);
		assertEquals(7, TestGame.vars(back).skillpoints);
		assertEquals(3, TestGame.vars(back).slayerstreak);
		assertEquals(7, TestGame.clientVars().skillpoints);
	}

	@Test
	void deathKeepsTheVariablesAndTheRespawnReappliesTheSkillTotals() {
		TestGame game = TestGame.start();
		TestGame.vars(game.player).skillpoints = 9;
		TestGame.vars(game.player).armortotal = 3;
		// 1000 damage kills the player; one tick later the player list holds the respawned entity.
		game.player.func_70097_a(DamageSource.field_76380_i, 1000);
		game.tick(1);
		ServerPlayerEntity respawned = game.server.func_184103_al().func_181057_v().get(0);
		assertEquals(9, TestGame.vars(respawned).skillpoints);
		assertEquals(9, TestGame.clientVars().skillpoints);
		// The respawn reapplies armortotal 3 by running an attribute command, which shows up among
		// the server's executed commands.
		assertTrue(game.commands().contains("attribute @s generic.armor base set 3.0"), game.commands().toString());
	}

	@Test
	void theClientPlayerBuiltAfterAChangeOfDimensionGetsTheVariables() {
		TestGame game = TestGame.start();
		TestGame.vars(game.player).skillpoints = 12;
		// Moving to a new world rebuilds the client player, which must still get the 12.
		game.player.func_241206_a_(new ServerWorld(game.server));
		assertEquals(12, TestGame.clientVars().skillpoints);
	}
}

package net.dalrevex.infernaloriginsextras.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;

/** While the temperature system is on, the player's temperature moves and the hot or cold effect of its band is applied. */
class TemperatureSystemTest {
	@Test
	void temperatureMovesWithItsSourcesAndGivesTheEffectOfItsBand() {
		TestGame game = TestGame.start();
		InfernalOriginsExtrasModVariables.PlayerVariables vars = TestGame.vars(game.player);
		// Flags left set by listeners lost on a relog: the start of the effect clears them.
		vars.playerchangetemp = 1;
		vars.playerchecklight = 1;
		vars.playertemperature = 249;
		Mobs.give(game.player, EffectTemperatureSystemPotionEffect.potion, 60, 0);
		game.tick(1);
		// A warm biome at height 64 adds 1 and daylight under the open sky 0.5.
		assertEquals(250.5, vars.playertemperature);
		assertEquals(0, game.player.func_70660_b(EffectTemperatureHotPotionEffect.potion).func_76458_c());
		assertFalse(game.player.func_70644_a(EffectTemperatureColdPotionEffect.potion));
		vars.playertemperature = -600;
		game.tick(1);
		assertEquals(-600, vars.playertemperature);
		assertEquals(1, game.player.func_70660_b(EffectTemperatureColdPotionEffect.potion).func_76458_c());
		assertEquals(1, game.count("effect clear @s infernal_origins_extras:effect_temperature_cold"));
		game.tick(19);
		assertEquals(-598.5, vars.playertemperature);
		game.tick(39);
		double last = vars.playertemperature;
		assertFalse(game.player.func_70644_a(EffectTemperatureSystemPotionEffect.potion));
		game.tick(40);
		assertEquals(last, vars.playertemperature);
		// Rain on a warm day cools where the daylight warmed, and standing in water cools more.
		game.world.func_72912_H().raining = true;
		game.world.func_175656_a(game.player.func_233580_cy_(), Blocks.field_150355_j.func_176223_P());
		vars.playertemperature = 0;
		Mobs.give(game.player, EffectTemperatureSystemPotionEffect.potion, 60, 0);
		game.tick(1);
		assertEquals(1 - 2 - 4, vars.playertemperature);
	}
}

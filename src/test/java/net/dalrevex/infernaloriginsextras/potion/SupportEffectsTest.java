/*
 * Each test starts a fresh TestGame, gives the player a mod effect with Mobs.give, runs game.tick,
 * and reads back health, food, attribute base values, player variables or game.count of a command.
 * Effects that act on start are checked with no tick at all. Ticking effects are checked on both
 * sides of the tick their timing predicts.
 */
package net.dalrevex.infernaloriginsextras.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.Effects;
import net.minecraft.world.GameType;
import net.minecraftforge.common.ForgeMod;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;

/** Healing and support effects change health, food, attributes or player variables, and their expiry undoes their start. */
class SupportEffectsTest {
	/**
	 * Sets the maximum first because Minecraft holds health to the current maximum, so 100 health
	 * at the default 20 would become 20.
	 */
	private static void maxHealth(ServerPlayerEntity player, double max, float health) {
		player.func_110148_a(Attributes.field_233818_a_).func_111128_a(max);
		player.func_70606_j(health);
	}

	@Test
	void druidHealHealsOnItsTenTickCooldown() {
		TestGame game = TestGame.start();
		maxHealth(game.player, 20, 10);
		Mobs.give(game.player, EffectDruidHealPotionEffect.potion, 100, 0);
		game.tick(1);
		// One tick in, the first heal has taken health from 10 to 12.
		assertEquals(12, game.player.func_110143_aJ());
		assertEquals(1, TestGame.vars(game.player).druidhealtick);
		game.tick(10);
		// Ten more ticks bring only one more heal of 2, so a second heal waits the full ten ticks.
		assertEquals(14, game.player.func_110143_aJ());
	}

	@Test
	void templarHealsHealOnStartUnlessCriticallyWounded() {
		TestGame game = TestGame.start();
		maxHealth(game.player, 400, 100);
		Mobs.give(game.player, EffectTemplarHealPotionEffect.potion, 20, 0);
		// No tick is run, so the jump from 100 to 200 happens when the effect is given; the bottle
		// variant then adds 10.
		assertEquals(200, game.player.func_110143_aJ());
		Mobs.give(game.player, EffectTemplarBottleHealPotionEffect.potion, 20, 0);
		assertEquals(210, game.player.func_110143_aJ());
		Mobs.give(game.player, EffectCriticalWoundsPotionEffect.potion, 100, 0);
		Mobs.give(game.player, EffectTemplarHealPotionEffect.potion, 40, 1);
		// While critical wounds is active, even a level-two templar heal leaves health at 210.
		assertEquals(210, game.player.func_110143_aJ());
	}

	@Test
	void overhealGivesAbsorptionByMaxHealthAndHealthBoostAtLevelTwo() {
		TestGame game = TestGame.start();
		maxHealth(game.player, 200, 200);
		Mobs.give(game.player, EffectOverhealPotionEffect.potion, 20, 0);
		// At max health 200, level one gives absorption at amplifier 20 and no health boost.
		assertEquals(20, game.player.func_70660_b(Effects.field_76444_x).func_76458_c());
		assertFalse(game.player.func_70644_a(Effects.field_180152_w));
		Mobs.give(game.player, EffectOverhealPotionEffect.potion, 20, 1);
		assertEquals(29, game.player.func_70660_b(Effects.field_180152_w).func_76458_c());
	}

	@Test
	void feedingMelodiesFeedEachTick() {
		TestGame game = TestGame.start();
		game.player.func_71024_bL().func_75114_a(10);
		game.player.func_71024_bL().func_75119_b(0);
		Mobs.give(game.player, EffectFeedingMelodyPotionEffect.potion, 3, 0);
		game.tick(3);
		// Starting from food 10 and saturation 0, three ticks give 13 and 3, which is one point of
		// each per tick.
		assertEquals(13, game.player.func_71024_bL().func_75116_a());
		assertEquals(3, game.player.func_71024_bL().func_75115_e());
		Mobs.give(game.player, EffectFeedingMelodyBuffedPotionEffect.potion, 2, 0);
		game.tick(2);
		// The buffed melody's two ticks add 4 to each value, which is two points per tick.
		assertEquals(17, game.player.func_71024_bL().func_75116_a());
		assertEquals(7, game.player.func_71024_bL().func_75115_e());
	}

	@Test
	void elixirEnhancerRaisesMaxHealth() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectElixirEnhancerPotionEffect.potion, 20, 0);
		assertEquals(24, game.player.func_110138_aP());
		assertEquals(1, TestGame.vars(game.player).potiontick);
		assertTrue(game.player.messages.contains("\u00a7eYour healer consumes the elixir, increasing your health as well."));
	}

	@Test
	void empoweredRaisesFourAttributesAndItsExpiryLowersThemBack() {
		TestGame game = TestGame.start();
		Attribute[] attributes = {Attributes.field_233825_h_, Attributes.field_233828_k_, Attributes.field_233821_d_, ForgeMod.SWIM_SPEED.get()};
		double[] base = new double[4];
		for (int i = 0; i < 4; i++)
			base[i] = game.player.func_110148_a(attributes[i]).func_111125_b();
		Mobs.give(game.player, EffectEmpoweredPotionEffect.potion, 5, 0);
		Mobs.give(game.player, EffectEmpoweredBuffedPotionEffect.potion, 10, 0);
		// The first term in each sum is the plain effect's: after five ticks the first attribute
		// keeps only the 3 from the buffed effect. The 1e-9 tolerance covers sums such as 0.1 +
		// 0.2.
		double[] both = {1.5 + 3, 10 + 10, 0.1 + 0.2, 1 + 2};
		for (int i = 0; i < 4; i++)
			assertEquals(base[i] + both[i], game.player.func_110148_a(attributes[i]).func_111125_b(), 1e-9);
		game.tick(5);
		assertEquals(base[0] + 3, game.player.func_110148_a(attributes[0]).func_111125_b(), 1e-9);
		game.tick(5);
		for (int i = 0; i < 4; i++)
			assertEquals(base[i], game.player.func_110148_a(attributes[i]).func_111125_b(), 1e-9);
	}

	@Test
	void tankAuraWeighsMobsDownOnStartAndEveryTenTicks() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectTankAuraPotionEffect.potion, 100, 0);
		// The exact command text is counted: non-player mobs within 20 blocks that are not on the
		// Ally team get weight for 1 second at amplifier 4.
		String weight = "effect give @e[type=!minecraft:player,team=!Ally,distance=..20] specialmobs:weight 1 4";
		assertEquals(1, game.count(weight));
		game.tick(9);
		// After nine ticks there is still one application; the second comes by tick eleven.
		assertEquals(1, game.count(weight));
		game.tick(2);
		assertEquals(2, game.count(weight));
	}

	@Test
	void spiritDashTradesALevelForSoulsOnceCharged() {
		TestGame game = TestGame.start();
		game.player.field_71068_ca = 3;
		Mobs.give(game.player, EffectSpiritDashPotionEffect.potion, 100, 0);
		game.tick(19);
		// No level is spent in 19 ticks; by tick 21 the level drops from 3 to 2 and one command
		// adds 5 souls.
		assertEquals(3, game.player.field_71068_ca);
		game.tick(2);
		assertEquals(2, game.player.field_71068_ca);
		assertEquals(1, game.count("resource change @s unionorigins:soulwarlock-resource-souls-function 5"));
	}

	@Test
	void symbiosisEndsWhenASpectatorCrouchesAndItsEndReturnsToSurvival() {
		TestGame game = TestGame.start();
		game.player.field_71134_c.func_73076_a(GameType.SPECTATOR);
		Mobs.give(game.player, EffectSymbiosisPotionEffect.potion, 1000, 0);
		game.tick(5);
		assertTrue(game.player.func_70644_a(EffectSymbiosisPotionEffect.potion));
		assertEquals(0, game.count("gamemode survival"));
		// Crouching as a spectator ends the effect on the next tick, and its expiry runs the
		// survival command once.
		game.player.func_226284_e_(true);
		game.tick(1);
		assertFalse(game.player.func_70644_a(EffectSymbiosisPotionEffect.potion));
		assertEquals(1, game.count("gamemode survival"));
	}

	@Test
	void arrowSliceSetsItsTickOnStartAndClearsItOnExpiry() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectArrowSlicePotionEffect.potion, 10, 0);
		assertEquals(1, TestGame.vars(game.player).arrowslicetick);
		game.tick(10);
		assertEquals(0, TestGame.vars(game.player).arrowslicetick);
	}
}

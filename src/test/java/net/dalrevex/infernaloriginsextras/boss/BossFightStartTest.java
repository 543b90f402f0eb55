package net.dalrevex.infernaloriginsextras.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.entity.MobEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.Effect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.potion.EffectBossEnragePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhasesFrostmawPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossPhasesTheBigOnePotionEffect;

/** A player's hits start a boss fight and, as the boss's health falls, call in its minion waves. */
class BossFightStartTest {
	/** The boss 5 blocks from the player, with 100 max health: a wither, or an elder guardian with the boss's name (without one it goes by its own). */
	private static MobEntity spawn(TestGame game, String name) {
		if ("Wither".equals(name))
			return Mobs.spawn(game, "minecraft:wither", null, 5, 64, 0, 100);
		return Mobs.spawn(game, name, 5, 64, 0, 100);
	}

	/** A hit that lands after the invulnerability of the one before. */
	private static void hit(TestGame game, MobEntity boss, float amount) {
		boss.field_70172_ad = 0;
		boss.func_70097_a(DamageSource.func_76365_a(game.player), amount);
	}

	private static long minions(TestGame game) {
		return game.commands().stream().filter(c -> c.startsWith("summon ") && c.contains("Boss Minion")).count();
	}

	private static long enraged(TestGame game, String text) {
		return game.server.func_184103_al().broadcasts.stream().filter(b -> b.equals(text)).count();
	}

	/** Frostmaw, The Big One and the Wither: a hard hit starts the fight and falling health calls the waves. */
	@ParameterizedTest
	@CsvSource({"Frostmaw, Frostmaw, \u00a74Frostmaw has become enraged!", "The Big One, TheBigOne, \u00a74The Big One has become enraged!",
			"Wither, Wither, \u00a74The Wither has become enraged!"})
	void aHardHitStartsTheFightAndFallingHealthCallsTheWaves(String name, String keys, String enrage) {
		TestGame game = TestGame.start();
		MobEntity boss = spawn(game, name);
		hit(game, boss, 9);
		assertEquals(0, boss.getPersistentData().func_74769_h("BossStart"));
		hit(game, boss, 20);
		assertEquals(1, boss.getPersistentData().func_74769_h("BossStart"));
		assertEquals(1, boss.getPersistentData().func_74769_h(keys + "Primary"));
		Effect phase = name.equals("Frostmaw") ? EffectBossPhasesFrostmawPotionEffect.potion
				: name.equals("The Big One") ? EffectBossPhasesTheBigOnePotionEffect.potion : null;
		if (phase != null)
			assertTrue(boss.func_70644_a(phase));
		game.tick(1);
		assertEquals(0.01, boss.getPersistentData().func_74769_h(keys + "Phase"), 1e-9);
		assertEquals(0, minions(game));
		// 71 of 100 is under 75%: one wave now, one each 20 ticks later
		hit(game, boss, 10);
		assertEquals(1, minions(game));
		game.tick(20);
		assertEquals(2, minions(game));
		game.tick(20);
		assertEquals(3, minions(game));
		assertFalse(boss.func_70644_a(EffectBossEnragePotionEffect.potion));
		hit(game, boss, 15);
		hit(game, boss, 10);
		assertTrue(boss.func_70644_a(EffectBossEnragePotionEffect.potion));
		assertEquals(1, enraged(game, enrage));
		hit(game, boss, 15);
		hit(game, boss, 10);
		game.tick(40);
		assertEquals(9, minions(game));
		assertEquals(3, boss.getPersistentData().func_74769_h("BossHealth"));
	}

	/** The other seven bosses start and call their waves the same way. */
	@ParameterizedTest
	@CsvSource({", 0, 1, 3", "Ender Guardian, 0, 1, 3", "Hoar Frost, 0, 1, 3", "Ignis, 0, 1, 3", "Land Golem, 0, 1, 3",
			"Netherite Monstrosity, 0, 1, 3", "Ferrous Wroughtnaut, 2, 4, 4"})
	void theSevenOtherBossesStartAndCallTheirWaves(String name, int afterStart, int at75, int twoWavesLater) {
		TestGame game = TestGame.start();
		MobEntity boss = spawn(game, name);
		hit(game, boss, 30);
		assertEquals(1, boss.getPersistentData().func_74769_h("BossStart"));
		assertEquals(afterStart, minions(game));
		hit(game, boss, 10);
		assertEquals(at75, minions(game));
		game.tick(40);
		assertEquals(twoWavesLater, minions(game));
	}

	@Test
	void theWitherCorruptsThePlayersNearItAndARaisedShieldLowersIt() {
		TestGame game = TestGame.start();
		MobEntity boss = spawn(game, "Wither");
		hit(game, boss, 30);
		game.tick(20);
		assertEquals(1, TestGame.vars(game.player).bosscorruption);
		TestGame.vars(game.player).bosscorruption = 5;
		game.player.func_184611_a(Hand.OFF_HAND, new ItemStack(Items.field_185159_cQ));
		game.rightClick();
		game.tick(20);
		assertEquals(2, TestGame.vars(game.player).bosscorruption);
	}
}

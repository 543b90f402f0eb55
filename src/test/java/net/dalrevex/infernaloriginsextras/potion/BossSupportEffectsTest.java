/*
 * Tests the effects around a boss fight. Enrage buffs the boss, reset ends the fight when no
 * player is near, bomb injection and frozen crash act on players, and boss link strikes the
 * nearest player each cycle. Effects are given through Mobs.give with a duration and an amplifier.
 * Results are read from persistent data, health, active effects, broadcasts and game.count on
 * issued commands.
 */
package net.dalrevex.infernaloriginsextras.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.Effects;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;

/** Enrage, reset, bomb injection and frozen crash act on the boss or the players; the boss link runs its cycles. */
class BossSupportEffectsTest {
	@Test
	void enrageAppliesItsBuffsAndReappliesThemEveryTwentyTicks() {
		TestGame game = TestGame.start();
		MobEntity boss = Mobs.spawn(game, "Ignis", 5, 64, 0, 1000);
		Mobs.give(boss, EffectBossEnragePotionEffect.potion, 999999, 0);
		game.tick(1);
		// BossEnrageCheck is 1 after the first tick, alongside the buffs it applies.
		assertEquals(1, boss.getPersistentData().func_74769_h("BossEnrageCheck"));
		assertEquals(1, boss.func_70660_b(Effects.field_76421_d).func_76458_c());
		assertEquals(1, game.count("enchantentity set @s entity_enchantment:speed 1"));
		// 21 more ticks cover one 20-tick cycle, so the speed command has now run twice in all.
		game.tick(21);
		assertEquals(2, game.count("enchantentity set @s entity_enchantment:speed 1"));
	}

	@Test
	void resetWithNoPlayerNearEndsTheFightAndHealsTheBoss() {
		TestGame game = TestGame.start();
		// The boss is spawned 100 blocks away so no player is near it. It is set to 850 health
		// with BossStart and BossTaunt on, so the reset has a running fight to end.
		MobEntity boss = Mobs.spawn(game, "Netherite Monstrosity", 100, 64, 0, 1000);
		boss.func_70606_j(850);
		boss.getPersistentData().func_74780_a("BossStart", 1);
		boss.getPersistentData().func_74780_a("BossTaunt", 1);
		Mobs.give(boss, EffectBossEnragePotionEffect.potion, 999999, 0);
		Mobs.give(boss, EffectBossResetPotionEffect.potion, 100, 0);
		game.tick(1);
		assertEquals(0, boss.getPersistentData().func_74769_h("BossStart"));
		assertFalse(boss.func_70644_a(EffectBossEnragePotionEffect.potion));
		assertTrue(boss.func_70644_a(EffectDamageSuppressionPotionEffect.potion));
		// After the reset acts, its remaining time is above 9999, far beyond the 100 it was given.
		assertTrue(boss.func_70660_b(EffectBossResetPotionEffect.potion).func_76459_b() > 9999);
		assertTrue(game.server.func_184103_al().broadcasts.contains("\u00A7c<Netherite Monstrosity> [MISSION: COMPLETE]"));
		game.tick(20);
		// 20 ticks later health reads 950, which is 100 more than the 850 it was set to.
		assertEquals(950, boss.func_110143_aJ(), 1e-3);
	}

	@Test
	void bombInjectionWarnsOnStartAndExplodesOnOthersAtTheEnd() {
		TestGame game = TestGame.start();
		ServerPlayerEntity other = game.server.func_184103_al().login("Alex");
		other.func_70107_b(2, 64, 0);
		Mobs.give(game.player, EffectBossBombInjectionPotionEffect.potion, 100, 0);
		// The injection sound plays on the give itself, before any tick.
		assertEquals(1, game.count("playsound infernal_origins_extras:mcd_bard_inject"));
		game.tick(1);
		assertTrue(game.server.func_184103_al().broadcasts.contains("\u00a74Steve \u00a74was injected with a bomb! Get away from them!"));
		game.tick(98);
		// After 99 of the 100 ticks, the player 2 blocks away still has 20 health. The last tick
		// ends the effect, drops them to 0, and leaves the carrier at 20.
		assertEquals(20, other.func_110143_aJ());
		game.tick(1);
		assertFalse(game.player.func_70644_a(EffectBossBombInjectionPotionEffect.potion));
		assertEquals(0, other.func_110143_aJ());
		assertTrue(other.messages.contains("\u00a74You were hit by the bomb from Steve!"));
		assertEquals(20, game.player.func_110143_aJ());
	}

	@Test
	void frozenCrashKillsThePlayerItIsGiven() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectBossFrozenCrashPotionEffect.potion, 20, 0);
		assertEquals(1, game.count("effect clear @s mowziesmobs:frozen"));
		// The kill happens during the give, with no tick run.
		assertEquals(0, game.player.func_110143_aJ());
	}

	@Test
	void bossLinkHitsTheNearestPlayerEachCycleAndKillsOnTheSixthLink() {
		TestGame game = TestGame.start();
		MobEntity boss = Mobs.spawn(game, "Ignis", 5, 64, 0, 1000);
		Mobs.give(boss, EffectBossLinkPotionEffect.potion, 600, 0);
		game.tick(19);
		assertEquals(20, game.player.func_110143_aJ());
		game.tick(2);
		// The first cycle lands between ticks 19 and 21, taking health from 20 to 10 and setting
		// bosslinkplayer to 1.
		assertEquals(10, game.player.func_110143_aJ());
		assertEquals(1, TestGame.vars(game.player).bosslinkplayer);
		assertTrue(game.world.events.contains("particle infernal_origins_extras:particle_soul_link_chain 1"));
		// With the counter at 5, the next cycle is the sixth link: it issues kill @s and resets
		// the counter to 0, and health afterwards still reads 10.
		TestGame.vars(game.player).bosslinkplayer = 5;
		game.tick(21);
		assertEquals(1, game.count("kill @s"));
		assertEquals(0, TestGame.vars(game.player).bosslinkplayer);
		assertEquals(10, game.player.func_110143_aJ());
	}
}

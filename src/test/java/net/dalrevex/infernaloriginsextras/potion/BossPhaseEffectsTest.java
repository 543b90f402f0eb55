/*
 * Tests how each boss phase effect raises values in the boss's persistent data every tick and
 * fires an attack when they fill. Each boss is spawned by name with 1000 health, 5 blocks from the
 * player. Some tests start the fight with a 20-point player hit; others set BossStart, the primary
 * value and a long phase effect by hand. Most tests tick 299 times to sit just before the first
 * full phase, check that nothing has fired, then tick 2 more and check that the attack happened
 * once. Results are counted through game.count on issued commands, or through circles(), which
 * counts entities of one class.
 */
package net.dalrevex.infernaloriginsextras.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.DamageSource;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleHoarFrostEntity;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleIgnisEntity;

/** The phase effect on a boss advances its counters every tick and launches an attack when they fill. */
class BossPhaseEffectsTest {
	@Test
	void netheriteMonstrosityHitStartsThePhasesThatInjectTheBomb() {
		TestGame game = TestGame.start();
		MobEntity boss = Mobs.spawn(game, "Netherite Monstrosity", 5, 64, 0, 1000);
		// A player hit starts the fight and gives the boss its phase effect, as the next line
		// checks.
		boss.func_70097_a(DamageSource.func_76365_a(game.player), 20);
		assertTrue(boss.func_70644_a(EffectBossPhaseNetheriteMonstrosityPotionEffect.potion));
		game.tick(1);
		// After one tick the phase value is 0.01.
		assertEquals(0.01, boss.getPersistentData().func_74769_h("MonstrosityPhase"), 1e-9);
		assertEquals(0, game.count("effect_boss_bomb_injection"));
		game.tick(300);
		// The primary chance starts at 1, so the first full phase always injects the bomb.
		assertEquals(1, game.count("effect give @e[type=minecraft:player,limit=1,distance=..60,sort=nearest] infernal_origins_extras:effect_boss_bomb_injection 5 0 true"));
		// Below 0.05 after the attack, so the phase was reset rather than left near its peak.
		assertTrue(boss.getPersistentData().func_74769_h("MonstrosityPhase") < 0.05);
		assertTrue(game.server.func_184103_al().broadcasts.stream().anyMatch(b -> b.startsWith("\u00A7c<Netherite Monstrosity> [CORE:")));
	}

	@Test
	void frostmawPhaseCallsTheFrozenCrash() {
		TestGame game = TestGame.start();
		MobEntity boss = Mobs.spawn(game, "Frostmaw", 5, 64, 0, 1000);
		boss.getPersistentData().func_74780_a("BossStart", 1);
		boss.getPersistentData().func_74780_a("FrostmawPrimary", 1);
		// Setting BossStart and FrostmawPrimary to 1 stands in for the opening hit, and the long
		// duration keeps the phase running.
		Mobs.give(boss, EffectBossPhasesFrostmawPotionEffect.potion, 999999, 0);
		game.tick(299);
		assertEquals(0, game.count("effect_boss_frozen_crash"));
		game.tick(2);
		// game.count matches a substring here, so the prefix of the command is not fixed by the
		// test.
		assertEquals(1, game.count("run effect give @s infernal_origins_extras:effect_boss_frozen_crash 1 0 true"));
	}

	@Test
	void theBigOnePhaseLevitatesThePlayers() {
		TestGame game = TestGame.start();
		MobEntity boss = Mobs.spawn(game, "The Big One", 5, 64, 0, 1000);
		boss.getPersistentData().func_74780_a("BossStart", 1);
		boss.getPersistentData().func_74780_a("TheBigOnePrimary", 1);
		Mobs.give(boss, EffectBossPhasesTheBigOnePotionEffect.potion, 999999, 0);
		game.tick(299);
		// The primary rises 0.00075 per tick from 1: after 299 ticks it is 1 + 0.22425 = 1.22425.
		assertEquals(0.00075 * 299 + 1, boss.getPersistentData().func_74769_h("TheBigOnePrimary"), 1e-9);
		game.tick(2);
		assertEquals(1, game.count("effect give @e[type=minecraft:player,distance=..15] minecraft:levitation 1 29 true"));
		// After firing, the value is back within 0.001 of 0.00075, about one tick's growth from
		// zero.
		assertEquals(0.00075, boss.getPersistentData().func_74769_h("TheBigOnePrimary"), 0.001);
	}

	@Test
	void enderGuardianHitStartsThePhasesThatDropTheLinger() {
		TestGame game = TestGame.start();
		MobEntity boss = Mobs.spawn(game, "Ender Guardian", 5, 64, 0, 1000);
		boss.func_70097_a(DamageSource.func_76365_a(game.player), 20);
		game.tick(299);
		// The same growth as The Big One, 1 + 0.00075 × 299 = 1.22425, is started here by the hit
		// instead.
		assertEquals(1 + 0.00075 * 299, boss.getPersistentData().func_74769_h("EnderGuardianPrimary"), 1e-9);
		assertEquals(0, game.count("effect_boss_linger_drop"));
		game.tick(2);
		// The opening hit sets the primary chance to 1, so the first full phase always fires it.
		assertEquals(1, game.count("effect give @e[type=minecraft:player,distance=..60,limit=1,sort=nearest] infernal_origins_extras:effect_boss_linger_drop 5 0 true"));
		assertEquals(0.00075, boss.getPersistentData().func_74769_h("EnderGuardianPrimary"), 0.001);
	}

	@Test
	void hoarFrostHitStartsThePhasesThatRingTheBossWithCircles() {
		TestGame game = TestGame.start();
		MobEntity boss = Mobs.spawn(game, "Hoar Frost", 5, 64, 0, 1000);
		boss.func_70097_a(DamageSource.func_76365_a(game.player), 20);
		game.tick(299);
		// 2.99 is 299 ticks of 0.01, one step short of 3, and no circle exists yet.
		assertEquals(2.99, boss.getPersistentData().func_74769_h("HoarFrostPhase"), 1e-6);
		assertEquals(0, circles(game, EntityBossCircleHoarFrostEntity.CustomEntity.class));
		game.tick(2);
		assertEquals(1, circles(game, EntityBossCircleHoarFrostEntity.CustomEntity.class));
		game.tick(80);
		// 80 more ticks bring the total to 5 circles, and exactly one sits at -8 on the checked
		// coordinate, so the circles take distinct positions.
		assertEquals(5, circles(game, EntityBossCircleHoarFrostEntity.CustomEntity.class));
		assertEquals(1, game.world.entities().stream().filter(e -> e instanceof EntityBossCircleHoarFrostEntity.CustomEntity && e.func_226281_cx_() == -8).count());
	}

	@Test
	void ignisHitStartsThePhasesThatCircleThePlayers() {
		TestGame game = TestGame.start();
		MobEntity boss = Mobs.spawn(game, "Ignis", 5, 64, 0, 1000);
		boss.func_70097_a(DamageSource.func_76365_a(game.player), 20);
		game.tick(299);
		// IgnisTertiary rises 0.0015 per tick from 1: 1 + 0.4485 = 1.4485 after 299 ticks.
		assertEquals(1 + 0.0015 * 299, boss.getPersistentData().func_74769_h("IgnisTertiary"), 1e-9);
		assertEquals(0, circles(game, EntityBossCircleIgnisEntity.CustomEntity.class));
		game.tick(2);
		assertEquals(1, circles(game, EntityBossCircleIgnisEntity.CustomEntity.class));
		Entity circle = game.world.entities().stream().filter(e -> e instanceof EntityBossCircleIgnisEntity.CustomEntity).findFirst().get();
		assertEquals(64.1, circle.func_226278_cu_(), 1e-9);
		// The first circle sits at height 64.1 and at 0 on the other checked coordinate, which is
		// the player's spot, not the boss's at 5.
		assertEquals(0, circle.func_226277_ct_());
		game.tick(40);
		// 40 more ticks bring the count to 3 circles.
		assertEquals(3, circles(game, EntityBossCircleIgnisEntity.CustomEntity.class));
	}

	private static long circles(TestGame game, Class<?> type) {
		// Counting by class keeps the Hoar Frost and Ignis circles apart.
		return game.world.entities().stream().filter(type::isInstance).count();
	}
}

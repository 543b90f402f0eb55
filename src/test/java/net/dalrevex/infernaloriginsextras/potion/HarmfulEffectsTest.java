/*
 * Tests harmful effects given to a mob or to the player, each test in a fresh game. Mobs are
 * spawned with Mobs.spawn at a position and with a given health, and effects come from Mobs.give
 * with a duration and an amplifier. Results are read from equipment, health, velocity, active
 * effects, persistent data, skill points and game.count on issued commands. Several tests tick
 * just short of a periodic step and then past it, to fix when the effect acts.
 */
package net.dalrevex.infernaloriginsextras.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.MobEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.item.RangedIgnisMeteorItem;

/** Harmful effects act on the entity carrying them or on the mobs near it. */
class HarmfulEffectsTest {
	@Test
	void doomAndGearPurgeStripAMobsEquipment() {
		TestGame game = TestGame.start();
		MobEntity doomed = Mobs.spawn(game, null, 3, 64, 0, 20);
		MobEntity purged = Mobs.spawn(game, null, 4, 64, 0, 20);
		for (MobEntity mob : new MobEntity[]{doomed, purged}) {
			mob.func_184201_a(EquipmentSlotType.HEAD, new ItemStack(Items.field_151055_y));
			mob.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151040_l));
		}
		Mobs.give(doomed, EffectDoomPotionEffect.potion, 100, 0);
		Mobs.give(purged, EffectGearEnchantPurgePotionEffect.potion, 100, 0);
		// Doom empties both the head slot and the main hand.
		assertEquals(Items.field_190931_a, doomed.func_184582_a(EquipmentSlotType.HEAD).func_77973_b());
		assertEquals(Items.field_190931_a, doomed.func_184614_ca().func_77973_b());
		// Gear purge empties only the head slot and leaves the main-hand item.
		assertEquals(Items.field_190931_a, purged.func_184582_a(EquipmentSlotType.HEAD).func_77973_b());
		assertEquals(Items.field_151040_l, purged.func_184614_ca().func_77973_b());
	}

	@Test
	void terrorAndImpInvisibilityHideOnStartAndShowOnExpiry() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectTerrorPotionEffect.potion, 10, 0);
		Mobs.give(game.player, EffectImpInvisCheckPotionEffect.potion, 20, 0);
		// Both effects hide the player as soon as they are given, so the give alone produces two
		// visibility-0 commands.
		assertEquals(2, game.count("scale set pehkui:visibility 0"));
		game.tick(10);
		assertEquals(1, game.count("scale set pehkui:visibility 1"));
		game.tick(10);
		// Terror, lasting 10 ticks, restores visibility first, and the imp check, lasting 20
		// ticks, does so 10 ticks later.
		assertEquals(2, game.count("scale set pehkui:visibility 1"));
	}

	@Test
	void haymakerStunFreezesAMobUntilItEndsButLeavesDoomedMobsAlone() {
		TestGame game = TestGame.start();
		MobEntity mob = Mobs.spawn(game, null, 3, 64, 0, 20);
		Mobs.give(mob, EffectHaymakerStunPotionEffect.potion, 10, 0);
		assertEquals(1, game.count("data merge entity @s {NoAI:1b}"));
		game.tick(10);
		assertEquals(1, game.count("data merge entity @s {NoAI:0b}"));
		MobEntity doomed = Mobs.spawn(game, null, 4, 64, 0, 20);
		Mobs.give(doomed, EffectDoomPotionEffect.potion, 100, 0);
		Mobs.give(doomed, EffectHaymakerStunPotionEffect.potion, 10, 0);
		// Still one NoAI:1b command, so the stun does nothing on a mob that carries doom.
		assertEquals(1, game.count("data merge entity @s {NoAI:1b}"));
	}

	@Test
	void bloodRotDamagesAMobEachTimeItBuildsUp() {
		TestGame game = TestGame.start();
		MobEntity mob = Mobs.spawn(game, null, 3, 64, 0, 50);
		Mobs.give(mob, EffectBloodRotPotionEffect.potion, 100, 0);
		game.tick(9);
		assertEquals(50, mob.func_110143_aJ());
		game.tick(2);
		// The rot acts between ticks 9 and 11, taking the 50-health mob to 48.
		assertEquals(48, mob.func_110143_aJ());
	}

	@Test
	void criticalWoundsShowsRedDustEachTick() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectCriticalWoundsPotionEffect.potion, 100, 0);
		game.tick(3);
		// One dust command per tick: 3 ticks give 3 commands.
		assertEquals(3, game.count("particle minecraft:dust 1 0 0 2 ~ ~ ~ .25 0 .25 0 2"));
	}

	@Test
	void impendingDoomKillsAPlayerOnlyPastLevelFive() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectImpendingDoomPotionEffect.potion, 100, 4);
		game.tick(1);
		assertTrue(game.player.func_70644_a(EffectImpendingDoomPotionEffect.potion));
		Mobs.give(game.player, EffectImpendingDoomPotionEffect.potion, 100, 5);
		game.tick(1);
		// Amplifier 4, which is level five, does not kill. Amplifier 5, level six, kills within a
		// tick and removes the effect.
		assertFalse(game.player.func_70644_a(EffectImpendingDoomPotionEffect.potion));
		assertEquals(1, game.count("kill @s"));
	}

	@Test
	void goldChainsPullNearbyMobsToTheCarrier() {
		TestGame game = TestGame.start();
		MobEntity near = Mobs.spawn(game, null, 3, 64, 0, 20);
		MobEntity far = Mobs.spawn(game, null, 8, 64, 0, 20);
		MobEntity belowX = Mobs.spawn(game, null, -0.1, 64, 0, 20);
		Mobs.give(game.player, EffectGoldChainsPotionEffect.potion, 100, 0);
		game.tick(1);
		assertEquals(-3, near.func_213322_ci().field_72450_a, 1e-9);
		assertEquals(0.1, belowX.func_213322_ci().field_72450_a, 1e-9);
		// Each mob in reach gets x velocity equal to minus its x offset: the one at 3 gets -3 and
		// the one at -0.1 gets 0.1. The one at 8 is out of reach and stays at 0.
		assertEquals(0, far.func_213322_ci().field_72450_a, 1e-9);
	}

	@Test
	void snowedEffectsDropTheirSnowballOnTheMob() {
		TestGame game = TestGame.start();
		Mobs.give(Mobs.spawn(game, null, 3, 64, 0, 20), EffectSnowedPotionEffect.potion, 100, 0);
		Mobs.give(Mobs.spawn(game, null, 4, 64, 0, 20), UpgradeEffectSnowedPotionEffect.potion, 100, 0);
		game.tick(19);
		assertEquals(0, game.count("run summon"));
		game.tick(2);
		assertEquals(1, game.count("execute at @s run summon infernal_origins_extras:projectile_ranged_owlkin_snowball_normal ~ ~10 ~ {Rotation:[0f,90f]}"));
		// No summon happens through tick 19; by tick 21 both variants drop their snowball 10 above
		// the mob.
		assertEquals(1, game.count("execute at @s run summon infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal ~ ~10 ~ {Rotation:[0f,90f]}"));
	}

	@Test
	void meteorDropsAMeteorOnThePlayerAboutEverySecond() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectMeteorPotionEffect.potion, 120, 0);
		game.tick(120);
		long meteors = game.count("execute at @s run summon infernal_origins_extras:projectile_ranged_ignis_meteor_normal ~ ~10 ~ {Rotation:[0f,90f]}");
		// At roughly one meteor per second, 120 ticks give 5 or 6, depending on whether the last
		// one falls inside the window.
		assertTrue(meteors == 5 || meteors == 6, "meteors: " + meteors);
	}

	@Test
	void skillfulMobRewardsAnOffhandSkillfulRuneWhenTheMobDies() {
		TestGame game = TestGame.start();
		ItemStack sword = new ItemStack(Items.field_151040_l);
		// WeaponPerkOne set to 14 on the off-hand item is the skillful rune that the dying mobs
		// check for.
		sword.func_196082_o().func_74780_a("WeaponPerkOne", 14);
		game.player.func_184611_a(Hand.OFF_HAND, sword);
		TestGame.vars(game.player).slayerstreak = 3;
		List<MobEntity> mobs = new ArrayList<>();
		// Each death rolls once at 5%: 300 deaths miss every roll with odds of about 2e-7.
		for (int i = 0; i < 300; i++) {
			MobEntity mob = Mobs.spawn(game, null, 3, 64, 0, 10);
			Mobs.give(mob, EffectSkillfulMobPotionEffect.potion, 1000, 0);
			mobs.add(mob);
		}
		game.tick(1);
		// Only carrying the effect pays nothing.
		assertEquals(0, TestGame.vars(game.player).skillpoints);
		mobs.forEach(mob -> mob.func_70097_a(DamageSource.field_76377_j, 100));
		game.tick(1);
		// Every death sets SkillfulMobProcOffhand to 1, whether or not its roll paid.
		mobs.forEach(mob -> assertEquals(1, mob.getPersistentData().func_74769_h("SkillfulMobProcOffhand")));
		double points = TestGame.vars(game.player).skillpoints;
		// Each paying roll adds 15, so the total is a positive multiple of 15.
		assertTrue(points > 0 && points % 15 == 0, "points: " + points);
		assertTrue(game.player.messages.contains("\u00A7eYour Skillful rune awards you 15\u00A7e Skill Points!"));
	}

	@Test
	void soulLinkSlowsNearMobsAndHitsThemForAShareOfTheirHealth() {
		TestGame game = TestGame.start();
		MobEntity mob = Mobs.spawn(game, null, 3, 64, 0, 400);
		Mobs.give(game.player, EffectSoulLinkPotionEffect.potion, 100, 0);
		game.tick(10);
		assertEquals(400, mob.func_110143_aJ());
		game.tick(1);
		// After tick 10 the 400-health mob loses 20, a twentieth of its health, and is slowed at
		// amplifier 2.
		assertEquals(380, mob.func_110143_aJ(), 1e-3);
		assertEquals(2, mob.func_70660_b(Effects.field_76421_d).func_76458_c());
	}

	@Test
	void fireChainsAtLevelTwoHitNearMobsOnTheHigherTier() {
		TestGame game = TestGame.start();
		MobEntity mob = Mobs.spawn(game, null, 3, 64, 0, 4000);
		Mobs.give(game.player, EffectFireChainsPotionEffect.potion, 100, 1);
		game.tick(11);
		// Amplifier 1 is level two: the mob loses 200, a twentieth of 4000, within 11 ticks.
		assertEquals(3800, mob.func_110143_aJ(), 1e-3);
		assertEquals(1, game.count("playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ .75 1"));
	}

	@Test
	void ignisMeteorExplosionFiresTwelveMeteorsFromTheCarrierOnStart() {
		TestGame game = TestGame.start();
		MobEntity mob = Mobs.spawn(game, null, 3, 64, 0, 20);
		Mobs.give(mob, EffectIgnisMeteorExplosionPotionEffect.potion, 100, 0);
		// The box spans -5 to 10 on x, 60 to 70 on y and -5 to 5 on z around the mob at (3, 64,
		// 0), so it catches the meteors right after the give.
		List<RangedIgnisMeteorItem.ArrowCustomEntity> meteors = game.world.func_175647_a(RangedIgnisMeteorItem.ArrowCustomEntity.class, new AxisAlignedBB(-5, 60, -5, 10, 70, 5), null);
		assertEquals(12, meteors.size());
		// Every meteor points back to the mob that carries the effect, not to the player.
		assertTrue(meteors.stream().allMatch(m -> m.func_234616_v_() == mob));
	}
}

/*
 * Summons the mod's boss helper entities (a beacon, a frost crystal, wither chains and an ice
 * pillar) and checks the commands and effects their spawn, tick and death procedures produce.
 * Every test starts a fresh TestGame, summons at a fixed spot, runs a set number of ticks, and
 * then reads the command log, the entity's persistent data or its effects. The kill helper at the
 * end puts an entity through its death procedure by dealing it far more damage than its health.
 */
package net.dalrevex.infernaloriginsextras.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;

class BossEntityProceduresTest {
	/**
	 * The shine burst that both the beacon and the frost crystal emit while they tick.
	 */
	private static final String SHINE = "particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ 1 2 1 0 5";

	@Test
	void beaconRunsItsSpawnTickAndDeathProcedures() {
		TestGame game = TestGame.start();
		LivingEntity beacon = (LivingEntity) Mobs.summon(game, "infernal_origins_extras:entity_boss_beacon_elder_guardian", 0, 64, 5);
		assertTrue(game.commands().contains("scale set pehkui:height 1.5"));
		assertTrue(beacon.func_70644_a(Effects.field_188423_x));
		game.tick(3);
		assertTrue(game.commands().contains(SHINE));
		// After 3 ticks the CrystalSound value in the entity's persistent data is expected at
		// 0.09. The tolerance absorbs floating-point rounding.
		assertEquals(0.09, beacon.getPersistentData().func_74769_h("CrystalSound"), 1e-9);
		kill(beacon);
		// The beacon's death sound is played at volume 2, while the frost crystal's death sound
		// below uses volume 1.
		assertTrue(game.commands().contains("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 2 1.5"));
		assertTrue(beacon.removed);
	}

	@Test
	void hoarFrostCrystalRunsItsTickAndDeathProcedures() {
		TestGame game = TestGame.start();
		Entity crystal = Mobs.summon(game, "infernal_origins_extras:entity_boss_crystal_hoar_frost", 0, 64, 5);
		game.tick(3);
		assertTrue(game.commands().contains(SHINE));
		assertEquals(0.09, crystal.getPersistentData().func_74769_h("CrystalSound"), 1e-9);
		kill(crystal);
		assertTrue(game.commands().contains("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 1.5"));
		assertTrue(crystal.removed);
	}

	/** The crystal's spawn procedure detonates it 199 ticks later on the players near it, if it still stands. */
	@Test
	void hoarFrostCrystalDetonatesOnlyIfStillAliveAfterItsSpawnDelay() {
		TestGame game = TestGame.start();
		Mobs.summon(game, "infernal_origins_extras:entity_boss_crystal_hoar_frost", 0, 64, 5);
		// The second crystal is killed at once, on the other side of the player, so it can never
		// detonate.
		kill(Mobs.summon(game, "infernal_origins_extras:entity_boss_crystal_hoar_frost", 0, 64, -5));
		// At 198 ticks neither crystal has detonated yet.
		game.tick(198);
		assertFalse(game.commands().contains("kill @s"));
		game.tick(1);
		// One more tick reaches the 199-tick delay. Exactly one message and one kill @s show that
		// only the surviving crystal detonates.
		assertEquals(1, Collections.frequency(game.player.messages, "\u00A74The crystal detonated..."));
		assertEquals(1, Collections.frequency(game.commands(), "kill @s"));
	}

	/** The chains smoke every tick, open once with their effects, and pull players in on the 11th tick. */
	@Test
	void witherChainsRunTheirProcedureEachTick() {
		TestGame game = TestGame.start();
		LivingEntity chains = (LivingEntity) Mobs.summon(game, "infernal_origins_extras:entity_boss_wither_chains", 0, 64, 5);
		game.tick(11);
		// 11 ticks give 11 smoke commands, one per tick, while the soul fire burst and the pull
		// toward the chains each run once.
		assertEquals(11, Collections.frequency(game.commands(), "particle minecraft:large_smoke ~ ~ ~ 2 0 2 0 5"));
		assertEquals(1, Collections.frequency(game.commands(), "particle minecraft:soul_fire_flame ~ ~ ~ 2 2 2 0.1 400"));
		assertEquals(1, Collections.frequency(game.commands(), "teleport @e[type=minecraft:player,distance=..10] @s"));
		assertTrue(chains.func_70644_a(EffectDamageSuppressionPotionEffect.potion) && chains.func_70644_a(EffectDoomPotionEffect.potion));
	}

	@Test
	void frostmawIcePillarRunsItsSpawnAndDeathProcedures() {
		TestGame game = TestGame.start();
		LivingEntity pillar = (LivingEntity) Mobs.summon(game, "infernal_origins_extras:entity_boss_ice_pillar_frostmaw", 0, 64, 5);
		assertTrue(game.commands().contains("scale set pehkui:height 2"));
		assertTrue(pillar.func_70644_a(Effects.field_188423_x));
		kill(pillar);
		assertTrue(game.commands().contains("effect clear @e[type=minecraft:player] cofh_core:sundered"));
		assertTrue(pillar.removed);
	}

	private static void kill(Entity entity) {
		// 1000 damage is far above the 10 max health the registration test expects, so a single
		// hit is enough to run the death procedure.
		entity.func_70097_a(DamageSource.field_76380_i, 1000.0F);
	}
}

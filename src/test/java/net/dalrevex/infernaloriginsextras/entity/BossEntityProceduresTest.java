package net.dalrevex.infernaloriginsextras.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.dalrevex.infernaloriginsextras.TestGame;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;

class BossEntityProceduresTest {
	private static final String SHINE = "particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ 1 2 1 0 5";

	@Test
	void beaconRunsItsSpawnTickAndDeathProcedures() {
		TestGame game = TestGame.start();
		LivingEntity beacon = (LivingEntity) game.world.summon("infernal_origins_extras:entity_boss_beacon_elder_guardian", 0, 64, 5);
		assertTrue(game.commands().contains("scale set pehkui:height 1.5"));
		assertTrue(beacon.func_70644_a(Effects.field_188423_x));
		game.tick(3);
		assertTrue(game.commands().contains(SHINE));
		assertEquals(0.09, beacon.getPersistentData().func_74769_h("CrystalSound"), 1e-9);
		kill(beacon);
		assertTrue(game.commands().contains("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 2 1.5"));
		assertTrue(beacon.removed);
	}

	@Test
	void hoarFrostCrystalRunsItsTickAndDeathProcedures() {
		TestGame game = TestGame.start();
		Entity crystal = game.world.summon("infernal_origins_extras:entity_boss_crystal_hoar_frost", 0, 64, 5);
		game.tick(3);
		assertTrue(game.commands().contains(SHINE));
		assertEquals(0.09, crystal.getPersistentData().func_74769_h("CrystalSound"), 1e-9);
		kill(crystal);
		assertTrue(game.commands().contains("playsound infernal_origins_extras:mcd_crackle_death ambient @a[distance=..40] ~ ~ ~ 1 1.5"));
		assertTrue(crystal.removed);
	}

	@Test
	void frostmawIcePillarRunsItsSpawnAndDeathProcedures() {
		TestGame game = TestGame.start();
		LivingEntity pillar = (LivingEntity) game.world.summon("infernal_origins_extras:entity_boss_ice_pillar_frostmaw", 0, 64, 5);
		assertTrue(game.commands().contains("scale set pehkui:height 2"));
		assertTrue(pillar.func_70644_a(Effects.field_188423_x));
		kill(pillar);
		assertTrue(game.commands().contains("effect clear @e[type=minecraft:player] cofh_core:sundered"));
		assertTrue(pillar.removed);
	}

	private static void kill(Entity entity) {
		entity.func_70097_a(DamageSource.field_76380_i, 1000.0F);
	}
}

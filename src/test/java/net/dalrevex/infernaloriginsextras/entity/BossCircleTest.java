/*
 * Summons each boss circle entity and checks what its spawn and tick procedures leave: dust
 * particle commands, damage suppression and doom effects with set durations, and an explosion
 * effect on one circle only. Each test walks a table row by row. Each circle is summoned at the
 * same spot and removed again before the next row, so every row sees only its own circle's output.
 */
package net.dalrevex.infernaloriginsextras.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.potion.EffectBossCircleExplosionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;

class BossCircleTest {
	/**
	 * Each circle's spawn procedure bursts its dust (the Ender Guardian colour circles pick it from
	 * their display name) and puts damage suppression and doom on the circle.
	 */
	@Test
	void circlesRunTheirSpawnProcedure() {
		TestGame game = TestGame.start();
		// id less "entity_boss_circle_", dust of the spawn burst, doom ticks, circle explosion ticks
		Object[][] circles = {
				{"ender_guardian_red", "1 0 0 2 ~ ~ ~ 2 .25 2", 120, null},
				{"ender_guardian_purple", ".85 .25 .85 2 ~ ~ ~ 2 .25 2", 120, null},
				{"ender_guardian_white", "1 1 1 2 ~ ~ ~ 2 .25 2", 120, null},
				{"ender_guardian_yellow", "1 1 0 2 ~ ~ ~ 2 .25 2", 120, null},
				{"ender_guardian_linger", ".85 .25 .85 2 ~ ~ ~ 2 .25 2", 600, null},
				{"hoar_frost", "1 1 1 2 ~ ~ ~ 2 .25 2", 40, null},
				{"ignis", "1 0 0 2 ~ ~ ~ 2.25 3 2.25", 40, 39},
				{"netherite_monstrosity", "1 1 1 2 ~ ~ ~ 2 .25 2", 80, null}};
		for (Object[] c : circles) {
			String id = (String) c[0];
			// Only the commands issued after this point belong to this circle's summon, so the
			// dust search is limited to that tail of the list.
			int before = game.commands().size();
			LivingEntity circle = (LivingEntity) Mobs.summon(game, "infernal_origins_extras:entity_boss_circle_" + id, 0, 64, 5);
			assertTrue(game.commands().subList(before, game.commands().size()).contains("particle minecraft:dust " + c[1] + " 0 500"), id);
			// Each circle gets the same 9999-tick damage suppression, while the doom length comes
			// from the table: 120 ticks for the four colour circles, 600 for the linger circle.
			assertEquals(9999, circle.func_70660_b(EffectDamageSuppressionPotionEffect.potion).func_76459_b(), id);
			assertEquals(c[2], circle.func_70660_b(EffectDoomPotionEffect.potion).func_76459_b(), id);
			EffectInstance explosion = circle.func_70660_b(EffectBossCircleExplosionPotionEffect.potion);
			// A null in the table means the circle must carry no explosion effect, so both sides
			// are null. Only the ignis row expects one, lasting 39 ticks, one tick less than its
			// 40-tick doom.
			assertEquals(c[3], explosion == null ? null : explosion.func_76459_b(), id);
			circle.func_70106_y();
		}
	}

	/** Each Ender Guardian circle is named for its colour and trickles that colour's dust every tick. */
	@Test
	void enderGuardianCirclesCarryTheirColourWordAndTrickleTheirDust() {
		TestGame game = TestGame.start();
		// The linger row has no colour word to check, but it trickles the same dust as the purple
		// row.
		String[][] circles = {
				{"entity_boss_circle_ender_guardian_red", "Red", "particle minecraft:dust 1 0 0 2 ~ ~ ~ 2 .25 2 0 5"},
				{"entity_boss_circle_ender_guardian_purple", "Purple", "particle minecraft:dust .85 .25 .85 2 ~ ~ ~ 2 .25 2 0 5"},
				{"entity_boss_circle_ender_guardian_white", "White", "particle minecraft:dust 1 1 1 2 ~ ~ ~ 2 .25 2 0 5"},
				{"entity_boss_circle_ender_guardian_yellow", "Yellow", "particle minecraft:dust 1 1 0 2 ~ ~ ~ 2 .25 2 0 5"},
				{"entity_boss_circle_ender_guardian_linger", null, "particle minecraft:dust .85 .25 .85 2 ~ ~ ~ 2 .25 2 0 5"}};
		for (String[] c : circles) {
			Entity circle = Mobs.summon(game, "infernal_origins_extras:" + c[0], 0, 64, 5);
			// EntityBossCircleColorFunction picks the colour from this name.
			if (c[1] != null)
				assertTrue(circle.func_145748_c_().getString().contains(c[1]), c[0]);
			int before = Collections.frequency(game.commands(), c[2]);
			game.tick(2);
			// One trickle command per tick: 2 ticks add exactly 2 to the count taken before them.
			assertEquals(before + 2, Collections.frequency(game.commands(), c[2]), c[0]);
			// The purple and linger rows share one dust command, so a purple circle left in the
			// world would add to the linger row's count.
			circle.func_70106_y();
		}
	}
}

package net.dalrevex.infernaloriginsextras.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import net.dalrevex.infernaloriginsextras.TestGame;
import net.minecraft.entity.Entity;

class BossCircleTest {
	/** Each Ender Guardian circle is named for its colour and trickles that colour's dust every tick. */
	@Test
	void enderGuardianCirclesCarryTheirColourWordAndTrickleTheirDust() {
		TestGame game = TestGame.start();
		String[][] circles = {
				{"entity_boss_circle_ender_guardian_red", "Red", "particle minecraft:dust 1 0 0 2 ~ ~ ~ 2 .25 2 0 5"},
				{"entity_boss_circle_ender_guardian_purple", "Purple", "particle minecraft:dust .85 .25 .85 2 ~ ~ ~ 2 .25 2 0 5"},
				{"entity_boss_circle_ender_guardian_white", "White", "particle minecraft:dust 1 1 1 2 ~ ~ ~ 2 .25 2 0 5"},
				{"entity_boss_circle_ender_guardian_yellow", "Yellow", "particle minecraft:dust 1 1 0 2 ~ ~ ~ 2 .25 2 0 5"},
				{"entity_boss_circle_ender_guardian_linger", null, "particle minecraft:dust .85 .25 .85 2 ~ ~ ~ 2 .25 2 0 5"}};
		for (String[] c : circles) {
			Entity circle = game.world.summon("infernal_origins_extras:" + c[0], 0, 64, 5);
			// EntityBossCircleColorFunction picks the colour from this name.
			if (c[1] != null)
				assertTrue(circle.func_145748_c_().getString().contains(c[1]), c[0]);
			int before = Collections.frequency(game.commands(), c[2]);
			game.tick(2);
			assertEquals(before + 2, Collections.frequency(game.commands(), c[2]), c[0]);
			circle.func_70106_y();
		}
	}
}

package net.dalrevex.infernaloriginsextras.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.GiantEntity;
import net.minecraft.util.text.StringTextComponent;
import net.dalrevex.infernaloriginsextras.TestGame;

class BossArenaTemplatesTest {
	@Test
	void eachArenaBossFindsAndPlacesItsTemplateOnce() {
		TestGame game = TestGame.start();
		EntityType<GiantEntity> type = EntityType.Builder.func_220322_a(GiantEntity::new, EntityClassification.MONSTER).func_206830_a("giant");
		// Boss name, template, and the corner relative to the boss at (10, 64, 10).
		Object[][] arenas = {{"Netherite Monstrosity", "monstrosity_castle_full", -14, 64, -14},
				{"Ferrous Wroughtnaut", "ferrous_wroughtnaut_arena", -3, 64, 4}, {"Hoar Frost", "hoar_frost_arena", -6, 62, -6}};
		for (Object[] arena : arenas) {
			GiantEntity boss = type.func_200721_a(game.world);
			boss.func_200203_b(new StringTextComponent((String) arena[0]));
			boss.func_70107_b(10, 64, 10);
			boss.getPersistentData().func_74780_a("BossTagCheck", 1);
			game.world.func_217376_c(boss);
			game.tick(3);
			boss.removed = true;
			String placed = "structure infernal_origins_extras:" + arena[1] + " at " + arena[2] + " " + arena[3] + " " + arena[4];
			assertEquals(1, game.world.events.stream().filter(placed::equals).count(), placed + " in " + game.world.events);
		}
	}
}

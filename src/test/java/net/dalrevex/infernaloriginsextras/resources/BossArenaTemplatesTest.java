/*
 * Each test spawns a giant named after a boss with buildArena, then checks what the build
 * recorded. The first test reads the world's event log and expects each name to place its template
 * exactly once at a fixed corner. The second test reads the server's executed commands and expects
 * no fill to fail.
 */
package net.dalrevex.infernaloriginsextras.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.command.Commands;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.GiantEntity;
import net.minecraft.util.text.StringTextComponent;
import net.dalrevex.infernaloriginsextras.TestGame;

class BossArenaTemplatesTest {
	@Test
	void eachArenaBossFindsAndPlacesItsTemplateOnce() {
		TestGame game = TestGame.start();
		// Boss name, template, and the corner relative to the boss at (10, 64, 10).
		Object[][] arenas = {{"Netherite Monstrosity", "monstrosity_castle_full", -14, 64, -14},
				{"Ferrous Wroughtnaut", "ferrous_wroughtnaut_arena", -3, 64, 4}, {"Hoar Frost", "hoar_frost_arena", -6, 62, -6}};
		for (Object[] arena : arenas) {
			buildArena(game, (String) arena[0]);
			String placed = "structure infernal_origins_extras:" + arena[1] + " at " + arena[2] + " " + arena[3] + " " + arena[4];
			// Events build up over the loop, so the count of exactly 1 catches both a missing
			// placement and a repeated one; the message dumps every event.
			assertEquals(1, game.world.events.stream().filter(placed::equals).count(), placed + " in " + game.world.events);
		}
	}

	@Test
	void noArenaFillIsRefusedForTooManyBlocks() {
		TestGame game = TestGame.start();
		buildArena(game, "Netherite Monstrosity");
		buildArena(game, "Ignis");
		List<Commands.Executed> fills = game.server.func_195571_aL().executed.stream().filter(c -> c.text.startsWith("fill ")).collect(Collectors.toList());
		// This guards against a pass with nothing checked, since an empty list of fills would have
		// no errors.
		assertFalse(fills.isEmpty());
		// Comparing to an empty list makes a failure print the text of every fill that failed.
		assertEquals(List.of(), fills.stream().filter(c -> c.error != null).map(c -> c.text).collect(Collectors.toList()));
	}

	/** A boss of the name, tagged for its arena at (10, 64, 10), for the three ticks the build takes. */
	private static void buildArena(TestGame game, String name) {
		GiantEntity boss = EntityType.Builder.func_220322_a(GiantEntity::new, EntityClassification.MONSTER).func_206830_a("giant").func_200721_a(game.world);
		boss.func_200203_b(new StringTextComponent(name));
		boss.func_70107_b(10, 64, 10);
		// The boss tag is stored as a double in the entity's persistent data.
		boss.getPersistentData().func_74780_a("BossTagCheck", 1);
		game.world.func_217376_c(boss);
		game.tick(3);
		// The boss is flagged removed once its three ticks are up, so it is gone when a later
		// buildArena call ticks the same game.
		boss.removed = true;
	}
}

/*
 * The player has a scale-reduction effect and logs in twice: once without the origin-utility
 * advancement and once with it. Scale commands are looked for only after the second login.
 */
package net.dalrevex.infernaloriginsextras.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.potion.EffectScaleReductionPotionEffect;

/** The login procedure resizes a player with a scale effect only when they have the shipped advancement. */
class OriginUtilityAdvancementTest {
	@Test
	void aPlayerWithTheAdvancementAndAScaleEffectGetsTheScaleCommandsAtLogin() {
		TestGame game = TestGame.start();
		Mobs.give(game.player, EffectScaleReductionPotionEffect.potion, 999999, 0);
		// relog returns a new player object, and the later steps must use it.
		ServerPlayerEntity player = game.relog(game.player);
		game.tick(40);
		assertEquals(0, game.commands().stream().filter(c -> c.startsWith("scale")).count());
		// The advancement is looked up by id in the server's advancement manager and granted to
		// the relogged player.
		player.func_192039_O().func_192750_a(game.server.func_191949_aK().func_192778_a(new ResourceLocation("infernal_origins_extras:advancement_origin_utility")), "granted");
		game.relog(player);
		game.tick(39);
		assertEquals(0, game.commands().stream().filter(c -> c.startsWith("scale")).count());
		// Nothing appears after 39 ticks, and the commands arrive on tick 40 after login.
		game.tick(1);
		// The half height and half width come from the scale-reduction effect.
		assertTrue(game.commands().containsAll(java.util.List.of("scale reset @s", "scale set pehkui:height 0.5 @s", "scale set pehkui:width 0.5 @s")), game.commands()::toString);
	}
}

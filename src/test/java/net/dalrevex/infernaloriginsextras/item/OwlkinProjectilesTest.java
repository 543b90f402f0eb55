/*
 * Tests the owlkin fireball and snowball items through their custom projectile entities. fire()
 * holds use for two ticks, releases it and returns the first arrow-type entity in the world.
 * trail() counts the particle commands for one particle name. Each test spawns a 20-health mob 7
 * blocks ahead at the projectile's height and ticks until the projectile is removed. It then
 * checks the trail, the hit effect, and that the mob's health is unchanged.
 */
package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effects;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.dalrevex.infernaloriginsextras.block.BlockTreasureChest1Block;

class OwlkinProjectilesTest {
	/** Holds use on the item in the main hand, lets go, and returns the projectile it fired. */
	private static AbstractArrowEntity fire(TestGame game, Item item) {
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item));
		game.rightClick();
		game.tick(2);
		game.player.func_184597_cx();
		// findFirst().get() throws if no arrow-type entity exists, so the item must have fired by
		// the time use is released.
		return (AbstractArrowEntity) game.world.entities().stream().filter(e -> e instanceof AbstractArrowEntity).findFirst().get();
	}

	private static long trail(TestGame game, String particle) {
		// The whole command text must match exactly, so any change to the offsets, speed or count
		// in the particle command makes this return 0.
		return game.commands().stream().filter(("particle minecraft:" + particle + " ~ ~ ~ 0 0 0 0 1")::equals).count();
	}

	@Test
	void fireballLeavesAFlameTrailAndSetsWhatItHitsOnFire() {
		TestGame game = TestGame.start();
		AbstractArrowEntity fireball = fire(game, RangedOwlkinFireballItem.block);
		assertTrue(fireball instanceof RangedOwlkinFireballItem.ArrowCustomEntity);
		// No flame command exists right after firing, so the trail is only emitted on later ticks.
		assertEquals(0, trail(game, "flame"));
		MobEntity mob = Mobs.spawn(game, null, 0, fireball.func_226278_cu_(), 7, 20);
		game.tick(6);
		assertTrue(fireball.removed);
		// This is a lower bound of 3 over the 6 ticks of flight, not an exact count.
		assertTrue(trail(game, "flame") >= 3);
		assertTrue(mob.func_223314_ad() > 0);
		// The mob burns while the shooter does not, so fire goes only to what is hit.
		assertEquals(0, game.player.func_223314_ad());
		assertEquals(20, mob.func_110143_aJ());
	}

	@Test
	void snowballLeavesASnowTrailAndSlowsWhatItHitsButNeverItsShooter() {
		TestGame game = TestGame.start();
		AbstractArrowEntity snowball = fire(game, RangedOwlkinSnowballItem.block);
		assertTrue(snowball instanceof RangedOwlkinSnowballItem.ArrowCustomEntity);
		MobEntity mob = Mobs.spawn(game, null, 0, snowball.func_226278_cu_(), 7, 20);
		game.tick(6);
		assertTrue(snowball.removed);
		assertTrue(trail(game, "item_snowball") >= 3);
		assertTrue(mob.func_70644_a(Effects.field_76421_d));
		assertEquals(20, mob.func_110143_aJ());
		// Into the block underfoot: the hit procedure gets the shooter as "entity", who stays unslowed.
		game.world.func_175656_a(new BlockPos(0, 63, 0), BlockTreasureChest1Block.block.func_176223_P());
		// A pitch of 90 aims straight down, so the next snowball hits the block placed at y 63
		// under the player.
		game.player.field_70125_A = 90;
		AbstractArrowEntity down = fire(game, RangedOwlkinSnowballItem.block);
		game.tick(4);
		assertTrue(down.removed);
		assertFalse(game.player.func_70644_a(Effects.field_76421_d));
	}
}

/*
 * Checks the boss swords' item procedures: snowball shots with a shared cooldown, wings bought
 * with levels, fire resistance while the sword is held, and random effects on kills.
 * BOOBladeOfOriginsItem takes part in the first three behaviours alongside the matching boss
 * sword, so each of those tests runs its checks once for the boss sword and once for the Blade,
 * each time in a fresh game. The effect commands are compared as whole strings against the command
 * log.
 */
package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.dalrevex.infernaloriginsextras.Mobs;
import net.dalrevex.infernaloriginsextras.TestGame;

class BossSwordsTest {
	private static final String WINGS = "effect give @s wings:wings 60 0 true";
	private static final String FIRE_RESISTANCE = "effect give @s minecraft:fire_resistance 1 0 true";

	private static long snowballs(TestGame game) {
		// Counts the snowball projectiles in the world by their entity class.
		return game.world.entities().stream().filter(e -> e instanceof UpgradeRangedOwlkinSnowballNormalItem.ArrowCustomEntity).count();
	}

	@Test
	void hoarFrostAndBladeFireASnowballOnRightClickAndCoolDown() {
		for (int i = 0; i < 2; i++) {
			TestGame game = TestGame.start();
			Item sword = i == 0 ? BOOHoarFrostItem.block : BOOBladeOfOriginsItem.block;
			game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(sword));
			game.rightClick();
			assertEquals(1, snowballs(game), sword.getRegistryName().toString());
			// Firing either sword puts both the Hoar Frost sword and the Blade on cooldown.
			assertTrue(game.player.func_184811_cZ().func_185141_a(BOOHoarFrostItem.block));
			assertTrue(game.player.func_184811_cZ().func_185141_a(BOOBladeOfOriginsItem.block));
			game.tick(10);
			// 10 ticks are enough for the sword just used to come off cooldown.
			assertFalse(game.player.func_184811_cZ().func_185141_a(sword));
		}
		// The Blade fires only when its holder is not sneaking; the Hoar Frost sword always does.
		TestGame game = TestGame.start();
		game.player.func_226284_e_(true);
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(BOOBladeOfOriginsItem.block));
		game.rightClick();
		assertEquals(0, snowballs(game));
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(BOOHoarFrostItem.block));
		game.rightClick();
		assertEquals(1, snowballs(game));
	}

	@Test
	void enderGuardianAndBladeGiveWingsForFiveLevelsWhenUsedSneaking() {
		for (int i = 0; i < 2; i++) {
			TestGame game = TestGame.start();
			Item sword = i == 0 ? BOOEnderGuardianItem.block : BOOBladeOfOriginsItem.block;
			game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(sword));
			game.player.func_226284_e_(true);
			game.player.field_71068_ca = 4;
			BlockRayTraceResult ground = new BlockRayTraceResult(new Vector3d(0, 64, 0), Direction.UP, new BlockPos(0, 63, 0), false);
			game.rightClickAt(ground);
			// At level 4 the sneaking right-click on the ground does nothing: it takes no levels
			// and gives no wings.
			assertEquals(4, game.player.field_71068_ca);
			assertFalse(game.commands().contains(WINGS));
			game.player.field_71068_ca = 7;
			game.rightClickAt(ground);
			// At level 7 the wings cost 5 levels, leaving 2.
			assertEquals(2, game.player.field_71068_ca);
			assertTrue(game.commands().contains(WINGS), sword.getRegistryName().toString());
		}
	}

	@Test
	void ignisAndBladeGiveFireResistanceEachTickOnlyWhileHeld() {
		for (int i = 0; i < 2; i++) {
			TestGame game = TestGame.start();
			Item sword = i == 0 ? BOOIgnisItem.block : BOOBladeOfOriginsItem.block;
			// The sword is put in hotbar slot 5 while another slot stays selected.
			game.player.field_71071_by.field_70462_a.set(5, new ItemStack(sword));
			game.tick(3);
			assertFalse(game.commands().contains(FIRE_RESISTANCE), "only the held slot is selected");
			game.player.field_71071_by.field_70461_c = 5;
			game.tick(3);
			// Once slot 5 is selected, 3 ticks give exactly 3 fire resistance commands. The 3
			// ticks before gave none.
			assertEquals(3, game.commands().stream().filter(FIRE_RESISTANCE::equals).count(), sword.getRegistryName().toString());
		}
	}

	@Test
	void netheriteMonstrosityAndTheBigOneKillsSometimesEmpowerTheKiller() {
		String[] effects = {"effect give @s infernal_origins_extras:effect_core_fortification 15 0 true",
				"effect give @s infernal_origins_extras:effect_soul_feed 10 1 true"};
		for (int i = 0; i < 2; i++) {
			TestGame game = TestGame.start();
			Item sword = i == 0 ? BOONetheriteMonstrosityItem.block : BOOTheBigOneItem.block;
			PlayerEntity player = game.player;
			player.func_184611_a(Hand.MAIN_HAND, new ItemStack(sword));
			// 100 kills: each rolls 20 % or 25 %, so none passing is below one in a billion.
			for (int kill = 0; kill < 100; kill++)
				Mobs.spawn(game, null, 2, 64, 0, 20).func_70097_a(DamageSource.func_76365_a(player), 1000);
			String effect = effects[i];
			// Each sword is checked only for its own effect command, the first one for the
			// Netherite Monstrosity sword and the second for the Big One.
			long procs = game.commands().stream().filter(effect::equals).count();
			// At least one proc shows the effect can happen, and fewer than 100 shows it does not
			// happen on every kill.
			assertTrue(procs > 0 && procs < 100, sword.getRegistryName() + " " + procs);
		}
	}
}

/*
 * Drives the mod's event-driven procedures through ordinary game actions: relogging, holding a
 * weapon, hitting and spawning mobs, and using name tags. Each test starts its own game and then
 * checks state, names or executed commands.
 */
package net.dalrevex.infernaloriginsextras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.text.StringTextComponent;

/** Procedures that subscribe to the host's events run when the host fires them (slayer, fishing and tooltip triggers are tested with their items). */
class SelfTriggeredProceduresTest {
	@Test
	void everyLoginResetsTheHealingTicks() {
		TestGame game = TestGame.start();
		// Nonzero values before the relog show that the reset comes from the login, not from the
		// starting values.
		TestGame.vars(game.player).druidhealtick = 1;
		TestGame.vars(game.player).healingballadtick = 1;
		ServerPlayerEntity back = game.relog(game.player);
		assertEquals(0, TestGame.vars(back).druidhealtick);
		assertEquals(0, TestGame.vars(back).healingballadtick);
	}

	@Test
	void aHeldWeaponRollsItsThreePerksOnTheNextTick() {
		TestGame game = TestGame.start();
		ItemStack sword = new ItemStack(Items.field_151040_l);
		game.player.func_184611_a(Hand.MAIN_HAND, sword);
		game.tick(1);
		// RuneCheck 1 marks the stack as rolled, and each perk number must be at least 1.
		assertEquals(1, sword.func_196082_o().func_74769_h("RuneCheck"));
		for (String perk : new String[]{"WeaponPerkOne", "WeaponPerkTwo", "WeaponPerkThree"})
			assertTrue(sword.func_196082_o().func_74769_h(perk) >= 1, perk);
	}

	@Test
	void aPlayersHitOnAMobCritsByTheirSkillTotals() {
		TestGame game = TestGame.start();
		MobEntity mob = Mobs.spawn(game, null, 2, 64, 0, 20);
		// A crit chance of 100 makes the crit certain, so the remaining health is exact.
		TestGame.vars(game.player).critchancetotal = 100;
		TestGame.vars(game.player).critdamagetotal = 50;
		mob.func_70097_a(DamageSource.func_76365_a(game.player), 10);
		// Worked case: 10 damage plus 50% of it is 15, and 20 - 15 leaves 5.
		assertEquals(5, mob.func_110143_aJ(), 0.001);
		assertTrue(game.commands().contains("particle minecraft:crit ~ ~1 ~ .5 .5 .5 .01 50"));
	}

	@Test
	void aMobThatJoinsTheWorldIsLabelledWithItsLevelAndANamedBossIsSetUp() {
		TestGame game = TestGame.start();
		MobEntity mob = Mobs.spawn(game, null, 2, 64, 0, 20);
		MobEntity boss = Mobs.spawn(game, "Ferrous Wroughtnaut", 4, 64, 0, 20);
		game.tick(1);
		// Right after the first tick the name has no level yet; the label appears only after the
		// second.
		assertFalse(mob.func_145748_c_().getString().contains("Level"));
		game.tick(1);
		// The label appends formatting codes and the level to the mob's own name.
		assertEquals("Elder Guardian\u00A77 - \u00A7r\u00A7fLevel: \u00A7f2", mob.func_145748_c_().getString());
		assertEquals(1, boss.getPersistentData().func_74769_h("BossTagCheck"));
		// Only the mob named as a boss gets BossTagCheck and the attribute base of 999.
		assertEquals(999, boss.func_110148_a(Attributes.field_233820_c_).func_111125_b());
	}

	@Test
	void aBossNametagCantBeUsedOnAMob() {
		TestGame game = TestGame.start();
		MobEntity mob = Mobs.spawn(game, null, 2, 64, 0, 20);
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151057_cb).func_200302_a(new StringTextComponent("Ignis")));
		game.rightClickAt(new EntityRayTraceResult(mob));
		assertEquals("Elder Guardian", mob.func_145748_c_().getString());
		// A refused boss name tag is not used up: the held stack still counts 1.
		assertEquals(1, game.player.func_184614_ca().func_190916_E());
		game.player.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
		// The off hand is checked as well, here with Frostmaw as the name.
		game.player.func_184611_a(Hand.OFF_HAND, new ItemStack(Items.field_151057_cb).func_200302_a(new StringTextComponent("Frostmaw")));
		game.rightClickAt(new EntityRayTraceResult(mob));
		assertEquals("Elder Guardian", mob.func_145748_c_().getString());
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151057_cb).func_200302_a(new StringTextComponent("Bob")));
		game.player.func_184611_a(Hand.OFF_HAND, ItemStack.field_190927_a);
		game.rightClickAt(new EntityRayTraceResult(mob));
		// A name that is not a boss's is applied as a normal name tag would be.
		assertEquals("Bob", mob.func_145748_c_().getString());
	}
}

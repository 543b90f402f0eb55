package net.dalrevex.infernaloriginsextras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.GiantEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class SelfTriggeredProceduresTest {
	private static final EntityType<GiantEntity> GIANT = EntityType.Builder.func_220322_a(GiantEntity::new, EntityClassification.MONSTER).func_206830_a("giant");

	private static GiantEntity mob(TestGame game) {
		GiantEntity mob = GIANT.func_200721_a(game.world);
		mob.func_70107_b(2, 64, 0);
		game.world.func_217376_c(mob);
		return mob;
	}

	@Test
	void loginResetsTheTicksAndSetsTheFirstSlayerTaskOnce() {
		TestGame game = TestGame.start();
		assertEquals(1, TestGame.vars(game.player).slayerfirstquestspawn);
		assertTrue(TestGame.vars(game.player).slayergem > 0);
		assertEquals(0, TestGame.vars(game.player).druidhealtick);
	}

	@Test
	void aHeldWeaponRollsItsThreePerksOnTheNextTick() {
		TestGame game = TestGame.start();
		ItemStack sword = new ItemStack(Items.field_151040_l);
		game.player.func_184611_a(Hand.MAIN_HAND, sword);
		game.tick(1);
		assertEquals(1, sword.func_196082_o().func_74769_h("RuneCheck"));
		for (String perk : new String[]{"WeaponPerkOne", "WeaponPerkTwo", "WeaponPerkThree"})
			assertTrue(sword.func_196082_o().func_74769_h(perk) >= 1, perk);
	}

	@Test
	void aPlayersHitOnAMobCritsByTheirSkillTotals() {
		TestGame game = TestGame.start();
		GiantEntity mob = mob(game);
		TestGame.vars(game.player).critchancetotal = 100;
		TestGame.vars(game.player).critdamagetotal = 50;
		mob.func_70097_a(DamageSource.func_76365_a(game.player), 10);
		assertEquals(mob.func_110138_aP() - 15, mob.func_110143_aJ(), 0.001);
		assertTrue(game.commands().contains("particle minecraft:crit ~ ~1 ~ .5 .5 .5 .01 50"));
	}

	@Test
	void killingTheLastMobOfATaskPaysTheReward() {
		TestGame game = TestGame.start();
		TestGame.vars(game.player).slayergem = 1;
		TestGame.vars(game.player).slayergemcount = 1;
		TestGame.vars(game.player).slayergemhealth = 1;
		TestGame.vars(game.player).slayertaskreward = 4;
		double points = TestGame.vars(game.player).skillpoints;
		mob(game).func_70097_a(DamageSource.func_76365_a(game.player), 1000);
		assertEquals(points + 4, TestGame.vars(game.player).skillpoints);
		assertEquals(0, TestGame.vars(game.player).slayergem);
	}

	@Test
	void aBossNametagCantBeUsedOnAMob() {
		TestGame game = TestGame.start();
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151057_cb).func_200302_a(new StringTextComponent("Ignis")));
		assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(game.player, Hand.MAIN_HAND, mob(game))));
		game.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151057_cb).func_200302_a(new StringTextComponent("Bob")));
		assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(game.player, Hand.MAIN_HAND, mob(game))));
	}

	@Test
	void aWeaponsTooltipListsItsPerks() {
		TestGame game = TestGame.start();
		ItemStack sword = new ItemStack(Items.field_151040_l);
		sword.func_196082_o().func_74780_a("WeaponPerkTwo", 3);
		List<ITextComponent> tooltip = new ArrayList<>();
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(sword, game.player, tooltip));
		assertTrue(tooltip.stream().anyMatch(line -> line.getString().contains("Glass Cannon")), tooltip.toString());
	}
}

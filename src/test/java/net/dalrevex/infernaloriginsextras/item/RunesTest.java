/*
 * Drives the rune items, held in the off hand, against a sword held in the main hand. sword()
 * builds a stack whose tag has RuneCheck and all three WeaponPerk slots at 1, which the tests
 * treat as holding no runes. useRune() right-clicks a stack of two runes and returns how many
 * remain: 1 means the rune was applied and 2 means it was refused. perks() reads the three slots
 * as one string. The tooltip test sets Screen.shiftDown to switch to the detailed tooltips and
 * resets it in finally so later tests see it false.
 */
package net.dalrevex.infernaloriginsextras.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.dalrevex.infernaloriginsextras.TestGame;

class RunesTest {
	/** A sword the game has already tagged with no runes. */
	private static ItemStack sword() {
		ItemStack sword = new ItemStack(BOOElderGuardianItem.block);
		CompoundNBT tag = sword.func_196082_o();
		tag.func_74780_a("RuneCheck", 1);
		tag.func_74780_a("WeaponPerkOne", 1);
		tag.func_74780_a("WeaponPerkTwo", 1);
		tag.func_74780_a("WeaponPerkThree", 1);
		return sword;
	}

	/** Right-clicks a stack of two runes held in the off hand, then waits out its cooldown; returns how many are left. */
	private static int useRune(TestGame game, Item rune) {
		game.player.func_184611_a(Hand.OFF_HAND, new ItemStack(rune, 2));
		game.rightClick();
		int left = game.player.func_184592_cb().func_190916_E();
		// Waiting out the cooldown keeps the next call from being blocked by it, so a refusal then
		// comes only from the rune rules being tested.
		game.tick(20);
		return left;
	}

	private static String perks(ItemStack stack) {
		CompoundNBT tag = stack.func_196082_o();
		// The int casts drop the decimal part, so the string reads "3 1 1" and not "3.0 1.0 1.0".
		return (int) tag.func_74769_h("WeaponPerkOne") + " " + (int) tag.func_74769_h("WeaponPerkTwo") + " " + (int) tag.func_74769_h("WeaponPerkThree");
	}

	@Test
	void runesFillTheWeaponsThreeSlotsNeverTwiceAndTheRemovalRuneClearsThem() {
		TestGame game = TestGame.start();
		ItemStack sword = sword();
		game.player.func_184611_a(Hand.MAIN_HAND, sword);
		assertEquals(1, useRune(game, RuneGlassCannonItem.block));
		// The first rune fills slot one, with Glass Cannon stored as 3, and leaves slots two and
		// three at 1.
		assertEquals("3 1 1", perks(sword));
		assertEquals(2, useRune(game, RuneGlassCannonItem.block));
		assertEquals("\u00A7cYou cannot add the same rune to one item.", game.player.messages.get(game.player.messages.size() - 1));
		assertEquals(1, useRune(game, RuneDarkPactItem.block));
		assertEquals(1, useRune(game, RuneDeathTollItem.block));
		// Dark Pact and Death Toll take the next free slots in order, stored as 9 and 11.
		assertEquals("3 9 11", perks(sword));
		assertEquals(2, useRune(game, RuneSmolderingItem.block));
		assertEquals("\u00A7cYou cannot add more than 3 runes to one item.", game.player.messages.get(game.player.messages.size() - 1));
		// With all three slots full, the fourth rune is refused: the stack keeps 2 and the slots
		// are unchanged.
		assertEquals("3 9 11", perks(sword));
		assertEquals(1, useRune(game, RuneRemoveItem.block));
		// A single use of the removal rune resets every slot to 1, not one slot at a time.
		assertEquals("1 1 1", perks(sword));
		assertEquals(2, useRune(game, RuneRemoveItem.block));
		assertEquals("\u00A7cThere are no runes to remove from this item.", game.player.messages.get(game.player.messages.size() - 1));
	}

	private static List<String> tooltip(ItemStack stack) {
		return stack.func_82840_a(Minecraft.func_71410_x().field_71439_g).stream().map(ITextComponent::getString).collect(Collectors.toList());
	}

	@Test
	void runeAndWeaponTooltipsShowThePerks() {
		TestGame.start();
		ItemStack sword = sword();
		// Slot two is set to 3, the value Glass Cannon stores, so the weapon tooltip names that
		// rune; slots at 1 add no line.
		sword.func_196082_o().func_74780_a("WeaponPerkTwo", 3);
		assertEquals(List.of("Rune: Glass Cannon", "", "\u00A79[Hold Crouch for more details]"), tooltip(new ItemStack(RuneGlassCannonItem.block)));
		assertEquals(List.of("BOO Elder Guardian", "", "\u00A7d\u2612 Rune:\u00A7f Glass Cannon"), tooltip(sword));
		Screen.shiftDown = true;
		try {
			assertEquals(List.of("Rune: Glass Cannon", "", "\u00A77- Effect: Deal +50% additional physical damage per empty armor slot."), tooltip(new ItemStack(RuneGlassCannonItem.block)));
			assertEquals(List.of("BOO Elder Guardian", "", "\u00A7d\u2612 Rune:\u00A7f Glass Cannon", "\u00A77Deal +50% additional physical damage per empty armor slot."), tooltip(sword));
		} finally {
			Screen.shiftDown = false;
		}
		// This runs after shiftDown is reset and checks that a second rune also shows the short
		// hint.
		assertTrue(tooltip(new ItemStack(RuneBerserkerItem.block)).contains("\u00A79[Hold Crouch for more details]"));
	}
}

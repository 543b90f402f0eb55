/*
 * Acts as the player on the skill menu screens by pressing real keys and clicking buttons, then
 * checks the server-side player variables, their client copy, the commands run and the text each
 * screen draws. The menu key opens the page stored in skillmenupageremember. Index 0, 1 and 3 are
 * skill pages and index 2 is the slayer task page. The arrow buttons step through the pages in
 * that order, wrapping around at both ends. Escape closes the screen, so a test presses it before
 * reopening the menu on another page.
 */
package net.dalrevex.infernaloriginsextras.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables.PlayerVariables;
import net.dalrevex.infernaloriginsextras.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/** The player presses the skill menu key and the buttons of the screen it opens. */
class SkillMenuTest {
	/**
	 * The key code pressed to close the open screen.
	 */
	private static final int ESCAPE = 256;

	private static void pressKey(int key) {
		Minecraft.func_71410_x().field_195559_v.press(key);
	}

	private static void pressMenuKey() {
		// The menu key is looked up by its translation key, so the test follows whatever key it is
		// bound to.
		KeyBinding menuKey = ClientRegistry.keyBindings().stream().filter(k -> k.func_151464_g().equals("key.infernal_origins_extras.gui_skill_menu_keybind")).findFirst().get();
		pressKey(menuKey.getKey().func_197937_c());
	}

	private static Screen screen() {
		return Minecraft.func_71410_x().field_71462_r;
	}

	/** The text the open screen draws in one frame. */
	private static List<String> shown() {
		ContainerScreen<?> screen = (ContainerScreen<?>) screen();
		// Drawing one frame fills the screen's list of drawn lines. Without this call, lines()
		// would not hold this frame's text.
		screen.func_230430_a_(new MatrixStack(), 0, 0, 0);
		return screen.lines();
	}

	/** Clicks the nth button (from 0, in the screen's order) labelled label. */
	private static void click(String label, int nth) {
		// Buttons are matched by their exact label and kept in the screen's order, so row n of the
		// skill table is the nth "+" or "-" button.
		List<Widget> buttons = screen().field_230710_m_.stream().filter(b -> b.func_230458_i_().getString().equals(label)).toList();
		buttons.get(nth).func_230982_a_(0, 0);
	}

	@Test
	void keyOpensTheRememberedPage() {
		TestGame game = TestGame.start();
		TestGame.vars(game.player).skillpoints = 25;
		// The menu draws the synced copy, so the 25 points must be sent to the client before it
		// opens.
		TestGame.vars(game.player).syncPlayerVariables(game.player);
		pressMenuKey();
		assertInstanceOf(GuiSkillMenuGuiWindow.class, screen());
		List<String> page1 = shown();
		assertTrue(page1.containsAll(List.of("\u00A77Skill Points: \u00A7e25", "\u00A77Armor", "\u00A77Cost: \u00A7e5", "\u00A7e0 \u00A77| +0.0", "\u00A77Projectile", "\u00A77Cost: \u00A7e50", "\u00A77Skills Page 1")), page1::toString);
		Class<?>[] windows = {GuiSkillMenuGuiWindow.class, GuiSkillMenuTwoGuiWindow.class, GuiTaskMenuThreeGuiWindow.class, GuiSkillMenuFourGuiWindow.class};
		// For each remembered page the menu is closed first and then reopened, and the key must
		// open windows[page].
		for (int page = 1; page <= 3; page++) {
			pressKey(ESCAPE);
			TestGame.vars(game.player).skillmenupageremember = page;
			pressMenuKey();
			assertInstanceOf(windows[page], screen());
		}
		// The window at index 3 is expected to title itself Skills Page 3.
		assertTrue(shown().contains("\u00A77Skills Page 3"));
	}

	@Test
	void plusBuysOneLevelAndMinusRefundsIt() {
		TestGame game = TestGame.start();
		PlayerVariables vars = TestGame.vars(game.player);
		vars.skillpoints = 12;
		vars.syncPlayerVariables(game.player);
		pressMenuKey();
		int commands = game.commands().size();
		click("+", 0);
		// Worked through: 12 points pay the cost of 5, leaving 7. The cost doubles to 10, the
		// armor skill goes to 5 and the total to 0.5, and a single attribute command sets base
		// armor to 0.5.
		assertEquals(List.of(7.0, 10.0, 5.0, 0.5), List.of(vars.skillpoints, vars.costarmor, vars.skillarmor, vars.armortotal));
		assertEquals(List.of("attribute @s generic.armor base set 0.5"), game.commands().subList(commands, game.commands().size()));
		assertTrue(shown().containsAll(List.of("\u00A77Skill Points: \u00A7e7", "\u00A77Cost: \u00A7e10", "\u00A7e5 \u00A77| +0.5")));
		// With 7 points against a cost of 10, the second "+" changes nothing and runs no command.
		click("+", 0);
		assertEquals(List.of(7.0, 10.0, 5.0, 0.5), List.of(vars.skillpoints, vars.costarmor, vars.skillarmor, vars.armortotal));
		assertEquals(commands + 1, game.commands().size());
		click("-", 0);
		// The refund returns the 5 points to reach 12 again, and the cost falls back to 5. Minus
		// also runs exactly one command.
		assertEquals(List.of(12.0, 5.0, 0.0, 0.0), List.of(vars.skillpoints, vars.costarmor, vars.skillarmor, vars.armortotal));
		assertEquals(commands + 2, game.commands().size());
		assertTrue(shown().containsAll(List.of("\u00A77Skill Points: \u00A7e12", "\u00A77Cost: \u00A7e5", "\u00A7e0 \u00A77| +0.0")));
	}

	/** Each row's "+" and "-" reach that row's skill, on every skill page. */
	@Test
	void eachRowsButtonsBuyAndRefundItsOwnSkill() throws ReflectiveOperationException {
		TestGame game = TestGame.start();
		PlayerVariables vars = TestGame.vars(game.player);
		vars.skillpoints = 10000;
		// Index 2 is the task page and has no skill rows, so it is null and skipped by the page
		// loop below.
		String[][] pages = {{"armor", "toughness", "meleedamage", "meleespeed", "projectile"}, {"critdamage", "critchance", "movement", "health", "luck"}, null,
				{"healthregen", "dodge", "swimspeed"}};
		for (int page : new int[]{0, 1, 3}) {
			vars.skillmenupageremember = page;
			pressMenuKey();
			for (int row = 0; row < pages[page].length; row++) {
				String skill = "skill" + pages[page][row];
				click("+", row);
				// Each skill field is read by reflection from the name "skill" + row, so a button
				// wired to the wrong field fails on its own row.
				double bought = PlayerVariables.class.getField(skill).getDouble(vars);
				assertTrue(bought > 0, skill);
				assertEquals(bought, PlayerVariables.class.getField(skill).getDouble(TestGame.clientVars()), skill);
				click("-", row);
				assertEquals(0, PlayerVariables.class.getField(skill).getDouble(vars), skill);
			}
			pressKey(ESCAPE);
		}
		// Buying and then refunding every skill must leave the 10000 points unchanged.
		assertEquals(10000, vars.skillpoints);
	}

	@Test
	void arrowsTurnThePagesInOrderAndTheKeyReopensTheLastOne() {
		TestGame game = TestGame.start();
		pressMenuKey();
		Class<?>[] forward = {GuiSkillMenuTwoGuiWindow.class, GuiTaskMenuThreeGuiWindow.class, GuiSkillMenuFourGuiWindow.class, GuiSkillMenuGuiWindow.class};
		for (int step = 0; step < 4; step++) {
			click(">", 0);
			assertInstanceOf(forward[step], screen());
			// Pages are 0-based and wrap around: after step 3 the fourth click returns to page 0.
			assertEquals((step + 1) % 4, TestGame.vars(game.player).skillmenupageremember);
			assertEquals((step + 1) % 4, TestGame.clientVars().skillmenupageremember);
		}
		// Going back from page 0 wraps around to page 3, and a second click moves on to page 2.
		click("<", 0);
		assertInstanceOf(GuiSkillMenuFourGuiWindow.class, screen());
		click("<", 0);
		assertInstanceOf(GuiTaskMenuThreeGuiWindow.class, screen());
		pressKey(ESCAPE);
		assertEquals(null, screen());
		pressMenuKey();
		// The key reopens the last page turned to, page 2, even after the screen was closed.
		assertInstanceOf(GuiTaskMenuThreeGuiWindow.class, screen());
		assertEquals(2, TestGame.vars(game.player).skillmenupageremember);
	}

	@Test
	void taskPageShowsTheCurrentTask() {
		TestGame game = TestGame.start();
		PlayerVariables vars = TestGame.vars(game.player);
		vars.skillmenupageremember = 2;
		vars.slayergem = 3;
		vars.slayergemcount = 12;
		vars.slayergemhealth = 40;
		vars.slayertaskreward = 15;
		vars.slayerstreak = 2;
		pressMenuKey();
		List<String> page = shown();
		assertTrue(page.containsAll(List.of("\u00A77Slayer Task", "\u00A77Difficulty: \u00A7e3", "\u00A77Kills Left: \u00A7e12", "\u00A77Mob Health: \u00A7e40",
				"\u00A77Reward: \u00A7e15 Skill Points", "\u00A77Task Streak: \u00A7e2")), page::toString);
	}

	@Test
	void newTaskButtonGivesTheTaskOnTheServerAndTheScreenShowsIt() {
		TestGame game = TestGame.start();
		PlayerVariables vars = TestGame.vars(game.player);
		vars.skillmenupageremember = 2;
		// With no current task the task page offers a new one. The button must reach the server,
		// which sets difficulty 1 and gives positive kill and health values.
		vars.slayergem = 0;
		vars.slayergemcount = 0;
		vars.slayergemhealth = 0;
		pressMenuKey();
		click("New Task", 0);
		assertEquals(1, vars.slayergem);
		assertTrue(vars.slayergemcount > 0 && vars.slayergemhealth > 0);
		assertTrue(shown().contains("\u00A77Difficulty: \u00A7e1"));
	}
}

/*
 * Adds extra lines to item tooltips for fourteen rune items. A nested client-only listener
 * receives each tooltip event, packs the tooltip list, player, event and stack into a string-keyed
 * map, and passes the map to executeProcedure. That method takes the stack and list back out and
 * compares the stack's item against each rune's block field in turn. It appends lines to the same
 * list the event holds, so the added text appears below whatever the tooltip already had. Which
 * lines it appends depends on two static Screen checks made at the moment the tooltip is built.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.RuneBerserkerItem;
import net.dalrevex.infernaloriginsextras.item.RuneBossRipperItem;
import net.dalrevex.infernaloriginsextras.item.RuneCombatMedicItem;
import net.dalrevex.infernaloriginsextras.item.RuneDarkPactItem;
import net.dalrevex.infernaloriginsextras.item.RuneDeathTollItem;
import net.dalrevex.infernaloriginsextras.item.RuneGlassCannonItem;
import net.dalrevex.infernaloriginsextras.item.RuneHealthFrenzyItem;
import net.dalrevex.infernaloriginsextras.item.RuneInitiativeItem;
import net.dalrevex.infernaloriginsextras.item.RuneMetalShellItem;
import net.dalrevex.infernaloriginsextras.item.RunePhaseShiftItem;
import net.dalrevex.infernaloriginsextras.item.RunePlagueBombItem;
import net.dalrevex.infernaloriginsextras.item.RuneSkillfulItem;
import net.dalrevex.infernaloriginsextras.item.RuneSlayerMasterItem;
import net.dalrevex.infernaloriginsextras.item.RuneSmolderingItem;

/**
 * Holds no state and does all its work statically, so the tooltip text is rebuilt on every event
 * rather than cached.
 */
public class RunePassiveTooltipsProcedure {
	/**
	 * The annotation registers this nested class's static subscriber methods with the event bus,
	 * so no instance has to be created or registered by hand.
	 */
	@Mod.EventBusSubscriber

	private static class GlobalTrigger {
		/**
		 * Runs only on the client, where tooltips are built; the OnlyIn marker keeps the method
		 * out of server builds.
		 */
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void onItemTooltip(ItemTooltipEvent event) {
			// Events with no player are skipped entirely, so a rune stack gets no extra lines in
			// that case.
			if (event != null && event.getPlayer() != null) {
				Entity entity = event.getPlayer();
				ItemStack itemStack = event.getItemStack();
				List<ITextComponent> tooltip = event.getToolTip();
				// The keys must match the strings executeProcedure reads; a misspelled key sends
				// it down the missing-dependency path and nothing is added.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("tooltip", tooltip);
				dependencies.put("entity", entity);
				dependencies.put("event", event);
				dependencies.put("itemstack", itemStack);
				executeProcedure(dependencies);
			}
		}
	}

	/**
	 * Can also be called with a hand-built map; it needs a non-null ItemStack under "itemstack"
	 * and a mutable List of text components under "tooltip", and it changes that list in place
	 * instead of returning anything.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present but mapped to null returns silently, while an absent key logs a
		// warning before returning; both cases leave the tooltip untouched.
		if (dependencies.get("itemstack") == null) {
			if (!dependencies.containsKey("itemstack"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency itemstack for procedure RunePassiveTooltips!");
			return;
		}
		// Same two-case check for the list; it runs after the stack check, so a map missing both
		// keys logs only the itemstack warning.
		if (dependencies.get("tooltip") == null) {
			if (!dependencies.containsKey("tooltip"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency tooltip for procedure RunePassiveTooltips!");
			return;
		}
		// These casts are unchecked, so a value of another type under either key throws
		// ClassCastException here rather than being skipped.
		ItemStack itemstack = (ItemStack) dependencies.get("itemstack");
		List<ITextComponent> tooltip = (List<ITextComponent>) dependencies.get("tooltip");
		// Each rune shows a hint normally and its effect text while a modifier key is held
		if (itemstack.func_77973_b() == RuneSmolderingItem.block) {
			// When neither Screen check is true the rune gets a spacer and the hint; if either is
			// true it gets the effect text instead. Example: hovering this rune with neither check
			// true grows the tooltip by exactly two lines, the empty one and then the hint.
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				// The empty component separates the added text from the lines already in the
				// tooltip.
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				// Nothing here applies the effect; the method only appends text, so editing these
				// numbers changes only what the player reads.
				tooltip.add(new StringTextComponent("§7- Effect: Attacking burning entities deals 100% additional AOE fire damage to all entities within an 8 block range."));
			}
		}
		// Each rune has its own if rather than an else-if, so every comparison runs on every call;
		// a stack still gets only one block of text as long as the block fields hold different
		// items.
		if (itemstack.func_77973_b() == RuneGlassCannonItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Deal +50% additional physical damage per empty armor slot."));
			}
		}
		// Same pair of branches as above; to add a rune, copy a whole block and change the item
		// field and effect line, keeping the blank line before each text so the spacing matches
		// the others.
		if (itemstack.func_77973_b() == RuneBerserkerItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Kills apply Strength for 30 seconds to all players within 15 blocks. Effect stacks with additional kills, capping at level 30. Can only proc from monster entities."));
			}
		}
		if (itemstack.func_77973_b() == RuneCombatMedicItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Kills apply Regeneration for 30 seconds to all players within 15 blocks. Effect stacks with additional kills, capping at level 30. Can only proc from monster entities."));
			}
		}
		if (itemstack.func_77973_b() == RuneInitiativeItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Attacking entities with at least 90% health deals 4x additional physical damage."));
			}
		}
		if (itemstack.func_77973_b() == RuneSlayerMasterItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Deal additional magic damage based on your current Slayer Task streak."));
			}
		}
		if (itemstack.func_77973_b() == RunePlagueBombItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Kills apply Wither 10 for 5 seconds to all entities within 8 blocks."));
			}
		}
		// The == comparison checks references, so a match needs the very object stored in the
		// rune's block field, not just an equal one.
		if (itemstack.func_77973_b() == RuneBossRipperItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Deal 3x additional damage to bosses. Damage dealt is typeless and pierces defence."));
			}
		}
		if (itemstack.func_77973_b() == RuneDeathTollItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Taking critical damage while holding this item will save your location. Upon dying, you'll be teleported back to where the critical damage was received. Will only work in the Overworld."));
			}
		}
		if (itemstack.func_77973_b() == RuneMetalShellItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Kills enhance your defence, causing you to gain a random amount of armor for 1 minute. Armor received varies between 6 and 24. Value rerolls on additional kills and will remove on death."));
			}
		}
		if (itemstack.func_77973_b() == RunePhaseShiftItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Dodging an attack from the Dodge skill will cause you to heal the amount you would have taken. Healing received is fixed and cannot be amplified."));
			}
		}
		if (itemstack.func_77973_b() == RuneSkillfulItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Kills have a 5% chance to grant skill points based on your current Slayer Task streak x 5. Can only proc from monster entities."));
			}
		}
		if (itemstack.func_77973_b() == RuneHealthFrenzyItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Your Health Regeneration skill heals twice as fast while this item is held."));
			}
		}
		// Last comparison; afterwards the list holds its original lines plus exactly two more for
		// a matching rune, and it is unchanged for any other item.
		if (itemstack.func_77973_b() == RuneDarkPactItem.block) {
			if (!(Screen.func_231173_s_() || Screen.func_231172_r_())) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§9[Hold Crouch for more details]"));
			} else if (Screen.func_231173_s_() || Screen.func_231172_r_()) {
				tooltip.add(new StringTextComponent(""));
				tooltip.add(new StringTextComponent("§7- Effect: Kills have a 20% chance to summon a friendly Vindicator to attack nearby entities for 30 seconds. Can only proc from monster entities."));
			}
		}
	}
}

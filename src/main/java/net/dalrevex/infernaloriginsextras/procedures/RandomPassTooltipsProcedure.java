/*
 * Appends rune lines to item tooltips on the client. A Forge event subscriber packs the player,
 * stack, tooltip list and event into a string-keyed map and passes it to executeProcedure, which
 * reads back the stack and tooltip. For the six listed weapon and shield types, and for items
 * whose func_200301_q text contains "Tome", the numeric values under WeaponPerkOne, WeaponPerkTwo
 * and WeaponPerkThree select which rune names are appended, checked in code order from 2 to 15. A
 * longer description follows each name only while either Screen check passes. The tooltip list is
 * changed in place, so the additions show in the tooltip being built.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.Entity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

/**
 * Holds no state and does all its work in static methods, so executeProcedure can also be called
 * directly with a hand-built map, as long as it carries the itemstack and tooltip keys.
 */
public class RandomPassTooltipsProcedure {
	/**
	 * Forge finds this nested class through the annotation and registers its static SubscribeEvent
	 * methods, so no manual registration is needed.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		/**
		 * Client-only, since tooltips and the Screen checks belong to the client; on a dedicated
		 * server this method is stripped.
		 */
		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void onItemTooltip(ItemTooltipEvent event) {
			// Tooltips built without a player are skipped entirely, so nothing is appended in that
			// case.
			if (event != null && event.getPlayer() != null) {
				Entity entity = event.getPlayer();
				ItemStack itemStack = event.getItemStack();
				List<ITextComponent> tooltip = event.getToolTip();
				// These keys must match the strings executeProcedure looks up; a misspelled key
				// makes the lookup return null and the procedure quit.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("tooltip", tooltip);
				dependencies.put("entity", entity);
				dependencies.put("event", event);
				dependencies.put("itemstack", itemStack);
				RandomPassTooltipsProcedure.executeProcedure(dependencies);
			}
		}
	}

	/**
	 * Reads the stack and tooltip from the map, then appends rune lines; it returns with no change
	 * when either value is absent or the item fails the type check.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning and returns, while a key that is present but holds null
		// returns silently; either way no tooltip lines are added.
		if (dependencies.get("itemstack") == null) {
			if (!dependencies.containsKey("itemstack"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency itemstack for procedure RandomPassTooltips!");
			return;
		}
		if (dependencies.get("tooltip") == null) {
			if (!dependencies.containsKey("tooltip"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency tooltip for procedure RandomPassTooltips!");
			return;
		}
		// The casts assume the caller stored an ItemStack and a List of ITextComponent; values of
		// other types throw ClassCastException here.
		ItemStack itemstack = (ItemStack) dependencies.get("itemstack");
		List<ITextComponent> tooltip = (List<ITextComponent>) dependencies.get("tooltip");
		// The item passes if it is any of the six listed types, or if its func_200301_q text
		// contains "Tome" anywhere, with matching case.
		if ((itemstack.func_77973_b() instanceof SwordItem) || (itemstack.func_77973_b() instanceof AxeItem) || (itemstack.func_77973_b() instanceof BowItem)
				|| (itemstack.func_77973_b() instanceof CrossbowItem) || (itemstack.func_77973_b() instanceof TridentItem) || (itemstack.func_77973_b() instanceof ShieldItem)
				|| itemstack.func_200301_q().getString().contains("Tome")) {
			// One blank separator line is added if any slot is above 1, so values of 1 or less in
			// all three slots add nothing. A value above 15 still adds the blank line, though no
			// rune block below matches it.
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") > 1 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") > 1
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") > 1) {
				tooltip.add(new StringTextComponent(""));
			}
			// Each rune block tests all three slots with OR, so a rune stored in two slots is
			// listed once. Example: WeaponPerkOne 7, WeaponPerkTwo 3, WeaponPerkThree 0 adds the
			// blank line, then Glass Cannon, then Slayer Master, ordered by code rather than by
			// slot.
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 2 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 2
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 2) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Smoldering"));
				// The description is added only while either Screen check returns true; otherwise
				// just the name line shows. Every later block repeats this pattern.
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent(
							"§7Attacking burning entities deals 100% additional AOE fire damage to all entities within an 8 block range."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 3 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 3
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 3) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Glass Cannon"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent("§7Deal +50% additional physical damage per empty armor slot."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 4 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 4
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 4) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Berserker"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent(
							"§7Kills apply Strength for 30 seconds to all players within 15 blocks. Effect stacks with additional kills, capping at level 30. Can only proc from monster entities."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 5 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 5
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 5) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Combat Medic"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent(
							"§7Kills apply Regeneration for 30 seconds to all players within 15 blocks. Effect stacks with additional kills, capping at level 30. Can only proc from monster entities."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 6 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 6
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 6) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Initiative"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent("§7Attacking entities with at least 90% health deals 4x additional physical damage."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 7 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 7
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 7) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Slayer Master"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent("§7Deal additional magic damage based on your current Slayer Task streak."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 8 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 8
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 8) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Plague Bomb"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent("§7Kills apply Wither 10 for 5 seconds to all entities within 8 blocks."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 9 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 9
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 9) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Dark Pact"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent(
							"§7Kills have a 20% chance to summon a friendly Vindicator to attack nearby entities for 30 seconds. Can only proc from monster entities."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 10 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 10
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 10) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Boss Ripper"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent("§7Deal 3x additional damage to bosses. Damage dealt is typeless and pierces defence."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 11 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 11
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 11) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Death Toll"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent(
							"§7Taking critical damage while holding this item will save your location. Upon dying, you'll be teleported back to where the critical damage was received. Will only work in the Overworld."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 12 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 12
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 12) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Metal Shell"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent(
							"§7Kills enhance your defence, causing you to gain a random amount of armor for 1 minute. Armor received varies between 6 and 24. Value rerolls on additional kills and will remove on death."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 13 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 13
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 13) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Phase Shift"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent(
							"§7Dodging an attack from the Dodge skill will cause you to heal the amount you would have taken. Healing received is fixed and cannot be amplified."));
			}
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 14 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 14
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 14) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Skillful"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent(
							"§7Kills have a 5% chance to grant skill points based on your current Slayer Task streak x 5. Can only proc from monster entities."));
			}
			// Code 15 is the highest value handled, and the blocks cover 2 through 15 with one
			// rune per code, so a new rune needs its own block here.
			if (itemstack.func_196082_o().func_74769_h("WeaponPerkOne") == 15 || itemstack.func_196082_o().func_74769_h("WeaponPerkTwo") == 15
					|| itemstack.func_196082_o().func_74769_h("WeaponPerkThree") == 15) {
				tooltip.add(new StringTextComponent("§d☒ Rune:§f Health Frenzy"));
				if (Screen.func_231173_s_() || Screen.func_231172_r_())
					tooltip.add(new StringTextComponent("§7Your Health Regeneration skill heals twice as fast while this item is held."));
			}
		}
	}
}

/*
 * Lets an entity apply a rune to the func_184614_ca stack. The stack must qualify as a weapon,
 * shield, bow or "Tome", and the func_184592_cb stack must be RuneDarkPactItem.block. If so, the
 * first of the tag slots "WeaponPerkOne", "WeaponPerkTwo" and "WeaponPerkThree" that reads below 2
 * gets the value 9. Everything comes from the dependency map passed to executeProcedure, and the
 * class keeps no state between calls. On success, sounds and a particle command run and
 * func_234564_a_ is called with a matcher for the rune item. If a slot already holds 9, or no slot
 * is below 2, other sounds play and a player gets a red chat message instead.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.RuneDarkPactItem;

public class RuneApplyDarkPactProcedure {

	/**
	 * Needs "world" and "entity" keys. The entity may be any Entity, but only a LivingEntity
	 * supplies its own stacks; any other entity is read through ItemStack.field_190927_a in every
	 * check below.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value and an absent key both end the call, but only an absent key logs a warning,
		// so a key mapped to null returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RuneApplyDarkPact!");
			return;
		}
		// Checked after world, so when both keys are missing only the world warning is logged.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RuneApplyDarkPact!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The stack expression is rebuilt for each test rather than stored in a local, and every
		// test reads the same stack. The "Tome" test uses String.contains, which is
		// case-sensitive. Text such as "Old Tome" qualifies even when func_77973_b is none of the
		// six classes, while "old tome" does not.
		if ((((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof SwordItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof AxeItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof ShieldItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof BowItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof CrossbowItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof TridentItem)
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_200301_q().getString().contains("Tome"))) {
			// Room remains while any slot reads below 2. A slot at 2 or more, including 9, counts
			// as filled.
			if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
					.func_196082_o().func_74769_h("WeaponPerkOne") < 2)
					|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkTwo") < 2)
					|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkThree") < 2)) {
				// When the func_184592_cb stack holds any other item, nothing happens at all: no
				// sound, no message and no tag change.
				if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == RuneDarkPactItem.block) {
					// A 9 in any slot sends control to the duplicate branch, even if another slot
					// is still below 2.
					if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkOne") != 9)
							&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o().func_74769_h("WeaponPerkTwo") != 9)
							&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
									.func_196082_o().func_74769_h("WeaponPerkThree") != 9)) {
						// Only the first free slot, in One, Two, Three order, is filled. With
						// values 5, 0 and 1, slot one fails the below-2 test. Slot two passes and
						// gets 9, and slot three keeps 1.
						if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_196082_o().func_74769_h("WeaponPerkOne") != 9)
								&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
										.func_74769_h("WeaponPerkOne") < 2) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
									.func_74780_a("WeaponPerkOne", 9);
						} else if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_196082_o().func_74769_h("WeaponPerkTwo") != 9)
								&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
										.func_74769_h("WeaponPerkTwo") < 2) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
									.func_74780_a("WeaponPerkTwo", 9);
						} else if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_196082_o().func_74769_h("WeaponPerkThree") != 9)
								&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
										.func_74769_h("WeaponPerkThree") < 2) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
									.func_74780_a("WeaponPerkThree", 9);
						}
						// Each of the three outcome paths starts with this call, which gives
						// func_190565_a a new rune stack only when world.func_201670_d() is true.
						if (world.func_201670_d()) {
							Minecraft.func_71410_x().field_71460_t
									.func_190565_a(new ItemStack(RuneDarkPactItem.block));
						}
						// func_185145_a receives the rune item and 20 for players only; other
						// living entities skip this step.
						if (entity instanceof PlayerEntity)
							((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneDarkPactItem.block, 20);
						{
							Entity _ent = entity;
							// Every command block uses the same guard. field_72995_K must be false
							// and func_73046_m() must be non-null, because the command is sent
							// through that returned object and a null would throw. These playsound
							// commands reach players within 40 blocks, each with its own volume
							// and pitch.
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
										.func_197033_a((int) 4),
										"playsound minecraft:entity.villager.work_toolsmith ambient @a[distance=..40] ~ ~ ~ 1.5 1.25");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
										.func_197033_a((int) 4),
										"playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1.5 1.25");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
										.func_197033_a((int) 4),
										"playsound minecraft:entity.illusioner.cast_spell ambient @a[distance=..40] ~ ~ ~ 1.5 1");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
										.func_197033_a((int) 4), "playsound minecraft:item.totem.use ambient @a[distance=..40] ~ ~ ~ .5 2");
							}
						}
						{
							// Uses "execute at @s", so the 250 enchanted_hit particles appear 2
							// blocks above the entity the command runs as.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
										.func_197033_a((int) 4),
										"execute at @s run particle minecraft:enchanted_hit ~ ~2 ~ .5 .5 .5 1 250");
							}
						}
						// Runs last on the success path, after the tag is already written. The
						// predicate compares only func_77973_b, so any stack of the rune item
						// matches whatever its tags, and 1 is the count passed.
						if (entity instanceof PlayerEntity) {
							ItemStack _stktoremove = new ItemStack(RuneDarkPactItem.block);
							((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _stktoremove.func_77973_b() == p.func_77973_b(), 1,
									((PlayerEntity) entity).field_71069_bz.func_234641_j_());
						}
					} else {
						// Duplicate path. It opens with the same two calls as success, but leaves
						// the tag untouched, plays three different sounds and skips
						// func_234564_a_.
						if (world.func_201670_d()) {
							Minecraft.func_71410_x().field_71460_t
									.func_190565_a(new ItemStack(RuneDarkPactItem.block));
						}
						if (entity instanceof PlayerEntity)
							((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneDarkPactItem.block, 20);
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
										.func_197033_a((int) 4),
										"playsound minecraft:block.fire.extinguish ambient @a[distance=..40] ~ ~ ~ 2 1.5");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
										.func_197033_a((int) 4),
										"playsound minecraft:entity.villager.work_leatherworker ambient @a[distance=..40] ~ ~ ~ 2 .75");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
										.func_197033_a((int) 4),
										"playsound minecraft:item.armor.equip_leather ambient @a[distance=..40] ~ ~ ~ 2 1");
							}
						}
						// Sent only to players and only when entity.field_70170_p.func_201670_d()
						// is false. The literal starts with a section-sign formatting code.
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
							((PlayerEntity) entity).func_146105_b(
									new StringTextComponent("\u00A7cYou cannot add the same rune to one item."),
									(false));
					}
				}
			} else {
				// Full path. It is reached when no slot reads below 2, before the func_184592_cb
				// stack is checked, so it runs even when that stack is not the rune. For example,
				// values 3, 9 and 4 land here rather than in the duplicate branch.
				if (world.func_201670_d()) {
					Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneDarkPactItem.block));
				}
				if (entity instanceof PlayerEntity)
					((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneDarkPactItem.block, 20);
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
								.func_197033_a((int) 4),
								"playsound minecraft:block.fire.extinguish ambient @a[distance=..40] ~ ~ ~ 2 1.5");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
								.func_197033_a((int) 4),
								"playsound minecraft:entity.villager.work_leatherworker ambient @a[distance=..40] ~ ~ ~ 2 .75");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
								.func_197033_a((int) 4),
								"playsound minecraft:item.armor.equip_leather ambient @a[distance=..40] ~ ~ ~ 2 1");
					}
				}
				// Uses the same player and func_201670_d conditions as the duplicate message,
				// after the same three sounds the duplicate path plays.
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b(
							new StringTextComponent("\u00A7cYou cannot add more than 3 runes to one item."), (false));
			}
		}
	}
}

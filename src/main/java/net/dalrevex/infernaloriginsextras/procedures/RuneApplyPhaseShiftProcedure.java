/*
 * Applies a rune to an item stack by writing the value 13 into one of three keys on the stack:
 * WeaponPerkOne, WeaponPerkTwo or WeaponPerkThree. The world and entity arrive in a string-keyed
 * dependency map. The stack being changed comes from func_184614_ca on a LivingEntity, and the
 * rune must be the item returned by func_184592_cb. The code then takes one of three branches: all
 * slots taken, rune already present, or a successful write. Each branch runs server-side sound
 * commands, calls a client renderer hook and may send a red text message.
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
import net.dalrevex.infernaloriginsextras.item.RunePhaseShiftItem;

/**
 * Has no fields, so each call depends only on the map it receives, the entity's stacks and the
 * player's inventory.
 */
public class RuneApplyPhaseShiftProcedure {

	/**
	 * Expects an IWorld under "world" and an Entity under "entity". A value of another type under
	 * either key makes the casts below throw ClassCastException.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key and a key mapped to null both end the procedure, but only a missing key is
		// logged, so a present null returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RuneApplyPhaseShift!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RuneApplyPhaseShift!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		{
			// _test decides whether the target stack can take runes at all. If it stays false, the
			// procedure ends with no effects or messages.
			boolean _test = false;
			// Each operand reads the stack from the entity again; a non-living entity is tested
			// against ItemStack.field_190927_a instead. The last test accepts any stack whose
			// func_200301_q text contains "Tome", matching case exactly, so "Fire Tome" qualifies
			// but "fire tome" does not.
			if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof SwordItem
					|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof AxeItem
					|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof ShieldItem
					|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof BowItem
					|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof CrossbowItem
					|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof TridentItem
					|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_200301_q().getString().contains("Tome"))
				_test = true;
			// A slot counts as free when its value is below 2. For example, values 3, 0, 7 are not
			// full, because WeaponPerkTwo is 0. The full check runs before the rune check, so the
			// slot-limit message appears even when func_184592_cb holds something other than the
			// rune.
			if (_test) {
				// all three perk slots are already taken
				if (!((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") < 2)
						&& !((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2)
						&& !((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2)) {
					// The Minecraft.func_71410_x() call is made only when world.func_201670_d() is
					// true, and each time it gets a new stack of the rune item.
					if (world.func_201670_d()) {
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RunePhaseShiftItem.block));
					}
					// Only a PlayerEntity gets the func_185145_a call with the rune item and 20;
					// other living entities skip it.
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).func_184811_cZ().func_185145_a(RunePhaseShiftItem.block, 20);
					}
					{
						// Each sound runs as a server command from the entity's func_195051_bN
						// source with func_197033_a(4). It runs only when field_72995_K is false
						// and func_73046_m() is non-null; otherwise these blocks do nothing. The
						// selector @a[distance=..40] targets every player within 40 blocks, and
						// the trailing numbers are volume 2 and pitch 1.5.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound minecraft:block.fire.extinguish ambient @a[distance=..40] ~ ~ ~ 2 1.5");
						}
					}
					{
						// Same command path as above, at pitch .75.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound minecraft:entity.villager.work_leatherworker ambient @a[distance=..40] ~ ~ ~ 2 .75");
						}
					}
					{
						// Same command path, at pitch 1.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									"playsound minecraft:item.armor.equip_leather ambient @a[distance=..40] ~ ~ ~ 2 1");
						}
					}
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
						((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7cYou cannot add more than 3 runes to one item."), (false));
					}
				} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == RunePhaseShiftItem.block) {
					// Reached only when at least one slot is below 2 and func_184592_cb holds
					// RunePhaseShiftItem.block; if it holds any other item, nothing happens. If
					// any slot already holds 13, control goes to the same-rune branch and nothing
					// is written.
					if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 13
							&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 13
							&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 13) {
						// Slots are tried in the order One, Two, Three, and 13 goes into the first
						// slot below 2. The outer checks guarantee some slot is below 2 and none
						// is 13, so exactly one write happens. For example, One=5, Two=0, Three=1
						// sets Two to 13 and leaves Three at 1.
						if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 13
								&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") < 2) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkOne", 13);
						} else {
							// Reached when One is 2 or more, so Two is the next candidate.
							if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 13
									&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2) {
								(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkTwo", 13);
							} else {
								// Reached when One and Two are both 2 or more, so by the outer
								// checks Three must be below 2 here.
								if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 13
										&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2) {
									(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkThree", 13);
								}
							}
						}
						// The effects run after the key is written, so they follow the stack
						// change rather than come before it.
						if (world.func_201670_d()) {
							Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RunePhaseShiftItem.block));
						}
						if (entity instanceof PlayerEntity) {
							((PlayerEntity) entity).func_184811_cZ().func_185145_a(RunePhaseShiftItem.block, 20);
						}
						{
							// The success path runs five commands, all on the same server-only
							// guard: four sounds at volume 1.5 or .5, then a particle burst.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:entity.villager.work_toolsmith ambient @a[distance=..40] ~ ~ ~ 1.5 1.25");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1.5 1.25");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:entity.illusioner.cast_spell ambient @a[distance=..40] ~ ~ ~ 1.5 1");
							}
						}
						{
							// Volume .5 with pitch 2 makes this sound quieter and higher than the
							// three before it.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:item.totem.use ambient @a[distance=..40] ~ ~ ~ .5 2");
							}
						}
						{
							// execute at @s places the particles at the entity. ~2 raises them two
							// blocks, .5 sets the spread on each axis, 1 is the speed and 250 is
							// the count.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @s run particle minecraft:enchanted_hit ~ ~2 ~ .5 .5 .5 1 250");
							}
						}
						// Removal applies only to a PlayerEntity, so a non-player living entity
						// gets 13 written without giving up a rune.
						if (entity instanceof PlayerEntity) {
							// The predicate compares only the item against a fresh rune stack, not
							// against the func_184592_cb stack itself, and the count passed is 1.
							ItemStack _stktoremove = new ItemStack(RunePhaseShiftItem.block);
							((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _stktoremove.func_77973_b() == p.func_77973_b(), 1,
									((PlayerEntity) entity).field_71069_bz.func_234641_j_());
						}
					} else {
						// Same-rune case: it uses the same effects and sounds as the full-slots
						// branch, changes no key, removes no rune and differs only in its message.
						if (world.func_201670_d()) {
							Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RunePhaseShiftItem.block));
						}
						if (entity instanceof PlayerEntity) {
							((PlayerEntity) entity).func_184811_cZ().func_185145_a(RunePhaseShiftItem.block, 20);
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:block.fire.extinguish ambient @a[distance=..40] ~ ~ ~ 2 1.5");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:entity.villager.work_leatherworker ambient @a[distance=..40] ~ ~ ~ 2 .75");
							}
						}
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:item.armor.equip_leather ambient @a[distance=..40] ~ ~ ~ 2 1");
							}
						}
						// Uses the same server-side check and red prefix as the slot-limit
						// message.
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
							((PlayerEntity) entity).func_146105_b(
									new StringTextComponent("\u00A7cYou cannot add the same rune to one item."), (false));
						}
					}
				}
			}
		}
	}
}

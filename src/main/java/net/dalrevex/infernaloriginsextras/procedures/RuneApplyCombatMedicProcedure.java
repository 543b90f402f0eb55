/*
 * Applies the combat-medic rune to a weapon stack. executeProcedure takes world and entity from
 * the dependency map and checks that the stack from func_184614_ca is one of the listed weapon
 * types. It then treats three double tag keys, WeaponPerkOne to WeaponPerkThree, as rune slots.
 * When no slot is free, it only plays feedback and a refusal message. Otherwise, if func_184592_cb
 * yields the rune item and no slot already holds 5, it writes 5 into the first free slot, plays
 * effects and takes one rune from a player's inventory.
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
import net.dalrevex.infernaloriginsextras.item.RuneCombatMedicItem;

public class RuneApplyCombatMedicProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value stops the procedure either way, but the warning is logged only when the key
		// is absent, not when the key is present and mapped to null.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RuneApplyCombatMedic!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RuneApplyCombatMedic!");
			return;
		}
		// The casts assume the map holds an IWorld and an Entity under these keys; any other type
		// throws ClassCastException here.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The whole test is one expression, and && binds tighter than ||. So the Tome name test on
		// func_200301_q pairs only with TridentItem, and the other five types pass on item type
		// alone. Every read goes through the same ternary, so a non-living entity is tested
		// against ItemStack.field_190927_a.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() instanceof SwordItem
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof AxeItem
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof ShieldItem
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof BowItem
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof CrossbowItem
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof TridentItem
						&& (entity instanceof LivingEntity
								? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_200301_q().getString().contains("Tome")) {
			// Perk values below 2 mark a free rune slot; 5 marks this rune
			if (!((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
					.func_196082_o().func_74769_h("WeaponPerkOne") < 2)
					&& !((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2)
					&& !((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2)) {
				// Reached when all three perk values are 2 or more; e.g. 5, 3, 2 lands here
				// whatever func_184592_cb holds. Minecraft.func_71410_x() is client-package code,
				// so it runs only when world.func_201670_d() is true.
				if (world.func_201670_d()) {
					Minecraft.func_71410_x().field_71460_t
							.func_190565_a(new ItemStack(RuneCombatMedicItem.block));
				}
				// The value 20 is applied to the rune item, and only for players; other living
				// entities skip it but still get the sounds.
				if (entity instanceof PlayerEntity)
					((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneCombatMedicItem.block, (int) 20);
				{
					Entity _ent = entity;
					// Each sound is a separate command run through func_197059_a with a source
					// built by func_197031_a().func_197033_a(4). It fires only where field_72995_K
					// is false and func_73046_m() is non-null. @a[distance=..40] limits listeners
					// to within 40 blocks of the entity.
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
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(
							new StringTextComponent("\u00A7cYou cannot add more than 3 runes to one item."), false);
				}
			} else {
				// Slots are free here, yet nothing happens unless func_184592_cb yields exactly
				// RuneCombatMedicItem.block, compared by identity.
				if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
						.func_77973_b() == RuneCombatMedicItem.block) {
					// Duplicate check: any slot equal to 5 sends control to the refusal branch
					// below, so one item holds at most one of this rune.
					if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 5)
							&& (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 5)
									&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
											: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 5))) {
						// Fills the first slot below 2, in the order One, Two, Three; e.g. values
						// 3, 0, 1 make WeaponPerkTwo become 5 and leave WeaponPerkThree at 1. The
						// enclosing branch guarantees some slot is below 2, so one of the three
						// writes always happens. The != 5 tests repeat the check above.
						if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 5
								&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
										: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") < 2) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkOne", 5);
						} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 5
								&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
										: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkTwo", 5);
						} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 5
								&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
										: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2) {
							(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkThree", 5);
						}
						// Success feedback follows the same pattern as the refusal: a client-gated
						// animation, then the player-only value of 20 on the rune item.
						if (world.func_201670_d()) {
							Minecraft.func_71410_x().field_71460_t
									.func_190565_a(new ItemStack(RuneCombatMedicItem.block));
						}
						if (entity instanceof PlayerEntity)
							((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneCombatMedicItem.block,
									(int) 20);
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								// These success sounds differ from the refusal set and mostly use
								// volume 1.5; each is still its own guarded command.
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
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:item.totem.use ambient @a[distance=..40] ~ ~ ~ .5 2");
							}
						}
						{
							// execute at @s resolves @s to this entity, because the source comes
							// from its func_195051_bN. The particles appear 2 blocks up, spread .5
							// per axis, with speed 1 and count 250.
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"execute at @s run particle minecraft:enchanted_hit ~ ~2 ~ .5 .5 .5 1 250");
							}
						}
						// Runs after the tag write and the effects. The predicate compares only
						// func_77973_b against a fresh rune stack, so any stack of that item
						// matches regardless of its tag, and the count passed is 1. Non-player
						// entities keep their rune.
						if (entity instanceof PlayerEntity) {
							ItemStack _stktoremove = new ItemStack(RuneCombatMedicItem.block);
							((PlayerEntity) entity).field_71071_by.func_234564_a_(
									p -> _stktoremove.func_77973_b() == p.func_77973_b(), (int) 1,
									((PlayerEntity) entity).field_71069_bz.func_234641_j_());
						}
					} else {
						// Reached when some slot already equals 5. It replays the full-item
						// refusal effects and value of 20, changing only the message, and leaves
						// the tag untouched.
						if (world.func_201670_d()) {
							Minecraft.func_71410_x().field_71460_t
									.func_190565_a(new ItemStack(RuneCombatMedicItem.block));
						}
						if (entity instanceof PlayerEntity)
							((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneCombatMedicItem.block,
									(int) 20);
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
						// Uses the same side test as the full-item message, so the text comes from
						// the opposite side to the animation.
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
							((PlayerEntity) entity).func_146105_b(
									new StringTextComponent("\u00A7cYou cannot add the same rune to one item."), false);
						}
					}
				}
			}
		}
	}
}

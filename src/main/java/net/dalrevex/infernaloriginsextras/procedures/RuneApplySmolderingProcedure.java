/*
 * Applies a smoldering rune to a held item by writing 2 into the first of three NBT perk slots
 * ("WeaponPerkOne", "WeaponPerkTwo", "WeaponPerkThree") that holds less than 2. Failing that, it
 * refuses with sounds and a red chat message. The one entry point reads a world and an entity from
 * a dependency map and checks the stack from func_184614_ca. It then picks one of three outcomes:
 * every slot already at 2 or more, the rune accepted, or a slot already holding exactly 2. Sounds
 * and particles run as server commands from the entity's position, and the item animation is
 * limited to the side where func_201670_d holds.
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
import net.dalrevex.infernaloriginsextras.item.RuneSmolderingItem;

public class RuneApplySmolderingProcedure {

	/**
	 * Expects "world" to be an IWorld and "entity" an Entity. Any other types fail at the casts
	 * below with a ClassCastException.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Returns on a null value whether or not the key exists. The warning is logged only when
		// the key is absent, so a key mapped to null returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RuneApplySmoldering!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RuneApplySmoldering!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Each operand fetches the stack again. The ternary substitutes ItemStack.field_190927_a
		// for entities that are not LivingEntity, so the cast never runs on them. The last operand
		// accepts any item whose func_200301_q text contains "Tome", a case-sensitive substring
		// test.
		if ((((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof SwordItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof AxeItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof ShieldItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof BowItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof CrossbowItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() instanceof TridentItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_200301_q().getString().contains("Tome")))) {
			// All three rune slots are already filled
			if ((!((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
					.func_74769_h("WeaponPerkOne") < 2) && !((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
					.func_74769_h("WeaponPerkTwo") < 2) && !((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
					.func_74769_h("WeaponPerkThree") < 2))) {
				// Taken when every slot reads 2 or more. A slot at 1.5 still counts as free, while
				// a slot at 3 counts as filled. This test comes before the check on
				// func_184592_cb, so the "more than 3 runes" feedback plays even when the entity
				// is not holding the rune item.
				if (world.func_201670_d()) {
					// Minecraft is client-side code, so this call sits behind
					// world.func_201670_d().
					Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneSmolderingItem.block));
				}
				if (entity instanceof PlayerEntity) {
					((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneSmolderingItem.block, (int) 20);
				}
				{
					// Each command block repeats the same guard. The command runs only when
					// field_72995_K is false and func_73046_m returns a server. It is issued from
					// the entity's command source, with 4 passed to func_197033_a.
					Entity _ent = entity;
					// Through playsound syntax, @a[distance=..40] reaches players within 40
					// blocks, and the trailing numbers are volume 2 and pitch 1.5 at the entity's
					// coordinates.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("playsound minecraft:block.fire.extinguish ambient @a[distance=..40] ~ ~ ~ 2 1.5"));
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("playsound minecraft:entity.villager.work_leatherworker ambient @a[distance=..40] ~ ~ ~ 2 .75"));
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
										_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										("playsound minecraft:item.armor.equip_leather ambient @a[distance=..40] ~ ~ ~ 2 1"));
					}
				}
				// The message is sent only where func_201670_d is false, so a call that runs on
				// both sides posts it once.
				if ((entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7cYou cannot add more than 3 runes to one item.")), (false));
				}
			} else if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == RuneSmolderingItem.block)) {
				// Reached only when func_184592_cb holds RuneSmolderingItem.block; otherwise the
				// procedure ends with no effect or message. Passes only when no slot equals
				// exactly 2. Slots 0, 2, 0 fail here and land in the duplicate branch, while slots
				// 3, 0, 0 pass.
				if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 2)
						&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
								.func_74769_h("WeaponPerkTwo") != 2)
						&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
								.func_74769_h("WeaponPerkThree") != 2)) {
					// Writes 2 into the first slot below 2. The full-slot branch already ruled out
					// all three being 2 or more, and the test above ruled out any equal to 2. So
					// exactly one of these three writes runs. Example: slots 3, 1, 0 leave slot
					// one alone and set slot two to 2.
					if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
							.func_74769_h("WeaponPerkOne") != 2)
							&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") < 2)) {
						(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkOne",
								(double) 2);
					} else if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 2)
							&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2)) {
						(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkTwo",
								(double) 2);
					} else if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
							.func_74769_h("WeaponPerkThree") != 2)
							&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2)) {
						(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkThree",
								(double) 2);
					}
					// Feedback follows the NBT write, so the tag is already updated when the
					// animation and sounds play.
					if (world.func_201670_d()) {
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneSmolderingItem.block));
					}
					// A cooldown of 20 is placed on RuneSmolderingItem.block through
					// func_184811_cZ. Every outcome except the silent one does this, including
					// both rejections.
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneSmolderingItem.block, (int) 20);
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:entity.villager.work_toolsmith ambient @a[distance=..40] ~ ~ ~ 1.5 1.25"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1.5 1.25"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:entity.illusioner.cast_spell ambient @a[distance=..40] ~ ~ ~ 1.5 1"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:item.totem.use ambient @a[distance=..40] ~ ~ ~ .5 2"));
						}
					}
					{
						// "execute at @s" runs the particle command at this entity's position: 250
						// enchanted_hit particles 2 blocks up, spread .5 on each axis, speed 1.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("execute at @s run particle minecraft:enchanted_hit ~ ~2 ~ .5 .5 .5 1 250"));
						}
					}
					// Only PlayerEntity reaches this step. Any other LivingEntity still gets the
					// perk written, but nothing is taken from any inventory.
					if (entity instanceof PlayerEntity) {
						// The new stack is used only for its item in the predicate. Matching
						// ignores count and NBT, and func_234564_a_ receives a count of 1.
						ItemStack _stktoremove = new ItemStack(RuneSmolderingItem.block);
						((PlayerEntity) entity).field_71071_by.func_234564_a_((p) -> {
							return _stktoremove.func_77973_b() == p.func_77973_b();
						}, (int) (1), ((PlayerEntity) entity).field_71069_bz.func_234641_j_());
					}
				} else {
					// Duplicate case: some slot already holds exactly 2, the value this rune
					// writes. It plays the same animation, cooldown and sounds as the full-slot
					// branch, with only the chat text differing.
					if (world.func_201670_d()) {
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneSmolderingItem.block));
					}
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneSmolderingItem.block, (int) 20);
					}
					{
						// Same guarded command pattern as above: runs only when field_72995_K is
						// false and func_73046_m returns a server, issued from the entity's
						// command source with 4 passed to func_197033_a.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:block.fire.extinguish ambient @a[distance=..40] ~ ~ ~ 2 1.5"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:entity.villager.work_leatherworker ambient @a[distance=..40] ~ ~ ~ 2 .75"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
											_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:item.armor.equip_leather ambient @a[distance=..40] ~ ~ ~ 2 1"));
						}
					}
					// As in the full-slot branch, the message goes out only where func_201670_d is
					// false, and only to a PlayerEntity.
					if ((entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())) {
						((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7cYou cannot add the same rune to one item.")), (false));
					}
				}
			}
		}
	}
}

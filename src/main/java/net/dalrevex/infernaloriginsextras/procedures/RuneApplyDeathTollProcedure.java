/*
 * Applies the Death Toll rune to an item by writing the marker value 11.0 into the first free one
 * of three WeaponPerk slots on the tag of the stack from func_184614_ca. The call needs "world"
 * and "entity" in the dependencies map. The stack must be a sword, axe, shield, bow, crossbow or
 * trident, or have a name containing "Tome"; otherwise nothing happens. If all slots are full, or
 * the item already has this rune, the player gets failure sounds, a 20 passed to the
 * func_184811_cZ tracker and a red chat message. On success the code plays other sounds, shows
 * particles and removes a rune from a player's inventory.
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
import net.dalrevex.infernaloriginsextras.item.RuneDeathTollItem;

public class RuneApplyDeathTollProcedure {
	/**
	 * Each check reads the stack again through func_184614_ca rather than from a local, so every
	 * slot read and write below acts on the entity's current stack at that moment.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value under a present key returns silently; only an absent key logs a warning
		// before returning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RuneApplyDeathToll!");
			return;
		}
		// Checked after world, so a call missing both logs only the world warning.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RuneApplyDeathToll!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// The accepted kinds form one OR chain. The last test is a substring match on the string
		// of the text from func_200301_q, so any stack whose text contains "Tome" passes whatever
		// its item type.
		if (((entity instanceof LivingEntity
				? ((LivingEntity) entity).func_184614_ca()
				: ItemStack.field_190927_a)
				.func_77973_b() instanceof SwordItem)
				|| ((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a)
						.func_77973_b() instanceof AxeItem)
				|| ((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a)
						.func_77973_b() instanceof ShieldItem)
				|| ((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a)
						.func_77973_b() instanceof BowItem)
				|| ((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a)
						.func_77973_b() instanceof CrossbowItem)
				|| ((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a)
						.func_77973_b() instanceof TridentItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_200301_q().getString().contains("Tome"))) {
			// all three rune slots are already taken
			if (!(((entity instanceof LivingEntity
					? ((LivingEntity) entity).func_184614_ca()
					: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") < 2.0)) && (!(((entity instanceof LivingEntity
							? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2.0))
							&& (!(((entity instanceof LivingEntity
									? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2.0))))) {
				// Runs only when func_201670_d is true, handing a new rune stack to the client
				// Minecraft instance; the command blocks below skip this side.
				if (world.func_201670_d()) {
					Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneDeathTollItem.block));
				}
				// Not side-guarded, so a player gets the rune item and 20 passed to the
				// func_184811_cZ tracker on whichever side this runs.
				if (entity instanceof PlayerEntity) {
					((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneDeathTollItem.block, (int) 20);
				}
				{
					Entity _ent = entity;
					// Every command block repeats this guard: field_72995_K must be false and
					// func_73046_m must return a server, otherwise the sound is skipped.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// The command plays the sound to every player within 40 blocks of the
						// entity, at volume 2 and pitch 1.5. The next two failure sounds differ
						// only in sound id and pitch.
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
				// The chat line is sent only when the entity's world reports func_201670_d false.
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(
							new StringTextComponent("\u00A7cYou cannot add more than 3 runes to one item."), (false));
				}
			} else if ((((entity instanceof LivingEntity
					? ((LivingEntity) entity).func_184592_cb()
					: ItemStack.field_190927_a)).func_77973_b() == RuneDeathTollItem.block)) {
				// Reached only when at least one slot is below 2.0 and the stack from
				// func_184592_cb is the Death Toll rune; any other item there makes the call do
				// nothing. If any slot already holds 11.0, the else branch rejects the rune as a
				// duplicate.
				if ((((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 11.0)
						&& (((entity instanceof LivingEntity
								? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 11.0)
								&& ((entity instanceof LivingEntity
										? ((LivingEntity) entity).func_184614_ca()
										: ItemStack.field_190927_a).func_196082_o().func_74769_h(
												"WeaponPerkThree") != 11.0)))) {
					// Writes 11.0 into the first slot whose value is below 2.0. The != 11.0 part
					// always holds here because the outer check excluded 11.0 from all three
					// slots. For example, slots 5, 0, 0 become 5, 11, 0, and slots 0, 5, 0 become
					// 11, 5, 0. The earlier full check ensures one of the three branches matches.
					if (((entity instanceof LivingEntity
							? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 11.0)
							&& (((entity instanceof LivingEntity
									? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o()
											.func_74769_h("WeaponPerkOne") < 2.0))) {
						((entity instanceof LivingEntity)
								? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkOne", 11.0);
					} else if (((entity instanceof LivingEntity
							? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 11.0)
							&& (((entity instanceof LivingEntity
									? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o()
											.func_74769_h("WeaponPerkTwo") < 2.0))) {
						((entity instanceof LivingEntity)
								? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkTwo", 11.0);
					} else if (((entity instanceof LivingEntity
							? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 11.0)
							&& (((entity instanceof LivingEntity
									? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o()
											.func_74769_h("WeaponPerkThree") < 2.0))) {
						((entity instanceof LivingEntity)
								? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkThree", 11.0);
					}
					// The success path shows the same client-side display and passes the same 20
					// to the tracker as the failure path, before the success sounds.
					if (world.func_201670_d()) {
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneDeathTollItem.block));
					}
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).func_184811_cZ()
								.func_185145_a(RuneDeathTollItem.block, (int) 20);
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							// The success feedback is four sounds at lower volumes and then a
							// particle burst, each behind the same server-side guard.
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
							// The totem sound plays at volume 0.5 and pitch 2.
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
									.func_197033_a((int) 4),
									"playsound minecraft:item.totem.use ambient @a[distance=..40] ~ ~ ~ .5 2");
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							// "@s" resolves to the entity behind the command source, so "execute
							// at @s" centres 250 enchanted_hit particles 2 blocks above it, spread
							// 0.5 on each axis, at speed 1.
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a()
									.func_197033_a((int) 4),
									"execute at @s run particle minecraft:enchanted_hit ~ ~2 ~ .5 .5 .5 1 250");
						}
					}
					// Only players lose a rune: the inventory call gets a predicate matching the
					// rune's item and a count argument of 1. The tag write above has already
					// happened, so a non-player entity gains the rune without giving one up.
					if (entity instanceof PlayerEntity) {
						ItemStack _setstack = new ItemStack(RuneDeathTollItem.block);
						((PlayerEntity) entity).field_71071_by
								.func_234564_a_(p -> _setstack.func_77973_b() == p.func_77973_b(), (int) 1,
										((PlayerEntity) entity).field_71069_bz.func_234641_j_());
					}
				} else {
					// For a duplicate rune, the sounds, the client display and the tracker call
					// match the full-item case; only the chat text differs.
					if (world.func_201670_d()) {
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneDeathTollItem.block));
					}
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).func_184811_cZ()
								.func_185145_a(RuneDeathTollItem.block, (int) 20);
					}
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
					// The same side rule as the full-item message applies, so this text appears
					// only where func_201670_d is false.
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
						((PlayerEntity) entity).func_146105_b(
								new StringTextComponent("\u00A7cYou cannot add the same rune to one item."), (false));
					}
				}
			}
		}
	}
}

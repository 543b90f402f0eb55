/*
 * Applies the plague-bomb rune to the item in an entity's main hand when that rune is in the off
 * hand. The item keeps three rune slots as numeric tag values WeaponPerkOne, WeaponPerkTwo and
 * WeaponPerkThree. A value below 2 counts as free, and this rune writes 8 into the first free
 * slot. Only swords, axes, shields, bows, crossbows, tridents, or items whose display name
 * contains "Tome" are accepted. Success and each failure (no free slot, rune already present) play
 * sounds and set a 20-tick cooldown on the rune item. A failure also tells the player why, and
 * success consumes one rune.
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
import net.dalrevex.infernaloriginsextras.item.RunePlagueBombItem;

public class RuneApplyPlagueBombProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Returns without effect if either dependency is null. The warning is logged only when the
		// key is absent, so a key that is present but mapped to null fails silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RuneApplyPlagueBomb!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RuneApplyPlagueBomb!");
			return;
		}
		// The casts assume the caller stored an IWorld and an Entity under these keys; any other
		// type throws ClassCastException here.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");

		// Only weapons, shields and tomes in the main hand can take runes
		{
			// _result becomes true when the held item is none of the six accepted classes. For an
			// entity that is not a LivingEntity, the empty stack is tested in place of a held
			// item.
			boolean _result = false;
			if (entity instanceof LivingEntity)
				_result = !(((LivingEntity) entity).func_184614_ca().func_77973_b() instanceof SwordItem)
						&& !(((LivingEntity) entity).func_184614_ca().func_77973_b() instanceof AxeItem)
						&& !(((LivingEntity) entity).func_184614_ca().func_77973_b() instanceof ShieldItem)
						&& !(((LivingEntity) entity).func_184614_ca().func_77973_b() instanceof BowItem)
						&& !(((LivingEntity) entity).func_184614_ca().func_77973_b() instanceof CrossbowItem)
						&& !(((LivingEntity) entity).func_184614_ca().func_77973_b() instanceof TridentItem);
			else
				_result = !(entity instanceof LivingEntity)
						&& !(ItemStack.field_190927_a.func_77973_b() instanceof SwordItem)
						&& !(ItemStack.field_190927_a.func_77973_b() instanceof AxeItem)
						&& !(ItemStack.field_190927_a.func_77973_b() instanceof ShieldItem)
						&& !(ItemStack.field_190927_a.func_77973_b() instanceof BowItem)
						&& !(ItemStack.field_190927_a.func_77973_b() instanceof CrossbowItem)
						&& !(ItemStack.field_190927_a.func_77973_b() instanceof TridentItem);
			// A rejected item still passes if its display name contains "Tome", matched
			// case-sensitively. This returns before any tag is read or written, so unsupported
			// items get no feedback at all.
			if (_result && !((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_200301_q().getString().contains("Tome")) {
				return;
			}
		}
		// A slot is free when its value is below 2. A missing key reads as 0, so a fresh item has
		// three free slots, and 1 (what the removal rune writes) also counts as free. Example:
		// One=5, Two=0, Three=8 passes because Two is 0.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") < 2
				|| ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2
				|| ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2)) {
			// If the off hand does not hold this rune, an item with a free slot gets no effect and
			// no message. The full-item branch further down does not check the off hand.
			if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == RunePlagueBombItem.block) {
				// Blocks a second copy of this rune. If any slot already holds 8, the else branch
				// reports a duplicate. With One=5, Two=0, Three=8 nothing is written, even though
				// Two is free.
				if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 8
						&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 8
						&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 8)) {
					// Writes exactly one slot, trying One, then Two, then Three. No slot is 8
					// here, so only the < 2 tests decide. Example: One=5, Two=1, Three=0 writes 8
					// into Two and leaves Three free.
					if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 8
							&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") < 2) {
						((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkOne", 8);
					} else if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 8
							&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2) {
						((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkTwo", 8);
					} else if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 8
							&& ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2) {
						((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkThree", 8);
					}
					// The item-activation animation uses the client renderer, so it runs only when
					// the world is client side.
					if (world.func_201670_d()) {
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RunePlagueBombItem.block));
					}
					// A 20-tick cooldown is set on the rune item type; both failure branches set
					// the same cooldown.
					if (entity instanceof PlayerEntity)
						((PlayerEntity) entity).func_184811_cZ().func_185145_a(RunePlagueBombItem.block, 20);
					{
						Entity _ent = entity;
						// Each sound or particle is issued as a server command from the entity's
						// command source at permission level 4 with feedback suppressed. The
						// client-side and null-server checks skip it elsewhere, and
						// @a[distance=..40] limits each sound to players within 40 blocks.
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound minecraft:entity.villager.work_toolsmith ambient @a[distance=..40] ~ ~ ~ 1.5 1.25"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1.5 1.25"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound minecraft:entity.illusioner.cast_spell ambient @a[distance=..40] ~ ~ ~ 1.5 1"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound minecraft:item.totem.use ambient @a[distance=..40] ~ ~ ~ .5 2"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							// "execute at @s" runs at the entity's position, spawning 250
							// enchanted_hit particles two blocks above it with a half-block
							// spread.
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("execute at @s run particle minecraft:enchanted_hit ~ ~2 ~ .5 .5 .5 1 250"));
						}
					}
					// Consumes one item matching the rune from the player's inventory. A living
					// entity that is not a player gets the slot written without losing a rune.
					if (entity instanceof PlayerEntity) {
						ItemStack _setstack = new ItemStack(RunePlagueBombItem.block);
						((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _setstack.func_77973_b() == p.func_77973_b(), 1, ((PlayerEntity) entity).field_71069_bz.func_234641_j_());
					}
				} else {
					// Duplicate-rune feedback: the same animation and cooldown as success, but
					// different sounds, no slot change and no rune consumed.
					if (world.func_201670_d()) {
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RunePlagueBombItem.block));
					}
					if (entity instanceof PlayerEntity)
						((PlayerEntity) entity).func_184811_cZ().func_185145_a(RunePlagueBombItem.block, 20);
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound minecraft:block.fire.extinguish ambient @a[distance=..40] ~ ~ ~ 2 1.5"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound minecraft:entity.villager.work_leatherworker ambient @a[distance=..40] ~ ~ ~ 2 .75"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("playsound minecraft:item.armor.equip_leather ambient @a[distance=..40] ~ ~ ~ 2 1"));
						}
					}
					// The message is sent only when the entity's world is not client side. The
					// false argument sends it to chat rather than the action bar.
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
						((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7cYou cannot add the same rune to one item."), (false));
					}
				}
			}

		} else {
			// Reached when all three slots are 2 or more, e.g. One=8, Two=3, Three=5. This branch
			// ignores the off hand, so the full-item feedback and a cooldown on this rune happen
			// whatever is held.
			if (world.func_201670_d()) {
				Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RunePlagueBombItem.block));
			}
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_184811_cZ().func_185145_a(RunePlagueBombItem.block, 20);
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound minecraft:block.fire.extinguish ambient @a[distance=..40] ~ ~ ~ 2 1.5"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound minecraft:entity.villager.work_leatherworker ambient @a[distance=..40] ~ ~ ~ 2 .75"));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							("playsound minecraft:item.armor.equip_leather ambient @a[distance=..40] ~ ~ ~ 2 1"));
				}
			}
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7cYou cannot add more than 3 runes to one item."), (false));
			}
		}
	}
}

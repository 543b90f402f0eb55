/*
 * Applies the health-frenzy rune to the main-hand item when the player triggers it with the rune
 * in the off-hand. The main-hand item must be a sword, axe, shield, bow, crossbow or trident, or
 * its display name must contain "Tome". The item's tag holds three slot keys, WeaponPerkOne,
 * WeaponPerkTwo and WeaponPerkThree; a value below 2 counts as free, and 15 is the value this
 * procedure writes. If the item is full or already carries 15, the player gets a refusal.
 * Otherwise the first free slot takes 15 and one rune is used up; both outcomes play sounds and
 * set a one-second cooldown.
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
import net.dalrevex.infernaloriginsextras.item.RuneHealthFrenzyItem;

public class RuneApplyHealthFrenzyProcedure {
	/**
	 * Reads "world" and "entity" from the map. A missing key logs a warning and returns. A key
	 * that is present but mapped to null returns silently with no warning.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RuneApplyHealthFrenzy!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RuneApplyHealthFrenzy!");
			return;
		}
		// The casts assume the caller put an IWorld and an Entity under these keys; any other type
		// throws ClassCastException here.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Each check re-reads the main-hand stack, and a non-living entity falls back to the empty
		// stack. The "Tome" test is a case-sensitive substring match on the display name. If no
		// test matches, the method does nothing at all.
		if ((((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() instanceof SwordItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof AxeItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof ShieldItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof BowItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof CrossbowItem)
				|| ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_77973_b() instanceof TridentItem)
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_200301_q().getString().contains("Tome"))) {
			// all three rune slots of the held item are already taken
			if (!((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
					.func_196082_o().func_74769_h("WeaponPerkOne") < 2)
					&& !((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkTwo") < 2)
					&& !((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkThree") < 2)) {
				// This branch is checked before the off-hand, so a full item gets the refusal even
				// when the off-hand holds something other than this rune. The item pop-up
				// animation is shown only on the client side of the world.
				if (world.func_201670_d()) {
					Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneHealthFrenzyItem.block));
				}
				// Cooldown of 20 ticks, one second, on the rune item itself, which limits how
				// often it can be retried.
				if (entity instanceof PlayerEntity) {
					((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneHealthFrenzyItem.block, (int) 20);
				}
				{
					Entity _ent = entity;
					// Commands run only on the logical server with a live server instance. The
					// source has feedback disabled and permission level 4, so the output is not
					// echoed to chat.
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						// The playsound arguments after the position are volume then pitch, here 2
						// and 1.5. The selector reaches every player within 40 blocks of the
						// entity.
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
				// The chat message (false means chat, not the action bar) is sent only on the
				// server, so the player sees it once rather than once per side.
				if ((entity instanceof PlayerEntity) && !entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7cYou cannot add more than 3 runes to one item."), (false));
				}
			} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a)
					.func_77973_b() == RuneHealthFrenzyItem.block) {
				// Proceeds only if none of the three slots already equals 15, which blocks a
				// duplicate rune on the same item.
				if ((((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") != 15)
						&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 15)
						&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 15))) {
					// Fills the first slot below 2, in the order One, Two, Three. Keys that are
					// absent read as 0, so a fresh item fills One. Example: One=7, Two=0, Three=3
					// leaves One alone (7 is not below 2) and writes 15 into Two. The "!= 15"
					// parts are always true once the guard above has passed; the "< 2" test
					// decides.
					if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
							.func_196082_o().func_74769_h("WeaponPerkOne") != 15)
							&& (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") < 2))) {
						(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_196082_o().func_74780_a("WeaponPerkOne", 15);
					} else if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") != 15)
							&& (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") < 2))) {
						(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_196082_o().func_74780_a("WeaponPerkTwo", 15);
					} else if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
							: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") != 15)
							&& (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
									: ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") < 2))) {
						(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
								.func_196082_o().func_74780_a("WeaponPerkThree", 15);
					}
					// The effects, cooldown and rune removal below run even if no slot was
					// written. The full-item check above means at least one slot is below 2 here.
					if (world.func_201670_d()) {
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneHealthFrenzyItem.block));
					}
					// Sets the same one-second cooldown as in the refusal paths, so success and
					// failure both block an immediate retry.
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneHealthFrenzyItem.block, (int) 20);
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
						// Spawns 250 enchanted_hit particles two blocks above the entity with a
						// spread of 0.5 on each axis. "execute at @s" places them at the entity's
						// position.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("execute at @s run particle minecraft:enchanted_hit ~ ~2 ~ .5 .5 .5 1 250"));
						}
					}
					// Removes exactly one item matching the rune's item type from the player's
					// inventory, also searching the crafting grid of the player's open container.
					// A non-player entity still gets the slot written but loses no rune.
					if (entity instanceof PlayerEntity) {
						ItemStack _stktoremove = new ItemStack(RuneHealthFrenzyItem.block);
						((PlayerEntity) entity).field_71071_by
								.func_234564_a_(_p -> _stktoremove.func_77973_b() == _p.func_77973_b(), (int) 1,
										((PlayerEntity) entity).field_71069_bz.func_234641_j_());
					}
				} else {
					// this rune is already on the held item
					if (world.func_201670_d()) {
						// Same animation, cooldown and sounds as the full-item refusal; only the
						// chat text differs.
						Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneHealthFrenzyItem.block));
					}
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneHealthFrenzyItem.block, (int) 20);
					}
					{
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
					// As with the other refusal, the message is sent only server-side, and the
					// item's slots are left unchanged.
					if ((entity instanceof PlayerEntity) && !entity.field_70170_p.func_201670_d()) {
						((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7cYou cannot add the same rune to one item."),
								(false));
					}
				}
			}
		}
	}
}

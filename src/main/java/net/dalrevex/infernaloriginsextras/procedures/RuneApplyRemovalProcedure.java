/*
 * Clears every rune from the item in an entity's main hand when the removal rune is in the off
 * hand. It uses the same accepted-item test and the same three slot tag values as
 * RuneApplyPlagueBombProcedure. A slot counts as occupied when above 1, and removal resets all
 * three to 1, which the applier treats as free. Success plays sounds and particles, sets a 20-tick
 * cooldown, messages the player and consumes one removal rune. An item with nothing to remove gets
 * failure sounds and a message instead.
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
import net.dalrevex.infernaloriginsextras.item.RuneRemoveItem;

public class RuneApplyRemovalProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key present but mapped to null returns without logging; only an absent key is logged.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure RuneApplyRemoval!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure RuneApplyRemoval!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");

		// Only weapons, shields and tomes in the main hand can take runes
		{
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
			// An item that is not accepted returns here with no feedback and no tag change.
			if (_result && !((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_200301_q().getString().contains("Tome")) {
				return;
			}
		}
		// Occupied means above 1, the opposite of the applier's below-2 free test, and missing
		// keys read as 0. Example: One=1, Two=0, Three=8 passes because of Three.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkOne") > 1
				|| ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkTwo") > 1
				|| ((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("WeaponPerkThree") > 1)) {
			// Without the removal rune in the off hand, an item with runes gets no effect. All
			// three slots are then set to 1 rather than removed, so an item with only one rune
			// still has all three reset.
			if (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == RuneRemoveItem.block) {
				((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkOne", 1);
				((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkTwo", 1);
				((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("WeaponPerkThree", 1);
				if (world.func_201670_d()) {
					Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneRemoveItem.block));
				}
				// The 20-tick cooldown on the removal rune item is set on success and on failure
				// alike.
				if (entity instanceof PlayerEntity)
					((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneRemoveItem.block, 20);
				{
					Entity _ent = entity;
					// As in the applier, these commands run only on a server-side world, at
					// permission level 4, and reach players within 40 blocks.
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
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								("execute at @s run particle minecraft:enchanted_hit ~ ~2 ~ .5 .5 .5 1 250"));
					}
				}
				// The confirmation is sent only from a world that is not client side, and before
				// the rune is consumed.
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
					((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7eAll runes have been removed from this item."), (false));
				}
				// Consumes one removal-rune item from the player's inventory. A living entity that
				// is not a player has its slots reset without losing a rune.
				if (entity instanceof PlayerEntity) {
					ItemStack _setstack = new ItemStack(RuneRemoveItem.block);
					((PlayerEntity) entity).field_71071_by.func_234564_a_(p -> _setstack.func_77973_b() == p.func_77973_b(), 1, ((PlayerEntity) entity).field_71069_bz.func_234641_j_());
				}
			}

		} else {
			// Reached when every slot is 0 or 1, such as a fresh or already cleared item. This
			// branch ignores the off hand, so the cooldown and message happen even without the
			// removal rune held.
			if (world.func_201670_d()) {
				Minecraft.func_71410_x().field_71460_t.func_190565_a(new ItemStack(RuneRemoveItem.block));
			}
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_184811_cZ().func_185145_a(RuneRemoveItem.block, 20);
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
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7cThere are no runes to remove from this item."), (false));
			}
		}
	}
}

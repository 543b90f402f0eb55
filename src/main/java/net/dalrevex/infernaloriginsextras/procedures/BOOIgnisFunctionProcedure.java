package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.BOOBladeOfOriginsItem;
import net.dalrevex.infernaloriginsextras.item.BOOIgnisItem;

/**
 * The Ignis sword's held effect: while BOOIgnisItem or BOOBladeOfOriginsItem is in either hand,
 * the holder gets a short fire resistance, renewed every tick.
 *
 * Inferred, as nothing in the mod says what the effect is: the callers (BOOIgnisItem and
 * BOOBladeOfOriginsItem, each tick while selected) say it runs every tick while held and must stay
 * cheap; the hand gate follows its siblings BOOHoarFrostFunction and BOOEnderGuardianFunction; the
 * effect is the plainest one that the name of the fire boss implies, given by command as the other
 * BOO procedures give theirs.
 */
public class BOOIgnisFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure BOOIgnisFunction!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() == BOOIgnisItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == BOOIgnisItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_77973_b() == BOOBladeOfOriginsItem.block
				|| (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a).func_77973_b() == BOOBladeOfOriginsItem.block) {
			{
				Entity _ent = entity;
				// Server only; 1 second with hidden particles, so it lapses soon after the sword
				// is put away.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
							"effect give @s minecraft:fire_resistance 1 0 true");
				}
			}
		}
	}
}

/*
 * Rolls a 5% chance for a monster whose func_110143_aJ is at or below 0 and which lacks the Doom
 * effect. On success it rewards every nearby player whose func_184592_cb stack qualifies as a
 * weapon, shield or "Tome" item carrying perk 14. Each such player gains skill points equal to 5 ×
 * their slayerstreak, has their variables synced, and receives a chat message giving the amount. A
 * flag in the monster's persistent data allows only one roll per monster.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TridentItem;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EffectSkillfulMobApplyOffhandFunctionProcedure {
	/**
	 * Dependencies are checked in the order world, x, y, z, entity, and the first missing or null
	 * one ends the call. x, y and z may arrive as Integer or Double; any other boxed type fails
	 * the cast.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectSkillfulMobApplyOffhandFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectSkillfulMobApplyOffhandFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectSkillfulMobApplyOffhandFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectSkillfulMobApplyOffhandFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectSkillfulMobApplyOffhandFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// The -1 fallback for func_110143_aJ is never reached, because the MonsterEntity test
		// already requires a living entity.
		if (entity instanceof MonsterEntity && !(entity instanceof PlayerEntity) && !(new Object() {
			boolean check(Entity entity) {
				if (entity instanceof LivingEntity) {
					Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
					for (EffectInstance effect : effects) {
						if (effect.func_188419_a() == EffectDoomPotionEffect.potion)
							return true;
					}
				}
				return false;
			}
		}.check(entity)) && ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : -1) <= 0)
				&& (entity.getPersistentData().func_74769_h("SkillfulMobProcOffhand") == 0)) {
			{
				Entity _ent = entity;
				// The flag is set before the random roll, so a failed roll still uses up the
				// monster's only chance. Later calls for the same entity stop at the == 0 test
				// above.
				_ent.getPersistentData().func_74780_a("SkillfulMobProcOffhand", 1);
			}
			if (Math.random() <= 0.05) {
				{
					// The box spans 120 blocks on each axis around the passed x, y, z. Results are
					// sorted by squared distance from that point, nearest first. Every matching
					// player is rewarded, so the sort only sets the order of the awards and
					// messages.
					List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - (60), y - (60), z - (60), x + (60), y + (60), z + (60)), null)
							.stream().sorted(new Object() {
								Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
									return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
								}
							}.compareDistOf(x, y, z)).collect(Collectors.toList());
					for (Entity entityiterator : _entfound) {
						// A stack qualifies by item class (sword, axe, trident, bow, crossbow,
						// shield) or by func_200301_q text containing "Tome". It must also hold 14
						// in any one of WeaponPerkOne, WeaponPerkTwo or WeaponPerkThree from
						// func_196082_o.
						if (entityiterator instanceof PlayerEntity
								&& ((((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
										.func_77973_b() instanceof SwordItem)
										|| (((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
												.func_77973_b() instanceof AxeItem)
										|| (((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
												.func_77973_b() instanceof TridentItem)
										|| (((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
												.func_77973_b() instanceof BowItem)
										|| (((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
												.func_77973_b() instanceof CrossbowItem)
										|| (((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
												.func_77973_b() instanceof ShieldItem)
										|| (((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
												.func_200301_q().getString().contains("Tome")))
								&& ((((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
										.func_196082_o().func_74769_h("WeaponPerkOne") == 14)
										|| (((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
												.func_196082_o().func_74769_h("WeaponPerkTwo") == 14)
										|| (((entityiterator instanceof LivingEntity) ? ((LivingEntity) entityiterator).func_184592_cb() : ItemStack.field_190927_a)
												.func_196082_o().func_74769_h("WeaponPerkThree") == 14))) {
							{
								// The new total is skillpoints + 5 × slayerstreak. Both are read
								// from the capability, or from fresh PlayerVariables defaults when
								// it is absent. For example, 40 points and a streak of 3 give 55.
								double _setval = (((entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).skillpoints)
										+ ((5) * ((entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak)));
								// ifPresent writes and syncs only when the capability exists. A
								// player without it still gets the message below but keeps no
								// points.
								entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									((InfernalOriginsExtrasModVariables.PlayerVariables) capability).skillpoints = _setval;
									capability.syncPlayerVariables(entityiterator);
								});
							}
							// The message is sent only when func_201670_d is false. slayerstreak
							// is read again but was not changed by the write, so the shown amount
							// equals the amount added. replace(".0","") strips the double's
							// trailing ".0": a streak of 3.0 gives 15.0, shown as "15".
							if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d())
								((PlayerEntity) entityiterator)
										.func_146105_b(
												new StringTextComponent(
														(("\u00A7eYour Skillful rune awards you " + (((entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).slayerstreak) * (5)) + "\u00A7e Skill Points!")
																.replace(".0", ""))),
												(false));
						}
					}
				}
			}
		}
	}
}

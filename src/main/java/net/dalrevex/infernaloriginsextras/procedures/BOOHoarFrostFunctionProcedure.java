/*
 * Fires a frost projectile with effects when the entity holds one of two items. It reads world,
 * coordinates and entity from the dependencies map and checks the two held stacks. On a match it
 * passes both items to func_184811_cZ().func_185145_a with 10, spawns an
 * UpgradeRangedOwlkinSnowballNormalItem projectile on a ServerWorld, then runs one particle
 * command and six playsound commands from the entity's position. No state is kept between calls.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.BOOBladeOfOriginsItem;
import net.dalrevex.infernaloriginsextras.item.BOOHoarFrostItem;
import net.dalrevex.infernaloriginsextras.item.UpgradeRangedOwlkinSnowballNormalItem;

public class BOOHoarFrostFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each dependency check returns early when the value is null, but it warns only when the
		// key is absent, so a key that is present with a null value stops the procedure without a
		// warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure BOOHoarFrostFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure BOOHoarFrostFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure BOOHoarFrostFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure BOOHoarFrostFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure BOOHoarFrostFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// An Integer is widened to double and any other value is cast to Double, so a Long or
		// Float here would throw ClassCastException; y and z follow the same rule.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Precedence matters: this reads A || B || ((C || D) && !func_225608_bj_()).
		// BOOHoarFrostItem in either held stack fires whatever func_225608_bj_ returns, while
		// BOOBladeOfOriginsItem fires only when it returns false. A non-living entity has
		// ItemStack.field_190927_a compared in place of both stacks.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_77973_b() == BOOHoarFrostItem.block
				|| (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a))
						.func_77973_b() == BOOHoarFrostItem.block
				|| ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a))
						.func_77973_b() == BOOBladeOfOriginsItem.block
						|| (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184592_cb() : ItemStack.field_190927_a))
								.func_77973_b() == BOOBladeOfOriginsItem.block)
						&& !entity.func_225608_bj_()) {
			// Both items get the same func_185145_a call with 10, whichever of them matched; an
			// entity that is not a PlayerEntity skips both calls.
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_184811_cZ().func_185145_a(BOOHoarFrostItem.block, 10);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_184811_cZ().func_185145_a(BOOBladeOfOriginsItem.block, 10);
			// Only a ServerWorld spawns the projectile; the commands below test the entity's own
			// world separately, so they do not depend on this branch.
			if (world instanceof ServerWorld) {
				World projectileWorld = (World) world;
				// The anonymous object only wraps getArrow, which builds an ArrowCustomEntity with
				// the entity passed to func_212361_a, damage 1, knockback 1, and pickup set to
				// CREATIVE_ONLY.
				ProjectileEntity projectile = (ProjectileEntity) new Object() {
					public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback) {
						AbstractArrowEntity entityToSpawn = new UpgradeRangedOwlkinSnowballNormalItem.ArrowCustomEntity(
								UpgradeRangedOwlkinSnowballNormalItem.arrow, world);
						entityToSpawn.func_212361_a(shooter);
						entityToSpawn.func_70239_b(damage);
						entityToSpawn.func_70240_a(knockback);
						entityToSpawn.func_174810_b(true);
						entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
						return entityToSpawn;
					}
				}.getArrow(projectileWorld, entity, (float) 1, 1);
				// The spawn point is offset from x and z by twice the first and third
				// func_70040_Z() components and raised by 2 on y; with components 0.5 and -0.5 at
				// x=10, z=20 it lands at (11, y+2, 19).
				projectile.func_70107_b(x + entity.func_70040_Z().field_72450_a * 2, y + 2, z + entity.func_70040_Z().field_72449_c * 2);
				// The full func_70040_Z() vector is passed with 2 and 0 after positioning, and the
				// projectile is added to the world only after both steps.
				projectile.func_70186_c(entity.func_70040_Z().field_72450_a, entity.func_70040_Z().field_72448_b, entity.func_70040_Z().field_72449_c, 2, 0);
				world.func_217376_c(projectile);
			}
			Entity ent = entity;
			// Each command block repeats this guard on the entity's world, field_72995_K false and
			// func_73046_m() non-null, before sending the text through
			// func_195571_aL().func_197059_a with a source from func_195051_bN() and
			// func_197033_a(4).
			if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null) {
				// This runs after the spawn, so the selector can match the projectile just added
				// if it lies within 3 blocks of the source's position.
				ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "execute at @e[type=infernal_origins_extras:projectile_upgrade_ranged_owlkin_snowball_normal,distance=..3] run particle minecraft:poof ~ ~ ~ 0 0 0 .3 50");
			}
			Entity ent1 = entity;
			if (!ent1.field_70170_p.field_72995_K && ent1.field_70170_p.func_73046_m() != null) {
				// The playsound commands that follow differ only in sound, volume and pitch, and
				// each one reaches players within 40 blocks of the entity.
				ent1.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent1.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound mowziesmobs:lantern.pop ambient @a[distance=..40] ~ ~ ~ 1.8 .5");
			}
			Entity ent2 = entity;
			if (!ent2.field_70170_p.field_72995_K && ent2.field_70170_p.func_73046_m() != null) {
				ent2.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent2.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1.8 1.5");
			}
			Entity ent3 = entity;
			if (!ent3.field_70170_p.field_72995_K && ent3.field_70170_p.func_73046_m() != null) {
				ent3.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent3.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 1");
			}
			Entity ent4 = entity;
			if (!ent4.field_70170_p.field_72995_K && ent4.field_70170_p.func_73046_m() != null) {
				ent4.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent4.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound mowziesmobs:frostmaw.icebreathstart ambient @a[distance=..40] ~ ~ ~ .8 1");
			}
			Entity ent5 = entity;
			if (!ent5.field_70170_p.field_72995_K && ent5.field_70170_p.func_73046_m() != null) {
				ent5.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent5.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound cataclysm:enderguardianhurt ambient @a[distance=..40] ~ ~ ~ .8 1");
			}
			Entity ent6 = entity;
			if (!ent6.field_70170_p.field_72995_K && ent6.field_70170_p.func_73046_m() != null) {
				ent6.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(ent6.func_195051_bN().func_197031_a()
						.func_197033_a((int) 4), "playsound cataclysm:sword_stomp ambient @a[distance=..40] ~ ~ ~ .8 2");
			}
		}
	}
}

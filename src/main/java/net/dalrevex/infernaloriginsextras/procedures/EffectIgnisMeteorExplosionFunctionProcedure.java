/*
 * Reads a world and an entity from a dependency map and plays two sounds around the entity through
 * server commands. When the entity is alive and carries
 * EffectIgnisMeteorExplosionPotionEffect.potion, it also spawns twelve RangedIgnisMeteorItem
 * projectiles two units above the entity on func_226278_cu_. Each projectile is built by an
 * identical inline factory, and the copies differ only in the first and third arguments passed to
 * func_70186_c. The sounds play even when the effect is absent, as long as the entity passes
 * func_70089_S.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.item.RangedIgnisMeteorItem;
import net.dalrevex.infernaloriginsextras.potion.EffectIgnisMeteorExplosionPotionEffect;

public class EffectIgnisMeteorExplosionFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing dependency and a key mapped to null both end the procedure, but only the
		// missing key logs a warning, so an explicit null value returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectIgnisMeteorExplosionFunction!");
			return;
		}
		// Same rule as for world: the warning is written only when the key is absent, and a key
		// mapped to null still aborts without logging.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectIgnisMeteorExplosionFunction!");
			return;
		}
		// The casts assume the callers store an IWorld under "world" and an Entity under "entity";
		// any other type throws ClassCastException here.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Everything below, sounds included, is skipped when func_70089_S is false.
		if (entity.func_70089_S()) {
			{
				Entity _ent = entity;
				// Commands are sent only when field_72995_K is false and func_73046_m() is
				// non-null, so the chain that starts from func_73046_m() never dereferences null.
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// Standard playsound syntax: every player within 40 blocks of the source hears
					// the sound at the source position, with volume 1 and pitch 1.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.blaze.shoot ambient @a[distance=..40] ~ ~ ~ 1 1");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
					// Second sound from the same guarded pattern, with volume 1 and pitch .75, so
					// the two sounds differ only in sound name and pitch.
					_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_sword_draw ambient @a[distance=..40] ~ ~ ~ 1 .75");
				}
			}
			// The inline checker walks the entity's active effects and returns true on the first
			// whose func_188419_a is the same object as the meteor effect; a non-LivingEntity
			// always yields false.
			if (new Object() {
				boolean check(Entity _entity) {
					if (_entity instanceof LivingEntity) {
						Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
						for (EffectInstance effect : effects) {
							if (effect.func_188419_a() == EffectIgnisMeteorExplosionPotionEffect.potion)
								return true;
						}
					}
					return false;
				}
			}.check(entity)) {
				// Each of the twelve spawn blocks repeats this ServerWorld check, and the (World)
				// cast passed to getArrow relies on it; on any other world nothing is spawned.
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						// Builds the custom arrow with the caller as shooter. Damage, knockback
						// and piercing come from the parameters, and pickup is limited to
						// CREATIVE_ONLY so survival players cannot collect it.
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					// Every projectile starts at the entity's func_226277_ct_ and func_226281_cx_
					// values, with func_226278_cu_ raised by 2.
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// The first three arguments form a vector whose middle component is 0 and
					// whose other two vary per copy. Here they are (0, 0, 1), followed by (0, 0,
					// -1), (1, 0, 0) and (-1, 0, 0) in the next three blocks.
					_entityToSpawn.func_70186_c(0, 0, 1, 2, 0);
					// The projectile is added only after it has been positioned and given its
					// func_70186_c call.
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// Opposite of the first copy's vector on the third component: (0, 0, -1).
					_entityToSpawn.func_70186_c(0, 0, -1, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// Vector (1, 0, 0), using the first component instead of the third.
					_entityToSpawn.func_70186_c(1, 0, 0, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// Vector (-1, 0, 0), which completes the four single-axis entries.
					_entityToSpawn.func_70186_c(-1, 0, 0, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// Starts the four diagonal entries, each with both outer components set to ±1:
					// here (-1, 0, -1).
					_entityToSpawn.func_70186_c(-1, 0, -1, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// Diagonal (1, 0, 1), which is the negation of the previous copy's vector.
					_entityToSpawn.func_70186_c(1, 0, 1, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// Diagonal (-1, 0, 1).
					_entityToSpawn.func_70186_c(-1, 0, 1, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// Diagonal (1, 0, -1), the last entry with unit components.
					_entityToSpawn.func_70186_c(1, 0, -1, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// The last four copies repeat the diagonal signs with components of 0.5
					// instead of 1: here (0.5, 0, 0.5), matching the signs of (1, 0, 1).
					_entityToSpawn.func_70186_c(0.5, 0, 0.5, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// (-0.5, 0, -0.5), the halved form of (-1, 0, -1).
					_entityToSpawn.func_70186_c(-0.5, 0, -0.5, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// (-0.5, 0, 0.5), the halved form of (-1, 0, 1).
					_entityToSpawn.func_70186_c(-0.5, 0, 0.5, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
				if (world instanceof ServerWorld) {
					ProjectileEntity _entityToSpawn = new Object() {
						public ProjectileEntity getArrow(World world, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrowEntity entityToSpawn = new RangedIgnisMeteorItem.ArrowCustomEntity(RangedIgnisMeteorItem.arrow, world);
							entityToSpawn.func_212361_a(shooter);
							entityToSpawn.func_70239_b(damage);
							entityToSpawn.func_70240_a(knockback);
							entityToSpawn.func_174810_b(true);
							entityToSpawn.func_213872_b(piercing);
							entityToSpawn.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
							return entityToSpawn;
						}
					}.getArrow((World) world, entity, 5, (int) 1, (byte) 100);
					_entityToSpawn.func_70107_b(entity.func_226277_ct_(), (entity.func_226278_cu_() + 2), entity.func_226281_cx_());
					// (0.5, 0, -0.5), the last of the twelve, matching the signs of (1, 0, -1).
					_entityToSpawn.func_70186_c(0.5, 0, -0.5, 2, 0);
					world.func_217376_c(_entityToSpawn);
				}
			}
		}
	}
}

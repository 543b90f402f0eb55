/*
 * Runs one pass of a boss-link effect around an entity, and only away from the client side. Each
 * pass charges a BossLink value in the persistent NBT of a non-player entity. If no player is
 * within 15 blocks, the link ends instead: server commands clear the boss-link effect and slowness
 * from every entity. Otherwise, once the charge reaches 1, the nearest eligible player takes half
 * their max health in damage. After five such hits, counted in the bosslinkplayer capability, that
 * player is killed on the next charge. Each eligible player nearby also gets a particle chain
 * drawn to the entity.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.IWorld;
import net.minecraft.world.server.ServerWorld;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.particle.ParticleSoulLinkChainParticle;
import net.dalrevex.infernaloriginsextras.potion.EffectBossLinkPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EffectBossLinkFunctionProcedure {
	/**
	 * Expects world, x, y, z and entity in the map, and reads no other keys.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each required key is checked in turn. An absent key logs a warning, while a key present
		// with a null value returns without logging. Either way nothing else runs.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectBossLinkFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectBossLinkFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectBossLinkFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectBossLinkFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectBossLinkFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates may arrive boxed as Integer or Double. An Integer is unboxed and widened;
		// any other type fails the double cast with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Scratch values for the chain drawing below: the pos values hold the current particle
		// point, the diff values hold the entity-minus-player offset, and lx is the line
		// parameter.
		double lx = 0;
		double posx = 0;
		double diffx = 0;
		double posy = 0;
		double diffy = 0;
		double posz = 0;
		double diffz = 0;
		// Everything below runs only when the world is not the client side, so the NBT, capability
		// and command changes happen on the server.
		if (!world.func_201670_d()) {
			// Only non-player entities gain charge, at 0.05 per call. A missing key reads as 0, so
			// the first call stores 0.05, and BossLink reaches the threshold of 1 after about
			// twenty calls.
			if (!(entity instanceof PlayerEntity)) {
				{
					CompoundNBT _nbtTag = entity.getPersistentData();
					_nbtTag.func_74780_a("BossLink", (entity.getPersistentData().func_74769_h("BossLink") + 0.05));
				}
			}
			// Searches a 30-block cube centred on (x, y, z) for players. The sort and findFirst
			// are used only to test whether any player exists, so a null result ends the link.
			if ((Entity) ((List<? extends Entity>) world.func_175647_a(PlayerEntity.class, new AxisAlignedBB(x - (15), y - (15), z - (15), x + (15), y + (15), z + (15)), null)).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((Function<Entity, Double>) (_entcnd -> _entcnd.func_70092_e(_x, _y, _z)));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null) == null) {
				// With no player nearby, each entity in a 120-block cube that still carries the
				// boss-link effect plays two sounds at its own position before the effects are
				// cleared below.
				for (Entity entityiterator : ((List<Entity>) world.func_175647_a(Entity.class, new AxisAlignedBB(x - (60), y - (60), z - (60), x + (60), y + (60), z + (60)), null))
						.stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparing((Function<Entity, Double>) (_entcnd -> _entcnd.func_70092_e(_x, _y, _z)));
							}
						}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
					// The check scans the living entity's active effects for the boss-link potion
					// by reference. Non-living entities always fail it.
					if (new Object() {
						public boolean check(Entity entity) {
							if (entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectBossLinkPotionEffect.potion) {
										return true;
									}
								}
								return false;
							}
							return false;
						}
					}.check(entityiterator)) {
						{
							Entity _ent = entityiterator;
							// The command runs from the entity's command source with feedback
							// disabled and permission level 4, so ~ and @s resolve to that entity.
							// It is skipped when that entity's world is client side or has no
							// server.
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound minecraft:entity.iron_golem.damage ambient @a[distance=..40] ~ ~ ~ 1 1");
							}
						}
						{
							Entity _ent = entityiterator;
							if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
								_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
										"playsound infernal_origins_extras:mcd_reinforce ambient @a[distance=..40] ~ ~ ~ 1 2");
							}
						}
					}
				}
				{
					// These clears use @e, so they act on every entity the selector matches, not
					// only on those inside the boxes searched above.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect clear @e infernal_origins_extras:effect_boss_link");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"effect clear @e minecraft:slowness");
					}
				}
				{
					// A sound and a crit burst at the entity mark the end of the link.
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"playsound infernal_origins_extras:mcd_blade_reverb_2 ambient @a[distance=..40] ~ ~ ~ 1 1");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
						_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
								"particle minecraft:crit ~ ~ ~ .5 1 .5 0.1 100");
					}
				}
			}
			// This pass runs whether or not the link just ended. Each entity in the 30-block cube
			// is tested nearest first, and that order decides which player the charge is spent on.
			for (Entity entityiterator : ((List<Entity>) world.func_175647_a(Entity.class, new AxisAlignedBB(x - (15), y - (15), z - (15), x + (15), y + (15), z + (15)), null))
					.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((Function<Entity, Double>) (_entcnd -> _entcnd.func_70092_e(_x, _y, _z)));
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
				if (entityiterator instanceof PlayerEntity) {
					// Players under the doom effect are skipped entirely and get neither damage
					// nor a chain.
					if (!new Object() {
						public boolean check(Entity entity) {
							if (entity instanceof LivingEntity) {
								Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
								for (EffectInstance effect : effects) {
									if (effect.func_188419_a() == EffectDoomPotionEffect.potion) {
										return true;
									}
								}
								return false;
							}
							return false;
						}
					}.check(entityiterator)) {
						// Excluding the entity itself means a player carrying the link never
						// targets itself.
						if (entity != entityiterator) {
							// Dead players and players at zero health are skipped. The -1 fallback
							// never applies here, because every PlayerEntity is a LivingEntity.
							if (entityiterator.func_70089_S() && (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110143_aJ() : -1) > 0) {
								// The first qualifying player in distance order finds the charge
								// at 1 or more and resets it to 0 before acting. Later players in
								// the same loop then read 0, so only that nearest player is
								// affected per charge.
								if (entity.getPersistentData().func_74769_h("BossLink") >= 1) {
									{
										CompoundNBT _nbtTag = entity.getPersistentData();
										_nbtTag.func_74780_a("BossLink", 0);
									}
									// If the player lacks the capability, a new PlayerVariables is
									// read in its place, and the ifPresent write below does
									// nothing, so no count is stored for that player.
									if ((entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosslinkplayer < 5) {
										{
											// The counter rises by one and is synced to the
											// player. For example, a player at 4 moves to 5 and is
											// damaged now; on the next charge that player takes
											// the kill branch instead.
											double _setval = (entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosslinkplayer + 1;
											entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.bosslinkplayer = _setval;
												capability.syncPlayerVariables(entityiterator);
											});
										}
										// A coin flip picks between two damage sources. Both deal
										// half the player's max health, for example 10 of 20, and
										// play the same sound and particles, so only the damage
										// source differs.
										if (Math.random() <= 0.5) {
											entityiterator.func_70097_a(DamageSource.field_76376_m,
													(float) ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110138_aP() : -1) * 0.5));
											{
												Entity _ent = entityiterator;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound infernal_origins_extras:mcd_blade_chain ambient @a[distance=..40] ~ ~ ~ 1 1");
												}
											}
											{
												Entity _ent = entityiterator;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"particle minecraft:crit ~ ~ ~ .5 1 .5 0.1 100");
												}
											}
										} else {
											entityiterator.func_70097_a(DamageSource.field_76377_j,
													(float) ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).func_110138_aP() : -1) * 0.5));
											{
												Entity _ent = entityiterator;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"playsound infernal_origins_extras:mcd_blade_chain ambient @a[distance=..40] ~ ~ ~ 1 1");
												}
											}
											{
												Entity _ent = entityiterator;
												if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
													_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
															"particle minecraft:crit ~ ~ ~ .5 1 .5 0.1 100");
												}
											}
										}
									} else if ((entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).bosslinkplayer >= 5) {
										{
											// At five or more, sounds and a red dust burst play at
											// the player, then a kill @s command runs as that
											// player. The counter then returns to 0, so the next
											// cycle starts over.
											Entity _ent = entityiterator;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														"playsound infernal_origins_extras:mcd_zombie_death_magic ambient @a[distance=..40] ~ ~ ~ 1 1");
											}
										}
										{
											Entity _ent = entityiterator;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														"playsound infernal_origins_extras:mcd_creature_death_magic ambient @a[distance=..40] ~ ~ ~ 1 1");
											}
										}
										{
											Entity _ent = entityiterator;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														"particle minecraft:dust 1 0 0 2 ~ ~ ~ .25 1.5 .25 0 100");
											}
										}
										{
											Entity _ent = entityiterator;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														"kill @s");
											}
										}
										{
											double _setval = 0;
											entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.bosslinkplayer = _setval;
												capability.syncPlayerVariables(entityiterator);
											});
										}
									}
								}
								// Draw the link chain from the entity towards the player in 0.2 block steps
								diffx = entity.func_226277_ct_() - entityiterator.func_226277_ct_();
								// The offsets point from the player to the entity. A point at
								// entity + diff * lx therefore sits at the entity when lx is 0 and
								// at the player when lx is -1.
								diffy = entity.func_226278_cu_() - entityiterator.func_226278_cu_();
								diffz = entity.func_226281_cx_() - entityiterator.func_226281_cx_();
								// The stepping axis is chosen block by block: x when the floored x
								// values differ, otherwise y when the floored y values differ,
								// otherwise z. Stepping only along an axis whose floors differ
								// keeps the divisor in lx from being zero.
								if (Math.floor(entity.func_226277_ct_()) <= Math.floor(entityiterator.func_226277_ct_())) {
									if (Math.floor(entity.func_226277_ct_()) == Math.floor(entityiterator.func_226277_ct_())) {
										if (Math.floor(entity.func_226278_cu_()) == Math.floor(entityiterator.func_226278_cu_())) {
											if (Math.floor(entity.func_226281_cx_()) <= Math.floor(entityiterator.func_226281_cx_())) {
												// If the floored z values also match, this loop
												// starts at the floor plus 0.2, which already
												// exceeds the bound. No chain is then drawn for a
												// player in the same block as the entity.
												posz = Math.floor(entity.func_226281_cx_()) + 0.2;
												while (posz <= Math.floor(entityiterator.func_226281_cx_())) {
													// Each step computes the other two coordinates from
													// lx and places one chain particle, lowered by 0.5.
													lx = (posz - entity.func_226281_cx_()) / diffz;
													posy = entity.func_226278_cu_() + entity.func_213302_cg() / 2f + diffy * lx;
													posx = entity.func_226277_ct_() + diffx * lx;
													posz = posz + 0.2;
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, posx, posy - 0.5, posz, 1, 0, 0, 0, 0);
												}
											} else {
												// Mirror case where the player has the smaller z:
												// stepping starts from the player's floor, but lx is
												// still measured from the entity, so the same line
												// formula applies.
												posz = Math.floor(entityiterator.func_226281_cx_()) + 0.2;
												while (posz <= Math.floor(entity.func_226281_cx_())) {
													lx = (posz - entity.func_226281_cx_()) / diffz;
													posy = entity.func_226278_cu_() + entity.func_213302_cg() / 2f + diffy * lx;
													posx = entity.func_226277_ct_() + diffx * lx;
													posz = posz + 0.2;
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, posx, posy - 0.5, posz, 1, 0, 0, 0, 0);
												}
											}
										} else {
											if (Math.floor(entity.func_226278_cu_()) <= Math.floor(entityiterator.func_226278_cu_())) {
												// Here y itself is the stepped value, so no
												// half-height lift is added as on the x and z axes.
												posy = Math.floor(entity.func_226278_cu_()) + 0.2;
												while (posy <= Math.floor(entityiterator.func_226278_cu_())) {
													lx = (posy - entity.func_226278_cu_()) / diffy;
													posx = entity.func_226277_ct_() + diffx * lx;
													posz = entity.func_226281_cx_() + diffz * lx;
													posy = posy + 0.2;
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, posx, posy - 0.5, posz, 1, 0, 0, 0, 0);
												}
											} else {
												// Mirror case where the player is lower: stepping
												// starts at the player's floored y plus 0.2 and
												// rises to the entity's floored y.
												posy = Math.floor(entityiterator.func_226278_cu_()) + 0.2;
												while (posy <= Math.floor(entity.func_226278_cu_())) {
													lx = (posy - entity.func_226278_cu_()) / diffy;
													posx = entity.func_226277_ct_() + diffx * lx;
													posz = entity.func_226281_cx_() + diffz * lx;
													posy = posy + 0.2;
													if (world instanceof ServerWorld)
														((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, posx, posy - 0.5, posz, 1, 0, 0, 0, 0);
												}
											}
										}
									} else {
										// Example: with the entity at x 10.5 and the player at x
										// 13.5, diffx is -3 and posx runs 10.2, 10.4 up to about
										// 13.0, roughly fifteen steps. At 10.2, lx is (10.2 -
										// 10.5) / -3 = 0.1. The first points therefore sit just
										// past the entity on the side away from the player, and
										// they move toward the player as posx grows.
										posx = Math.floor(entity.func_226277_ct_()) + 0.2;
										while (posx <= Math.floor(entityiterator.func_226277_ct_())) {
											lx = (posx - entity.func_226277_ct_()) / diffx;
											posy = entity.func_226278_cu_() + entity.func_213302_cg() / 2f + diffy * lx;
											posz = entity.func_226281_cx_() + diffz * lx;
											posx = posx + 0.2;
											if (world instanceof ServerWorld)
												((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, posx, posy - 0.5, posz, 1, 0, 0, 0, 0);
										}
									}
								} else {
									// Mirror case where the player has the smaller x: stepping
									// runs from the player's floored x plus 0.2 up to the entity's
									// floored x, using the same lx formula.
									posx = Math.floor(entityiterator.func_226277_ct_()) + 0.2;
									while (posx <= Math.floor(entity.func_226277_ct_())) {
										lx = (posx - entity.func_226277_ct_()) / diffx;
										posy = entity.func_226278_cu_() + entity.func_213302_cg() / 2f + diffy * lx;
										posz = entity.func_226281_cx_() + diffz * lx;
										posx = posx + 0.2;
										if (world instanceof ServerWorld)
											((ServerWorld) world).func_195598_a(ParticleSoulLinkChainParticle.particle, posx, posy - 0.5, posz, 1, 0, 0, 0, 0);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

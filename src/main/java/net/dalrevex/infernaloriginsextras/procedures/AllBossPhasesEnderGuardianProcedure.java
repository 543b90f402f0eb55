/*
 * Runs the Ender Guardian boss's attack cycle for the boss entity, world and position passed in
 * the dependency map. Each qualifying call raises counters in the boss's persistent data. Once the
 * phase counter reaches 3, it is reset and up to one of three attacks is rolled.
 * EnderGuardianPrimary, EnderGuardianSecondary and EnderGuardianTertiary act as growing chances,
 * and each is zeroed only when its own attack fires. The tertiary attack spawns four colored
 * circle entities, gives each nearby player a color, then uses a chain of self-unregistering Forge
 * server-tick listeners to count down and, at tick 119, judge every player. State moves between
 * the immediate pass and the delayed listeners only through captured locals, the boss's persistent
 * data and the capability field bosscirclecolor.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleEnderGuardianPurpleEntity;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleEnderGuardianRedEntity;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleEnderGuardianWhiteEntity;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleEnderGuardianYellowEntity;
import net.dalrevex.infernaloriginsextras.potion.EffectBossColorPurplePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossColorRedPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossColorWhitePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossColorYellowPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossRightColorPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossWrongColorPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;

/**
 * Has only a static entry point and no fields. Between calls, state lives in the boss's persistent
 * data, in player capabilities and in listeners still registered on MinecraftForge.EVENT_BUS.
 */
public class AllBossPhasesEnderGuardianProcedure {
	/**
	 * Needs the keys world, x, y, z and entity. If any of them yields null, the method returns
	 * before touching any state, so a partial map never advances the boss.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is missing logs a warning, because the warn call sits under containsKey. A
		// key that is present but mapped to null returns silently with no log.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossPhasesEnderGuardian!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossPhasesEnderGuardian!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossPhasesEnderGuardian!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossPhasesEnderGuardian!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossPhasesEnderGuardian!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates may arrive boxed as Integer or Double, and the ternary unboxes either one to
		// double. For example, Integer 12 becomes 12.0. Any other boxed type throws
		// ClassCastException at the (double) cast.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		// This entity is the boss. Its persistent data holds every counter, and most command
		// blocks below use it as their source.
		Entity entity = (Entity) dependencies.get("entity");
		// The whole cycle runs only when func_201670_d on the passed world returns false. The same
		// check gates every chat taunt further down.
		if (!world.func_201670_d()) {
			// Searches a cube of ±30 on each axis around x, y, z for players. Only whether any
			// player is found matters, so the sort order never changes the outcome. With no player
			// in range, the counters stay frozen.
			if (world.func_175647_a(PlayerEntity.class, new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null).stream()
					.sorted(new Object() {
						// Builds a comparator that orders entities ascending by func_70092_e(x, y,
						// z). The same helper shape is reused for the ±60 searches later on.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing((Entity _entcnd) -> {
								return _entcnd.func_70092_e(_x, _y, _z);
							});
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null) != null) {
				// While the boss carries EffectDamageSuppressionPotionEffect.potion, nothing
				// advances. The counters are not raised and no attack can fire.
				if (!new Object() {
					// Returns true if any element of the collection from func_70651_bq matches the
					// suppression potion by func_188419_a. A non-living entity always yields
					// false.
					boolean check(Entity _entity) {
						if (_entity instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
							for (EffectInstance effect : effects) {
								if (effect.func_188419_a() == EffectDamageSuppressionPotionEffect.potion) {
									return true;
								}
							}
						}
						return false;
					}
				}.check(entity)) {
					// Counters move only while the stored BossStart value is above 0. At 0 or
					// below, the rest of the cycle is skipped.
					if ((entity.getPersistentData().func_74769_h("BossStart")) > 0) {
						{
							Entity _ent = entity;
							// Phase grows by 0.01 per qualifying call, so it needs about 300 calls
							// to reach 3. Repeated floating-point additions of 0.01 may land just
							// under 3.0 and need one more call.
							_ent.getPersistentData().func_74780_a("EnderGuardianPhase", _ent.getPersistentData().func_74769_h("EnderGuardianPhase") + (double) 0.01);
						}
						{
							Entity _ent = entity;
							// Primary and Secondary each grow by 0.00075 per call, reaching 0.225
							// after 300 calls. They are zeroed only when their own attack fires,
							// so each missed roll carries into higher odds at the next threshold.
							_ent.getPersistentData().func_74780_a("EnderGuardianPrimary", _ent.getPersistentData().func_74769_h("EnderGuardianPrimary") + (double) 0.00075);
						}
						{
							Entity _ent = entity;
							_ent.getPersistentData().func_74780_a("EnderGuardianSecondary", _ent.getPersistentData().func_74769_h("EnderGuardianSecondary") + (double) 0.00075);
						}
						{
							Entity _ent = entity;
							// Tertiary grows twice as fast, by 0.0015 per call, so it reaches 0.45
							// after 300 calls without a reset.
							_ent.getPersistentData().func_74780_a("EnderGuardianTertiary", _ent.getPersistentData().func_74769_h("EnderGuardianTertiary") + (double) 0.0015);
						}
						// The threshold also needs the func_70089_S check on the boss to pass.
						// Once inside, the phase is reset to 0 whether or not any of the three
						// rolls succeeds.
						if ((entity.func_70089_S()) && (entity.getPersistentData().func_74769_h("EnderGuardianPhase") >= 3)) {
							{
								Entity _ent = entity;
								_ent.getPersistentData().func_74780_a("EnderGuardianPhase", (double) 0);
							}
							// The three rolls run in order with fresh Math.random() draws, so at
							// most one attack fires per threshold. At the first threshold, with
							// chances 0.225, 0.225 and 0.45, the odds are: primary 0.225;
							// secondary 0.775×0.225≈0.174; tertiary 0.775×0.775×0.45≈0.270;
							// nothing ≈0.331.
							if (Math.random() <= (entity.getPersistentData().func_74769_h("EnderGuardianPrimary"))) {
								{
									Entity _ent = entity;
									// The primary attack zeroes only its own counter. Secondary
									// and Tertiary keep growing from their current values.
									_ent.getPersistentData().func_74780_a("EnderGuardianPrimary", (double) 0);
								}
								{
									Entity _ent = entity;
									// Each command block runs only when the boss's world passes
									// the field_72995_K check and func_73046_m returns non-null.
									// If it fails, just that one command is skipped and the
									// following ones still run.
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										// Gives the single nearest player within 60 blocks the
										// boss_linger_drop effect for 5 seconds at level 0. The
										// trailing true hides the effect's particles.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"effect give @e[type=minecraft:player,distance=..60,limit=1,sort=nearest] infernal_origins_extras:effect_boss_linger_drop 5 0 true");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										// The sound commands reach every player within 40 blocks
										// of the boss, at volume 2 and pitch 0.75. The bell is
										// issued twice in a row.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_boss_creature_wobble ambient @a[distance=..40] ~ ~ ~ 2 .75");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_boss_bell ambient @a[distance=..40] ~ ~ ~ 2 .75");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_boss_bell ambient @a[distance=..40] ~ ~ ~ 2 .75");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_creature_call ambient @a[distance=..40] ~ ~ ~ 2 1");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										// Dust burst around the boss with color .85 .25 .85 and
										// size 3, spread 3 0 3, speed 0.1, 500 particles.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"particle minecraft:dust .85 .25 .85 3 ~ ~ ~ 3 0 3 0.1 500");
									}
								}
								// Chooses one of three taunts. The first has chance 0.5; the other
								// two have 0.25 each, because the second draw runs only when the
								// first fails.
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										// Chat taunts go through
										// ServerLifecycleHooks.getCurrentServer and are sent as
										// SYSTEM messages. They are dropped when the server is
										// null.
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> Let your sins be cleansed."), ChatType.SYSTEM, Util.field_240973_b_);
									}
								} else {
									if (Math.random() >= 0.5) {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> Purge yourself from your sins."), ChatType.SYSTEM,
														Util.field_240973_b_);
										}
									} else {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> Fate will cleanse you."), ChatType.SYSTEM,
														Util.field_240973_b_);
										}
									}
								}
							} else if (Math.random() <= (entity.getPersistentData().func_74769_h("EnderGuardianSecondary"))) {
								{
									// Secondary attack, reached only if the primary roll failed.
									// It zeroes its own counter before summoning.
									Entity _ent = entity;
									_ent.getPersistentData().func_74780_a("EnderGuardianSecondary", (double) 0);
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										// Summons four persistent shadow walkers with an empty
										// death loot table, 3 blocks out along +x, -x, +z and -z
										// and one block up from the boss.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"summon betterendforge:shadow_walker ~3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Life Leecher §7-§f Boss Minion\"}'}");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"summon betterendforge:shadow_walker ~-3 ~1 ~ {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Life Leecher §7-§f Boss Minion\"}'}");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"summon betterendforge:shadow_walker ~ ~1 ~3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Life Leecher §7-§f Boss Minion\"}'}");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"summon betterendforge:shadow_walker ~ ~1 ~-3 {PersistenceRequired:true,DeathLootTable:\"minecraft:empty\",CustomName:'{\"text\": \"Life Leecher §7-§f Boss Minion\"}'}");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										// This scale command targets every
										// betterendforge:shadow_walker selected, with no distance
										// limit, not only the four just summoned.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"scale set pehkui:motion 5 @e[type=betterendforge:shadow_walker]");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										// The three effect commands apply to shadow walkers within
										// 120 blocks of the boss for 999999 seconds at level 0.
										// The trailing true hides the particles.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"effect give @e[type=betterendforge:shadow_walker,distance=..120] infernal_origins_extras:effect_boss_heal 999999 0 true");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"effect give @e[type=betterendforge:shadow_walker,distance=..120] minecraft:glowing 999999 0 true");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"effect give @e[type=betterendforge:shadow_walker,distance=..120] cofh_core:magic_resistance 999999 0 true");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_creature_scream ambient @a[distance=..40] ~ ~ ~ 2 1");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"playsound infernal_origins_extras:mcd_utility_ult_3 ambient @a[distance=..40] ~ ~ ~ 2 1");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										// Black dust and entity_effect bursts of 500 particles
										// each, centred on the boss.
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"particle minecraft:dust 0 0 0 3 ~ ~ ~ 3 0 3 0.1 500");
									}
								}
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												"particle minecraft:entity_effect ~ ~ ~ 3 0 3 0 500");
									}
								}
								// Same one-half, one-quarter, one-quarter taunt split as the
								// primary attack.
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> Your shadows reveal themselves."), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
								} else {
									if (Math.random() >= 0.5) {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> The shadows come for revenge."), ChatType.SYSTEM,
														Util.field_240973_b_);
										}
									} else {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> Shadows from the void."), ChatType.SYSTEM,
														Util.field_240973_b_);
										}
									}
								}
							} else if (Math.random() <= (entity.getPersistentData().func_74769_h("EnderGuardianTertiary"))) {
								{
									// Tertiary attack, reached only if both earlier rolls failed.
									// It zeroes its own counter first.
									Entity _ent = entity;
									_ent.getPersistentData().func_74780_a("EnderGuardianTertiary", (double) 0);
								}
								{
									// The white circle spawns at once, 10 blocks along +x and 1 up
									// from the boss. Spawning needs world to be a ServerWorld; any
									// other IWorld skips it silently.
									Object _obj = world;
									if (_obj instanceof ServerWorld) {
										Entity entityToSpawn = new EntityBossCircleEnderGuardianWhiteEntity.CustomEntity(EntityBossCircleEnderGuardianWhiteEntity.entity,
												(World) world);
										// Placement and motion are set before the entity is added
										// to the world, so it enters the world already positioned
										// and still.
										entityToSpawn.func_70012_b(entity.func_226277_ct_() + 10, entity.func_226278_cu_() + 1, entity.func_226281_cx_(), 0, 0);
										entityToSpawn.func_181013_g(0);
										entityToSpawn.func_70034_d(0);
										entityToSpawn.func_213293_j(0, 0, 0);
										// A circle that is a MobEntity gets func_213386_a with
										// MOB_SUMMONED and null extra data before func_217376_c
										// adds it.
										if (entityToSpawn instanceof MobEntity)
											((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world, world.func_175649_E(entityToSpawn.func_233580_cy_()),
													SpawnReason.MOB_SUMMONED, (ILivingEntityData) null, (CompoundNBT) null);
										world.func_217376_c(entityToSpawn);
									}
								}
								// Delayed-task pattern used throughout this file. The anonymous
								// object registers itself on MinecraftForge.EVENT_BUS, counts
								// END-phase server ticks, runs its payload once the count reaches
								// waitTicks, then unregisters. Counting only END makes each server
								// tick add exactly one.
								new Object() {
									private int ticks = 0;
									// waitTicks is a float, but start only ever receives whole
									// tick counts, so the comparison with the int counter is
									// exact.
									private float waitTicks;
									private IWorld world;

									public void start(IWorld world, int waitTicks) {
										this.waitTicks = waitTicks;
										MinecraftForge.EVENT_BUS.register(this);
										this.world = world;
									}

									@SubscribeEvent
									public void tick(TickEvent.ServerTickEvent event) {
										if (event.phase == TickEvent.Phase.END) {
											this.ticks += 1;
											// Using >= instead of == means the payload fires on
											// the first tick at or past the target.
											if (this.ticks >= this.waitTicks)
												run();
										}
									}

									// Reads the boss position when it fires. The red circle
									// therefore lands 10 blocks along -x of wherever the boss
									// stands 10 ticks after the roll, not where it stood at the
									// roll.
									private void run() {
										{
											// Inside run, world resolves to this object's own
											// field, which shadows the outer local. start set it
											// to the same world.
											Object _obj = world;
											if (_obj instanceof ServerWorld) {
												Entity entityToSpawn = new EntityBossCircleEnderGuardianRedEntity.CustomEntity(EntityBossCircleEnderGuardianRedEntity.entity,
														(World) world);
												entityToSpawn.func_70012_b(entity.func_226277_ct_() - 10, entity.func_226278_cu_() + 1, entity.func_226281_cx_(), 0, 0);
												entityToSpawn.func_181013_g(0);
												entityToSpawn.func_70034_d(0);
												entityToSpawn.func_213293_j(0, 0, 0);
												if (entityToSpawn instanceof MobEntity)
													((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world, world.func_175649_E(entityToSpawn.func_233580_cy_()),
															SpawnReason.MOB_SUMMONED, (ILivingEntityData) null, (CompoundNBT) null);
												world.func_217376_c(entityToSpawn);
											}
										}
										// Unregistering inside run makes the task fire once.
										// Without it, the payload would repeat on every later
										// tick, since ticks keeps growing past waitTicks.
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, 10);
								// Purple circle, 10 blocks along +z of the boss, spawned 20 ticks
								// after the roll. Together with the others, circles appear at
								// ticks 0, 10, 20 and 30.
								new Object() {
									private int ticks = 0;
									private float waitTicks;
									private IWorld world;

									public void start(IWorld world, int waitTicks) {
										this.waitTicks = waitTicks;
										MinecraftForge.EVENT_BUS.register(this);
										this.world = world;
									}

									@SubscribeEvent
									public void tick(TickEvent.ServerTickEvent event) {
										if (event.phase == TickEvent.Phase.END) {
											this.ticks += 1;
											if (this.ticks >= this.waitTicks)
												run();
										}
									}

									private void run() {
										{
											Object _obj = world;
											if (_obj instanceof ServerWorld) {
												Entity entityToSpawn = new EntityBossCircleEnderGuardianPurpleEntity.CustomEntity(EntityBossCircleEnderGuardianPurpleEntity.entity,
														(World) world);
												// As with red, the offset uses the boss position at
												// tick 20.
												entityToSpawn.func_70012_b(entity.func_226277_ct_(), entity.func_226278_cu_() + 1, entity.func_226281_cx_() + 10, 0, 0);
												entityToSpawn.func_181013_g(0);
												entityToSpawn.func_70034_d(0);
												entityToSpawn.func_213293_j(0, 0, 0);
												if (entityToSpawn instanceof MobEntity)
													((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world, world.func_175649_E(entityToSpawn.func_233580_cy_()),
															SpawnReason.MOB_SUMMONED, (ILivingEntityData) null, (CompoundNBT) null);
												world.func_217376_c(entityToSpawn);
											}
										}
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, 20);
								// Yellow circle, 10 blocks along -z of the boss, spawned 30 ticks
								// after the roll.
								new Object() {
									private int ticks = 0;
									private float waitTicks;
									private IWorld world;

									public void start(IWorld world, int waitTicks) {
										this.waitTicks = waitTicks;
										MinecraftForge.EVENT_BUS.register(this);
										this.world = world;
									}

									@SubscribeEvent
									public void tick(TickEvent.ServerTickEvent event) {
										if (event.phase == TickEvent.Phase.END) {
											this.ticks += 1;
											if (this.ticks >= this.waitTicks)
												run();
										}
									}

									private void run() {
										{
											Object _obj = world;
											if (_obj instanceof ServerWorld) {
												Entity entityToSpawn = new EntityBossCircleEnderGuardianYellowEntity.CustomEntity(EntityBossCircleEnderGuardianYellowEntity.entity,
														(World) world);
												entityToSpawn.func_70012_b(entity.func_226277_ct_(), entity.func_226278_cu_() + 1, entity.func_226281_cx_() - 10, 0, 0);
												entityToSpawn.func_181013_g(0);
												entityToSpawn.func_70034_d(0);
												entityToSpawn.func_213293_j(0, 0, 0);
												if (entityToSpawn instanceof MobEntity)
													((MobEntity) entityToSpawn).func_213386_a((ServerWorld) world, world.func_175649_E(entityToSpawn.func_233580_cy_()),
															SpawnReason.MOB_SUMMONED, (ILivingEntityData) null, (CompoundNBT) null);
												world.func_217376_c(entityToSpawn);
											}
										}
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, 30);
								// Taunt split is again one-half, one-quarter, one-quarter.
								if (Math.random() >= 0.5) {
									if (!world.func_201670_d()) {
										MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
										if (mcserv != null)
											mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> Each of you... colors in this blank void?"), ChatType.SYSTEM,
													Util.field_240973_b_);
									}
								} else {
									if (Math.random() >= 0.5) {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> Curious, your souls are different..."), ChatType.SYSTEM,
														Util.field_240973_b_);
										}
									} else {
										if (!world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> Beautiful colors... I've missed them so..."), ChatType.SYSTEM,
														Util.field_240973_b_);
										}
									}
								}
								{
									// Assigns colors to players inside a ±60 cube around the x, y,
									// z of this call. Non-player entities in the box are skipped.
									List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - 60, y - 60, z - 60, x + 60, y + 60, z + 60), null)
											.stream().sorted(new Object() {
												Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
													return Comparator.comparing((Entity _entcnd) -> {
														return _entcnd.func_70092_e(_x, _y, _z);
													});
												}
											}.compareDistOf(x, y, z)).collect(Collectors.toList());
									for (Entity entityiterator : _entfound) {
										if (entityiterator instanceof PlayerEntity) {
											// The cascading draws give white 0.33, red
											// 0.67×0.33≈0.221, purple 0.67²×0.33≈0.148 and yellow
											// 0.67³≈0.301. Each player draws on their own, so
											// several can share a color and a color can go unused.
											if (Math.random() <= 0.33) {
												{
													// bosscirclecolor codes are 1 white, 2 red, 3 purple
													// and 4 yellow. syncPlayerVariables is called right
													// after each write.
													double _setval = (double) 1;
													entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.bosscirclecolor = _setval;
														capability.syncPlayerVariables(entityiterator);
													});
												}
												// The color effect lasts 120 ticks at amplifier 0,
												// while the judgement listener fires at tick 119,
												// one tick before the effect would run out.
												if (entityiterator instanceof LivingEntity)
													((LivingEntity) entityiterator)
															.func_195064_c(new EffectInstance(EffectBossColorWhitePotionEffect.potion, (int) 120, (int) 0, (true), (true)));
												// The player also gets a bold line naming their
												// color. This is gated by func_201670_d on the
												// player's own world.
												if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d())
													((PlayerEntity) entityiterator).func_146105_b(new StringTextComponent("§f§lYour color is white."), (false));
											} else if (Math.random() <= 0.33) {
												{
													double _setval = (double) 2;
													entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.bosscirclecolor = _setval;
														capability.syncPlayerVariables(entityiterator);
													});
												}
												if (entityiterator instanceof LivingEntity)
													((LivingEntity) entityiterator)
															.func_195064_c(new EffectInstance(EffectBossColorRedPotionEffect.potion, (int) 120, (int) 0, (true), (true)));
												if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d())
													((PlayerEntity) entityiterator).func_146105_b(new StringTextComponent("§4§lYour color is red."), (false));
											} else if (Math.random() <= 0.33) {
												{
													double _setval = (double) 3;
													entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.bosscirclecolor = _setval;
														capability.syncPlayerVariables(entityiterator);
													});
												}
												if (entityiterator instanceof LivingEntity)
													((LivingEntity) entityiterator)
															.func_195064_c(new EffectInstance(EffectBossColorPurplePotionEffect.potion, (int) 120, (int) 0, (true), (true)));
												if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d())
													((PlayerEntity) entityiterator).func_146105_b(new StringTextComponent("§5§lYour color is purple."), (false));
											} else {
												{
													double _setval = (double) 4;
													entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.bosscirclecolor = _setval;
														capability.syncPlayerVariables(entityiterator);
													});
												}
												if (entityiterator instanceof LivingEntity)
													((LivingEntity) entityiterator)
															.func_195064_c(new EffectInstance(EffectBossColorYellowPotionEffect.potion, (int) 120, (int) 0, (true), (true)));
												if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d())
													((PlayerEntity) entityiterator).func_146105_b(new StringTextComponent("§e§lYour color is yellow."), (false));
											}
										}
									}
								}
								// Judgement fires 119 ticks after the roll. If another tertiary
								// roll happens before then, both chains run side by side with
								// their own listeners and captured coordinates.
								new Object() {
									private int ticks = 0;
									private float waitTicks;
									private IWorld world;

									public void start(IWorld world, int waitTicks) {
										this.waitTicks = waitTicks;
										MinecraftForge.EVENT_BUS.register(this);
										this.world = world;
									}

									@SubscribeEvent
									public void tick(TickEvent.ServerTickEvent event) {
										if (event.phase == TickEvent.Phase.END) {
											this.ticks += 1;
											if (this.ticks >= this.waitTicks)
												run();
										}
									}

									private void run() {
										{
											// Searches around the x, y, z captured at the original
											// call, not the boss's current position. Players are
											// therefore judged near where the attack began.
											List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - 60, y - 60, z - 60, x + 60, y + 60, z + 60), null)
													.stream().sorted(new Object() {
														Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
															return Comparator.comparing((Entity _entcnd) -> {
																return _entcnd.func_70092_e(_x, _y, _z);
															});
														}
													}.compareDistOf(x, y, z)).collect(Collectors.toList());
											for (Entity entityiterator : _entfound) {
												if (entityiterator instanceof PlayerEntity) {
													// Success needs the player to lack
													// EffectBossWrongColorPotionEffect.potion and to
													// carry EffectBossRightColorPotionEffect.potion. The
													// nested check repeats the second condition, so
													// inside the outer branch it always passes.
													if (!(new Object() {
														boolean check(Entity _entity) {
															if (_entity instanceof LivingEntity) {
																Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
																for (EffectInstance effect : effects) {
																	if (effect.func_188419_a() == EffectBossWrongColorPotionEffect.potion) {
																		return true;
																	}
																}
															}
															return false;
														}
													}.check(entityiterator))
															&& (new Object() {
																boolean check(Entity _entity) {
																	if (_entity instanceof LivingEntity) {
																		Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
																		for (EffectInstance effect : effects) {
																			if (effect.func_188419_a() == EffectBossRightColorPotionEffect.potion) {
																				return true;
																			}
																		}
																	}
																	return false;
																}
															}.check(entityiterator))) {
														if ((new Object() {
															boolean check(Entity _entity) {
																if (_entity instanceof LivingEntity) {
																	Collection<EffectInstance> effects = ((LivingEntity) _entity).func_70651_bq();
																	for (EffectInstance effect : effects) {
																		if (effect.func_188419_a() == EffectBossRightColorPotionEffect.potion) {
																			return true;
																		}
																	}
																}
																return false;
															}
														}.check(entityiterator))) {
															{
																Entity _ent = entityiterator;
																if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																	// In these blocks the command source is built from
																	// entityiterator, the player being judged, rather
																	// than from the boss.
																	_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																			"playsound infernal_origins_extras:mcd_boss_rattle_pass ambient @a[distance=..40] ~ ~ ~ 1 .75");
																}
															}
															{
																Entity _ent = entityiterator;
																if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																	_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																			"playsound infernal_origins_extras:mcd_boss_book_interact ambient @a[distance=..40] ~ ~ ~ 1 1");
																}
															}
															{
																Entity _ent = entityiterator;
																if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																	_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																			"particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ .5 1.5 .5 0.1 100");
																}
															}
															{
																Entity _ent = entityiterator;
																if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																	_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																			"particle minecraft:dust 1 1 1 3 ~ ~ ~ .5 0 .5 0.1 100");
																}
															}
															{
																Entity _ent = entityiterator;
																if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																	_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																			"particle minecraft:effect ~ ~ ~ .5 0 .5 1 100");
																}
															}
														}
													} else {
														{
															// Every player outside the success branch lands
															// here, including one who carries neither the right
															// nor the wrong effect.
															Entity _ent = entityiterator;
															if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																// kill @s is issued with a source built from the
																// player being judged, followed by the two soul
																// sounds and dark particle bursts.
																_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "kill @s");
															}
														}
														{
															Entity _ent = entityiterator;
															if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																		"playsound infernal_origins_extras:mcd_boss_soul_scary ambient @a[distance=..40] ~ ~ ~ 1 1");
															}
														}
														{
															Entity _ent = entityiterator;
															if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																		"playsound infernal_origins_extras:mcd_boss_soul_escape ambient @a[distance=..40] ~ ~ ~ 2 1");
															}
														}
														{
															Entity _ent = entityiterator;
															if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																		"particle minecraft:dust 0 0 0 3 ~ ~ ~ .5 1.5 .5 0.1 100");
															}
														}
														{
															Entity _ent = entityiterator;
															if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																		"particle minecraft:entity_effect ~ ~ ~ .5 1 .5 0 100");
															}
														}
													}
													{
														// Every player judged in the box is reset to 0
														// whatever the outcome. Players outside the box at
														// tick 119 keep their color code.
														double _setval = (double) 0;
														entityiterator.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.bosscirclecolor = _setval;
															capability.syncPlayerVariables(entityiterator);
														});
													}
												}
											}
										}
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, 119);
								// Countdown chain. This listener fires 20 ticks after the roll,
								// and each stage schedules the next 20 ticks later. That gives 5,
								// 4, 3, 2 and 1 at ticks 20, 40, 60, 80 and 100, before the
								// judgement at 119.
								new Object() {
									private int ticks = 0;
									private float waitTicks;
									private IWorld world;

									public void start(IWorld world, int waitTicks) {
										this.waitTicks = waitTicks;
										MinecraftForge.EVENT_BUS.register(this);
										this.world = world;
									}

									@SubscribeEvent
									public void tick(TickEvent.ServerTickEvent event) {
										if (event.phase == TickEvent.Phase.END) {
											this.ticks += 1;
											if (this.ticks >= this.waitTicks)
												run();
										}
									}

									private void run() {
										// this.world is the field that start filled in. Nothing
										// here checks that the boss is still present; the stage
										// runs regardless.
										if (!this.world.func_201670_d()) {
											MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
											if (mcserv != null)
												mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> 5"), ChatType.SYSTEM, Util.field_240973_b_);
										}
										{
											// The hammertime sound uses the captured boss entity
											// as its source, reaching players within 40 blocks at
											// volume 2 and pitch 2.
											Entity _ent = entity;
											if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
												_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
														"playsound cataclysm:hammertime ambient @a[distance=..40] ~ ~ ~ 2 2");
											}
										}
										// Each stage schedules its successor, passing this.world
										// along, before unregistering itself.
										new Object() {
											private int ticks = 0;
											private float waitTicks;
											private IWorld world;

											public void start(IWorld world, int waitTicks) {
												this.waitTicks = waitTicks;
												MinecraftForge.EVENT_BUS.register(this);
												this.world = world;
											}

											@SubscribeEvent
											public void tick(TickEvent.ServerTickEvent event) {
												if (event.phase == TickEvent.Phase.END) {
													this.ticks += 1;
													if (this.ticks >= this.waitTicks)
														run();
												}
											}

											private void run() {
												if (!this.world.func_201670_d()) {
													MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
													if (mcserv != null)
														mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> 4"), ChatType.SYSTEM,
																Util.field_240973_b_);
												}
												{
													Entity _ent = entity;
													if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
														_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																"playsound cataclysm:hammertime ambient @a[distance=..40] ~ ~ ~ 2 2");
													}
												}
												// Stage 3, registered 40 ticks into the chain and
												// firing 20 ticks later.
												new Object() {
													private int ticks = 0;
													private float waitTicks;
													private IWorld world;

													public void start(IWorld world, int waitTicks) {
														this.waitTicks = waitTicks;
														MinecraftForge.EVENT_BUS.register(this);
														this.world = world;
													}

													@SubscribeEvent
													public void tick(TickEvent.ServerTickEvent event) {
														if (event.phase == TickEvent.Phase.END) {
															this.ticks += 1;
															if (this.ticks >= this.waitTicks)
																run();
														}
													}

													private void run() {
														if (!this.world.func_201670_d()) {
															MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
															if (mcserv != null)
																mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> 3"), ChatType.SYSTEM,
																		Util.field_240973_b_);
														}
														{
															Entity _ent = entity;
															if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																		"playsound cataclysm:hammertime ambient @a[distance=..40] ~ ~ ~ 2 2");
															}
														}
														// Stage 2, on the same 20-tick step.
														new Object() {
															private int ticks = 0;
															private float waitTicks;
															private IWorld world;

															public void start(IWorld world, int waitTicks) {
																this.waitTicks = waitTicks;
																MinecraftForge.EVENT_BUS.register(this);
																this.world = world;
															}

															@SubscribeEvent
															public void tick(TickEvent.ServerTickEvent event) {
																if (event.phase == TickEvent.Phase.END) {
																	this.ticks += 1;
																	if (this.ticks >= this.waitTicks)
																		run();
																}
															}

															private void run() {
																if (!this.world.func_201670_d()) {
																	MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
																	if (mcserv != null)
																		mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> 2"), ChatType.SYSTEM,
																				Util.field_240973_b_);
																}
																{
																	Entity _ent = entity;
																	if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																		_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																				"playsound cataclysm:hammertime ambient @a[distance=..40] ~ ~ ~ 2 2");
																	}
																}
																// Stage 1, the last link, firing 100 ticks after the
																// roll.
																new Object() {
																	private int ticks = 0;
																	private float waitTicks;
																	private IWorld world;

																	public void start(IWorld world, int waitTicks) {
																		this.waitTicks = waitTicks;
																		MinecraftForge.EVENT_BUS.register(this);
																		this.world = world;
																	}

																	@SubscribeEvent
																	public void tick(TickEvent.ServerTickEvent event) {
																		if (event.phase == TickEvent.Phase.END) {
																			this.ticks += 1;
																			if (this.ticks >= this.waitTicks)
																				run();
																		}
																	}

																	private void run() {
																		if (!this.world.func_201670_d()) {
																			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
																			if (mcserv != null)
																				mcserv.func_184103_al().func_232641_a_(new StringTextComponent("§c<Ender Guardian> 1"),
																						ChatType.SYSTEM, Util.field_240973_b_);
																		}
																		{
																			Entity _ent = entity;
																			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
																				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
																						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
																						"playsound cataclysm:hammertime ambient @a[distance=..40] ~ ~ ~ 2 2");
																			}
																		}
																		// The final stage schedules nothing further and only
																		// removes itself.
																		MinecraftForge.EVENT_BUS.unregister(this);
																	}
																}.start(this.world, 20);
																MinecraftForge.EVENT_BUS.unregister(this);
															}
														}.start(this.world, 20);
														MinecraftForge.EVENT_BUS.unregister(this);
													}
												}.start(this.world, 20);
												MinecraftForge.EVENT_BUS.unregister(this);
											}
										}.start(this.world, 20);
										// The first stage unregisters only after its successor has
										// been registered with start.
										MinecraftForge.EVENT_BUS.unregister(this);
									}
								}.start(world, 20);
							}
						}
					}
				}
			}
		}
	}
}

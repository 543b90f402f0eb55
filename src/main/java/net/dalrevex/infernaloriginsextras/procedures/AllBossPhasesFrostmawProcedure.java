/*
 * Runs one step of a boss attack cycle for the given entity, driven by four counters kept in its
 * persistent data. On each call the counters grow only if three things hold: a player is inside a
 * 30-block box around (x, y, z), the boss lacks the damage-suppression effect, and BossStart is
 * positive. When FrostmawPhase reaches 3 it resets and at most one of three attacks is rolled.
 * Each attack is a set of server commands (sounds, particles, summons, effects) plus a chat line,
 * and progress only builds up across repeated calls.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectBossYetiOverloadPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;

/**
 * Holds only the static entry point; the class keeps no state, and all progress lives in the
 * entity's persistent data.
 */
public class AllBossPhasesFrostmawProcedure {
	/**
	 * Expects the keys world, x, y, z and entity, checked in that order. An absent key logs a
	 * warning and returns, while a key present with a null value returns silently, so only the
	 * first missing key is ever reported.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllBossPhasesFrostmaw!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure AllBossPhasesFrostmaw!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure AllBossPhasesFrostmaw!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure AllBossPhasesFrostmaw!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllBossPhasesFrostmaw!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Integer coordinates are widened; any other value must be a Double for the cast to
		// succeed.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// All work happens only when this negated world check passes; otherwise the call does
		// nothing.
		if (!world.func_201670_d()) {
			// nearest player within 30 blocks
			Entity _player = ((Entity) world.func_175647_a(PlayerEntity.class, new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null).stream().sorted(new Object() {
				// Orders candidates by func_70092_e measured against (x, y, z), so findFirst takes
				// the smallest value. The search region is a cube 60 blocks wide, not a sphere.
				Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
					return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
				}
			}.compareDistOf(x, y, z)).findFirst().orElse(null));
			// While the boss carries EffectDamageSuppressionPotionEffect, or no player is in the
			// box, the counters stay frozen rather than reset.
			if (_player != null && !(new Object() {
				// Returns true on the first matching active effect; non-living entities always
				// give false.
				boolean check(Entity e) {
					if (e instanceof LivingEntity) {
						Collection<EffectInstance> effects = ((LivingEntity) e).func_70651_bq();
						for (EffectInstance effect : effects) {
							if (effect.func_188419_a() == EffectDamageSuppressionPotionEffect.potion)
								return true;
						}
					}
					return false;
				}
			}.check(entity))) {
				// Per call FrostmawPhase gains 0.01, Primary and Secondary gain 0.00075 each, and
				// Tertiary gains 0.0015. After about 300 calls the phase reaches 3, with Primary
				// and Secondary near 0.225 and Tertiary near 0.45.
				if ((entity.getPersistentData().func_74769_h("BossStart")) > 0) {
					(entity.getPersistentData()).func_74780_a("FrostmawPhase", (entity.getPersistentData().func_74769_h("FrostmawPhase")) + 0.01);
					(entity.getPersistentData()).func_74780_a("FrostmawPrimary", (entity.getPersistentData().func_74769_h("FrostmawPrimary")) + 0.00075);
					(entity.getPersistentData()).func_74780_a("FrostmawSecondary", (entity.getPersistentData().func_74769_h("FrostmawSecondary")) + 0.00075);
					(entity.getPersistentData()).func_74780_a("FrostmawTertiary", (entity.getPersistentData().func_74769_h("FrostmawTertiary")) + 0.0015);
					// Only the phase is cleared here; each chance is cleared only when its own
					// attack fires, so unused chances keep growing. A Primary that fails at 0.225
					// stands near 0.45 next cycle, and once it exceeds 1 the roll always succeeds,
					// since Math.random() stays below 1.
					if (entity.func_70089_S() && entity.getPersistentData().func_74769_h("FrostmawPhase") >= 3) {
						(entity.getPersistentData()).func_74780_a("FrostmawPhase", 0);
						// The rolls form an else-if chain: Secondary is tried only if Primary
						// fails, and Tertiary only if both fail, so each cycle fires at most one
						// attack.
						if (Math.random() <= (entity.getPersistentData().func_74769_h("FrostmawPrimary"))) {
							(entity.getPersistentData()).func_74780_a("FrostmawPrimary", 0);
							{
								Entity _ent = entity;
								// Each command block dispatches its string only when both checks
								// on _ent's world pass; the playsound selectors reach players
								// within 40 blocks.
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:entity.ravager.roar ambient @a[distance=..40] ~ ~ ~ 1 .75").replace("  ", " "));
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound mowziesmobs:frostmaw.icebreathstart ambient @a[distance=..40] ~ ~ ~ 1 1").replace("  ", " "));
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound infernal_origins_extras:mcd_boss_frost_glass_sword ambient @a[distance=..40] ~ ~ ~ 1 1").replace("  ", " "));
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// The particle arguments spread the frost burst 2 blocks on x
									// and z with no vertical spread.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("particle cofh_core:frost ~ ~ ~ 2 0 2 0.1 500").replace("  ", " "));
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("particle alexsmobs:worm_portal ~ ~ ~ 2 0 2 0.1 200").replace("  ", " "));
								}
							}
							// Walks every entity in the same box but acts only on players,
							// dispatching the command once per player found with _ent set to that
							// player.
							for (Entity entityiterator : world.func_175647_a(Entity.class, new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null).stream()
									.sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
										}
									}.compareDistOf(x, y, z)).collect(Collectors.toList())) {
								if (entityiterator instanceof PlayerEntity) {
									{
										Entity _ent = (Entity) entityiterator;
										if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
											_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
													("execute at @e[type=minecraft:player,nbt={ActiveEffects:[{Id:39b}]}] run effect give @s infernal_origins_extras:effect_boss_frozen_crash 1 0 true")
															.replace("  ", " "));
										}
									}
								}
							}
							// The chat line goes through ServerLifecycleHooks.getCurrentServer()
							// and is skipped when that returns null.
							if (!world.func_201670_d()) {
								MinecraftServer _mcserv = ServerLifecycleHooks.getCurrentServer();
								if (_mcserv != null)
									_mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Frostmaw> GRAAAH!")), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else if (Math.random() <= (entity.getPersistentData().func_74769_h("FrostmawSecondary"))) {
							(entity.getPersistentData()).func_74780_a("FrostmawSecondary", 0);
							// Pillar placement cascades through 0.25 rolls, each one block up from
							// the nearest player. The split is +3 x at 0.25, -3 x at 0.1875 (0.75
							// × 0.25), +3 z at about 0.1406, and -3 z for the remaining 0.4219.
							if (Math.random() <= 0.25) {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("execute at @e[type=minecraft:player,limit=1,sort=nearest] run summon infernal_origins_extras:entity_boss_ice_pillar_frostmaw ~3 ~1 ~").replace("  ", " "));
									}
								}
							} else if (Math.random() <= 0.25) {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("execute at @e[type=minecraft:player,limit=1,sort=nearest] run summon infernal_origins_extras:entity_boss_ice_pillar_frostmaw ~-3 ~1 ~").replace("  ", " "));
									}
								}
							} else if (Math.random() <= 0.25) {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("execute at @e[type=minecraft:player,limit=1,sort=nearest] run summon infernal_origins_extras:entity_boss_ice_pillar_frostmaw ~ ~1 ~3").replace("  ", " "));
									}
								}
							} else {
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("execute at @e[type=minecraft:player,limit=1,sort=nearest] run summon infernal_origins_extras:entity_boss_ice_pillar_frostmaw ~ ~1 ~-3").replace("  ", " "));
									}
								}
							}
							if (!world.func_201670_d()) {
								MinecraftServer _mcserv = ServerLifecycleHooks.getCurrentServer();
								if (_mcserv != null)
									_mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Frostmaw> URGH!")), ChatType.SYSTEM, Util.field_240973_b_);
							}
						} else if (Math.random() <= (entity.getPersistentData().func_74769_h("FrostmawTertiary"))) {
							(entity.getPersistentData()).func_74780_a("FrostmawTertiary", 0);
							// Applies the overload effect for 200 ticks (10 seconds) at amplifier
							// 0, not ambient, with particles shown; entities that are not living
							// are skipped.
							if (entity instanceof LivingEntity)
								((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossYetiOverloadPotionEffect.potion, (int) 200, (int) 0, (false), (true)));
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound infernal_origins_extras:mcd_creature_call ambient @a[distance=..40] ~ ~ ~ 1 2").replace("  ", " "));
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound minecraft:entity.ravager.death ambient @a[distance=..40] ~ ~ ~ 1 .75").replace("  ", " "));
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("playsound infernal_origins_extras:mcd_boss_frozen ambient @a[distance=..40] ~ ~ ~ 1 1").replace("  ", " "));
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// Unlike the frost burst, this particle spreads 3 blocks
									// vertically as well.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("particle infernal_origins_extras:particle_bloom_shine ~ ~ ~ 2 3 2 0.1 200").replace("  ", " "));
								}
							}
							{
								Entity _ent = entity;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("particle minecraft:poof ~ ~ ~ 2 0 2 0.1 200").replace("  ", " "));
								}
							}
							if (!world.func_201670_d()) {
								MinecraftServer _mcserv = ServerLifecycleHooks.getCurrentServer();
								if (_mcserv != null)
									_mcserv.func_184103_al().func_232641_a_(new StringTextComponent(("\u00A7c<Frostmaw> UROOO!")), ChatType.SYSTEM, Util.field_240973_b_);
							}
						}
					}
				}
			}
		}
	}
}

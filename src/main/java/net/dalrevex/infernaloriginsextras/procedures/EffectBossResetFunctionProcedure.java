/*
 * Runs a set of server-side boss upkeep steps on one entity taken from the dependency map, using
 * the entity's persistent data as its only memory between calls. After checking that world, x, y,
 * z and entity are all present, and only when world.func_201670_d() is false, it does several
 * things in turn: it clears water and lava around certain named bosses on a counter, keeps the
 * boss-reset effect topped up, and records a home position while a player is near, teleporting the
 * boss back there once the area empties. While no player is within the box it also resets phase
 * data and effects and regenerates health. Finally it broadcasts a taunt when BossTaunt is set,
 * and a one-time death line.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.monster.GiantEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectBossEnragePotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectBossResetPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectDamageSuppressionPotionEffect;

public class EffectBossResetFunctionProcedure {
	/**
	 * Each key is checked the same way: a missing key logs a warning and returns, while a key
	 * present with a null value returns without logging, so any null value silently skips the
	 * whole procedure.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectBossResetFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectBossResetFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectBossResetFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectBossResetFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectBossResetFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// x, y and z may arrive as Integer, which is widened, or as Double; any other boxed type,
		// such as Long, fails the cast with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? ((Integer) dependencies.get("x")).intValue() : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? ((Integer) dependencies.get("y")).intValue() : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? ((Integer) dependencies.get("z")).intValue() : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Every step below is gated on world.func_201670_d() returning false; otherwise the method
		// does nothing.
		if (!world.func_201670_d()) {
			// GolemWaterCheck grows by 0.05 per call, so it reaches 3 after about 60 calls.
			// Floating-point drift can shift that by one call. It is then reset to 0 and the two
			// fill commands run.
			if ((entity.func_145748_c_().getString()).contains("Land Golem") && entity.func_70089_S()) {
				entity.getPersistentData().func_74780_a("GolemWaterCheck",
						(entity.getPersistentData().func_74769_h("GolemWaterCheck") + 0.05));
				if (entity.getPersistentData().func_74769_h("GolemWaterCheck") >= 3) {
					entity.getPersistentData().func_74780_a("GolemWaterCheck", 0);
					{
						Entity _ent = entity;
						// Each command runs only when _ent.field_70170_p.field_72995_K is false
						// and func_73046_m() returns a server. The source comes from
						// _ent.func_195051_bN(), with argument 4 passed to func_197033_a.
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							// The ~-10 to ~10 offsets give a 21×21×21 box around the command
							// source, in which water and then lava are replaced with air.
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("fill ~-10 ~-10 ~-10 ~10 ~10 ~10 minecraft:air replace minecraft:" + "water"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("fill ~-10 ~-10 ~-10 ~10 ~10 ~10 minecraft:air replace minecraft:" + "lava"));
						}
					}
				}
			}
			// This branch uses its own counter, HoarFrostWaterCheck, with the same 0.05 step and
			// threshold of 3. Its box is 11×11 horizontally but runs from ~ to ~5 vertically, so
			// only blocks at or above the source height are cleared.
			if (((entity.func_145748_c_().getString()).contains("Hoar Frost") || (entity.func_145748_c_().getString())
					.contains("Ender Guardian") || entity instanceof GiantEntity) && entity.func_70089_S()) {
				entity.getPersistentData().func_74780_a("HoarFrostWaterCheck",
						(entity.getPersistentData().func_74769_h("HoarFrostWaterCheck") + 0.05));
				if (entity.getPersistentData().func_74769_h("HoarFrostWaterCheck") >= 3) {
					entity.getPersistentData().func_74780_a("HoarFrostWaterCheck", 0);
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("fill ~-5 ~ ~-5 ~5 ~5 ~5 minecraft:air replace minecraft:" + "water"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("fill ~-5 ~ ~-5 ~5 ~5 ~5 minecraft:air replace minecraft:" + "lava"));
						}
					}
				}
			}
			// While func_184218_aH() is true, func_184187_bx() takes 10 damage of
			// DamageSource.field_76377_j on every call.
			if (entity.func_184218_aH()) {
				entity.func_184187_bx().func_70097_a(DamageSource.field_76377_j, (float) 10);
			}
			// The anonymous check returns the func_76459_b() value of the first
			// EffectBossResetPotionEffect instance found, or 0 when the entity is not living or
			// lacks the effect.
			if (new Object() {
				int check(Entity entity) {
					if (entity instanceof LivingEntity) {
						Collection<EffectInstance> effects = ((LivingEntity) entity).func_70651_bq();
						for (EffectInstance effect : effects) {
							if (effect.func_188419_a() == (EffectBossResetPotionEffect.potion))
								return effect.func_76459_b();
						}
					}
					return 0;
				}
			}.check(entity) < 9999) {
				// Any value under 9999 is replaced by a fresh 99999, amplifier 0. For example, 500
				// becomes 99999, so the effect never lapses while this keeps running.
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossResetPotionEffect.potion, 99999, 0));
				}
			}
			// Spawn tracking and teleport-home are skipped for names containing Dragon, Sea
			// Serpent, Wither Storm or Frostmaw, and for any GiantEntity.
			if (!((entity.func_145748_c_().getString().contains("Dragon")) || (entity.func_145748_c_().getString()
					.contains("Sea Serpent")) || (entity.func_145748_c_().getString()
					.contains("Wither Storm")) || (entity.func_145748_c_().getString().contains("Frostmaw"))
					|| entity instanceof GiantEntity)) {
				// Players are searched in a box reaching 30 either way from the passed x, y and z,
				// not from the entity's own position. The sort by func_70092_e only picks which
				// player comes first, and the result is used solely as a present/absent test.
				if ((Entity) world
						.func_175647_a(PlayerEntity.class,
								new AxisAlignedBB(x - (30), y - (30), z - (30), x + (30), y + (30), z + (30)), null)
						.stream()
						.sorted(new Object() {
							Comparator<Entity> compareDistOf(double x, double y, double z) {
								return Comparator.comparing((Function<Entity, Double>) (_entcnd -> _entcnd.func_70092_e(x, y, z)));
							}
						}.compareDistOf(x, y, z))
						.findFirst().orElse(null) != null) {
					// BossSpawnPosition acts as an armed flag: it is set to 1 while a player is
					// near and cleared below when the area empties. This lets the teleport fire
					// once per departure.
					if (entity.getPersistentData().func_74769_h(
							"BossSpawnPosition") == 0) {
						entity.getPersistentData().func_74780_a("BossSpawnPosition", 1);
						// Coordinates are stored only when all three are still 0, so the first
						// recorded spot is kept across later re-arming. A boss whose spot is
						// exactly 0,0,0 gets re-recorded each time.
						if (entity.getPersistentData().func_74769_h(
								"BossSpawnX") == 0 && entity.getPersistentData().func_74769_h(
										"BossSpawnY") == 0 && entity.getPersistentData().func_74769_h(
												"BossSpawnZ") == 0) {
							entity.getPersistentData().func_74780_a("BossSpawnX", entity.func_226277_ct_());
							entity.getPersistentData().func_74780_a("BossSpawnY", entity.func_226278_cu_());
							entity.getPersistentData().func_74780_a("BossSpawnZ", entity.func_226281_cx_());
							// Ignis stores a Y 37 lower than its position and Netherite
							// Monstrosity 2 higher. For example, Y 100 becomes 63 or 102.
							if ((entity.func_145748_c_().getString())
									.contains("Ignis")) {
								entity.getPersistentData().func_74780_a("BossSpawnY",
										(entity.func_226278_cu_() - 37));
							} else if ((entity.func_145748_c_().getString())
									.contains("Netherite Monstrosity")) {
								entity.getPersistentData().func_74780_a("BossSpawnY",
										(entity.func_226278_cu_() + 2));
							}
						}
					}
				} else {
					// This runs only when no player is near and the flag is 1. The flag is cleared
					// before the teleport so the command runs once.
					if (((Entity) world
							.func_175647_a(PlayerEntity.class, new AxisAlignedBB(x - (30),
									y - (30), z - (30), x + (30), y + (30), z + (30)), null)
							.stream()
							.sorted(new Object() {
								Comparator<Entity> compareDistOf(double x, double y, double z) {
									return Comparator.comparing((Function<Entity, Double>) (_entcnd -> _entcnd.func_70092_e(x, y, z)));
								}
							}.compareDistOf(x, y, z))
							.findFirst().orElse(null) == null) && (entity.getPersistentData().func_74769_h("BossSpawnPosition") == 1)) {
						entity.getPersistentData().func_74780_a("BossSpawnPosition", 0);
						{
							Entity _ent = entity;
							if (!_ent.field_70170_p.field_72995_K
									&& _ent.field_70170_p.func_73046_m() != null) {
								// The stored doubles are concatenated with Java's default
								// formatting, giving a command such as teleport @s 12.5 63.0 -4.0.
								_ent.field_70170_p.func_73046_m().func_195571_aL()
										.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
												("teleport @s " + entity.getPersistentData().func_74769_h(
														"BossSpawnX") + "" + " "
														+ entity.getPersistentData().func_74769_h("BossSpawnY") + ""
														+ " "
														+ entity.getPersistentData().func_74769_h("BossSpawnZ")));
							}
						}
					}
				}
			}
			// This whole block repeats on every call while no player is in the 30-block box around
			// x, y, z.
			if (((Entity) world.func_175647_a(PlayerEntity.class,
					new AxisAlignedBB(x - (30), y - (30), z - (30), x + (30), y + (30), z + (30)), null).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double x, double y, double z) {
							return Comparator.comparing((Function<Entity, Double>) (_entcnd -> _entcnd.func_70092_e(x, y, z)));
						}
					}.compareDistOf(x, y, z))
					.findFirst().orElse(null) == null)) {
				if (entity.getPersistentData().func_74769_h("BossStart") > 0) {
					entity.getPersistentData().func_74780_a("BossStart", 0);
				}
				// BossReset stops growing once it reaches 2, so it caps at about 2.05. The reset
				// block below only needs it to reach 1.
				if (entity.getPersistentData().func_74769_h("BossReset") < 2) {
					entity.getPersistentData().func_74780_a("BossReset",
							(entity.getPersistentData().func_74769_h("BossReset") + 0.05));
				}
				// Damage suppression is reapplied with duration 20 on each call, so it persists
				// only while the area stays empty.
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).func_195064_c(
							new EffectInstance(EffectDamageSuppressionPotionEffect.potion, (int) 20, (int) 0));
				}
				// Phases compare func_110143_aJ() against fractions of func_110138_aP(). For a
				// non-living entity both sides use -1, so -1 is never above -0.8, -0.55 or -0.3
				// and nothing changes. Above 80% of max, BossHealth becomes 0 and the enrage and
				// two vanilla effects, the chilled effect and the speed enchantment level are
				// cleared.
				if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : (float) -1) > ((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_110138_aP()
						: (float) -1) * (0.8))) {
					entity.getPersistentData().func_74780_a("BossHealth", 0);
					entity.getPersistentData().func_74780_a("BossEnrageCheck", 0);
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195063_d(EffectBossEnragePotionEffect.potion);
					}
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195063_d(Effects.field_76421_d);
					}
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195063_d(Effects.field_76424_c);
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL()
									.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("effect clear @s " + "cofh_core:chilled"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("enchantentity set @s " + "entity_enchantment:speed" + " " + "0"));
						}
					}
				}
				//BossHealthPhase2
				else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : (float) -1) > ((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_110138_aP()
						: (float) -1) * (0.55))) {
					// Between 55% and 80% of max, the same clearing is applied with BossHealth 1.
					// For example, with max 200, health 170 gives phase 0 and health 150 gives
					// phase 1.
					entity.getPersistentData().func_74780_a("BossHealth", 1);
					entity.getPersistentData().func_74780_a("BossEnrageCheck", 0);
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195063_d(EffectBossEnragePotionEffect.potion);
					}
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195063_d(Effects.field_76421_d);
					}
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195063_d(Effects.field_76424_c);
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL()
									.func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4),
											("effect clear @s " + "cofh_core:chilled"));
						}
					}
					{
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("enchantentity set @s " + "entity_enchantment:speed" + " " + "0"));
						}
					}
				} //BossHealthPhase3
				else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110143_aJ() : (float) -1) > ((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_110138_aP()
						: (float) -1) * (0.3))) {
					// Between 30% and 55%, only BossHealth 2 is stored and effects stay. At or
					// below 30%, for example 50 of 200, nothing in this chain changes.
					entity.getPersistentData().func_74780_a("BossHealth", 2);
				}
			}
			// When no player is near and BossReset has reached 1, about 20 calls after it was last
			// zeroed, the counter is zeroed and 10% of func_110138_aP() is added. For example, max
			// 200 with health 120 is set to 140. This repeats roughly every 20 calls while the
			// area stays empty.
			if (((Entity) world.func_175647_a(PlayerEntity.class,
					new AxisAlignedBB(x - (30), y - (30), z - (30), x + (30), y + (30), z + (30)), null).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double x, double y, double z) {
							return Comparator.comparing((Function<Entity, Double>) (_entcnd -> _entcnd.func_70092_e(x, y, z)));
						}
					}.compareDistOf(x, y, z))
					.findFirst().orElse(null) == null) && entity.getPersistentData().func_74769_h("BossReset") >= 1) {
				entity.getPersistentData().func_74780_a("BossReset", 0);
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).func_70606_j((float) ((entity instanceof LivingEntity
							? ((LivingEntity) entity).func_110143_aJ()
							: (float) -1)
							+ ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP()
									: (float) -1) * (0.1))));
				}
			}
			// BossTaunt is only cleared here, never set. Names are tested in order and the first
			// match wins. An entity matching none keeps its BossTaunt, so this test passes again
			// on later calls.
			if (((Entity) world.func_175647_a(PlayerEntity.class,
					new AxisAlignedBB(x - (30), y - (30), z - (30), x + (30), y + (30), z + (30)), null).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double x, double y, double z) {
							return Comparator.comparing((Function<Entity, Double>) (_entcnd -> _entcnd.func_70092_e(x, y, z)));
						}
					}.compareDistOf(x, y, z))
					.findFirst().orElse(null) == null) && entity.getPersistentData().func_74769_h("BossTaunt") >= 1
					&& entity.func_70089_S()) {
				if ((entity.func_145748_c_().getString()).contains("Hoar Frost")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					// The broadcast goes through the server from
					// ServerLifecycleHooks.getCurrentServer(); when that is null, the message is
					// skipped, but BossTaunt has already been cleared.
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent(
									"\u00A7c<Hoar Frost> Fair winds t' ye in Davy Jones' locker! Hahaha!"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Ignis")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Ignis> Not even a worthy challenge."),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Netherite Monstrosity")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Netherite Monstrosity> [MISSION: COMPLETE]"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Frostmaw")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al()
									.func_232641_a_(new StringTextComponent("\u00A7c<Frostmaw> GRUHUHU!"),
											ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("The Big One")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<The Big One> SCAREDY CAT! HAHAHA!"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if (entity instanceof WitherEntity) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al()
									.func_232641_a_(new StringTextComponent("\u00A7c<Wither> Pity."), ChatType.SYSTEM,
											Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Ender Guardian")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Ender Guardian> As expected."), ChatType.SYSTEM,
									Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Elder Guardian")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Elder Guardian> Know your place!"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Land Golem")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Land Golem> The tower remains."),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Ferrous Wroughtnaut")) {
					entity.getPersistentData().func_74780_a("BossTaunt", 0);
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Ferrous Wroughtnaut> Your weakness disgusts me!"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				}
			}
			// BossDeath is set to 1 before any message, so the death line goes out once even if
			// this is called again while func_70089_S() stays false.
			if (!entity.func_70089_S() && entity.getPersistentData().func_74769_h("BossDeath") == 0) {
				entity.getPersistentData().func_74780_a("BossDeath", 1);
				// The death messages follow the same name order as the taunts. An entity matching
				// no branch still gets BossDeath set and sends nothing.
				if ((entity.func_145748_c_().getString()).contains("Hoar Frost")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Hoar Frost> All o' that power... gone t' waste..."),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Ignis")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(new StringTextComponent(
									"\u00A7c<Ignis> YOU KNOW NOT OF WHAT YOU HAVE DONE!"), ChatType.SYSTEM,
									Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Netherite Monstrosity")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Netherite Monstrosity> [MISSION: FAILURE]"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Frostmaw")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al()
									.func_232641_a_(new StringTextComponent("\u00A7c<Frostmaw> AROOOOO!"),
											ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("The Big One")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<The Big One> NOOOOOOOOOO!! ME NO LOSE!"),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if (entity instanceof WitherEntity) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Wither> One with death... once again..."),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Ender Guardian")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Ender Guardian> Void... claim my soul..."),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Elder Guardian")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Elder Guardian> My... kingdom..."),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				} else if ((entity.func_145748_c_().getString()).contains("Land Golem")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Land Golem> Crumble... as I do..."),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
					{
						// Besides its message, the Land Golem runs a kill command for every entity
						// of type ba_bt:destroy_tower, issued from the golem's own command source.
						Entity _ent = entity;
						if (!_ent.field_70170_p.field_72995_K
								&& _ent.field_70170_p.func_73046_m() != null) {
							_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									_ent.func_195051_bN().func_197031_a().func_197033_a(4),
									("kill @e[type=" + "ba_bt:destroy_tower" + "]"));
						}
					}
				} else if ((entity.func_145748_c_().getString()).contains("Ferrous Wroughtnaut")) {
					if (!world.func_201670_d()) {
						MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
						if (mcserv != null)
							mcserv.func_184103_al().func_232641_a_(
									new StringTextComponent("\u00A7c<Ferrous Wroughtnaut> I wasn't... strong... enough.."),
									ChatType.SYSTEM, Util.field_240973_b_);
					}
				}
			}
		}
	}
}

/*
 * Labels non-player living mobs that join a world with a level after their name, and turns the
 * strongest ones and a few named ones into bosses. The EntityJoinWorldEvent handler packs the
 * event data into a dependency map and calls executeProcedure. That method checks for world and
 * entity and then, unless func_201670_d is true, registers a one-off listener on the Forge event
 * bus. The listener counts server tick END phases and, on the second, filters the entity, rewrites
 * its name by tier of func_110138_aP, applies the boss setup where a tier or name calls for it,
 * and unregisters itself.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleHoarFrostEntity;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleIgnisEntity;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCircleNetheriteMonstrosityEntity;
import net.dalrevex.infernaloriginsextras.entity.EntityBossCrystalHoarFrostEntity;
import net.dalrevex.infernaloriginsextras.entity.EntityBossWitherChainsEntity;
import net.dalrevex.infernaloriginsextras.potion.EffectBossResetPotionEffect;

public class AllLevelApplyProcedure {

	@Mod.EventBusSubscriber
	private static class GlobalTrigger {

		@SubscribeEvent
		public static void onEntitySpawned(EntityJoinWorldEvent event) {
			// Packs the joining entity, its coordinates, world and event under string keys;
			// executeProcedure looks values up by these exact names, so renaming a key here breaks
			// the lookup.
			Entity entity = event.getEntity();
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			World world = event.getWorld();
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}

	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning and returns, while a key present with a null value returns
		// silently; either way nothing is scheduled unless both world and entity are set.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AllLevelApply!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AllLevelApply!");
			return;
		}
		// The casts expect the map to hold an IWorld and an Entity; the handler above supplies the
		// event's World and entity.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// Scheduling only happens when func_201670_d returns false; otherwise the call ends with
		// no effect.
		if (!world.func_201670_d()) {
			// Waits two server ticks, then labels the entity with a level derived from its max health
			new Object() {
				// ticks counts END phases seen since start; waitTicks is the threshold, held as a
				// float but set from an int.
				private int ticks = 0;
				private float waitTicks;
				private IWorld world;

				// Registering this anonymous object lets its @SubscribeEvent tick method receive
				// server ticks, and the bus keeps it reachable until run unregisters it.
				public void start(IWorld world, int waitTicks) {
					this.waitTicks = waitTicks;
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				@SubscribeEvent
				public void tick(TickEvent.ServerTickEvent event) {
					// Counting only the END phase gives one increment per server tick; with
					// waitTicks 2, ticks reaches 1 and then 2, and run fires at the end of the
					// second tick.
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				private void run() {
					// entity is the local captured from executeProcedure, so the listener acts on
					// the same object the spawn event delivered, two ticks later.
					if (entity instanceof LivingEntity) {
						// Skips players, names already containing "Level" (so a name this code has
						// already suffixed is not labeled again), names containing "Dragon Egg",
						// func_110138_aP below 1, func_70089_S false, and the five listed custom
						// entity types.
						if (((!(entity instanceof PlayerEntity)) && ((entity.func_145748_c_().getString().contains("Level") == false)
								&& ((entity.func_145748_c_().getString().contains("Dragon Egg") == false) && ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) >= 1
										&& entity.func_70089_S()
										&& (entity instanceof EntityBossCircleIgnisEntity.CustomEntity == false
												&& (entity instanceof EntityBossCircleNetheriteMonstrosityEntity.CustomEntity == false
														&& (entity instanceof EntityBossCircleHoarFrostEntity.CustomEntity == false
																&& (entity instanceof EntityBossCrystalHoarFrostEntity.CustomEntity == false
																		&& (entity instanceof EntityBossWitherChainsEntity.CustomEntity == false)))))))))) {
							// Tiers split func_110138_aP at 1, 1000, 2000, 4000, 8000, 16000 and
							// 50000; each builds the original name, a separator and "Level: " plus
							// ceil(value * 0.1), differing only in formatting codes. Example: 245
							// gives ceil(24.5) = 25.0, and replace(".0", "") turns "25.0" into
							// "25".
							if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) >= 1
									&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) < 1000) {
								entity.func_200203_b(new StringTextComponent((entity.func_145748_c_().getString()) + "" + "\u00A77 - \u00A7r"
										+ ("\u00A7fLevel: \u00A7f"
												+ Math.ceil((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) * 0.1))
														.replace(".0", "")));
							} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) >= 1000
									&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) < 2000) {
								entity.func_200203_b(new StringTextComponent((entity.func_145748_c_().getString()) + "" + "\u00A77 - \u00A7r"
										+ ("\u00A7fLevel: \u00A7a"
												+ Math.ceil((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) * 0.1))
														.replace(".0", "")));
							} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) >= 2000
									&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) < 4000) {
								entity.func_200203_b(new StringTextComponent((entity.func_145748_c_().getString()) + "" + "\u00A77 - \u00A7r"
										+ ("\u00A7fLevel: \u00A7b"
												+ Math.ceil((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) * 0.1))
														.replace(".0", "")));
							} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) >= 4000
									&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) < 8000) {
								// From this tier up, a symbol with its own formatting code is
								// placed before the original name.
								entity.func_200203_b(new StringTextComponent("\u00A75\u2620 \u00A7r" + (entity.func_145748_c_().getString()) + ""
										+ "\u00A77 - \u00A7r"
										+ ("\u00A7fLevel: \u00A75"
												+ Math.ceil((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) * 0.1))
														.replace(".0", "")));
							} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) >= 8000
									&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) < 16000) {
								entity.func_200203_b(new StringTextComponent("\u00A7e\u2620 \u00A7r" + (entity.func_145748_c_().getString()) + ""
										+ "\u00A77 - \u00A7r"
										+ ("\u00A7fLevel: \u00A7e"
												+ Math.ceil((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) * 0.1))
														.replace(".0", "")));
							} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) >= 16000
									&& (entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) < 50000) {
								entity.func_200203_b(new StringTextComponent("\u00A7c\u2620 \u00A7r" + (entity.func_145748_c_().getString()) + ""
										+ "\u00A77 - \u00A7r"
										+ ("\u00A7fLevel: \u00A7c"
												+ Math.ceil((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) * 0.1))
														.replace(".0", "")));
							} else if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) >= 50000) {
								// The top tier also appends " Boss" after the number and is the
								// only tier that applies the boss setup below.
								entity.func_200203_b(new StringTextComponent("\u00A70\u2620 \u00A7r" + (entity.func_145748_c_().getString()) + ""
										+ "\u00A77 - \u00A7r"
										+ ("\u00A7fLevel: \u00A70\u00A7k"
												+ Math.ceil((entity instanceof LivingEntity ? ((LivingEntity) entity).func_110138_aP() : -1F) * 0.1)
												+ "\u00A7f Boss").replace(".0", "")));
								// Boss setup: applies EffectBossResetPotionEffect.potion with
								// duration 999999 and amplifier 0, issues "team join Boss @s",
								// sets the Attributes.field_233820_c_ attribute through
								// func_111128_a to 999, fills both hands with a stack built from
								// Blocks.field_150350_a, and stores 1 under "BossTagCheck" and
								// "specialspawn" in persistent data.
								if (entity instanceof LivingEntity)
									((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossResetPotionEffect.potion, 999999, 0, false, true));
								{
									Entity _ent = entity;
									// The team command runs only when field_72995_K is false and
									// func_73046_m returns non-null; if not, that step is skipped
									// while the rest of the setup still happens.
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4), "team join Boss @s");
									}
								}
								((LivingEntity) entity).func_110148_a(Attributes.field_233820_c_).func_111128_a(999);
								if (entity instanceof LivingEntity) {
									// Each hand gets its own new stack, so the two slots never
									// share one ItemStack object.
									ItemStack _setstack = new ItemStack(Blocks.field_150350_a);
									_setstack.func_190920_e(1);
									((LivingEntity) entity).func_184611_a(Hand.MAIN_HAND, _setstack);
									if (entity instanceof ServerPlayerEntity)
										((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
								}
								if (entity instanceof LivingEntity) {
									ItemStack _setstack = new ItemStack(Blocks.field_150350_a);
									_setstack.func_190920_e(1);
									((LivingEntity) entity).func_184611_a(Hand.OFF_HAND, _setstack);
									if (entity instanceof ServerPlayerEntity)
										((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
								}
								entity.getPersistentData().func_74780_a("BossTagCheck", 1);
								entity.getPersistentData().func_74780_a("specialspawn", 1);
							}
							// Independently of tier, names containing "Land Golem", "Ferrous
							// Wroughtnaut" or "Sun Chief" get the same boss setup; a top-tier mob
							// with such a name goes through it twice.
							if ((entity.func_145748_c_().getString().contains("Land Golem") || (entity.func_145748_c_().getString().contains("Ferrous Wroughtnaut")
									|| entity.func_145748_c_().getString().contains("Sun Chief")))) {
								if (entity instanceof LivingEntity)
									((LivingEntity) entity).func_195064_c(new EffectInstance(EffectBossResetPotionEffect.potion, 999999, 0, false, true));
								{
									Entity _ent = entity;
									if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
										_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
												_ent.func_195051_bN().func_197031_a().func_197033_a(4), "team join Boss @s");
									}
								}
								((LivingEntity) entity).func_110148_a(Attributes.field_233820_c_).func_111128_a(999);
								if (entity instanceof LivingEntity) {
									ItemStack _setstack = new ItemStack(Blocks.field_150350_a);
									_setstack.func_190920_e(1);
									((LivingEntity) entity).func_184611_a(Hand.MAIN_HAND, _setstack);
									if (entity instanceof ServerPlayerEntity)
										((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
								}
								if (entity instanceof LivingEntity) {
									ItemStack _setstack = new ItemStack(Blocks.field_150350_a);
									_setstack.func_190920_e(1);
									((LivingEntity) entity).func_184611_a(Hand.OFF_HAND, _setstack);
									if (entity instanceof ServerPlayerEntity)
										((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
								}
								entity.getPersistentData().func_74780_a("BossTagCheck", 1);
								entity.getPersistentData().func_74780_a("specialspawn", 1);
							}
						}
					}
					// Unregistering here makes the listener fire exactly once, and it runs whether
					// or not the checks passed, so no listener outlives its second tick.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) (2));
		}
	}

}

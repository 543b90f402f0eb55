/*
 * Runs when a player logs in: it puts the player and the player's world into a dependency map and
 * passes the map to executeProcedure. executeProcedure picks one of four scale presets and applies
 * it later by running server commands. The presets form an else-if chain. Each needs a server
 * player in a ServerWorld that passes the check tied to the id
 * infernal_origins_extras:advancement_origin_utility, and the first three also need a matching
 * effect, so an earlier branch wins when the player has several of these effects. The chosen
 * branch registers a one-shot listener on the Forge bus that counts 40 server ticks, then sends a
 * scale reset and three scale set commands, then unregisters itself.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorld;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectScaleEnlargementBuffedPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectScaleEnlargementPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectScaleNormalBuffedPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectScaleNormalPotionEffect;
import net.dalrevex.infernaloriginsextras.potion.EffectScaleReductionPotionEffect;

public class AdvancementOriginUtilityFunctionProcedure {
	/**
	 * The annotation registers this class on the Forge event bus, so the static login handler is
	 * called without any manual registration.
	 */
	@Mod.EventBusSubscriber
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			Entity entity = event.getPlayer();
			// executeProcedure looks values up by these exact key strings, so renaming the world
			// or entity key here makes it warn and return without doing anything.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", entity.func_226277_ct_());
			dependencies.put("y", entity.func_226278_cu_());
			dependencies.put("z", entity.func_226281_cx_());
			dependencies.put("world", entity.field_70170_p);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}

	/**
	 * Reads world and entity from the map, chooses a preset from the entity's effects, and
	 * schedules the scale commands.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning and returns; a key that is present but mapped to null
		// returns silently, so a map holding world -> null produces no log line.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure AdvancementOriginUtilityFunction!");
			return;
		}
		// Same rule as for world: every branch and every scheduled command works on this entity,
		// so nothing runs without it.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure AdvancementOriginUtilityFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// First branch: a server player in a ServerWorld that passes the check on the
		// infernal_origins_extras:advancement_origin_utility id and carries the reduction effect.
		// Because it is tested first, it wins over any enlargement or normal effects the player
		// also has.
		if (entity instanceof ServerPlayerEntity && (entity.field_70170_p instanceof ServerWorld) && ((ServerPlayerEntity) entity).func_192039_O()
				.func_192747_a(
						((ServerPlayerEntity) entity).field_71133_b.func_191949_aK().func_192778_a(new ResourceLocation("infernal_origins_extras:advancement_origin_utility")))
				.func_192105_a() && new Object() {
					// Walks the entity's active effect instances and returns true on the first
					// whose type is the reduction effect, compared by reference; a non-living
					// entity or an empty collection gives false.
					boolean check(Entity _ent) {
						if (_ent instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
							for (EffectInstance effect : effects)
								if (effect.func_188419_a() == EffectScaleReductionPotionEffect.potion)
									return true;
						}
						return false;
					}
				}.check(entity)) {
			{
				// One-shot delayed task: start registers this anonymous object on the Forge bus,
				// tick counts server ticks, and run sends the commands and unregisters the object.
				new Object() {
					// Counts END-phase server ticks since start; with waitTicks at 40, the
					// commands run at the end of the 40th tick.
					private int ticks = 0;
					private float waitTicks;
					private IWorld world;

					// Registration happens here, so the listener receives ticks only after start
					// has been called.
					public void start(IWorld world, int waitTicks) {
						this.waitTicks = waitTicks;
						MinecraftForge.EVENT_BUS.register(this);
						this.world = world;
					}

					@SubscribeEvent
					public void tick(TickEvent.ServerTickEvent event) {
						// Only the END phase counts, so each server tick adds one rather than two.
						if (event.phase == TickEvent.Phase.END) {
							this.ticks += 1;
							// The >= test still fires if ticks has passed the threshold; once run
							// unregisters the object, no further ticks reach it.
							if (this.ticks >= this.waitTicks)
								run();
						}
					}

					// Uses the entity captured when executeProcedure built this listener, not one
					// looked up at run time.
					private void run() {
						Entity ent = entity;
						// Each command has its own guard, requiring field_72995_K to be false and
						// func_73046_m() to be non-null. The reset is sent before the three set
						// commands, which give this preset height 0.5, width 0.5 and eye_height 1.
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale reset @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:height 0.5 @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:width 0.5 @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:eye_height 1 @s");
						// Unregistering makes the task one-shot; without it, run would repeat on
						// every later tick, because ticks stays at or above waitTicks.
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, 40);
			}
		} else if (entity instanceof ServerPlayerEntity && (entity.field_70170_p instanceof ServerWorld) && ((ServerPlayerEntity) entity).func_192039_O()
				.func_192747_a(
						((ServerPlayerEntity) entity).field_71133_b.func_191949_aK().func_192778_a(new ResourceLocation("infernal_origins_extras:advancement_origin_utility")))
				.func_192105_a()
				&& (new Object() {
					// Second branch matches the enlargement or buffed enlargement effect. It is
					// reached only if the first branch failed, so a player with both reduction and
					// enlargement gets the reduction preset.
					boolean check(Entity _ent) {
						if (_ent instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
							for (EffectInstance effect : effects)
								if (effect.func_188419_a() == EffectScaleEnlargementPotionEffect.potion)
									return true;
						}
						return false;
					}
				}.check(entity) || new Object() {
					boolean check(Entity _ent) {
						if (_ent instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
							for (EffectInstance effect : effects)
								if (effect.func_188419_a() == EffectScaleEnlargementBuffedPotionEffect.potion)
									return true;
						}
						return false;
					}
				}.check(entity))) {
			{
				// Same delayed task as the reduction branch, with the preset height 1.65, width
				// 1.65 and eye_height 0.8.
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
						Entity ent = entity;
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale reset @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:height 1.65 @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:width 1.65 @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:eye_height 0.8 @s");
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, 40);
			}
		} else if (entity instanceof ServerPlayerEntity && (entity.field_70170_p instanceof ServerWorld) && ((ServerPlayerEntity) entity).func_192039_O()
				.func_192747_a(
						((ServerPlayerEntity) entity).field_71133_b.func_191949_aK().func_192778_a(new ResourceLocation("infernal_origins_extras:advancement_origin_utility")))
				.func_192105_a()
				&& (new Object() {
					// Third branch matches the normal or buffed normal effect and applies height
					// and width 0.85 with eye_height 1.
					boolean check(Entity _ent) {
						if (_ent instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
							for (EffectInstance effect : effects)
								if (effect.func_188419_a() == EffectScaleNormalPotionEffect.potion)
									return true;
						}
						return false;
					}
				}.check(entity) || new Object() {
					boolean check(Entity _ent) {
						if (_ent instanceof LivingEntity) {
							Collection<EffectInstance> effects = ((LivingEntity) _ent).func_70651_bq();
							for (EffectInstance effect : effects)
								if (effect.func_188419_a() == EffectScaleNormalBuffedPotionEffect.potion)
									return true;
						}
						return false;
					}
				}.check(entity))) {
			{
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
						Entity ent = entity;
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale reset @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:height 0.85 @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:width 0.85 @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:eye_height 1 @s");
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, 40);
			}
		} else if (entity instanceof ServerPlayerEntity && (entity.field_70170_p instanceof ServerWorld) && ((ServerPlayerEntity) entity).func_192039_O()
				.func_192747_a(
						((ServerPlayerEntity) entity).field_71133_b.func_191949_aK().func_192778_a(new ResourceLocation("infernal_origins_extras:advancement_origin_utility")))
				.func_192105_a()) {
			{
				// Fallback for a passing player with none of the five checked effects; it sends
				// the same four commands as the normal branch, so a player with only unrelated
				// effects ends at height 0.85, width 0.85 and eye_height 1.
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
						Entity ent = entity;
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale reset @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:height 0.85 @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:width 0.85 @s");
						if (!ent.field_70170_p.field_72995_K && ent.field_70170_p.func_73046_m() != null)
							ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
									ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:eye_height 1 @s");
						MinecraftForge.EVENT_BUS.unregister(this);
					}
				}.start(world, 40);
			}
		}
	}
}

/*
 * Adjusts a player-variables capability value, playertemperature, once per call. The call takes
 * world, x, y, z and entity from a dependency map and sends a player its current value. Five
 * sections run in order: a step driven by func_225486_c of the block above and func_226278_cu_, a
 * step driven by func_175710_j, func_201696_r, func_72912_H and func_72935_r, a water step, a fire
 * step, and a final clamp to -1000..1000. Each of the first four sections sets its own flag in the
 * capability to 1 when it acts and is skipped while that flag is nonzero. It also registers an
 * anonymous MinecraftForge.EVENT_BUS listener that resets the flag to 0 after 20 server ticks, so
 * each section acts at most once per window.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModVariables;

/**
 * Has no fields. All state kept between calls lives in the entity's PlayerVariables capability and
 * in any listener objects still registered on the event bus.
 */
public class EffectTemperatureSystemFunctionProcedure {
	/**
	 * Expects the keys "world", "x", "y", "z" and "entity" in the map. Every read of the
	 * capability falls back to a fresh PlayerVariables through orElse, while every write goes
	 * through ifPresent. For an entity without the capability, the reads therefore see a fresh
	 * instance and the writes are dropped.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is missing logs a warning and returns. A key that is present but mapped to
		// null returns silently. The same applies to each of the five checks, so nothing is
		// changed unless all five values are non-null.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectTemperatureSystemFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EffectTemperatureSystemFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EffectTemperatureSystemFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EffectTemperatureSystemFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectTemperatureSystemFunction!");
			return;
		}
		// Any value under "world" that is not an IWorld makes this cast throw ClassCastException.
		IWorld world = (IWorld) dependencies.get("world");
		// Accepts an Integer, which is unboxed and widened, or a Double. Any other boxed type
		// reaches the (double) cast and throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		// Runs before any adjustment below, so the message shows the value from before this call's
		// changes. Only a PlayerEntity whose field_70170_p.func_201670_d() is false receives it.
		if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
			((PlayerEntity) entity).func_146105_b(
					new StringTextComponent(("\u00A7eCurrent Temperature: \u00A76" + (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playertemperature)),
					(true));
		}
		// Calls the scaled value b, meaning func_225486_c at (x, y+1, z) times 100. This heating
		// branch needs playerchangetemp == 0, b > 0.2 and func_226278_cu_ within 60..95 inclusive.
		// With the flag at 0, the three branches of this chain split the cases: b > 0.2 in range
		// heats, b < -0.15 or out of range cools, and b in -0.15..0.2 in range eases toward 0.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playerchangetemp == 0
				&& (world.func_226691_t_(new BlockPos(x, y + 1, z)).func_225486_c(new BlockPos(x, y + 1, z)) * 100 > 0.2
						&& entity.func_226278_cu_() >= 60 && entity.func_226278_cu_() <= 95)) {
			{
				// Read and write are two separate capability lookups, so the write is lost if the
				// capability is absent. Example: 10 becomes 11.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
						.playertemperature + 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			{
				// Raising playerchangetemp makes all three branches of this chain fail until the
				// listener below resets it.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchangetemp = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// One-shot delay object that registers itself on the event bus. Because run reads the
			// entity captured from this call, it resets the flag of the same entity 20 server
			// ticks later.
			new Object() {
				// Counts server ticks seen since registration, starting from 0.
				private int ticks = 0;
				// Holds the int delay passed to start, widened to float for the comparison in
				// tick.
				private float waitTicks;
				private IWorld world;

				// Must be called once. Until register runs, tick never fires, and the flag set
				// above stays 1.
				public void start(IWorld world, int waitTicks) {
					this.waitTicks = waitTicks;
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				// Handles only the END phase, so each server tick adds exactly one to ticks rather
				// than two.
				@SubscribeEvent
				public void tick(TickEvent.ServerTickEvent event) {
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						// Uses >= against 20, so run fires on the 20th END phase after
						// registration.
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				// Puts playerchangetemp back to 0, which lets the next call adjust the temperature
				// again.
				private void run() {
					{
						double _setval = 0;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchangetemp = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
					// Unregisters after the reset, so run executes once and the object stops
					// receiving ticks.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 20);
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playerchangetemp == 0 && ((world.func_226691_t_(new BlockPos(x, y + 1, z)).func_225486_c(new BlockPos(x, y + 1, z)) * 100 < -0.15
						|| (entity.func_226278_cu_() < 60 || entity.func_226278_cu_() > 95)))) {
			{
				// Cooling branch. It is taken with the flag at 0 when b < -0.15 or func_226278_cu_
				// is below 60 or above 95, and it lowers the value by 2. Example: 5 becomes 3, and
				// a func_226278_cu_ of 100 cools even when b is large.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
						.playertemperature - 2;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			{
				// Blocks this whole chain for the next 20 server ticks, the same as in the heating
				// branch.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchangetemp = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// Resets playerchangetemp for the cooling branch after 20 server ticks, with the same
			// counting as the heating branch's delay.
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
						double _setval = 0;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchangetemp = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 20);
		} else if ((world.func_226691_t_(new BlockPos(x, y + 1, z)).func_225486_c(new BlockPos(x, y + 1, z)) * 100 >= -0.15
				&& world.func_226691_t_(new BlockPos(x, y + 1, z)).func_225486_c(new BlockPos(x, y + 1, z)) * 100 <= 0.2
				&& (entity.func_226278_cu_() >= 60 && entity.func_226278_cu_() <= 95)) && (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new InfernalOriginsExtrasModVariables.PlayerVariables())).playerchangetemp == 0) {
			// Neutral branch, with b in -0.15..0.2 and func_226278_cu_ in 60..95, moves the value
			// one step toward 0. A value of exactly 0 matches neither test and stays unchanged.
			// Because the step is 1, a fractional value can cross zero: -0.5 becomes 0.5, and 0.5
			// becomes -0.5.
			if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
					.playertemperature < 0) {
				{
					// Example: -3 becomes -2.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
							.playertemperature + 1;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
					.playertemperature > 0) {
				{
					// Example: 3 becomes 2.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
							.playertemperature - 1;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
			}
			{
				// Set even when the value was already 0, so the neutral branch also blocks the
				// chain for 20 ticks.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchangetemp = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// Clears playerchangetemp 20 END-phase ticks after the neutral branch ran.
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
						double _setval = 0;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchangetemp = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 20);
		}
		// First light group. It needs playerchecklight == 0, func_226278_cu_ >= 60 and
		// func_175710_j at (x, y, z), the entity's own block rather than the one above. When it
		// fails with the flag at 0, one of the two func_201696_r groups runs instead, because they
		// split on >= 10 and < 10.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playerchecklight == 0 && entity.func_226278_cu_() >= 60 && world.func_175710_j(new BlockPos(x, y, z))) {
			// The three b-range branches each also require func_76059_o or func_76061_m on
			// func_72912_H(). When both are false, control falls through to the final ±0.5
			// branches whatever b is.
			if (world.func_226691_t_(new BlockPos(x, y + 1, z)).func_225486_c(new BlockPos(x, y + 1, z)) * 100 <= 0.2
					&& world.func_226691_t_(new BlockPos(x, y + 1, z)).func_225486_c(new BlockPos(x, y + 1, z)) * 100 >= -0.15
					&& (world.func_72912_H().func_76059_o() || world.func_72912_H().func_76061_m())) {
				// An IWorld that is not a World counts as func_72935_r false and takes the -4
				// path.
				if ((world instanceof World) ? ((World) world).func_72935_r() : false) {
					{
						// Example: 20 becomes 18.
						double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
								.playertemperature - 2;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
				} else if (!((world instanceof World) ? ((World) world).func_72935_r() : false)) {
					{
						// Example: 20 becomes 16.
						double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
								.playertemperature - 4;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
				}
			} else if (world.func_226691_t_(new BlockPos(x, y + 1, z)).func_225486_c(new BlockPos(x, y + 1, z)) * 100 > 0.2
					&& (world.func_72912_H().func_76059_o() || world.func_72912_H().func_76061_m())) {
				// For b > 0.2, the deltas are the same as in the neutral b range: -2 when
				// func_72935_r is true, -4 otherwise.
				if ((world instanceof World) ? ((World) world).func_72935_r() : false) {
					{
						// Example: 7 becomes 5.
						double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
								.playertemperature - 2;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
				} else if (!((world instanceof World) ? ((World) world).func_72935_r() : false)) {
					{
						// Example: 7 becomes 3.
						double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
								.playertemperature - 4;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
				}
			} else if (world.func_226691_t_(new BlockPos(x, y + 1, z)).func_225486_c(new BlockPos(x, y + 1, z)) * 100 < -0.15
					&& (world.func_72912_H().func_76059_o() || world.func_72912_H().func_76061_m())) {
				// For b < -0.15 with func_76059_o or func_76061_m, the drops are the largest in
				// this group: -16 when func_72935_r is true, -32 otherwise.
				if ((world instanceof World) ? ((World) world).func_72935_r() : false) {
					{
						// Example: 0 becomes -16.
						double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
								.playertemperature - 16;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
				} else if (!((world instanceof World) ? ((World) world).func_72935_r() : false)) {
					{
						// Example: 0 becomes -32.
						double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
								.playertemperature - 32;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
				}
			} else if ((world instanceof World) ? ((World) world).func_72935_r() : false) {
				{
					// Reached when neither func_76059_o nor func_76061_m holds. It adds 0.5 when
					// func_72935_r is true.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
							.playertemperature + 0.5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
			} else if (!((world instanceof World) ? ((World) world).func_72935_r() : false)) {
				{
					// The negated test here is the exact complement of the one above, so this
					// behaves as a plain else and subtracts 0.5.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
							.playertemperature - 0.5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
			}
			{
				// Set after whichever branch ran, so this group and both func_201696_r groups are
				// skipped for 20 ticks.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchecklight = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// Resets playerchecklight after 20 server ticks. The three light groups share this one
			// flag.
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
						double _setval = 0;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchecklight = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 20);
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playerchecklight == 0 && world.func_201696_r(new BlockPos(x, y + 1, z)) >= 10) {
			{
				// Second light group, reached only when the first failed and func_201696_r at (x,
				// y+1, z) is at least 10. It adds 4 first and then applies a correction below.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
						.playertemperature + 4;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// With func_226278_cu_ >= 60 and func_72935_r false, the net change is +4 - 1.5 =
			// +2.5. A world that is not a World also lands here. Below 60, neither correction runs
			// and the net is +4.
			if (entity.func_226278_cu_() >= 60 && !((world instanceof World) ? ((World) world).func_72935_r() : false)) {
				{
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
							.playertemperature - 1.5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
			} else if (entity.func_226278_cu_() >= 60 && world instanceof World && ((World) world).func_72935_r()) {
				{
					// With func_226278_cu_ >= 60 and func_72935_r true, the net change is +4 - 3.5
					// = +0.5. Example: 10 becomes 14 and then 10.5.
					double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
							.playertemperature - 3.5;
					entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
						((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
					});
				}
			}
			{
				// Starts the shared light cooldown for this group.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchecklight = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// Clears playerchecklight 20 END-phase ticks later, as in the first light group.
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
						double _setval = 0;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchecklight = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 20);
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playerchecklight == 0 && world.func_201696_r(new BlockPos(x, y + 1, z)) < 10) {
			{
				// Third light group, for func_201696_r below 10, lowers the value by 1.5. Example:
				// 2 becomes 0.5.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
						.playertemperature - 1.5;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			{
				// Uses the same playerchecklight flag as the other two light groups.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchecklight = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// Resets playerchecklight after 20 server ticks.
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
						double _setval = 0;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerchecklight = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 20);
		}
		// Independent of the earlier groups. When playerwatercheck is 0 and func_70090_H() is
		// true, the value drops by 4 once per 20-tick window.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playerwatercheck == 0 && entity.func_70090_H()) {
			{
				// Example: 1 becomes -3.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
						.playertemperature - 4;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			{
				// Keeps repeated calls from taking 4 off again until the reset below.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerwatercheck = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// Clears playerwatercheck 20 END-phase ticks after registration.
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
						double _setval = 0;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerwatercheck = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 20);
		}
		// Runs when playerfirecheck is 0 and func_223314_ad() is positive, adding 32, the largest
		// single increase in this method.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playerfirecheck == 0 && entity.func_223314_ad() > 0) {
			{
				// Example: -10 becomes 22.
				double _setval = (entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
						.playertemperature + 32;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			{
				// Limits the +32 to once per 20-tick window.
				double _setval = (double) 1;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerfirecheck = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
			// Clears playerfirecheck 20 server ticks later.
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
						double _setval = 0;
						entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playerfirecheck = _setval;
							((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
						});
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, (int) 20);
		}
		// The clamp runs last, after all four sections, so it also bounds values pushed past ±1000
		// by this call. Example: 990 plus 32 from fire gives 1022, which is stored as 1000.
		if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playertemperature > 1000) {
			{
				// The clamp writes through ifPresent like every other write, so it has no effect
				// without the capability.
				double _setval = (double) 1000;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
		} else if ((entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new InfernalOriginsExtrasModVariables.PlayerVariables()))
				.playertemperature < -1000) {
			{
				// Lower bound. Example: -990 minus 32 gives -1022, which is stored as -1000.
				double _setval = (double) -1000;
				entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).playertemperature = _setval;
					((InfernalOriginsExtrasModVariables.PlayerVariables) capability).syncPlayerVariables(entity);
				});
			}
		}
	}
}

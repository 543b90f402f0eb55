/*
 * Turns an entity into a timed crystal that freezes and kills nearby players. The entity is first
 * enlarged, marked with particles and sounds, and given two effects. It then arms a one-shot
 * listener that counts server ticks and, after 199 of them, runs the detonation if the entity is
 * still alive. The listener captures the entity and the x, y, z coordinates from the dependency
 * map, so the detonation centres on where the procedure was called, not on where the entity is
 * later. Every visual, sound and kill is issued as a text command, with the entity or a player as
 * the command source.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.potion.EffectDoomPotionEffect;

public class EntityBossCrystalHoarFrostFunctionProcedure {

	/**
	 * Expects "world", "x", "y", "z" and "entity" in the map; a missing or null value ends the
	 * procedure before any command runs.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			// Only a key that is absent logs a warning; a key present with a null value returns
			// silently.
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EntityBossCrystalHoarFrostFunction!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency x for procedure EntityBossCrystalHoarFrostFunction!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency y for procedure EntityBossCrystalHoarFrostFunction!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency z for procedure EntityBossCrystalHoarFrostFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EntityBossCrystalHoarFrostFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Integer coordinates are widened to double; any type other than Integer or Double throws
		// ClassCastException at the cast.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Each block like this sends one command string to the server's command manager, using
			// the entity's command source at level 4, and is skipped when the world flag is set or
			// there is no server.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The scale commands have no target argument, so they act on the command source,
				// which is this entity; height and width are both set to 3.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:height 3");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "scale set pehkui:width 3");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// The particle command is centred on the entity's position (~ ~ ~) and spreads 250
				// particles over a 1 × 2 × 1 area.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:dust 0 .5 1 2 ~ ~ ~ 1 2 1 0 250");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_activate_magic_2 ambient @a[distance=..40] ~ ~ ~ 1 2");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_upgrade_magic ambient @a[distance=..40] ~ ~ ~ 1 1.5");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_souls_activate ambient @a[distance=..40] ~ ~ ~ 1 2");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound infernal_origins_extras:mcd_magic_bottles_3 ambient @a[distance=..40] ~ ~ ~ 1 .5");
			}
		}
		// The first effect lasts 200 ticks, one tick longer than the 199-tick wait passed to
		// start, so it is still running when the detonation fires.
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(EffectDoomPotionEffect.potion, (int) 200, (int) 0, (boolean) true, (boolean) true));
		// The second effect lasts 999999 ticks, roughly 13.9 hours at 20 ticks per second, which
		// keeps it on for the crystal's whole life.
		if (entity instanceof LivingEntity)
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_188423_x, (int) 999999, (int) 0, (boolean) true, (boolean) true));
		// Once the delay runs out, detonates on every player nearby if the crystal is still alive
		new Object() {
			// Counts completed server ticks since start registered this listener.
			private int ticks = 0;
			private float waitTicks;
			private IWorld world;
			// Registers this object on the Forge event bus, so tick is called on every server tick
			// until run unregisters it.
			public void start(IWorld world, int waitTicks) {
				this.waitTicks = waitTicks;
				MinecraftForge.EVENT_BUS.register(this);
				this.world = world;
			}

			@SubscribeEvent
			public void tick(TickEvent.ServerTickEvent event) {
				// Only the END phase counts, so ticks rises once per server tick; with waitTicks
				// 199, run fires on the 199th tick.
				if (event.phase == TickEvent.Phase.END) {
					this.ticks += 1;
					if (this.ticks >= this.waitTicks)
						this.run();
				}
			}

			private void run() {
				// If the entity has died, the detonation is skipped, but the listener is still
				// unregistered below.
				if (entity.func_70089_S()) {
					// Scans a 60 × 60 × 60 box centred on the captured coordinates and orders the
					// entities with the comparator from compareDistOf.
					List<Entity> _entfound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - 30, y - 30, z - 30, x + 30, y + 30, z + 30), null).stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparing(_entcnd -> _entcnd.func_70092_e(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
					for (Entity entityiterator : _entfound) {
						// Only players are acted on; every other entity in the box is ignored.
						if (entityiterator instanceof PlayerEntity) {
							{
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// The selector picks players within 5 blocks of the current
									// player, so players standing close together can each get the
									// frozen effect more than once.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "effect give @e[type=minecraft:player,distance=..5] mowziesmobs:frozen 5 0 true");
								}
							}
							{
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.generic.explode ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
							{
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.generic.explode ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
							{
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.snow_golem.death ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
							{
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "playsound minecraft:entity.illusioner.prepare_mirror ambient @a[distance=..40] ~ ~ ~ 1 1");
								}
							}
							{
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:white_ash ~ ~1 ~ 1 1 1 0 150");
								}
							}
							{
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "particle minecraft:poof ~ ~1 ~ 1 1 1 .05 150");
								}
							}
							// The message is sent only when the player's world is not the client
							// side.
							if ((entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d()))
								((PlayerEntity) entityiterator).func_146105_b(new StringTextComponent("\u00A74The crystal detonated..."), (false));
							{
								Entity _ent = entityiterator;
								if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
									// @s is the command source, which here is the current player,
									// so each player found in the box is killed.
									_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(_ent.func_195051_bN().func_197031_a().func_197033_a(4), "kill @s");
								}
							}
						}
					}
				}
				// Unregistering here makes the listener one-shot, whether or not the entity was
				// alive.
				MinecraftForge.EVENT_BUS.unregister(this);
			}
		}.start(world, (int) 199);
	}
}

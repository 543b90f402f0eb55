/*
 * Plays a burst of crit particles and two sounds at the given entity right away, then one server
 * tick later broadcasts a chat warning naming that entity. The delay uses a throwaway object that
 * registers itself on the Forge event bus, counts server ticks, and unregisters after firing once.
 */
package net.dalrevex.infernaloriginsextras.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;

public class EffectBossBombInjectionAlertFunctionProcedure {

	public static void executeProcedure(Map<String,Object> dependencies) {
		// A missing key logs a warning, while a key that is present but mapped to null returns
		// silently. Either way, nothing below runs.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure EffectBossBombInjectionAlertFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure EffectBossBombInjectionAlertFunction!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		{
			Entity _ent = entity;
			// Each block hands a command string to the server from func_73046_m, run from the
			// entity's position (the ~ coordinates). It is skipped when field_72995_K is true or
			// there is no server.
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4), ("particle minecraft:crit ~ ~ ~ .5 1.5 .5 0.05 75"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				// Players within 40 blocks hear this sound at volume 2 and pitch .5.
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_bard_inject ambient @a[distance=..40] ~ ~ ~ 2 .5"));
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.field_70170_p.field_72995_K && _ent.field_70170_p.func_73046_m() != null) {
				_ent.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(
						_ent.func_195051_bN().func_197031_a().func_197033_a(4),
						("playsound infernal_origins_extras:mcd_beam_activate_alien ambient @a[distance=..40] ~ ~ ~ 1 1"));
			}
		}
		// Holds the tick count and world between ticks. It stays reachable only through its
		// event-bus registration.
		new Object() {
			private int ticks = 0;
			private float waitTicks;
			private IWorld world;

			public void start(IWorld world, int waitTicks) {
				// waitTicks is stored before registering, so the first tick already compares
				// against it.
				this.waitTicks = waitTicks;
				MinecraftForge.EVENT_BUS.register(this);
				this.world = world;
			}

			@SubscribeEvent
			public void tick(TickEvent.ServerTickEvent event) {
				// Counting only the END phase counts each server tick once. With waitTicks at 1,
				// run fires at the end of the first tick after start.
				if (event.phase == TickEvent.Phase.END) {
					this.ticks += 1;
					if (this.ticks >= this.waitTicks)
						run();
				}
			}

			private void run() {
				// The entity's display name is read here, one tick after the call, not when the
				// procedure started.
				if (!world.func_201670_d()) {
					MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
					if (mcserv != null)
						mcserv.func_184103_al()
								.func_232641_a_(new StringTextComponent("\u00a74" + entity.func_145748_c_().getString() + " \u00a74was injected with a bomb! Get away from them!"),
										ChatType.SYSTEM, Util.field_240973_b_);
				}
				// Unregistering here makes the message fire only once. It also runs when the world
				// check skips the broadcast, so the listener never lingers.
				MinecraftForge.EVENT_BUS.unregister(this);
			}
		}.start(world, (int) (1));
	}
}

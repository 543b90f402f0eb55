/*
 * Running this resets a world's progression in three steps. First, "time set 0" and a
 * lunar-forecast recompute run at once through the entity's command source. Next, a one-shot
 * server-tick listener sends the difficulty-set command on the following tick. Finally, two system
 * chat lines are broadcast to all players. The anonymous listener registers itself in start and
 * unregisters after its single run.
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

public class CommandResetDifficultyFunctionProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Both dependencies are required; as with the other procedures, a present-but-null value
		// returns silently and only an absent key logs a warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency world for procedure CommandResetDifficultyFunction!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				InfernalOriginsExtrasMod.LOGGER.warn("Failed to load dependency entity for procedure CommandResetDifficultyFunction!");
			return;
		}
		// world is used only for the broadcast checks below; the commands go through the entity's
		// own world and server.
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "time set 0");
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
			entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4),
					"/enhancedcelestials lunarforecast recompute");
		// The anonymous object is reachable only through its event-bus registration, and that
		// registration keeps it alive until run unregisters it.
		new Object() {
			private int ticks = 0;
			private float waitTicks;
			private IWorld world;

			// run uses the captured entity rather than this.world, so assigning world after
			// registering has no effect on what the listener does.
			public void start(IWorld world, int waitTicks) {
				this.waitTicks = waitTicks;
				MinecraftForge.EVENT_BUS.register(this);
				this.world = world;
			}

			@SubscribeEvent
			public void tick(TickEvent.ServerTickEvent event) {
				// ServerTickEvent fires in both START and END phases, so counting only END
				// advances ticks once per tick. With waitTicks 1, the first END sets ticks to 1, 1
				// >= 1 holds, and run fires at the end of the next server tick.
				if (event.phase == TickEvent.Phase.END) {
					this.ticks += 1;
					if (this.ticks >= this.waitTicks)
						run();
				}
			}

			private void run() {
				if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_73046_m() != null)
					entity.field_70170_p.func_73046_m().func_195571_aL().func_197059_a(entity.func_195051_bN().func_197031_a().func_197033_a(4), "improvedmobs difficulty set 0");
				// Unregistering here makes the difficulty command run once; without it the command
				// would repeat on every later tick.
				MinecraftForge.EVENT_BUS.unregister(this);
			}
		}.start(world, (int) (1));
		// The two broadcasts arrive as two separate chat lines in this order. Both are skipped
		// when world.func_201670_d() is true or no current server exists.
		if (!world.func_201670_d()) {
			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
			if (mcserv != null)
				mcserv.func_184103_al().func_232641_a_(new StringTextComponent("World difficulty has been reset back to day 0."), ChatType.SYSTEM, Util.field_240973_b_);
		}
		if (!world.func_201670_d()) {
			MinecraftServer mcserv = ServerLifecycleHooks.getCurrentServer();
			if (mcserv != null)
				mcserv.func_184103_al().func_232641_a_(new StringTextComponent("Use /slayertaskreset to get a new task."), ChatType.SYSTEM, Util.field_240973_b_);
		}
	}
}

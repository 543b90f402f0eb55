// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The integrated server: one world, its players, its commands and its tick. */
public class MinecraftServer {
	private final ServerWorld world = new ServerWorld(this);
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands = new Commands();
	private final AdvancementManager advancements = new AdvancementManager();
	private final List<Consumer<ServerPlayerEntity>> joinListeners = new ArrayList<>();

	public ServerWorld func_241755_D_() {
		return world;
	}

	public PlayerList func_184103_al() {
		return playerList;
	}

	public Commands func_195571_aL() {
		return commands;
	}

	public AdvancementManager func_191949_aK() {
		return advancements;
	}

	/** The client side joins itself here so that it mirrors each player who enters the world. */
	public void addJoinListener(Consumer<ServerPlayerEntity> listener) {
		joinListeners.add(listener);
	}

	public void onPlayerJoined(ServerPlayerEntity player) {
		joinListeners.forEach(l -> l.accept(player));
	}

	/** One tick: ServerTickEvent START, every entity (a dead player respawns), ServerTickEvent END. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		world.tickEntities();
		for (ServerPlayerEntity p : new ArrayList<>(playerList.func_181057_v()))
			if (p.func_233643_dh_())
				playerList.func_232644_a_(p, false);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The players on the server, their login, logout and respawn, and the messages broadcast to them. */
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayerEntity> players = new ArrayList<>();
	/** What the server saved of each player who left, and every player's advancements, by profile id. */
	private final Map<UUID, CompoundNBT> saved = new HashMap<>();
	private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
	private final Set<UUID> operators = new HashSet<>();
	/** Every broadcast line, in order. */
	public final List<String> broadcasts = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayerEntity> func_181057_v() {
		return players;
	}

	/**
	 * A player joins: the entity is built, with what the server saved of a player of that name who
	 * left read back, added to the world, and PlayerLoggedInEvent is posted.
	 */
	public ServerPlayerEntity login(String name) {
		UUID id = UUID.nameUUIDFromBytes(name.getBytes());
		ServerPlayerEntity player = new ServerPlayerEntity(server, server.func_241755_D_(), new GameProfile(id, name), advancements.computeIfAbsent(id, k -> new PlayerAdvancements()));
		if (saved.containsKey(id))
			player.func_70020_e(saved.get(id));
		players.add(player);
		server.func_241755_D_().func_217376_c(player);
		server.onPlayerJoined(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public void func_152605_a(GameProfile profile) {
		operators.add(profile.getId());
	}

	public boolean func_152596_g(GameProfile profile) {
		return operators.contains(profile.getId());
	}

	/** A player leaves: the server saves the entity, and it leaves the world and the player list. */
	public void func_72367_e(ServerPlayerEntity player) {
		saved.put(player.func_146103_bH().getId(), player.func_189511_e(new CompoundNBT()));
		player.removed = true;
		players.remove(player);
	}

	/** A dead (or returning) player gets a new entity: Clone copies from the old one, then PlayerRespawnEvent. */
	public ServerPlayerEntity func_232644_a_(ServerPlayerEntity old, boolean keepEverything) {
		ServerPlayerEntity player = new ServerPlayerEntity(server, server.func_241755_D_(), old.func_146103_bH(), old.func_192039_O());
		player.getPersistentData().func_197643_a(old.getPersistentData());
		old.removed = true;
		players.set(players.indexOf(old), player);
		server.func_241755_D_().func_217376_c(player);
		server.onPlayerJoined(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
		return player;
	}

	/** Sends the message to every player and records it. */
	public void func_232641_a_(ITextComponent message, ChatType type, UUID sender) {
		broadcasts.add(message.getString());
		for (ServerPlayerEntity p : players)
			p.messages.add(message.getString());
	}
}

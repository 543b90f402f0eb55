// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client.network.play;

import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

/** The client's view of the players on the server. */
public class ClientPlayNetHandler {
	private final MinecraftServer server;

	public ClientPlayNetHandler(MinecraftServer server) {
		this.server = server;
	}

	public NetworkPlayerInfo func_175102_a(UUID id) {
		for (ServerPlayerEntity p : server.func_184103_al().func_181057_v())
			if (p.func_146103_bH().getId().equals(id))
				return new NetworkPlayerInfo(p.field_71134_c.func_73081_b());
		return null;
	}
}

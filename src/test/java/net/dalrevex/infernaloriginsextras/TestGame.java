package net.dalrevex.infernaloriginsextras;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.ModLoader;

/** One integrated game for a test: the mod loaded as Forge would, a new server, one player logged in. */
public final class TestGame {
	public final MinecraftServer server;
	public final ServerWorld world;
	public final ServerPlayerEntity player;

	private TestGame() {
		server = ModLoader.startServer();
		world = server.func_241755_D_();
		player = server.func_184103_al().login("Steve");
		player.func_70107_b(0, 64, 0);
	}

	public static TestGame start() {
		return new TestGame();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tick();
	}

	/** The player presses use, aiming at the air. */
	public void rightClick() {
		rightClickAt(null);
	}

	/** The player presses use, aiming at a block or an entity. */
	public void rightClickAt(RayTraceResult aim) {
		Minecraft.func_71410_x().field_71476_x = aim;
		Minecraft.func_71410_x().func_147121_ag();
	}

	/** The player logs out and logs in again; answers the new player entity. */
	public ServerPlayerEntity relog(ServerPlayerEntity player) {
		server.func_184103_al().func_72367_e(player);
		return server.func_184103_al().login(player.func_146103_bH().getName());
	}

	/** Runs a command line as the player, as when it is typed in chat. */
	public int command(String line) {
		return server.func_195571_aL().func_197059_a(player.func_195051_bN(), line);
	}

	/** The texts of every command the server was asked to run. */
	public List<String> commands() {
		return server.func_195571_aL().executed.stream().map(c -> c.text).collect(Collectors.toList());
	}

	/** How many of those commands contain the text. */
	public long count(String text) {
		return commands().stream().filter(c -> c.contains(text)).count();
	}

	public static InfernalOriginsExtrasModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(InfernalOriginsExtrasModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	public static InfernalOriginsExtrasModVariables.PlayerVariables clientVars() {
		return vars(Minecraft.func_71410_x().field_71439_g);
	}
}

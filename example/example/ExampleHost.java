package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Plays the host's part: loads the mod as Forge would, starts the integrated server with one world
 * and one player, an operator, who logs in, runs each line given (arguments, else piped standard input) as a command of
 * that player, ticks the server, and prints what the mod registered and what the server recorded.
 */
public class ExampleHost {
	public static void main(String[] args) throws Exception {
		MinecraftServer server = ModLoader.startServer();
		ServerPlayerEntity player = server.func_184103_al().login("Steve");
		server.func_184103_al().func_152605_a(player.func_146103_bH());
		List<String> lines = new ArrayList<>(Arrays.asList(args));
		if (lines.isEmpty() && System.console() == null)
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
		for (String line : lines)
			if (!line.isBlank())
				server.func_195571_aL().func_197059_a(player.func_195051_bN(), line.trim());
		for (int i = 0; i < 20; i++)
			server.tick();
		print("blocks", ForgeRegistries.BLOCKS);
		print("items", ForgeRegistries.ITEMS);
		print("effects", ForgeRegistries.POTIONS);
		print("entities", ForgeRegistries.ENTITIES);
		print("sounds", ForgeRegistries.SOUND_EVENTS);
		System.out.println("commands run:");
		server.func_195571_aL().executed.forEach(c -> System.out.println("  " + c));
		System.out.println("broadcast:");
		server.func_184103_al().broadcasts.forEach(m -> System.out.println("  " + m));
		System.out.println("messages to " + player.func_145748_c_().getString() + ":");
		server.func_184103_al().func_181057_v().get(0).messages.forEach(m -> System.out.println("  " + m));
	}

	private static void print(String what, IForgeRegistry<?> registry) {
		List<ResourceLocation> own = registry.getKeys().stream().filter(k -> k.func_110624_b().equals("infernal_origins_extras")).collect(Collectors.toList());
		System.out.println(what + " of the mod: " + own.size());
		own.forEach(k -> System.out.println("  " + k));
	}
}

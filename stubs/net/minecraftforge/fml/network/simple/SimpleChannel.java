// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * A message channel between the one client and the integrated server, in process: a message is
 * encoded into a buffer, decoded, and handed to its consumer with the right direction and sender.
 */
public class SimpleChannel {
	private static class Registration<T> {
		final BiConsumer<T, PacketBuffer> encoder;
		final Function<PacketBuffer, T> decoder;
		final BiConsumer<T, Supplier<NetworkEvent.Context>> consumer;

		Registration(BiConsumer<T, PacketBuffer> encoder, Function<PacketBuffer, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> consumer) {
			this.encoder = encoder;
			this.decoder = decoder;
			this.consumer = consumer;
		}
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
	private final Map<Integer, Class<?>> byId = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <T> void registerMessage(int id, Class<T> type, BiConsumer<T, PacketBuffer> encoder, Function<PacketBuffer, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> consumer) {
		if (byId.containsKey(id))
			throw new IllegalArgumentException("Message id " + id + " already used on " + name);
		byId.put(id, type);
		byType.put(type, new Registration<>(encoder, decoder, consumer));
	}

	public Map<Integer, Class<?>> messages() {
		return byId;
	}

	@SuppressWarnings("unchecked")
	private <T> void deliver(T message, NetworkEvent.Context context) {
		Registration<T> r = (Registration<T>) byType.get(message.getClass());
		if (r == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
		PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
		r.encoder.accept(message, buffer);
		r.consumer.accept(r.decoder.apply(buffer), () -> context);
	}

	/** From the client player to the server, with the server's copy of that player as sender. */
	public <T> void sendToServer(T message) {
		deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, Minecraft.func_71410_x().serverPlayer()));
	}

	/** From the server to the client of the targeted player. */
	public <T> void send(PacketDistributor.PacketTarget target, T message) {
		ServerPlayerEntity player = target.player;
		Minecraft mc = Minecraft.func_71410_x();
		if (mc != null && player != null && mc.serverPlayer() == player)
			deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
	}
}

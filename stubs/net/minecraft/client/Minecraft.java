// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The client side of the integrated game: its world (isRemote true), and a client player that
 * mirrors the one server player (same profile; position, rotation and sneaking copied each tick).
 */
public class Minecraft {
	private static Minecraft instance;
	public ClientPlayerEntity field_71439_g;
	public Screen field_71462_r;
	/** What the player aims at: a block, an entity, or null for the air. */
	public RayTraceResult field_71476_x;
	public final GameRenderer field_71460_t = new GameRenderer();
	public final KeyboardListener field_195559_v = new KeyboardListener();
	private final TextureManager textureManager = new TextureManager();
	private final MinecraftServer server;
	private ServerPlayerEntity serverPlayer;

	private Minecraft(MinecraftServer server) {
		this.server = server;
		server.addJoinListener(this::onJoin);
	}

	/** Starts the client side of the integrated game for this server. */
	public static Minecraft start(MinecraftServer server) {
		if (instance == null)
			MinecraftForge.EVENT_BUS.register(Minecraft.class);
		instance = new Minecraft(server);
		return instance;
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	/** The server's copy of this client's player. */
	public ServerPlayerEntity serverPlayer() {
		return serverPlayer;
	}

	/** The first player to join is this client's; a later entity of the same profile (respawn, relog, new dimension) replaces it. */
	private void onJoin(ServerPlayerEntity player) {
		if (serverPlayer != null && !serverPlayer.func_146103_bH().getId().equals(player.func_146103_bH().getId()))
			return;
		serverPlayer = player;
		ClientWorld world = new ClientWorld();
		field_71439_g = new ClientPlayerEntity(world, player.func_146103_bH());
		world.func_217376_c(field_71439_g);
		mirror();
	}

	@net.minecraftforge.eventbus.api.SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
			instance.mirror();
	}

	private void mirror() {
		if (serverPlayer == null)
			return;
		field_71439_g.func_70012_b(serverPlayer.func_226277_ct_(), serverPlayer.func_226278_cu_(), serverPlayer.func_226281_cx_(), serverPlayer.field_70177_z, serverPlayer.field_70125_A);
		field_71439_g.func_226284_e_(serverPlayer.func_225608_bj_());
	}

	/**
	 * The use key, as the game's right click: each hand in turn, main hand first, and the next only
	 * when this one passes. An entity aimed at is interacted with; on a block the item's use on the
	 * block comes first, then its use. The server handles each step for its player.
	 */
	public void func_147121_ag() {
		for (Hand hand : Hand.values()) {
			ItemStack stack = serverPlayer.func_184586_b(hand);
			if (field_71476_x instanceof EntityRayTraceResult) {
				if (serverPlayer.func_190775_a(((EntityRayTraceResult) field_71476_x).func_216348_a(), hand).func_226246_a_())
					return;
			} else if (field_71476_x instanceof BlockRayTraceResult) {
				ActionResultType result = serverPlayer.field_71134_c.func_219441_a(serverPlayer, serverPlayer.field_70170_p, stack, hand, (BlockRayTraceResult) field_71476_x);
				if (result.func_226246_a_() || result == ActionResultType.FAIL)
					return;
			}
			if (!stack.func_190926_b() && serverPlayer.field_71134_c.func_187250_a(serverPlayer, serverPlayer.field_70170_p, stack, hand).func_226246_a_())
				return;
		}
	}

	public ClientPlayNetHandler func_147114_u() {
		return new ClientPlayNetHandler(server);
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	/** Opens the screen (null closes the open one). */
	public void func_147108_a(Screen screen) {
		if (field_71462_r != null)
			field_71462_r.func_231164_f_();
		field_71462_r = screen;
		if (screen != null)
			screen.func_231158_b_(this, 427, 240);
	}
}

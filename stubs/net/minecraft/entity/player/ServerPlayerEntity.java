// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.Entity;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.PlayerInteractionManager;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayerEntity extends PlayerEntity {
	public final MinecraftServer field_71133_b;
	public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager();
	public ServerPlayNetHandler field_71135_a = new ServerPlayNetHandler(this);
	private final PlayerAdvancements advancements;

	public ServerPlayerEntity(MinecraftServer server, ServerWorld world, GameProfile profile, PlayerAdvancements advancements) {
		super(world, profile);
		this.field_71133_b = server;
		this.advancements = advancements;
	}

	public PlayerAdvancements func_192039_O() {
		return advancements;
	}

	/**
	 * Changes dimension: the player leaves its world for the other, the client builds a new player
	 * entity there, and PlayerChangedDimensionEvent is posted.
	 */
	public Entity func_241206_a_(ServerWorld destination) {
		field_70170_p.entities().remove(this);
		destination.func_217376_c(this);
		field_71133_b.onPlayerJoined(this);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
		return this;
	}

	/** An operator's commands run at level 4, anyone else's at 0. */
	@Override
	protected int func_184840_I() {
		return field_71133_b.func_184103_al().func_152596_g(func_146103_bH()) ? 4 : 0;
	}

	/** What a command sends its runner (a parse error, say) reaches the player like a chat message. */
	@Override
	public void func_145747_a(ITextComponent message, UUID sender) {
		messages.add(message.getString());
	}
}

package net.dalrevex.infernaloriginsextras.keybind;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasMod;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.GuiSkillMenuKeybindFunctionProcedure;

/**
 * The skill menu key (Z by default, as the slayer task message tells the player). A press on the client, with no screen open, is sent to the
 * server, where GuiSkillMenuKeybindFunction opens the page stored in skillmenupageremember.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class GuiSkillMenuKeybindKeyBinding extends InfernalOriginsExtrasModElements.ModElement {
	@OnlyIn(Dist.CLIENT)
	private KeyBinding keys;

	public GuiSkillMenuKeybindKeyBinding(InfernalOriginsExtrasModElements instance) {
		super(instance, 154);
		elements.addNetworkMessage(KeyBindingPressedMessage.class, KeyBindingPressedMessage::buffer, KeyBindingPressedMessage::new, KeyBindingPressedMessage::handler);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// 90 is the GLFW key code of Z.
		keys = new KeyBinding("key.infernal_origins_extras.gui_skill_menu_keybind", 90, "key.categories.misc");
		ClientRegistry.registerKeyBinding(keys);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public void onKeyInput(InputEvent.KeyInputEvent event) {
		// With a screen open (chat, inventory, the menu itself) the key does nothing.
		if (Minecraft.func_71410_x().field_71462_r == null) {
			// Action 1 is the press (GLFW_PRESS); the release and repeats send nothing.
			if (event.getKey() == keys.getKey().func_197937_c() && event.getAction() == 1) {
				InfernalOriginsExtrasMod.PACKET_HANDLER.sendToServer(new KeyBindingPressedMessage(0));
			}
		}
	}

	/**
	 * A press of the key, sent from the client to the server. Type 0 is a press.
	 */
	public static class KeyBindingPressedMessage {
		int type;

		public KeyBindingPressedMessage(int type) {
			this.type = type;
		}

		public KeyBindingPressedMessage(PacketBuffer buffer) {
			this.type = buffer.readInt();
		}

		public static void buffer(KeyBindingPressedMessage message, PacketBuffer buffer) {
			buffer.writeInt(message.type);
		}

		public static void handler(KeyBindingPressedMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				pressAction(context.getSender(), message.type);
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * On the server: the player who pressed the key, with their world and position.
	 */
	private static void pressAction(PlayerEntity entity, int type) {
		World world = entity.field_70170_p;
		double x = entity.func_226277_ct_();
		double y = entity.func_226278_cu_();
		double z = entity.func_226281_cx_();
		if (type == 0) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("entity", entity);
			GuiSkillMenuKeybindFunctionProcedure.executeProcedure($_dependencies);
		}
	}
}

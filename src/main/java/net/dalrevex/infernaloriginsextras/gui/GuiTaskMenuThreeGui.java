/*
 * Sets up one menu page and carries its button presses from the client to the server. The
 * constructor makes the container type and registers the button message; the registry handler then
 * names and registers that type, and clientLoad binds it to the window. GuiContainerMod reads the
 * opening position from the packet buffer. A ButtonPressedMessage is written as four ints and read
 * back in the same order. On the server, handleButtonAction picks a procedure by button id and
 * passes it a map of dependencies.
 */
package net.dalrevex.infernaloriginsextras.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.dalrevex.infernaloriginsextras.InfernalOriginsExtrasModElements;
import net.dalrevex.infernaloriginsextras.procedures.GuiButtonPageNextProcedure;
import net.dalrevex.infernaloriginsextras.procedures.GuiButtonPagePreviousProcedure;
import net.dalrevex.infernaloriginsextras.procedures.QuestSlayerGemFunctionProcedure;

/**
 * Slayer task page (skillmenupageremember 2): shows the current task and turns the page.
 */
@InfernalOriginsExtrasModElements.ModElement.Tag
public class GuiTaskMenuThreeGui extends InfernalOriginsExtrasModElements.ModElement {
	public static HashMap guistate = new HashMap();
	private static ContainerType<GuiContainerMod> containerType = null;

	public GuiTaskMenuThreeGui(InfernalOriginsExtrasModElements instance) {
		super(instance, 152);
		// The encoder, the decoding constructor and the handler are registered together, so the
		// fields written by buffer must match what the PacketBuffer constructor reads.
		elements.addNetworkMessage(ButtonPressedMessage.class, ButtonPressedMessage::buffer, ButtonPressedMessage::new, ButtonPressedMessage::handler);
		// containerType is static and stays null until this constructor runs, and
		// registerContainer, clientLoad and the GuiContainerMod constructor all read it, so the
		// element must be built before the registry event or client setup fires.
		containerType = IForgeContainerType.create(GuiContainerMod::new);
		// Without this handler on the mod event bus, the container type is never registered under
		// its name.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ContainerRegisterHandler());
	}

	private static class ContainerRegisterHandler {
		@SubscribeEvent
		public void registerContainer(RegistryEvent.Register<ContainerType<?>> event) {
			// The registry name is set at registration time, so containerType must already exist
			// when the event fires.
			event.getRegistry().register(containerType.setRegistryName("gui_task_menu_three"));
		}
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Client only: opening this container type on the client builds a
		// GuiTaskMenuThreeGuiWindow.
		ScreenManager.func_216911_a(containerType, GuiTaskMenuThreeGuiWindow::new);
	}

	/**
	 * Built on the server by GuiSkillMenuKeybindFunction and on the client from the same extra data:
	 * the position the menu was opened at.
	 */
	public static class GuiContainerMod extends Container {
		World world;
		PlayerEntity entity;
		int x, y, z;

		/**
		 * The container is built from the same extra data on both sides, so the window and the
		 * server see the same x, y and z.
		 */
		public GuiContainerMod(int id, PlayerInventory inv, PacketBuffer extraData) {
			super(containerType, id);
			this.entity = inv.field_70458_d;
			this.world = inv.field_70458_d.field_70170_p;
			BlockPos pos = extraData.func_179259_c();
			this.x = pos.func_177958_n();
			this.y = pos.func_177956_o();
			this.z = pos.func_177952_p();
		}

		@Override
		public boolean func_75145_c(PlayerEntity player) {
			return true;
		}
	}

	/**
	 * A button press, sent from the client window to the server.
	 */
	public static class ButtonPressedMessage {
		/**
		 * The position travels with each press so the page procedures get the menu's coordinates
		 * rather than the player's.
		 */
		int buttonID, x, y, z;

		/**
		 * Fields are read as buttonID, x, y, z, the same order buffer writes them; swapping one
		 * side only mixes up the values.
		 */
		public ButtonPressedMessage(PacketBuffer buffer) {
			this.buttonID = buffer.readInt();
			this.x = buffer.readInt();
			this.y = buffer.readInt();
			this.z = buffer.readInt();
		}

		public ButtonPressedMessage(int buttonID, int x, int y, int z) {
			this.buttonID = buttonID;
			this.x = x;
			this.y = y;
			this.z = z;
		}

		public static void buffer(ButtonPressedMessage message, PacketBuffer buffer) {
			buffer.writeInt(message.buttonID);
			buffer.writeInt(message.x);
			buffer.writeInt(message.y);
			buffer.writeInt(message.z);
		}

		/**
		 * On the server, the sending player presses the button.
		 */
		public static void handler(ButtonPressedMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The work is queued onto the main thread instead of running on the network thread, so
			// procedures touch the world from the usual game thread.
			context.enqueueWork(() -> {
				PlayerEntity entity = context.getSender();
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * Runs the procedure of button buttonID for the player. 0 and 1 are the page arrows "<" and ">".
	 * 2 ("New Task") runs QuestSlayerGemFunction.
	 */
	static void handleButtonAction(PlayerEntity entity, int buttonID, int x, int y, int z) {
		// The world comes from the sending player; the message carries only the id and the
		// position.
		World world = entity.field_70170_p;
		// Each id is tested on its own, so an id other than 0, 1 or 2 does nothing.
		if (buttonID == 0) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("entity", entity);
			GuiButtonPagePreviousProcedure.executeProcedure($_dependencies);
		}
		if (buttonID == 1) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("entity", entity);
			GuiButtonPageNextProcedure.executeProcedure($_dependencies);
		}
		// Button 2 passes only world and entity, so the message's position is not used here.
		if (buttonID == 2) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			$_dependencies.put("entity", entity);
			QuestSlayerGemFunctionProcedure.executeProcedure($_dependencies);
		}
	}
}

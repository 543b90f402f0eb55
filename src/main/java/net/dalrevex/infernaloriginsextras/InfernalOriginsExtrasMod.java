/*
 * Connects the mod's lifecycle and registry events to the element objects held in elements. The
 * constructor builds the elements holder first, then subscribes this instance on the mod bus and a
 * small nested listener on the game bus. Setup events and server start are forwarded to each
 * element in the order getElements yields them. Each registry event turns the matching supplier
 * list into an array and calls every supplier at that moment. Sounds are the exception: they are
 * handed to the elements holder as a whole.
 */
package net.dalrevex.infernaloriginsextras;

import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * The mod's start: Forge constructs it. It builds the one elements object and joins the
 * elements' registry suppliers, sounds and lifecycle hooks to the host's events.
 */
@Mod("infernal_origins_extras")
public class InfernalOriginsExtrasMod {
	public static final Logger LOGGER = LogManager.getLogger(InfernalOriginsExtrasMod.class);
	/**
	 * The same string is sent as this side's version and is the only value either side accepts, so
	 * a peer reporting anything but "1" is refused.
	 */
	private static final String PROTOCOL_VERSION = "1";
	/** Built before the elements, whose constructors register their messages through it. */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("infernal_origins_extras", "infernal_origins_extras"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	public InfernalOriginsExtrasModElements elements;

	public InfernalOriginsExtrasMod() {
		// Built before either bus registration, so no handler below can run while elements is
		// still null.
		elements = new InfernalOriginsExtrasModElements();
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
		// Server start arrives on the game bus, not the mod bus, so it needs its own listener
		// holding a back reference.
		MinecraftForge.EVENT_BUS.register(new InfernalOriginsExtrasModFMLBusEvents(this));
	}

	@SubscribeEvent
	public void init(FMLCommonSetupEvent event) {
		elements.getElements().forEach(element -> element.init(event));
	}

	@SubscribeEvent
	public void clientLoad(FMLClientSetupEvent event) {
		elements.getElements().forEach(element -> element.clientLoad(event));
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event) {
		// Suppliers are called here, inside the registry event, so the blocks are created only
		// when the block registry fires.
		event.getRegistry().registerAll(elements.getBlocks().stream().map(Supplier::get).toArray(Block[]::new));
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		event.getRegistry().registerAll(elements.getItems().stream().map(Supplier::get).toArray(Item[]::new));
	}

	@SubscribeEvent
	public void registerEntities(RegistryEvent.Register<EntityType<?>> event) {
		// A generic array cannot be created, so the raw EntityType[] is used.
		event.getRegistry().registerAll(elements.getEntities().stream().map(Supplier::get).toArray(EntityType[]::new));
	}

	@SubscribeEvent
	public void registerEnchantments(RegistryEvent.Register<Enchantment> event) {
		event.getRegistry().registerAll(elements.getEnchantments().stream().map(Supplier::get).toArray(Enchantment[]::new));
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		elements.registerSounds(event);
	}

	private static class InfernalOriginsExtrasModFMLBusEvents {
		private final InfernalOriginsExtrasMod parent;

		InfernalOriginsExtrasModFMLBusEvents(InfernalOriginsExtrasMod parent) {
			this.parent = parent;
		}

		@SubscribeEvent
		public void serverLoad(FMLServerStartingEvent event) {
			parent.elements.getElements().forEach(element -> element.serverLoad(event));
		}
	}
}

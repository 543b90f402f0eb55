// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.fml;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleType;
import net.minecraft.potion.Effect;
import net.minecraft.potion.Effects;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.UnsafeHacks;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;

/**
 * Loads the mod as Forge would: finds its mods.toml, scans its class files, registers its
 * @Mod.EventBusSubscriber classes on the Forge bus (none of the mod's names another), constructs its @Mod class, fires the registry events, fills
 * the @ObjectHolder fields, and fires the setup events; then starts the integrated server.
 */
public class ModLoader {
	private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final String HOLDER = "Lnet/minecraftforge/registries/ObjectHolder;";
	private static final String CAPABILITY = "Lnet/minecraftforge/common/capabilities/CapabilityInject;";
	private static Object modInstance;
	private static final List<Field> holders = new ArrayList<>();

	/** Loads the mod once; later calls answer the same instance. */
	public static synchronized Object load() {
		if (modInstance != null)
			return modInstance;
		try {
			URL toml = ModLoader.class.getResource("/META-INF/mods.toml");
			if (toml == null)
				throw new IllegalStateException("No META-INF/mods.toml on the classpath");
			String text = new String(toml.openStream().readAllBytes());
			Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
			if (!m.find())
				throw new IllegalStateException("mods.toml names no modId");
			// Only the first modId in mods.toml is used, while Forge loads every mod that the file
			// lists.
			String modId = m.group(1);
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			ModFile file = new ModFile(root);
			ModList.get().add(modId, new ModFileInfo(file));
			vanilla();
			IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
			Class<?> modClass = null;
			// Every @Mod.EventBusSubscriber class is registered on the Forge bus here, whereas
			// Forge reads the annotation's bus and value to choose between the mod and Forge buses
			// and the sides the class loads on.
			for (ModFileScanData.AnnotationData a : file.getScanResult().getAnnotations()) {
				String type = a.getAnnotationType().getDescriptor();
				if (type.equals(MOD) && modId.equals(a.getAnnotationData().get("value")))
					modClass = Class.forName(a.getClassType().getClassName());
				else if (type.equals(SUBSCRIBER))
					MinecraftForge.EVENT_BUS.register(Class.forName(a.getClassType().getClassName()));
				else if (type.equals(HOLDER) || type.equals(CAPABILITY)) {
					Field f = Class.forName(a.getClassType().getClassName(), false, ModLoader.class.getClassLoader()).getDeclaredField(a.getMemberName());
					if (type.equals(HOLDER))
						holders.add(f);
					else
						CapabilityManager.INSTANCE.addInjectField(f);
				}
			}
			if (modClass == null)
				throw new IllegalStateException("No @Mod(\"" + modId + "\") class in " + root);
			modInstance = modClass.getConstructor().newInstance();
			fire(modBus, Block.class, ForgeRegistries.BLOCKS);
			fire(modBus, Item.class, ForgeRegistries.ITEMS);
			fire(modBus, Effect.class, ForgeRegistries.POTIONS);
			fireGeneric(modBus, EntityType.class, ForgeRegistries.ENTITIES);
			fire(modBus, SoundEvent.class, ForgeRegistries.SOUND_EVENTS);
			fire(modBus, Enchantment.class, ForgeRegistries.ENCHANTMENTS);
			fireGeneric(modBus, ParticleType.class, ForgeRegistries.PARTICLE_TYPES);
			fireGeneric(modBus, ContainerType.class, ForgeRegistries.CONTAINERS);
			modBus.post(new EntityAttributeCreationEvent());
			modBus.post(new FMLCommonSetupEvent());
			// This is posted whatever the side, whereas Forge fires the client setup event only on
			// the physical client.
			modBus.post(new FMLClientSetupEvent());
			modBus.post(new ModelRegistryEvent());
			return modInstance;
		} catch (Exception e) {
			throw new IllegalStateException("The mod failed to load", e);
		}
	}

	/**
	 * Only a small part of the vanilla entries is added, including one block and three sound
	 * events, whereas the game's registries hold every vanilla entry.
	 */
	private static void vanilla() {
		ForgeRegistries.BLOCKS.register(Blocks.field_150350_a);
		for (Item i : Items.ALL)
			ForgeRegistries.ITEMS.register(i);
		for (Effect e : Effects.ALL)
			ForgeRegistries.POTIONS.register(e);
		for (EntityType<?> t : EntityType.VANILLA)
			ForgeRegistries.ENTITIES.register(t);
		for (String s : new String[]{"entity.generic.hurt", "entity.generic.death", "entity.arrow.shoot"})
			ForgeRegistries.SOUND_EVENTS.register(new SoundEvent(new ResourceLocation(s)).setRegistryName(new ResourceLocation(s)));
	}

	private static <T extends ForgeRegistryEntry<T>> void fire(IEventBus modBus, Class<T> type, IForgeRegistry<T> registry) {
		modBus.post(new RegistryEvent.Register<>(type, registry));
		fillHolders(registry);
	}

	/** For the registries of generic types (entity, particle and container types). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void fireGeneric(IEventBus modBus, Class type, IForgeRegistry registry) {
		fire(modBus, type, registry);
	}

	private static void fillHolders(IForgeRegistry<?> registry) {
		for (Field f : holders) {
			Object value = registry.getValue(new ResourceLocation(f.getAnnotation(ObjectHolder.class).value()));
			if (value != null && f.getType().isInstance(value))
				UnsafeHacks.setStatic(f, value);
		}
	}

	/** Starts the integrated server with its one world, and the client side beside it. */
	public static MinecraftServer startServer() {
		load();
		MinecraftServer server = new MinecraftServer();
		ServerLifecycleHooks.setCurrentServer(server);
		Minecraft.start(server);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.func_195571_aL().func_197054_a()));
		MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent());
		return server;
	}

	public static List<Field> objectHolders() {
		return Collections.unmodifiableList(holders);
	}
}

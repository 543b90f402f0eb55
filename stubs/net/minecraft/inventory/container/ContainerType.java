// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;

public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> implements IForgeContainerType<T> {
	/**
	 * The container type registry. Mods make their types while they are constructed, which loads
	 * this class, so the loader fires its registry event with the other extra registries.
	 */
	public static final IForgeRegistry<ContainerType<?>> REGISTRY = new IForgeRegistry<>("menu");

	static {
		ModLoader.EXTRA.add(new ModLoader.ExtraRegistry<ContainerType<?>>() {
			@Override
			@SuppressWarnings({"unchecked", "rawtypes"})
			public void fire(IEventBus modBus) {
				ModLoader.fire(modBus, (Class) ContainerType.class, (IForgeRegistry) REGISTRY);
			}
		});
	}

	private final IContainerFactory<T> factory;

	public ContainerType(IContainerFactory<T> factory) {
		this.factory = factory;
	}

	@Override
	public T create(int windowId, PlayerInventory inventory, PacketBuffer extraData) {
		return factory.create(windowId, inventory, extraData);
	}
}

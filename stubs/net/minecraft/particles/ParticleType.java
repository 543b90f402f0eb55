// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraft.particles;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;

/** A kind of particle; the stand-in draws none. */
public class ParticleType<T extends IParticleData> extends ForgeRegistryEntry<ParticleType<?>> {
	static {
		// The loader fires the particle type registry event with its other registries.
		ModLoader.EXTRA.add((ModLoader.ExtraRegistry) ParticleType::fireRegistry);
	}

	private final boolean alwaysShow;

	protected ParticleType(boolean alwaysShow) {
		this.alwaysShow = alwaysShow;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void fireRegistry(IEventBus modBus) {
		ModLoader.fire(modBus, (Class) ParticleType.class, (IForgeRegistry) ForgeRegistries.PARTICLE_TYPES);
	}

	@Override
	public String toString() {
		return String.valueOf(getRegistryName());
	}
}

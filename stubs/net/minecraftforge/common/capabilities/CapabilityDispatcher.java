// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

/** The providers attached to one object; answers from the first that has the capability. */
public class CapabilityDispatcher {
	private final Map<ResourceLocation, ICapabilityProvider> providers;

	public CapabilityDispatcher(Map<ResourceLocation, ICapabilityProvider> providers) {
		this.providers = new LinkedHashMap<>(providers);
	}

	/**
	 * A provider returning null fails here with a NullPointerException; Forge's dispatcher throws
	 * an exception naming that provider's class.
	 */
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider p : providers.values()) {
			LazyOptional<T> r = p.getCapability(cap, side);
			if (r.isPresent())
				return r;
		}
		return LazyOptional.empty();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public CompoundNBT serializeNBT() {
		CompoundNBT nbt = new CompoundNBT();
		providers.forEach((k, p) -> {
			if (p instanceof INBTSerializable)
				nbt.func_218657_a(k.toString(), ((INBTSerializable) p).serializeNBT());
		});
		return nbt;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void deserializeNBT(CompoundNBT nbt) {
		providers.forEach((k, p) -> {
			INBT tag = nbt.func_74781_a(k.toString());
			if (p instanceof INBTSerializable && tag != null)
				((INBTSerializable) p).deserializeNBT(tag);
		});
	}
}

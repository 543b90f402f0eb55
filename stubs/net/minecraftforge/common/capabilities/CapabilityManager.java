// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.minecraftforge.fml.loading.UnsafeHacks;

/** Registers capabilities and fills the @CapabilityInject fields of the scanned classes. */
public class CapabilityManager {
	public static final CapabilityManager INSTANCE = new CapabilityManager();
	private final List<Field> injectFields = new ArrayList<>();

	/** The loader hands in every static field marked @CapabilityInject that it found. */
	public void addInjectField(Field field) {
		injectFields.add(field);
	}

	public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
		Capability<T> cap = new Capability<>(storage, factory);
		for (Field f : injectFields)
			if (f.getAnnotation(CapabilityInject.class).value() == type)
				UnsafeHacks.setStatic(f, cap);
	}
}

// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
	/** Writes the named field, declared on the class, of the instance. */
	public static <T, E> void setPrivateValue(Class<? super T> type, T instance, E value, String fieldName) {
		try {
			Field f = type.getDeclaredField(fieldName);
			f.setAccessible(true);
			f.set(instance, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Unable to set field " + fieldName + " of " + type.getName(), e);
		}
	}
}

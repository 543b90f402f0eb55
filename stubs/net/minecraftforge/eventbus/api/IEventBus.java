// Stand-in for Minecraft 1.16.5 / Forge 36, for building and running this mod here; not the real thing.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

/**
 * An event bus: register(object) takes its @SubscribeEvent instance methods, register(Class) its
 * static ones, addListener a consumer. A listener whose event is not of the bus's base type is
 * refused, as Forge refuses it. post calls every listener whose parameter type the event is
 * an instance of, on a snapshot, so listeners may unregister themselves while it dispatches.
 */
public class IEventBus {
	private static final class Listener {
		final Object owner;
		final Class<?> type;
		final java.lang.reflect.Type generic;
		final Consumer<Event> call;

		Listener(Object owner, Class<?> type, java.lang.reflect.Type generic, Consumer<Event> call) {
			this.owner = owner;
			this.type = type;
			this.generic = generic;
			this.call = call;
		}

		boolean accepts(Event event) {
			if (!type.isInstance(event))
				return false;
			if (generic == null || !(event instanceof GenericEvent))
				return true;
			return !(generic instanceof Class) || generic.equals(((GenericEvent<?>) event).getGenericType());
		}
	}

	private final List<Listener> listeners = new ArrayList<>();
	private final Class<?> baseType;

	public IEventBus() {
		this(Event.class);
	}

	public IEventBus(Class<?> baseType) {
		this.baseType = baseType;
	}

	private void checkType(Object listener, Class<?> type) {
		if (!baseType.isAssignableFrom(type))
			throw new IllegalArgumentException(listener + " takes an argument that is not a subtype of the base type " + baseType.getName() + ": " + type.getName());
	}

	@SuppressWarnings("unchecked")
	public synchronized <T extends Event> void addListener(Consumer<T> consumer) {
		Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
		checkType(consumer, type);
		listeners.add(new Listener(consumer, type, null, e -> consumer.accept((T) e)));
	}

	public synchronized void register(Object target) {
		boolean isClass = target instanceof Class;
		Class<?> cls = isClass ? (Class<?>) target : target.getClass();
		for (Method m : cls.getDeclaredMethods()) {
			if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1 || Modifier.isStatic(m.getModifiers()) != isClass)
				continue;
			checkType(m, m.getParameterTypes()[0]);
			m.setAccessible(true);
			Object receiver = isClass ? null : target;
			java.lang.reflect.Type param = m.getGenericParameterTypes()[0];
			java.lang.reflect.Type generic = param instanceof java.lang.reflect.ParameterizedType ? ((java.lang.reflect.ParameterizedType) param).getActualTypeArguments()[0] : null;
			if (generic instanceof java.lang.reflect.ParameterizedType)
				generic = ((java.lang.reflect.ParameterizedType) generic).getRawType();
			listeners.add(new Listener(target, m.getParameterTypes()[0], generic, e -> {
				try {
					m.invoke(receiver, e);
				} catch (java.lang.reflect.InvocationTargetException ex) {
					if (ex.getCause() instanceof RuntimeException)
						throw (RuntimeException) ex.getCause();
					throw new RuntimeException(ex.getCause());
				} catch (IllegalAccessException ex) {
					throw new RuntimeException(ex);
				}
			}));
		}
	}

	public synchronized void unregister(Object target) {
		listeners.removeIf(l -> l.owner == target);
	}

	/** Returns true when the event was canceled. */
	public boolean post(Event event) {
		List<Listener> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<>(listeners);
		}
		for (Listener l : snapshot) {
			if (!l.accepts(event))
				continue;
			if (event.isCanceled())
				break;
			l.call.accept(event);
		}
		return event.isCanceled();
	}
}

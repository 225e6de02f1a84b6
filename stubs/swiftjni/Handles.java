/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: its handle table.
 * Each Java wrapper holds its own int in mNative, and that int names a piece of state kept here.
 * Releasing a handle frees that int only; the state lives on while another handle, a wrapper or a
 * container still holds it, so containers keep states or wrappers, never handles. Finalizers
 * release handles on their own thread, hence the concurrent table.
 */
package swiftjni;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.util.ReflectionHelpers;

public final class Handles {
	private static final Map<Integer, Object> TABLE = new ConcurrentHashMap<>();
	private static final AtomicInteger NEXT = new AtomicInteger();

	private Handles() {
	}

	/** A new handle to the state. */
	public static int add(Object state) {
		int handle = NEXT.incrementAndGet();
		TABLE.put(handle, state);
		return handle;
	}

	/** The state that the handle names, or null for 0 or a released handle. */
	@SuppressWarnings("unchecked")
	public static <T> T get(int handle) {
		return (T) TABLE.get(handle);
	}

	public static void release(int handle) {
		TABLE.remove(handle);
	}

	/** The handle that a wrapper holds, 0 for null. */
	public static int handleOf(Object wrapper) {
		return wrapper == null ? 0 : (Integer) ReflectionHelpers.getField(wrapper, "mNative");
	}

	/** The state behind a wrapper, null for null. */
	public static <T> T stateOf(Object wrapper) {
		return get(handleOf(wrapper));
	}

	/**
	 * A new wrapper of the class with its own handle to the state, built as the native side builds
	 * one: without running a Java constructor. Null state gives null.
	 */
	public static <T> T wrap(Class<T> type, Object state) {
		if (state == null) {
			return null;
		}
		try {
			T wrapper = type.cast(UNSAFE.allocateInstance(type));
			ReflectionHelpers.setField(wrapper, "mNative", add(state));
			return wrapper;
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final sun.misc.Unsafe UNSAFE = unsafe();

	private static sun.misc.Unsafe unsafe() {
		try {
			Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			return (sun.misc.Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}

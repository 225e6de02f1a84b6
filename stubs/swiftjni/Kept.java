/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: what a style,
 * symbol, element or render handle keeps, a row of ints and a row of objects (wrappers or lists).
 */
package swiftjni;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class Kept {
	final int[] v;
	final Object[] o;

	private Kept(Object[] o, int[] v) {
		this.o = Arrays.copyOf(o, 4);
		this.v = Arrays.copyOf(v, 12);
	}

	static int add(Object[] o, int... v) {
		return Handles.add(new Kept(o, v));
	}

	static int add(int... v) {
		return add(new Object[0], v);
	}

	/** The state behind a handle, a blank one for 0 or a released handle. */
	static Kept of(int handle) {
		Kept kept = Handles.get(handle);
		return kept == null ? new Kept(new Object[0], new int[0]) : kept;
	}

	static Kept of(Object wrapper) {
		return of(Handles.handleOf(wrapper));
	}

	/** The list in slot i, an empty one when there is none. */
	@SuppressWarnings("unchecked")
	static <T> List<T> list(Kept kept, int i) {
		Object list = kept.o[i];
		return list == null ? new CopyOnWriteArrayList<T>() : (List<T>) list;
	}

	/** A new list for a slot; its readers run on other threads. */
	static <T> List<T> list() {
		return new CopyOnWriteArrayList<T>();
	}

	/** Puts ints from slot i on. */
	static void set(int handle, int i, int... v) {
		System.arraycopy(v, 0, of(handle).v, i, v.length);
	}

	/** Puts an object in slot i and answers the one it replaces. */
	@SuppressWarnings("unchecked")
	static <T> T swap(int handle, int i, Object value) {
		Object[] o = of(handle).o;
		synchronized (o) {
			T old = (T) o[i];
			o[i] = value;
			return old;
		}
	}
}

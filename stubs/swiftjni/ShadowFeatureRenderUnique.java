/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a unique-value
 * render keeps its field name, the Paint for other values (none at first) and, in the order first
 * set, its entries of a Java value and a Paint; a Data finds the entry of an equal Java value.
 */
package swiftjni;

import java.util.List;
import java.util.Objects;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Paint;
import mapwork.swift.system.FeatureRenderUnique;
import mapwork.swift.system.data.Data;

@Implements(value = FeatureRenderUnique.class, isInAndroidSdk = false)
public class ShadowFeatureRenderUnique {
	@Implementation
	protected static int initFeatureRenderUnique(String fieldName) {
		return Kept.add(new Object[] { fieldName, null, Kept.list() });
	}

	private static List<Object[]> entries(int handle) {
		return Kept.list(Kept.of(handle), 2);
	}

	private static Object[] entry(int handle, int index) {
		List<Object[]> list = entries(handle);
		return index < 0 || index >= list.size() ? new Object[2] : list.get(index);
	}

	@Implementation
	protected static String getFieldName(int handle) {
		return (String) Kept.of(handle).o[0];
	}

	@Implementation
	protected static Paint setPaint(int handle, Paint paint) {
		return Kept.swap(handle, 1, paint);
	}

	@Implementation
	protected static Paint getPaint(int handle) {
		return (Paint) Kept.of(handle).o[1];
	}

	@Implementation
	protected static Paint setPaintByIndex(int handle, int index, Paint paint) {
		Object[] entry = entry(handle, index);
		Paint old = (Paint) entry[1];
		entry[1] = paint;
		return old;
	}

	@Implementation
	protected static Paint setPaintByData(int handle, Data data, Paint paint) {
		synchronized (Kept.of(handle)) {
			int index = getIndex(handle, data);
			if (index >= 0) {
				return setPaintByIndex(handle, index, paint);
			}
			entries(handle).add(new Object[] { ShadowParameters.value(data), paint });
			return null;
		}
	}

	@Implementation
	protected static Paint getPaintByIndex(int handle, int index) {
		return (Paint) entry(handle, index)[1];
	}

	/** GetPaint(Data) reaches this one. */
	@Implementation
	protected static Paint setPaintByData(int handle, Data data) {
		return getPaintByIndex(handle, getIndex(handle, data));
	}

	@Implementation
	protected static Data getData(int handle, int index) {
		return ShadowParameters.data(entry(handle, index)[0]);
	}

	@Implementation
	protected static void deletePaintByIndex(int handle, int index) {
		entries(handle).remove(entry(handle, index));
	}

	@Implementation
	protected static void deletePaintByData(int handle, Data data) {
		deletePaintByIndex(handle, getIndex(handle, data));
	}

	@Implementation
	protected static int getIndex(int handle, Data data) {
		Object value = ShadowParameters.value(data);
		List<Object[]> list = entries(handle);
		for (int i = 0; i < list.size(); i++) {
			if (Objects.equals(list.get(i)[0], value)) {
				return i;
			}
		}
		return -1;
	}
}

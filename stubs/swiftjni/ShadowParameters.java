/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: Parameters keep
 * the Data wrappers they are given, by key, in the order they were added.
 */
package swiftjni;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.Parameters;
import mapwork.swift.system.data.Data;
import mapwork.swift.system.data.DataDouble;
import mapwork.swift.system.data.DataInt;
import mapwork.swift.system.data.DataString;

@Implements(value = Parameters.class, isInAndroidSdk = false)
public class ShadowParameters {
	@Implementation
	protected static int initParameters() {
		return Handles.add(new LinkedHashMap<String, Data>());
	}

	@Implementation
	protected static void releaseParameters(int parameters) {
		Handles.release(parameters);
	}

	@Implementation
	protected static void addAttribute(int parameters, String key, Data data) {
		Map<String, Data> map = Handles.get(parameters);
		if (map != null) {
			map.put(key, data);
		}
	}

	@Implementation
	protected static Data getAttribute(int parameters, String key) {
		Map<String, Data> map = Handles.get(parameters);
		return map == null ? null : map.get(key);
	}

	/** The attributes behind a Parameters wrapper, for the other shadows; empty for null. */
	static Map<String, Data> of(Parameters parameters) {
		Map<String, Data> map = Handles.stateOf(parameters);
		return map == null ? new LinkedHashMap<String, Data>() : map;
	}

	/** The Java value of a Data wrapper (Integer, Double or String), null for null. */
	static java.lang.Object value(Data data) {
		java.lang.Object box = Handles.stateOf(data);
		if (box instanceof int[]) {
			return ((int[]) box)[0];
		}
		if (box instanceof double[]) {
			return ((double[]) box)[0];
		}
		return box instanceof String[] ? ((String[]) box)[0] : null;
	}

	/** A new Data wrapper of the value's type: DataInt, DataDouble or DataString. */
	static Data data(java.lang.Object value) {
		if (value instanceof Integer) {
			return Handles.wrap(DataInt.class, new int[] { (Integer) value });
		}
		if (value instanceof Double) {
			return Handles.wrap(DataDouble.class, new double[] { (Double) value });
		}
		return value == null ? null : Handles.wrap(DataString.class, new String[] { value.toString() });
	}
}

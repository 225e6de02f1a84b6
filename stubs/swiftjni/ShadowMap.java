/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a map is its layers'
 * states in drawing order (safe to read from the paint thread) and its coordinate reference system.
 */
package swiftjni;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.CoordinateReferenceSystem;
import mapwork.swift.system.Layer;
import mapwork.swift.system.Map;

@Implements(value = Map.class, isInAndroidSdk = false)
public class ShadowMap {
	static final class State {
		final List<ShadowLayer.State> layers = new CopyOnWriteArrayList<>();
		CoordinateReferenceSystem crs;

		boolean has(int i) {
			return i >= 0 && i < layers.size();
		}
	}

	@Implementation
	protected static int initMap() {
		return Handles.add(new State());
	}

	@Implementation
	protected static void releaseMap(int map) {
		Handles.release(map);
	}

	@Implementation
	protected static void addLayer(int map, Layer layer) {
		State m = Handles.get(map);
		if (m != null && Handles.stateOf(layer) instanceof ShadowLayer.State s) {
			m.layers.add(s);
		}
	}

	@Implementation
	protected static int getLayerCount(int map) {
		State m = Handles.get(map);
		return m == null ? 0 : m.layers.size();
	}

	@Implementation
	protected static Layer getLayer(int map, int i) {
		State m = Handles.get(map);
		ShadowLayer.State s = m == null || !m.has(i) ? null : m.layers.get(i);
		return s == null ? null : Handles.wrap(s.type(), s);
	}

	@Implementation
	protected static int getLayerIndex(int map, String name) {
		State m = Handles.get(map);
		for (int i = 0; m != null && i < m.layers.size(); i++) {
			if (m.layers.get(i).name != null && m.layers.get(i).name.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	@Implementation
	protected static int removeLayer(int map, int i) {
		State m = Handles.get(map);
		if (m == null || !m.has(i)) {
			return 0;
		}
		m.layers.remove(i);
		return 1;
	}

	@Implementation
	protected static int moveLayer(int map, int from, int to) {
		State m = Handles.get(map);
		if (m == null || !m.has(from) || !m.has(to)) {
			return 0;
		}
		m.layers.add(to, m.layers.remove(from));
		return 1;
	}

	@Implementation
	protected static CoordinateReferenceSystem getCoordinateReferenceSystem(int map) {
		State m = Handles.get(map);
		return m == null ? null : m.crs;
	}

	@Implementation
	protected static CoordinateReferenceSystem setCoordinateReferenceSystem(int map, CoordinateReferenceSystem crs) {
		State m = Handles.get(map);
		if (m == null) {
			return null;
		}
		CoordinateReferenceSystem old = m.crs;
		m.crs = crs;
		return old;
	}
}

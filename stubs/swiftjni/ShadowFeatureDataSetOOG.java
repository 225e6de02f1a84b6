/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: an OOG set's own
 * geometry is a list of JTS parts (AddPoint appends a point part; the point indexes count point
 * parts only) with a description; every change is written to its NAME.oog at once.
 */
package swiftjni;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.geometry.Point;
import mapwork.swift.system.FeatureDataSetOOG;
import swiftjni.ShadowDataSet.Table;

@Implements(value = FeatureDataSetOOG.class, isInAndroidSdk = false)
public class ShadowFeatureDataSetOOG {
	/** The index in the parts of the set's point number i, or -1. */
	private static int point(Table t, int i) {
		for (int k = 0; t != null && k < t.parts.size(); k++) {
			if (DataFiles.code(t.parts.get(k)) == 1 && i-- == 0) {
				return k;
			}
		}
		return -1;
	}

	private static org.locationtech.jts.geom.Point jts(double x, double y, double z) {
		return DataFiles.GF.createPoint(new Coordinate(x, y, z));
	}

	@Implementation
	protected static void addPoint(int dataSet, double x, double y, double z) {
		Table t = Handles.get(dataSet);
		if (t != null) {
			t.parts.add(jts(x, y, z));
			DataFiles.write(t);
		}
	}

	@Implementation
	protected static void updatePoint(int dataSet, int i, double x, double y, double z) {
		Table t = Handles.get(dataSet);
		int k = point(t, i);
		if (k >= 0) {
			t.parts.set(k, jts(x, y, z));
			DataFiles.write(t);
		}
	}

	@Implementation
	protected static void deletePoint(int dataSet, int i) {
		Table t = Handles.get(dataSet);
		int k = point(t, i);
		if (k >= 0) {
			t.parts.remove(k);
			DataFiles.write(t);
		}
	}

	@Implementation
	protected static Point getPoint(int dataSet, int i) {
		Table t = Handles.get(dataSet);
		int k = point(t, i);
		return k < 0 ? null : (Point) ShadowGeometry.fromJts(t.parts.get(k));
	}

	@Implementation
	protected static int getPointCount(int dataSet) {
		Table t = Handles.get(dataSet);
		return t == null ? 0 : (int) t.parts.stream().filter(p -> DataFiles.code(p) == 1).count();
	}

	@Implementation
	protected static void setDesc(int dataSet, String desc) {
		Table t = Handles.get(dataSet);
		if (t != null) {
			t.desc = desc == null ? "" : desc;
			DataFiles.write(t);
		}
	}

	@Implementation
	protected static String getDesc(int dataSet) {
		Table t = Handles.get(dataSet);
		return t == null ? null : t.desc;
	}

	@Implementation
	protected static int clear(int dataSet, int geometryType) {
		Table t = Handles.get(dataSet);
		if (t == null) {
			return 0;
		}
		t.parts.removeIf(p -> DataFiles.code(p) == geometryType);
		return DataFiles.write(t) ? 1 : 0;
	}

	/** Replaces the whole geometry: a collection's members, or the geometry itself, become the parts. */
	@Implementation
	protected static int setGeometry(int dataSet, Geometry geometry) {
		Table t = Handles.get(dataSet);
		org.locationtech.jts.geom.Geometry g = geometry == null ? null : ShadowGeometry.toJts(geometry);
		if (t == null || g == null) {
			return 0;
		}
		boolean collection = g.getClass() == org.locationtech.jts.geom.GeometryCollection.class;
		t.parts.clear();
		for (int i = 0; i < (collection ? g.getNumGeometries() : 1); i++) {
			t.parts.add(collection ? g.getGeometryN(i) : g);
		}
		return DataFiles.write(t) ? 1 : 0;
	}

	/** The one part itself, or a collection of the parts; null when there is none. */
	@Implementation
	protected static Geometry getGeometry(int dataSet) {
		Table t = Handles.get(dataSet);
		List<org.locationtech.jts.geom.Geometry> parts = t == null ? List.of() : new ArrayList<>(t.parts);
		return parts.isEmpty() ? null : ShadowGeometry.fromJts(parts.size() == 1 ? parts.get(0)
				: DataFiles.GF.createGeometryCollection(parts.toArray(new org.locationtech.jts.geom.Geometry[0])));
	}
}

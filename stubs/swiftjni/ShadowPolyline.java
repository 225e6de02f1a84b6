/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Polyline's
 * segments are edited by index in its ShadowGeometry state, and its length is JTS's.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Polyline;

@Implements(value = Polyline.class, isInAndroidSdk = false)
public class ShadowPolyline {
	@Implementation
	protected static int ini(int hasM, int hasZ) {
		return ShadowGeometry.ini(2, hasM, hasZ);
	}

	@Implementation
	protected static void addPoint(int h, int segment, double x, double y) {
		ShadowGeometry.add(h, segment, x, y);
	}

	@Implementation
	protected static void insertPoint(int h, int segment, int point, double x, double y) {
		ShadowGeometry.insert(h, segment, point, x, y);
	}

	@Implementation
	protected static void set(int h, int segment, int point, double x, double y) {
		ShadowGeometry.set(h, segment, point, x, y);
	}

	@Implementation
	protected static void setM(int h, int segment, int point, double m) {
		ShadowGeometry.put(h, segment, point, 2, m);
	}

	@Implementation
	protected static double setZ(int h, int segment, int point, double z) {
		ShadowGeometry.put(h, segment, point, 3, z);
		return getZ(h, segment, point);
	}

	@Implementation
	protected static double getX(int h, int segment, int point) {
		return ShadowGeometry.get(h, segment, point, 0);
	}

	@Implementation
	protected static double getY(int h, int segment, int point) {
		return ShadowGeometry.get(h, segment, point, 1);
	}

	@Implementation
	protected static double getM(int h, int segment, int point) {
		return ShadowGeometry.get(h, segment, point, 2);
	}

	@Implementation
	protected static double getZ(int h, int segment, int point) {
		return ShadowGeometry.get(h, segment, point, 3);
	}

	@Implementation
	protected static void deletePoint(int h, int segment, int point) {
		ShadowGeometry.deletePoint(h, segment, point);
	}

	@Implementation
	protected static void deleteSegment(int h, int segment) {
		ShadowGeometry.deleteSegment(h, segment);
	}

	@Implementation
	protected static int getSegmentCount(int h) {
		return ShadowGeometry.segments(h);
	}

	@Implementation
	protected static int getPointCount(int h, int segment) {
		return ShadowGeometry.count(h, segment);
	}

	@Implementation
	protected static double getLength(int h) {
		ShadowGeometry.Geo g = Handles.get(h);
		return g == null ? 0 : ShadowGeometry.jts(g).getLength();
	}
}

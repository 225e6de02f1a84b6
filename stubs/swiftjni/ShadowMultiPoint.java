/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a MultiPoint is a
 * ShadowGeometry state whose one segment holds its points.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.MultiPoint;

@Implements(value = MultiPoint.class, isInAndroidSdk = false)
public class ShadowMultiPoint {
	@Implementation
	protected static int ini(int hasM, int hasZ) {
		return ShadowGeometry.ini(4, hasM, hasZ);
	}

	@Implementation
	protected static void addPoint(int h, double x, double y) {
		ShadowGeometry.add(h, 0, x, y);
	}

	@Implementation
	protected static void deletePoint(int h, int point) {
		ShadowGeometry.deletePoint(h, 0, point);
	}

	@Implementation
	protected static void set(int h, int point, double x, double y) {
		ShadowGeometry.set(h, 0, point, x, y);
	}

	@Implementation
	protected static void setM(int h, int point, double m) {
		ShadowGeometry.put(h, 0, point, 2, m);
	}

	@Implementation
	protected static void setZ(int h, int point, double z) {
		ShadowGeometry.put(h, 0, point, 3, z);
	}

	@Implementation
	protected static double getX(int h, int point) {
		return ShadowGeometry.get(h, 0, point, 0);
	}

	@Implementation
	protected static double getY(int h, int point) {
		return ShadowGeometry.get(h, 0, point, 1);
	}

	@Implementation
	protected static double getM(int h, int point) {
		return ShadowGeometry.get(h, 0, point, 2);
	}

	@Implementation
	protected static double getZ(int h, int point) {
		return ShadowGeometry.get(h, 0, point, 3);
	}

	@Implementation
	protected static int getPointCount(int h) {
		return ShadowGeometry.count(h, 0);
	}
}

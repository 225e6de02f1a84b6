/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Rectangle is a
 * ShadowGeometry state of two points, {left, top, minM, minZ} and {right, bottom, maxM, maxZ}.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Rectangle;

@Implements(value = Rectangle.class, isInAndroidSdk = false)
public class ShadowRectangle {
	@Implementation
	protected static int ini(double left, double top, double right, double bottom, int hasM, int hasZ) {
		return ShadowGeometry.ini(5, hasM, hasZ, left, top, right, bottom);
	}

	@Implementation
	protected static void set(int r, double left, double top, double right, double bottom) {
		ShadowGeometry.set(r, 0, 0, left, top);
		ShadowGeometry.set(r, 0, 1, right, bottom);
	}

	@Implementation
	protected static void setM(int r, double min, double max) {
		ShadowGeometry.put(r, 0, 0, 2, min);
		ShadowGeometry.put(r, 0, 1, 2, max);
	}

	@Implementation
	protected static void setZ(int r, double min, double max) {
		ShadowGeometry.put(r, 0, 0, 3, min);
		ShadowGeometry.put(r, 0, 1, 3, max);
	}

	@Implementation
	protected static void setLeft(int r, double left) {
		ShadowGeometry.put(r, 0, 0, 0, left);
	}

	@Implementation
	protected static void setRight(int r, double right) {
		ShadowGeometry.put(r, 0, 1, 0, right);
	}

	@Implementation
	protected static void setTop(int r, double top) {
		ShadowGeometry.put(r, 0, 0, 1, top);
	}

	@Implementation
	protected static void setBottom(int r, double bottom) {
		ShadowGeometry.put(r, 0, 1, 1, bottom);
	}

	@Implementation
	protected static void setMinM(int r, double m) {
		ShadowGeometry.put(r, 0, 0, 2, m);
	}

	@Implementation
	protected static void setMaxM(int r, double m) {
		ShadowGeometry.put(r, 0, 1, 2, m);
	}

	@Implementation
	protected static void setMinZ(int r, double z) {
		ShadowGeometry.put(r, 0, 0, 3, z);
	}

	@Implementation
	protected static void setMaxZ(int r, double z) {
		ShadowGeometry.put(r, 0, 1, 3, z);
	}

	@Implementation
	protected static double getLeft(int r) {
		return ShadowGeometry.get(r, 0, 0, 0);
	}

	@Implementation
	protected static double getRight(int r) {
		return ShadowGeometry.get(r, 0, 1, 0);
	}

	@Implementation
	protected static double getTop(int r) {
		return ShadowGeometry.get(r, 0, 0, 1);
	}

	@Implementation
	protected static double getBottom(int r) {
		return ShadowGeometry.get(r, 0, 1, 1);
	}

	@Implementation
	protected static double getMinM(int r) {
		return ShadowGeometry.get(r, 0, 0, 2);
	}

	@Implementation
	protected static double getMaxM(int r) {
		return ShadowGeometry.get(r, 0, 1, 2);
	}

	@Implementation
	protected static double getMinZ(int r) {
		return ShadowGeometry.get(r, 0, 0, 3);
	}

	@Implementation
	protected static double getMaxZ(int r) {
		return ShadowGeometry.get(r, 0, 1, 3);
	}

	@Implementation
	protected static double getWidth(int r) {
		return getRight(r) - getLeft(r);
	}

	@Implementation
	protected static double getHeight(int r) {
		return getTop(r) - getBottom(r);
	}
}

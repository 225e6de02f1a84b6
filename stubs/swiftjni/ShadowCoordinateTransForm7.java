/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a 7-parameter
 * Bursa-Wolf transform keeps {dx, dy, dz, rx, ry, rz, k} behind its handle (small rotations in
 * radians, position-vector sense, k the scale difference): X' = T + (1 + k) R X.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.CoordinateTransForm7;
import mapwork.swift.geometry.Point;

@Implements(value = CoordinateTransForm7.class, isInAndroidSdk = false)
public class ShadowCoordinateTransForm7 {
	@Implementation
	protected static int initHandle(double dx, double dy, double dz, double rx, double ry, double rz, double k) {
		return Handles.add(new double[] { dx, dy, dz, rx, ry, rz, k });
	}

	@Implementation
	protected static Point transForm(int handle, Point point) {
		double[] t = Handles.get(handle);
		double x = point.GetX(), y = point.GetY(), z = point.GetZ(), k = 1 + t[6];
		return ShadowWktObject.point(t[0] + k * (x - t[5] * y + t[4] * z), t[1] + k * (t[5] * x + y - t[3] * z),
				t[2] + k * (-t[4] * x + t[3] * y + z));
	}

	@Implementation
	protected static double getX(int handle) {
		return get(handle, 0);
	}

	@Implementation
	protected static double getY(int handle) {
		return get(handle, 1);
	}

	@Implementation
	protected static double getZ(int handle) {
		return get(handle, 2);
	}

	@Implementation
	protected static double getRX(int handle) {
		return get(handle, 3);
	}

	@Implementation
	protected static double getRY(int handle) {
		return get(handle, 4);
	}

	@Implementation
	protected static double getRZ(int handle) {
		return get(handle, 5);
	}

	@Implementation
	protected static double getK(int handle) {
		return get(handle, 6);
	}

	private static double get(int handle, int i) {
		double[] t = Handles.get(handle);
		return t == null ? 0 : t[i];
	}
}

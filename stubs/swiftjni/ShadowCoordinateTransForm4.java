/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a 4-parameter
 * transform keeps {dx, dy, rotation in radians, scale} behind its handle.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.CoordinateTransForm4;
import mapwork.swift.geometry.Point;

@Implements(value = CoordinateTransForm4.class, isInAndroidSdk = false)
public class ShadowCoordinateTransForm4 {
	@Implementation
	protected static int initHandle(double dx, double dy, double rotate, double scale) {
		return Handles.add(new double[] { dx, dy, rotate, scale });
	}

	@Implementation
	protected static Point transForm(int handle, Point point) {
		double[] t = Handles.get(handle);
		double x = point.GetX(), y = point.GetY(), c = t[3] * Math.cos(t[2]), s = t[3] * Math.sin(t[2]);
		return new Point(t[0] + x * c - y * s, t[1] + x * s + y * c);
	}
}

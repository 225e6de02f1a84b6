/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a draw2d Point keeps its x
 * and y.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Point;

@Implements(value = Point.class, isInAndroidSdk = false)
public class ShadowDraw2dPoint {
	@Implementation
	protected static int initPoint(int x, int y) {
		return Kept.add(x, y);
	}

	@Implementation
	protected static void set(int handle, int x, int y) {
		Kept.set(handle, 0, x, y);
	}

	@Implementation
	protected static int getx(int handle) {
		return Kept.of(handle).v[0];
	}

	@Implementation
	protected static int gety(int handle) {
		return Kept.of(handle).v[1];
	}

	@Implementation
	protected static void setx(int handle, int x) {
		Kept.set(handle, 0, x);
	}

	@Implementation
	protected static void sety(int handle, int y) {
		Kept.set(handle, 1, y);
	}
}

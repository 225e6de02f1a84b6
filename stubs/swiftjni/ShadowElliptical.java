/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: an Elliptical keeps its
 * width and height.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Elliptical;

@Implements(value = Elliptical.class, isInAndroidSdk = false)
public class ShadowElliptical {
	@Implementation
	protected static int initElliptical(int width, int height) {
		return Kept.add(width, height);
	}

	@Implementation
	protected static int getWidth(int handle) {
		return Kept.of(handle).v[0];
	}

	@Implementation
	protected static int getHeight(int handle) {
		return Kept.of(handle).v[1];
	}

	@Implementation
	protected static void setWidth(int handle, int width) {
		Kept.set(handle, 0, width);
	}

	@Implementation
	protected static void setHeight(int handle, int height) {
		Kept.set(handle, 1, height);
	}
}

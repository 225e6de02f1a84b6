/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a SolidBrush keeps its
 * colour channels (slots 0-3).
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.SolidBrush;

@Implements(value = SolidBrush.class, isInAndroidSdk = false)
public class ShadowSolidBrush {
	@Implementation
	protected static int initSolidBrush(int alpha, int red, int green, int blue) {
		return Kept.add(alpha, red, green, blue);
	}

	@Implementation
	protected static int getColorA(int handle) {
		return Kept.of(handle).v[0];
	}

	@Implementation
	protected static int getColorR(int handle) {
		return Kept.of(handle).v[1];
	}

	@Implementation
	protected static int getColorG(int handle) {
		return Kept.of(handle).v[2];
	}

	@Implementation
	protected static int getColorB(int handle) {
		return Kept.of(handle).v[3];
	}

	@Implementation
	protected static void setColor(int handle, int alpha, int red, int green, int blue) {
		Kept.set(handle, 0, alpha, red, green, blue);
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Pen keeps its style
 * ordinal, width and colour channels (slots 0, 1, 2-5).
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Pen;

@Implements(value = Pen.class, isInAndroidSdk = false)
public class ShadowPen {
	@Implementation
	protected static int initPen(int style, int width, int alpha, int red, int green, int blue) {
		return Kept.add(style, width, alpha, red, green, blue);
	}

	@Implementation
	protected static int getStyle(int handle) {
		return Kept.of(handle).v[0];
	}

	@Implementation
	protected static void setStyle(int handle, int style) {
		Kept.set(handle, 0, style);
	}

	@Implementation
	protected static int getWidth(int handle) {
		return Kept.of(handle).v[1];
	}

	@Implementation
	protected static void setWidth(int handle, int width) {
		Kept.set(handle, 1, width);
	}

	@Implementation
	protected static int getColorA(int handle) {
		return Kept.of(handle).v[2];
	}

	@Implementation
	protected static int getColorR(int handle) {
		return Kept.of(handle).v[3];
	}

	@Implementation
	protected static int getColorG(int handle) {
		return Kept.of(handle).v[4];
	}

	@Implementation
	protected static int getColorB(int handle) {
		return Kept.of(handle).v[5];
	}

	@Implementation
	protected static void setColor(int handle, int alpha, int red, int green, int blue) {
		Kept.set(handle, 2, alpha, red, green, blue);
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Font keeps its name, its
 * colour channels (slots 0-3, opaque black at first), size (4, 0 at first) and underline (5).
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Font;

@Implements(value = Font.class, isInAndroidSdk = false)
public class ShadowFont {
	@Implementation
	protected static int initFont(String fontName) {
		return Kept.add(new Object[] { fontName }, 255);
	}

	@Implementation
	protected static String getName(int handle) {
		return (String) Kept.of(handle).o[0];
	}

	@Implementation
	protected static void setColor(int handle, int alpha, int red, int green, int blue) {
		Kept.set(handle, 0, alpha, red, green, blue);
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
	protected static void setSize(int handle, int size) {
		Kept.set(handle, 4, size);
	}

	@Implementation
	protected static int getSize(int handle) {
		return Kept.of(handle).v[4];
	}

	@Implementation
	protected static void setUnderLine(int handle, int underLine) {
		Kept.set(handle, 5, underLine);
	}

	@Implementation
	protected static int getUnderLine(int handle) {
		return Kept.of(handle).v[5];
	}
}

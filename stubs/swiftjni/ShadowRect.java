/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Rect keeps its left, top,
 * right and bottom.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Rect;

@Implements(value = Rect.class, isInAndroidSdk = false)
public class ShadowRect {
	@Implementation
	protected static int initRect(int left, int top, int right, int bottom) {
		return Kept.add(left, top, right, bottom);
	}

	@Implementation
	protected static int getLeft(int handle) {
		return Kept.of(handle).v[0];
	}

	@Implementation
	protected static int getTop(int handle) {
		return Kept.of(handle).v[1];
	}

	@Implementation
	protected static int getRight(int handle) {
		return Kept.of(handle).v[2];
	}

	@Implementation
	protected static int getBottom(int handle) {
		return Kept.of(handle).v[3];
	}

	@Implementation
	protected static void setLeft(int handle, int left) {
		Kept.set(handle, 0, left);
	}

	@Implementation
	protected static void setTop(int handle, int top) {
		Kept.set(handle, 1, top);
	}

	@Implementation
	protected static void setRight(int handle, int right) {
		Kept.set(handle, 2, right);
	}

	@Implementation
	protected static void setBottom(int handle, int bottom) {
		Kept.set(handle, 3, bottom);
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: an element symbol keeps its
 * Element wrapper, line colour channels (slots 2-5), fill colour channels (6-9), line width (10)
 * and colour lock (11); all 0 or null at first.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Element;
import mapwork.swift.draw2d.PointSymbolElement;

@Implements(value = PointSymbolElement.class, isInAndroidSdk = false)
public class ShadowPointSymbolElement {
	@Implementation
	protected static int initPointSymbolElement() {
		return Kept.add();
	}

	@Implementation
	protected static Element setElement(int handle, Element element) {
		return Kept.swap(handle, 0, element);
	}

	@Implementation
	protected static Element getElement(int handle) {
		return (Element) Kept.of(handle).o[0];
	}

	@Implementation
	protected static void setLineColor(int handle, int alpha, int red, int green, int blue) {
		Kept.set(handle, 2, alpha, red, green, blue);
	}

	@Implementation
	protected static int getLineColorA(int handle) {
		return Kept.of(handle).v[2];
	}

	@Implementation
	protected static int getLineColorR(int handle) {
		return Kept.of(handle).v[3];
	}

	@Implementation
	protected static int getLineColorG(int handle) {
		return Kept.of(handle).v[4];
	}

	@Implementation
	protected static int getLineColorB(int handle) {
		return Kept.of(handle).v[5];
	}

	@Implementation
	protected static void setFillColor(int handle, int alpha, int red, int green, int blue) {
		Kept.set(handle, 6, alpha, red, green, blue);
	}

	@Implementation
	protected static int getFillColorA(int handle) {
		return Kept.of(handle).v[6];
	}

	@Implementation
	protected static int getFillColorR(int handle) {
		return Kept.of(handle).v[7];
	}

	@Implementation
	protected static int getFillColorG(int handle) {
		return Kept.of(handle).v[8];
	}

	@Implementation
	protected static int getFillColorB(int handle) {
		return Kept.of(handle).v[9];
	}

	@Implementation
	protected static void setLineWidth(int handle, int width) {
		Kept.set(handle, 10, width);
	}

	@Implementation
	protected static int getLineWidth(int handle) {
		return Kept.of(handle).v[10];
	}

	@Implementation
	protected static void setColorLock(int handle, int lock) {
		Kept.set(handle, 11, lock);
	}

	@Implementation
	protected static int getColorLock(int handle) {
		return Kept.of(handle).v[11];
	}
}

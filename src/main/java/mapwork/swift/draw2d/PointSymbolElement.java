/*
 * Symbol that draws an Element shape with its own line colour, fill colour, line width and
 * colour-lock flag, all held in the native object. Colours travel as separate alpha, red, green
 * and blue ints and are rebuilt with Color.argb when read. The lock travels as 1 or 0. SetElement
 * returns whatever Element the native call hands back.
 */
package mapwork.swift.draw2d;

import android.graphics.Color;

public class PointSymbolElement extends PointSymbol {

	private static native int initPointSymbolElement();
	private static native Element setElement(int handle, Element element);
	private static native Element getElement(int handle);
	private static native void setLineColor(int handle, int alpha, int red,
			int green, int blue);
	private static native int getLineColorA(int handle);
	private static native int getLineColorR(int handle);
	private static native int getLineColorG(int handle);
	private static native int getLineColorB(int handle);
	private static native void setFillColor(int handle, int alpha, int red,
			int green, int blue);
	private static native int getFillColorA(int handle);
	private static native int getFillColorR(int handle);
	private static native int getFillColorG(int handle);
	private static native int getFillColorB(int handle);
	private static native void setLineWidth(int handle, int width);
	private static native int getLineWidth(int handle);
	private static native void setColorLock(int handle, int lock);
	private static native int getColorLock(int handle);

	public PointSymbolElement() {
		super();

		mNative = initPointSymbolElement();
	}

	public PointSymbolType GetType() {
		return PointSymbolType.Element;
	}

	public Element SetElement(Element element) {
		return setElement(mNative, element);
	}

	public Element GetElement() {
		return getElement(mNative);
	}

	public void SetLineColor(int color) {
		// For example, 0xFF00FF00 is sent as alpha 255, red 0, green 255, blue 0.
		setLineColor(mNative, Color.alpha(color), Color.red(color),
				Color.green(color), Color.blue(color));
	}

	public int GetLineColor() {
		return Color.argb(getLineColorA(mNative), getLineColorR(mNative),
				getLineColorG(mNative), getLineColorB(mNative));
	}

	public void SetFillColor(int color) {
		setFillColor(mNative, Color.alpha(color), Color.red(color),
				Color.green(color), Color.blue(color));
	}

	/**
	 * Reads the four fill channels with four native calls and packs them back into one ARGB int.
	 */
	public int GetFillColor() {
		return Color.argb(getFillColorA(mNative), getFillColorR(mNative),
				getFillColorG(mNative), getFillColorB(mNative));
	}

	public void SetLineWidth(int width) {
		setLineWidth(mNative, width);
	}

	public int GetLineWidth() {
		return getLineWidth(mNative);
	}

	/**
	 * A null lock throws NullPointerException when it is unboxed in the if test.
	 */
	public void SetColorLock(Boolean lock) {
		int ilock = 0;
		if (lock) {
			ilock = 1;
		}
		setColorLock(mNative, ilock);
	}

	public Boolean GetColorLock() {
		int ilock = getColorLock(mNative);
		// Only a native value of exactly 1 means locked; 0 or any other value returns false.
		if (1 == ilock) {
			return true;
		} else {
			return false;
		}
	}
}

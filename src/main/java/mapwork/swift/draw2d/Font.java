/*
 * Font wrapper that keeps the name, colour, size and underline state in a native object reached
 * through mNative. Colours cross the native boundary as four separate channel ints: they are split
 * with Color.alpha, red, green and blue on set, and rebuilt with Color.argb on get. Underline
 * crosses as 1 or 0.
 */
package mapwork.swift.draw2d;

import android.graphics.Color;

public class Font {
	protected int mNative;
	private static native int initFont(String fontName);

	private static native String getName(int handle);

	private static native void setColor(int handle, int alpha, int red,
			int green, int blue);

	private static native int getColorA(int handle);

	private static native int getColorR(int handle);

	private static native int getColorG(int handle);

	private static native int getColorB(int handle);

	private static native void setSize(int handle, int size);

	private static native int getSize(int handle);

	private static native void setUnderLine(int handle, int underLine);

	private static native int getUnderLine(int handle);

	public Font(String fontname) {
		mNative = initFont(fontname);
	}

	@Override
	protected void finalize() {
		mapwork.swift.system.Object.ReleaseNative(mNative);
		mNative = 0;
	}

	public void Destory() {
		if (mNative != 0) {
			mapwork.swift.system.Object.ReleaseNative(mNative);
			mNative = 0;
		}
	}

	public String GetName() {
		return getName(mNative);
	}

	public void SetColor(int color) {
		// For example, 0x80FF0000 is sent as alpha 128, red 255, green 0, blue 0.
		setColor(mNative, Color.alpha(color), Color.red(color),
				Color.green(color), Color.blue(color));
	}

	public int GetColor() {
		return Color.argb(getColorA(mNative), getColorR(mNative),
				getColorG(mNative), getColorB(mNative));
	}

	public void SetSize(int fontsize) {
		setSize(mNative, fontsize);
	}

	public int GetSize() {
		return getSize(mNative);
	}

	/**
	 * Unboxing isunderline in the if test throws NullPointerException when null is passed.
	 */
	public void SetUnderLine(Boolean isunderline) {
		int iunderline = 0;
		if (isunderline) {
			iunderline = 1;
		}

		setUnderLine(mNative, iunderline);
	}

	public Boolean GetUnderLine() {
		Boolean isunderline = false;
		// Any native value other than exactly 1 reads back as false.
		if (getUnderLine(mNative) == 1) {
			isunderline = true;
		}

		return isunderline;
	}

}

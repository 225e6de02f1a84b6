/*
 * Single-colour brush whose ARGB colour is kept in the native object and exchanged as four channel
 * ints.
 */
package mapwork.swift.draw2d;

import android.graphics.Color;

public class SolidBrush extends Brush {
	private static native int initSolidBrush(int alpha,int red,int green,int blue);
	private static native int getColorA(int handle);
	private static native int getColorR(int handle);
	private static native int getColorG(int handle);
	private static native int getColorB(int handle);
	private static native void setColor(int handle,int alpha,int red,int green,int blue);
	
	public SolidBrush()
	{
		super();
		
		// The default brush is opaque black: alpha 255 with red, green and blue all 0.
		mNative = initSolidBrush(255, 0, 0, 0);
	}
	
	public SolidBrush(int color)
	{
		super();
		
		// For example, a color of 0x40112233 becomes a 64, r 17, g 34, b 51.
		int a = Color.alpha(color);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		mNative = initSolidBrush(a,r,g,b);
	}
	
	/**
	 * Overrides Brush so that this brush reports SolidStyle instead of NotStyle.
	 */
	public Style GetStyle()
	{
		return Style.SolidStyle;
	}
	
	public int GetColor()
	{
		int a = getColorA(mNative);
		int r = getColorR(mNative);
		int g = getColorG(mNative);
		int b = getColorB(mNative);
		return Color.argb(a,r,g,b);
	}
	
	public void SetColor(int color)
	{
		int a = Color.alpha(color);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		setColor(mNative,a,r,g,b);
	}
}

/*
 * Pen with a style, width and ARGB colour held in a native object. The style is passed as its enum
 * ordinal and mapped back by indexing Style.values(), so the order of the Style constants must
 * match the integers native code uses. Colours are split into channels on the way in and rebuilt
 * with Color.argb on the way out.
 */
package mapwork.swift.draw2d;

import android.graphics.Color;

public class Pen {
	protected int mNative;
	
	public enum Style
	{
		NotStyle,
		SolidStyle,
		DashStyle,
		StyleCount
	}
	
	private static native int initPen(int style,int width,int alpha,int red,int green,int blue);
	private static native int getStyle(int handle);
	private static native void setStyle(int handle,int style);
	private static native int getWidth(int handle);
	private static native void setWidth(int handle,int width);
	private static native int getColorA(int handle);
	private static native int getColorR(int handle);
	private static native int getColorG(int handle);
	private static native int getColorB(int handle);
	private static native void setColor(int handle,int alpha,int red,int green,int blue);
	
	public Pen(Style style,int width,int color)
	{
		super();
		mNative = initPen(style.ordinal(), width, Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
	}
	
	@Override
	protected void finalize()
	{
		mapwork.swift.system.Object.ReleaseNative(mNative);
		mNative = 0;
	}
	
	public void Destory()
	{
		if(mNative!=0)
		{
			mapwork.swift.system.Object.ReleaseNative(mNative);
			mNative = 0;
		}
	}
	
	public Style GetStyle()
	{
		// Native values 0 to 3 map to NotStyle, SolidStyle, DashStyle and StyleCount; for example,
		// 2 gives DashStyle. Any other value throws ArrayIndexOutOfBoundsException.
		return Style.values()[getStyle(mNative)];
	}
	
	public void SetStyle(Style style)
	{
		setStyle(mNative, style.ordinal());
	}
	
	public int GetWidth()
	{
		return getWidth(mNative);
	}
	
	public void SetWidth(int width)
	{
		setWidth(mNative, width);
	}
	
	public int GetColor()
	{
		return Color.argb(getColorA(mNative), getColorR(mNative), getColorG(mNative),getColorB(mNative));
	}
	
	public void SetColor(int color)
	{
		setColor(mNative,Color.alpha(color),Color.red(color),Color.green(color),Color.blue(color));
	}
	
	static {
		// Loads SwiftJni when Pen is first initialised so its native methods resolve.
		System.loadLibrary("SwiftJni");
	}
}

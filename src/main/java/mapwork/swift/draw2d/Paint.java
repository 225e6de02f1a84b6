/*
 * Drawing settings object that holds a pen, brush, font and point style on the native side. Each
 * setter hands the Java object to native code and returns whatever object the native call gives
 * back. Each getter returns an object supplied by native code. Loading SwiftJni in the static
 * block lets the native methods link before they are first used.
 */
package mapwork.swift.draw2d;

public class Paint {
	protected int mNative;
	
	private static native int initPaint();
	private static native Pen setPen(int handle,Pen pen);
	private static native Brush setBrush(int handle,Brush brush);
	private static native Font setFont(int handle,Font font);
	private static native Pen getPen(int handle);
	private static native Brush getBrush(int handle);
	private static native Font getFont(int handle);
	private static native PointStyle setPointStyle(int handle,PointStyle style);
	private static native PointStyle getPointStyle(int handle);
	
	public Paint()
	{
		super();
		
		mNative = initPaint();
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
	
	public Pen SetPen(Pen pen)
	{
		return setPen(mNative, pen);
	}
	
	public Pen GetPen()
	{
		return getPen(mNative);
	}
	
	public Brush SetBrush(Brush brush)
	{
		return setBrush(mNative, brush);
	}
	
	public Brush GetBrush()
	{
		return getBrush(mNative);
	}
	
	public Font SetFont(Font font)
	{
		return setFont(mNative, font);
	}
	
	public Font GetFont()
	{
		return getFont(mNative);
	}
	
	public PointStyle SetPointStyle(PointStyle style)
	{
		return setPointStyle(mNative, style);
	}
	
	public PointStyle GetPointStyle()
	{
		return getPointStyle(mNative);
	}
	
	static {
		// Runs once when the class is first initialised, which is before the constructor calls
		// initPaint.
		System.loadLibrary("SwiftJni");
	}
}

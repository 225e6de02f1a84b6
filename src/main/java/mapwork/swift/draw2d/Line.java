/*
 * Polyline shape whose points are appended to the native object one at a time; GetPointCount asks
 * the native side how many points it holds.
 */
package mapwork.swift.draw2d;

public class Line extends Element {
	private static native int initLine();
	private static native void addPoint(int handle,int x,int y);
	private static native int getPointCount(int handle);
	
	public Line()
	{
		super();
		
		mNative = initLine();
	}
	
	@Override
	public ElementType GetType()
	{
		return ElementType.Line;
	}
	
	public void AddPoint(int x,int y)
	{
		addPoint(mNative, x, y);
	}
	
	public int GetPointCount()
	{
		return getPointCount(mNative);
	}
}

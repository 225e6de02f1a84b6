/*
 * Point shape whose x and y are stored natively. Set changes both coordinates in one native call,
 * while SetX and SetY change one each.
 */
package mapwork.swift.draw2d;

public class Point extends Element {
	private static native int initPoint(int x,int y);
	private static native void set(int handle,int x,int y);
	private static native int getx(int handle);
	private static native int gety(int handle);
	private static native void setx(int handle,int x);
	private static native void sety(int handle,int y);
	
	public Point(int x,int y)
	{
		super();
		mNative = initPoint(x,y);
	}
	
	@Override
	public ElementType GetType()
	{
		return ElementType.Point;
	}
	
	/**
	 * Moves the point with a single native crossing instead of the two that SetX followed by SetY
	 * would need.
	 */
	public void Set(int x,int y)
	{
		set(mNative, x, y);
	}
	
	public void SetX(int x)
	{
		setx(mNative, x);
	}
	
	public void SetY(int y)
	{
		sety(mNative, y);
	}
	
	public int GetX()
	{
		return getx(mNative);
	}
	
	public int GetY()
	{
		return gety(mNative);
	}
}

/*
 * Ellipse shape whose width and height live only in the native object. The constructor creates
 * that object with initElliptical, and each getter and setter passes mNative to a static native
 * call.
 */
package mapwork.swift.draw2d;

public class Elliptical extends Element {
	private static native int initElliptical(int width,int height);
	private static native int getWidth(int handle);
	private static native int getHeight(int handle);
	private static native void setWidth(int handle,int width);
	private static native void setHeight(int handle,int height);
	
	public Elliptical(int width,int height)
	{
		super();
		
		mNative = initElliptical(width, height);
	}
	
	@Override
	public ElementType GetType()
	{
		// Returns the Elliptial constant, spelled as declared in Element.ElementType.
		return ElementType.Elliptial;
	}
	
	public int GetWidth()
	{
		return getWidth(mNative);
	}
	
	public int GetHeight()
	{
		return getHeight(mNative);
	}
	
	public void SetWidth(int width)
	{
		setWidth(mNative, width);
	}
	
	public void SetHeight(int height)
	{
		setHeight(mNative,height);
	}
}

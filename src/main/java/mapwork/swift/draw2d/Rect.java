/*
 * Rectangle shape whose four edges are stored natively. The constructor takes them in left, top,
 * right, bottom order, and each edge has its own getter and setter that pass mNative to a native
 * call.
 */
package mapwork.swift.draw2d;

public class Rect extends Element {
	private static native int initRect(int left,int top,int right,int bottom);
	private static native int getLeft(int handle);
	private static native int getTop(int handle);
	private static native int getRight(int handle);
	private static native int getBottom(int handle);
	private static native void setLeft(int handle,int left);
	private static native void setTop(int handle,int top);
	private static native void setRight(int handle,int right);
	private static native void setBottom(int handle,int bottom);
	
	public Rect(int l,int t,int r,int b) 
	{
		super();
		// The edges are forwarded unchanged, so nothing here checks that left is below right or
		// top is below bottom.
		mNative = initRect(l, t, r, b);
	}
	
	public ElementType GetType()
	{
		return ElementType.Rect;
	}
	
	public int GetLeft()
	{
		return getLeft(mNative);
	}
	
	public int GetTop()
	{
		return getTop(mNative);
	}
	
	public int GetRight()
	{
		return getRight(mNative);
	}
	
	public int GetBottom()
	{
		return getBottom(mNative);
	}
	
	public void SetLeft(int l)
	{
		setLeft(mNative, l);
	}
	
	public void SetTop(int t)
	{
		setTop(mNative, t);
	}
	
	public void SetRight(int r)
	{
		setRight(mNative, r);
	}
	
	public void SetBottom(int b)
	{
		setBottom(mNative, b);
	}
}

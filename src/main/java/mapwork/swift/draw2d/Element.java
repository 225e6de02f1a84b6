/*
 * Base shape that holds a native handle. Subclasses create the handle in their constructors and
 * override GetType. Destory releases the handle only when it is nonzero and then zeroes mNative.
 */
package mapwork.swift.draw2d;

public class Element {
	public enum ElementType
	{
		Unknown,
		Point,
		Line,
		Polygon,
		Elliptial,
		Rect
	}
	
	protected int mNative;
	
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
	
	public ElementType GetType(){return ElementType.Unknown;};
}

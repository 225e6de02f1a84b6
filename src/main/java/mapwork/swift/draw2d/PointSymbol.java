/*
 * Base class for symbols drawn at a point, carrying an x and y offset stored in the native object.
 * It never creates mNative itself: the bitmap and element subclasses assign it in their
 * constructors and override GetType to report their kind.
 */
package mapwork.swift.draw2d;

public class PointSymbol {
	public enum PointSymbolType
	{
		Unknown,
		Element,
		Bitmap,
		Font,
	}
	
	protected int mNative;
	
	private static native void setOffset(int handle,int offX,int offY);
	private static native void setOffX(int handle,int offX);
	private static native void setOffY(int handle,int offY);
	private static native int getOffX(int handle);
	private static native int getOffY(int handle);
	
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
	
	public PointSymbolType GetType()
	{
		return PointSymbolType.Unknown;
	}
	
	public void SetOffset(int offx,int offy)
	{
		// Sets both offsets in one native call, where SetOffX and SetOffY each change one.
		setOffset(mNative,offx,offy);
	}
	
	public int GetOffX()
	{
		return getOffX(mNative);
	}
	
	public void SetOffX(int offx)
	{
		setOffX(mNative, offx);
	}
	
	public int GetOffY()
	{
		return getOffY(mNative);
	}
	
	public void SetOffY(int offy)
	{
		setOffY(mNative, offy);
	}
}

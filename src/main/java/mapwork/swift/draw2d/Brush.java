/*
 * Base brush that holds a native handle in mNative, reports NotStyle from GetStyle, and releases
 * the handle through Destory or finalize.
 */
package mapwork.swift.draw2d;

public class Brush {
	protected int mNative;
	
	public enum Style
	{
		NotStyle,
		SolidStyle,
		StyleCount
	}
	
	public Style GetStyle()
	{return Style.NotStyle;};
	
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
}

/*
 * Ordered list of point symbols kept on the native side; the Java object holds only the handle.
 * Symbols are appended with AddPointSymbol, replaced or read by index, counted with
 * GetPointSymbolCount and removed all at once with Clear. SetPointSymbol returns whatever symbol
 * object the native call yields.
 */
package mapwork.swift.draw2d;

public class PointStyle {
	protected int mNative;
	
	private static native int initPointStyle();
	private static native void addPointSymbol(int handle,PointSymbol symbol);
	private static native PointSymbol setPointSymbol(int handle,int symbolIndex,PointSymbol symbol);
	private static native PointSymbol getPointSymbol(int handle,int symbolIndex);
	private static native int getPointSymbolCount(int handle);
	private static native void clear(int handle);
	
	public PointStyle()
	{
		super();
		mNative = initPointStyle();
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
	
	public void AddPointSymbol(PointSymbol symbol)
	{
		addPointSymbol(mNative, symbol);
	}
	
	public PointSymbol SetPointSymbol(int symbolindex,PointSymbol symbol)
	{
		return setPointSymbol(mNative, symbolindex, symbol);
	}
	
	/**
	 * symbolindex is passed through unchanged, so any range checking happens in native code.
	 */
	public PointSymbol GetPointSymbol(int symbolindex)
	{
		return getPointSymbol(mNative, symbolindex);
	}
	
	public int GetPointSymbolCount()
	{
		return getPointSymbolCount(mNative);
	}
	
	public void Clear()
	{
		clear(mNative);
	}
}

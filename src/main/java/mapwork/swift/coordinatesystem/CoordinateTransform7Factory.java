/*
 * Gathers pairs of matching points, each given as coordinates before and after the transform, in a
 * native object, and produces a CoordinateTransForm7 from them. Call Add once for each pair and
 * then call Produce. Reset forwards to the native object between sets of pairs.
 */
package mapwork.swift.coordinatesystem;

public class CoordinateTransform7Factory
{
	protected int mNative;
	public CoordinateTransform7Factory()
	{
		mNative=initHandle();
	}
	
	@Override
	protected void finalize()
	{
		mapwork.swift.system.Object.ReleaseNative(mNative);
		mNative=0;
	}
	
	public void Destory()
	{
		if(mNative!=0)
		{
			mapwork.swift.system.Object.ReleaseNative(mNative);
			mNative=0;
		}
	}
	
	public void Reset()
	{
		reset(mNative);
	}
	
	/// <param name="srcx">转换前X</param> 转换前X
	/// <param name="srcy">转换前Y</param> 转换前Y
	/// <param name="srcz">转换前Z</param> 转换前Z
	/// <param name="dstx">转换后X</param> 转换后X
	/// <param name="dsty">转换后Y</param> 转换后Y
	/// <param name="dstz">转换后Z</param> 转换后Z
	public void Add(double srcx,double srcy,double srcz,double dstx,double dsty,double dstz)
	{
		add(mNative,srcx,srcy,srcz,dstx,dsty,dstz);
	}
	public CoordinateTransForm7 Produce()
	{
		// The result comes back from native code as a CoordinateTransForm7 object, which is
		// released through its own Destory.
		return produce(mNative);
	}
	
	private native static int initHandle();
    private native static void reset(int handle);
	private native static void add(int handle,double srcx,double srcy,double srcz,double dstx,double dsty,double dstz);
	private native static CoordinateTransForm7 produce(int handle);
}

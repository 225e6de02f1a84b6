/*
 * Root of the spatial-reference wrappers. It owns the int handle to the native object that every
 * subclass sets in its constructor, and it reads the name and the WKT text from that handle. The
 * handle is released through Destory, which zeroes it, or through finalize. FromWKT goes the other
 * way and returns an object that native code builds from WKT text.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * WKT对象的基类
 */
public class WktObject
{
	protected int mNative;
	private native static String getName(int handle);
	private native static String toWKT(int handle);
	private native static WktObject fromWKT(String wkt);
	
	public enum WktObjectType
	{
	    WOTUnknown,					///<未知空间参考对象
	    WOTAngularUnit,				///<空间参考角度单位
	    WOTCoordinateReferenceSystem,	///<空间参考坐标系
	    WOTDatum,					///<空间参考基准面
	    WOTLinearUnit,				///<空间参考线性单位
	    WOTPrimeMeridian,			///<空间参考中央经线
	    WOTProjectedParameter,		///<投影坐标系参数
	    WOTSpheroid					///<空间参考球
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
	
	/**
	 * 返回空间参考对象类型
	 * @return 空间参考对象类型
	 */
	public WktObjectType GetWktObjectType()
	{
		return WktObjectType.WOTUnknown;
	}
	
	/**
	 * 返回空间参考对象的名称
	 * @return 对象的名称
	 */
	public String GetName()
	{
		return getName(mNative);
	}
	
	/**
	 * 空间参考对象转WKT字符串
	 * @return WKT字符串
	 */
	public String ToWKT()
	{
		return toWKT(mNative);
	}

	/**
	 * WKT字符串创建空间参考对象
	 * @param wkt wkt字符串
	 * @return WKT对象
	 */
	public static WktObject FromWKT(String wkt)
	{
		return fromWKT(wkt);
	}

}

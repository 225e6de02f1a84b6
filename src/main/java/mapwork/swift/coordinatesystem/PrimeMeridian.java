/*
 * Prime meridian stored as a name and a longitude in a native object. GetLongitude asks that
 * object for the value each time and keeps no copy on the Java side.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * 空间参考中央经线
 */
public class PrimeMeridian extends WktObject
{
	
	private native static int 	initHandle();

	private native static int 	initHandle1(String name,double longitude);
	
	private native static double getLongitude(int handle);
	public PrimeMeridian()
	{
		mNative = initHandle();
	}
	
	/**
	 * 类构造函数 
	 * @param name 名称
	 * @param longitude 中央经线的经度
	 */
	public PrimeMeridian(String name,double longitude)
	{
		mNative = initHandle1(name, longitude);
	}
	
	@Override
	public WktObjectType GetWktObjectType()
	{
		return WktObjectType.WOTPrimeMeridian;
	}
	
	/**
	 * 返回中央经线的经度
	 * @return 中央经线的经度
	 */
	public double GetLongitude()
	{
		return getLongitude(mNative);
	}
}

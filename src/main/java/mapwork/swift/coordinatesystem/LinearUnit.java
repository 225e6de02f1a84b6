/*
 * Linear unit for a spatial reference, kept as a name and a meters-per-unit factor in a native
 * object. GetMetersPerUnit reads the factor back from that object, and projected systems take this
 * type as the unit for their planar coordinates.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * 空间参考线性单位  
 */
public class LinearUnit extends WktObject
{

	private native static int 	initHandle();

	private native static int 	initHandle1(String name,double metersPerUnit);
	
	private native static double getMetersPerUnit(int handle);
	public LinearUnit()
	{
		mNative = initHandle();
	}
	
	/**
	 * 类构造函数 
	 * @param name 名称
	 * @param metersPerUnit 与米的换算比例
	 */
	public LinearUnit(String name,double metersPerUnit)
	{
		mNative = initHandle1(name, metersPerUnit);
	}
	
	@Override
	public WktObjectType GetWktObjectType()
	{
		return WktObjectType.WOTLinearUnit;
	}
	
	/**
	 * 返回与米的换算比例
	 * @return 与米的换算比例
	 */
	public double GetMetersPerUnit()
	{
		return getMetersPerUnit(mNative);
	}
}

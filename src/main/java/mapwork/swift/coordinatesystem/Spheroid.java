/*
 * Reference ellipsoid defined by a name, a semimajor axis and an inverse flattening, held in a
 * native object. The semiminor axis and both squared eccentricities also have getters, and each
 * reads its value from the native object, so only the two defining numbers are ever supplied from
 * Java. ToRightAngle and ToEarth pass a point through native conversions on the same handle.
 */
package mapwork.swift.coordinatesystem;

import mapwork.swift.geometry.Point;

/**
 * 类说明:
 * 空间参考球 
 */
public class Spheroid extends WktObject
{
	
	private native static int 	initHandle();
	private native static int 	initHandle1(String name,double semimajorAxis,double inverseFlattening);
	private native static double getSemimajorAxis(int handle);
	private native static double getSemiminorAxis(int handle);
	private native static double getInverseFlattening(int handle);
	private native static double getFirstE2(int handle);
	private native static double getSecondE2(int handle);

	private native static Point  toRightAngle(int handle,Point point);
	private native static Point  toEarth(int handle,Point point);
	
	public Spheroid()
	{
		mNative = initHandle();
	}
	
	/**
	 * 类构造函数 
	 * @param name 名称
	 * @param semimajorAxis 长半径
	 * @param inverseFlattening 扁率倒数
	 */
	public Spheroid(String name,double semimajorAxis,double inverseFlattening)
	{
		// Takes the inverse flattening 1/f, not the flattening f itself.
		mNative = initHandle1(name, semimajorAxis, inverseFlattening);
	}
	
	@Override
	public WktObjectType GetWktObjectType()
	{
		return WktObjectType.WOTSpheroid;
	}
	
	/**
	 * 返回长半径
	 * @return 长半径
	 */
	public double GetSemimajorAxis()
	{
		return getSemimajorAxis(mNative);
	}
	
	/**
	 * 返回短半径
	 * @return 短半径
	 */
	public double GetSemiminorAxis()
	{
		return getSemiminorAxis(mNative);
	}
	
	/**
	 * 返回扁率倒数
	 * @return 扁率倒数
	 */
	public double GetInverseFlattening()
	{
		return getInverseFlattening(mNative);
	}
	
	/**
	 * 返回第一偏心率平方
	 * @return 第一偏心率平方
	 */
	public double GetFirstE2()
	{
		return getFirstE2(mNative);
	}
	
	/**
	 * 返回第二偏心率平方
	 * @return 第二偏心率平方
	 */
	public double GetSecondE2()
	{
		return getSecondE2(mNative);
	}
	
	/**
	 * 空间大地坐标转测地坐标
	 * @param point 椭球坐标点
	 * @return 点Point 测地坐标点
	 */
	public Point ToRightAngle(Point point)
	{
		return toRightAngle(mNative,point);
	}
	
	/**
	 * Counterpart of ToRightAngle, run through a separate native routine on the same handle.
	 */
	public Point ToEarth(Point point)
	{
		return toEarth(mNative,point);
	}
}

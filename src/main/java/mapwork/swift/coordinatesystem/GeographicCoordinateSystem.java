/*
 * Geographic, latitude and longitude, reference system assembled from a Datum, a PrimeMeridian and
 * an AngularUnit inside one native object. Each getter asks the native side for that part and
 * returns it as a Java wrapper object.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明: 
 * 球面坐标系
 */
public class GeographicCoordinateSystem extends CoordinateReferenceSystem
{
	private native static int 		initHandle();
	
	private native static int 		initHandle1(String name,Datum datum,PrimeMeridian primeMeridian,AngularUnit angularUnit);
	
	private native static Datum 		getDatum(int handle);
	
	private native static PrimeMeridian getPrimeMeridian(int handle);
	
	private native static AngularUnit 	getAngularUnit(int handle);
	
	public GeographicCoordinateSystem()
	{
		mNative = initHandle();
	}
	
	/**
	 * 类构造函数 
	 * @param name 名称
	 * @param datum 基准面
	 * @param primeMeridian 中央经线
	 * @param angularUnit 弧度单位
	 */
	public GeographicCoordinateSystem(String name,Datum datum,PrimeMeridian primeMeridian,AngularUnit angularUnit)
	{
		mNative = initHandle1(name, datum, primeMeridian, angularUnit);
	}
	
	@Override
	public CoordinateReferenceSystemType GetType()
	{
		// This fixed answer marks the subclass as geographic, replacing the base class's
		// CRSTUnknown.
		return CoordinateReferenceSystemType.CRSTGCS;
	}
	
	/**
	 * 返回基准面
	 * @return 基准面
	 */
	public Datum GetDatum()
	{
		return getDatum(mNative);
	}
	
	/**
	 * 返回中央经线
	 * @return 中央经线
	 */
	public PrimeMeridian GetPrimeMeridian()
	{
		return getPrimeMeridian(mNative);
	}
	
	/**
	 * 返回弧度单位
	 * @return 弧度单位
	 */
	public AngularUnit GetAngularUnit()
	{
		// This is the system's own angular unit, whereas ProjCal and ProjInvCal take an angular
		// unit as a separate argument.
		return getAngularUnit(mNative);
	}
}

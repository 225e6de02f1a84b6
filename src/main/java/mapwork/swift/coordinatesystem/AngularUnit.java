/*
 * Angular unit for a spatial reference, held as a native handle in the inherited mNative. The
 * constructors create the native object, and GetRadiansPerUnit reads the factor back from that
 * object, not from a Java field.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * 空间参考角度单位
 */
public class AngularUnit extends WktObject
{
    private native static int initHandle();

    private native static int initHandle1(String name,double radians_per_unit);

    private native static double getRadiansPerUnit(int handle);
    
    public AngularUnit()
    {
        mNative = initHandle();
    }

    /**
     * 类构造函数
     * @param name 名称
     * @param radians_per_unit 与弧度单位的换算比例
     */
    public AngularUnit(String name,double radians_per_unit)
    {
        mNative = initHandle1(name, radians_per_unit);
    }
    
    @Override
    public WktObjectType GetWktObjectType()
    {
        return WktObjectType.WOTAngularUnit;
    }

    /**
     * 返回与弧度单位的换算比例
     * @return 与弧度单位的换算比例
     */
    public double GetRadiansPerUnit()
    {
        return getRadiansPerUnit(mNative);
    }
}

/*
 * Named numeric projection parameter held in a native object. Arrays of these are passed, together
 * with a count, to the Gauss-Kruger and UTM constructors, and GetValue reads the number back from
 * the handle.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * 投影坐标系参数
 */
public class ProjectedCoordinateSystemParameter extends WktObject
{
    private native static int initHandle(String name,double value);
    private native static double getValue(int handle);
    
    /**
     * 类构造函数 
     * @param name 名称
     * @param value 参数值
     */
    public ProjectedCoordinateSystemParameter(String name,double value)
    {
        mNative=initHandle(name,value);
    }

    @Override
    public WktObjectType GetWktObjectType()
    {
        return WktObjectType.WOTProjectedParameter;
    }
    
    /**
     * 返回参数值
     * @return 参数值
     */
    public double GetValue()
    {
        return getValue(mNative);
    }
}

/*
 * Base for geographic and projected reference systems. It adds a type query that subclasses
 * override, and it takes the native handle and the release logic from WktObject.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * 空间参考坐标系的基类 
 */
public class CoordinateReferenceSystem extends WktObject
{
    public enum CoordinateReferenceSystemType
    {
        CRSTUnknown,///<未知类型
        CRSTGCS,    ///<CoordinateReferenceSystemTypeGCS,球面地理参考坐标系
        CRSTPCS     ///<CoordinateReferenceSystemTypePCS,平面投影坐标系
    }
    
    @Override
    public WktObjectType GetWktObjectType()
    {
        return WktObjectType.WOTCoordinateReferenceSystem;
    }

    /**
     * 返回空间参考坐标系的类型
     * @return 空间参考坐标系的类型
     */
    public CoordinateReferenceSystemType GetType()
    {
        // This is only the base answer; GeographicCoordinateSystem and ProjectedCoordinateSystem
        // return their own types.
        return CoordinateReferenceSystemType.CRSTUnknown;
    }
}

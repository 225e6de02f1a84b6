/*
 * Base for projected reference systems. It tags itself CRSTPCS, exposes its linear unit and its
 * underlying geographic system through the native handle, and converts points forward with ProjCal
 * and back with ProjInvCal. It declares no constructor, so mNative is set only by subclasses such
 * as GaussKruGerProjection and UTMProjection.
 */
package mapwork.swift.coordinatesystem;

import mapwork.swift.geometry.Point;

/**
 * 类说明:
 * 平面投影坐标系
 */
public class ProjectedCoordinateSystem extends CoordinateReferenceSystem
{
    public enum ProjectedCoordinateSystemType
    {
        PCSTUnknown,    ///<未知
        PCSTGUASS,      ///<高斯克吕格
        PCSTUTM         ///<UTM
    }
    
    private native static Point projCal(int handle,Point point,AngularUnit angularUnit,LinearUnit linearUnit);
    private native static Point projInvCal(int handle,Point point,LinearUnit linearUnit,AngularUnit angularUnit);

    private native static LinearUnit getLinearUnit(int handle);
    private native static GeographicCoordinateSystem getGeographicCoordinateSystem(int handle);
    
    @Override
    public CoordinateReferenceSystemType GetType()
    {
        return CoordinateReferenceSystemType.CRSTPCS;
    }
    
    /**
     * 返回投影类型
     * @return 投影类型
     */
    public ProjectedCoordinateSystemType GetProjectedType()
    {
        // Subclasses override this to report their own projection kind.
        return ProjectedCoordinateSystemType.PCSTUnknown;
    }
    
    /**
     * 返回线性单位
     * @return 线性单位
     */
    public LinearUnit GetLinearUnit()
    {
        return getLinearUnit(mNative);
    }
    
    /**
     * 返回地理坐标系
     * @return 地理坐标系
     */
    public GeographicCoordinateSystem GetGeographicCoordinateSystem()
    {
        return getGeographicCoordinateSystem(mNative);
    }
    /**
     * 投影正变换
     * @param point 地理坐标系坐标点
     * @param angularUnit 地理坐标系弧度单位
     * @param linearUnit 投影坐标系线性单位
     * @return 点Point 投影坐标系坐标点
     */
    public Point ProjCal(Point point,AngularUnit angularUnit,LinearUnit linearUnit)
    {
        // The forward call takes the angular unit before the linear unit, matching the geographic
        // input point and the planar output point.
        return projCal(mNative, point, angularUnit, linearUnit);
    }

    /**
     * 投影反变换
     * @param point 投影坐标系坐标点
     * @param linearUnit 投影坐标系线性单位
     * @param angularUnit 地理坐标系弧度单位
     * @return 点Point 地理坐标系坐标点
     */
    public Point ProjInvCal(Point point,LinearUnit linearUnit,AngularUnit angularUnit)
    {
        // The unit order is reversed from ProjCal: linear first for the planar input, then angular
        // for the geographic output.
        return projInvCal(mNative,point,linearUnit,angularUnit);
    }
}

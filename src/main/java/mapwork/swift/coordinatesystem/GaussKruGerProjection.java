/*
 * Gauss-Kruger projected system. Its constructor builds the whole native object from a name, a
 * geographic system, a projection name, parameter objects and a linear unit, and the query methods
 * come from ProjectedCoordinateSystem.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * 高斯克吕格投影 
 */
public class GaussKruGerProjection extends ProjectedCoordinateSystem
{
    private native static int initHandle(String name,GeographicCoordinateSystem gcs,
            String projname,ProjectedCoordinateSystemParameter [] parameters,int parametercount,LinearUnit linearunit);

    /**
     * 类构造函数
     * @param name 名称
     * @param gcs 地理坐标系
     * @param projname 投影名称
     * @param parameters 投影参数
     * @param parametercount 投影参数个数
     * @param linearunit 线性单位
     */
    public GaussKruGerProjection(String name,GeographicCoordinateSystem gcs,
            String projname,ProjectedCoordinateSystemParameter [] parameters,int parametercount,LinearUnit linearunit)
    {
        // The count is passed beside the array and is not read from its length, so keep the two in
        // step.
        mNative = initHandle(name, gcs, projname, parameters, parametercount, linearunit);
    }
    @Override
    public ProjectedCoordinateSystemType GetProjectedType()
    {
        return ProjectedCoordinateSystemType.PCSTGUASS;
    }
}

/*
 * UTM projected system built the same way as GaussKruGerProjection: a name, a geographic system, a
 * projection name, a parameter array with its count and a linear unit are all handed to one native
 * constructor.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * UTM投影
 */
public class UTMProjection extends ProjectedCoordinateSystem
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
    
    public UTMProjection(String name,GeographicCoordinateSystem gcs,
            String projname,ProjectedCoordinateSystemParameter [] parameters,int parametercount,LinearUnit linearunit)
    {
        mNative = initHandle(name, gcs, projname, parameters, parametercount, linearunit);
    }
    @Override
    public ProjectedCoordinateSystemType GetProjectedType()
    {
        // Reports PCSTUTM in place of the base class's PCSTUnknown.
        return ProjectedCoordinateSystemType.PCSTUTM;
    }
}

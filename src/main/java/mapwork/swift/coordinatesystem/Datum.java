/*
 * Geodetic datum that pairs a name with a Spheroid inside a native object. GetSpheroid returns a
 * Spheroid object produced by the native side from the stored handle.
 */
package mapwork.swift.coordinatesystem;

/**
 * 类说明:
 * 空间参考数据
 */
public class Datum extends WktObject
{

    private native static int initHandle();

    private native static int initHandle1(String name,Spheroid spheroid);
    private native static Spheroid getSpheroid(int handle);

    public Datum()
    {
        mNative = initHandle();
    }

    /**
     * 类构造函数
     * @param name 名称
     * @param spheroid 地理参考球面
     */
    public Datum(String name,Spheroid spheroid)
    {
        mNative = initHandle1(name, spheroid);
    }

    @Override
    public WktObjectType GetWktObjectType()
    {
        return WktObjectType.WOTDatum;
    }

    /**
     * 返回地理参考球面
     * @return 地理参考球面
     */
    public Spheroid GetSpheroid()
    {
        // The returned object comes from native code, not from a Java field of this instance.
        return getSpheroid(mNative);
    }
}

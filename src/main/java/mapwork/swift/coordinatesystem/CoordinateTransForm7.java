/*
 * Seven-parameter transform that keeps three shifts, three rotations and a scale factor in a
 * native object. The getters read each value back from that object, and TransForm maps one point
 * through it. Instances come either from this constructor or from
 * CoordinateTransform7Factory.Produce.
 */
package mapwork.swift.coordinatesystem;

import mapwork.swift.geometry.Point;

/**
 * 类说明:
 * 7参数坐标变换
 */
public class CoordinateTransForm7
{
    protected int mNative;
    private native static int initHandle(double dx,double dy,double dz,
    		double rx,double ry,double rz,double k);
    private native static Point transForm(int handle,Point point);
    private native static double getX(int handle);
    private native static double getY(int handle);
    private native static double getZ(int handle);
    private native static double getRX(int handle);
    private native static double getRY(int handle);
    private native static double getRZ(int handle);
    private native static double getK(int handle);
    public CoordinateTransForm7(double dx,double dy,double dz,
    		double rx,double ry,double rz,double k)
    {
        // The arguments go to the native side in the same order the getters read them: dx, dy, dz,
        // rx, ry, rz, k.
        mNative=initHandle(dx,dy,dz,rx,ry,rz,k);
    }
    
    public double GetX()
    {
    	return getX(mNative);
    }
    
    public double GetY()
    {
    	return getY(mNative);
    }
    
    public double GetZ()
    {
    	return getZ(mNative);
    }
    
    public double GetRX()
    {
    	return getRX(mNative);
    }
    
    public double GetRY()
    {
    	return getRY(mNative);
    }
    
    public double GetRZ()
    {
    	return getRZ(mNative);
    }
    
    public double GetK()
    {
    	return getK(mNative);
    }
    
    @Override
    protected void finalize()
    {
    	mapwork.swift.system.Object.ReleaseNative(mNative);
    	mNative=0;
    }
    
    public void Destory()
    {
    	// The guard keeps the handle from being released twice; after Destory, finalize passes
    	// zero to ReleaseNative.
    	if(mNative!=0)
    	{
    		mapwork.swift.system.Object.ReleaseNative(mNative);
    		mNative=0;
    	}
    }
    
    /**
     * @param point 输入点
     * @return TransForm 转换后的坐标点
     */
    public Point TransForm(Point point )
    {
        // Passes whatever handle is held, including zero after Destory, so call it only while the
        // object is live.
        return transForm(mNative,point);
    }
}

/*
 * Four-parameter planar transform built from a shift, a rotation and a scale. The constructor
 * creates a native handle, TransForm runs each point through it, and the handle is released either
 * by Destory or by finalize.
 */
package mapwork.swift.coordinatesystem;

import mapwork.swift.geometry.Point;

/**
 * 类说明:
 * 4参数坐标变换
 */
public class CoordinateTransForm4
{
    protected int mNative;
    private native static int initHandle(double dx,double dy,double rotate,double scale);
    private native static Point transForm(int handle,Point point);
    public CoordinateTransForm4(double dx,double dy,double rotate,double scale)
    {
        mNative=initHandle(dx, dy, rotate, scale);
    }
    @Override
    protected void finalize()
    {
    	mapwork.swift.system.Object.ReleaseNative(mNative);
    	mNative=0;
    }
    
    public void Destory()
    {
    	// Zeroing the handle after release makes a second Destory call do nothing.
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
        return transForm(mNative,point);
    }
}

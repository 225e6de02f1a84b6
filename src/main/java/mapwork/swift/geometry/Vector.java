/*
 * A line segment from a start point to a stop point, held as four plain Java doubles with no
 * native handle, so it needs no release. Each query passes these coordinates to a static native
 * function, and Intersect passes the other vector's coordinates as well. Point.OnVector reads them
 * through the getters in the same way.
 */
package mapwork.swift.geometry;

public class Vector {
	/**
	 * Set once in the constructor. There are no setters, so a Vector never changes after it is
	 * built.
	 */
	private double mStartX;
	private double mStartY;
	private double mFinishX;
	private double mFinishY;
	
	private static native double getDirection(double startx,double starty,double stopx,double stopy);
	private static native double getLength(double startx,double starty,double stopx,double stopy);  
    private static native double getDist(double x,double y,double startx,double starty,double stopx,double stopy);
    private static native Point getNearestPoint(double x,double y,double startx,double starty,double stopx,double stopy);
    private static native Point intersect(double startx1,double starty1,double stopx1,double stopy1,double startx2,double starty2,double stopx2,double stopy2);
	
	public Vector(double startx,double starty,double stopx,double stopy){
		mStartX=startx;
		mStartY=starty;
		mFinishX=stopx;
		mFinishY=stopy;
	}
	/**获取开始X轴*/
	public double GetStartX(){
		return mStartX;
	}
	/**获取开始Y轴*/
	public double GetStartY(){
		return mStartY;
	}
	/**获取结束X轴*/
	public double GetStopX(){
		// Returns mFinishX, because "stop" and "finish" name the same end point.
		return mFinishX;
	}
	/**获取结束Y轴*/
	public double GetStopY(){
		return mFinishY;
	}
	/**获取长度*/
	public double GetLength(){
		// Length is computed natively from the two endpoints on every call; it is not cached.
		return getLength(mStartX, mStartY, mFinishX, mFinishY);  
	}
	/**获取方向*/
	public double GetDirection(){
		return getDirection(mStartX, mStartY, mFinishX, mFinishY);
	}
	/**与其它向量运算，求交点*/
	public Point Intersect(Vector v){
		// Both vectors' endpoints are passed, this one first, and the native code returns the
		// result as a Point.
		return intersect(mStartX,mStartY,mFinishX,mFinishY,v.GetStartX(),
				v.GetStartY(), v.GetStopX(), v.GetStopY());
	}
	/**获取点到该向量的距离*/
	public double GetDist(double x,double y){
		// The point is given as bare coordinates rather than as a Point object.
		return getDist(x, y, mStartX, mStartY, mFinishX, mFinishY);
	}
	/**获取点的最小距离点*/
	public Point GetNearestPoint(double x,double y){
		return getNearestPoint(x, y, mStartX, mStartY, mFinishX, mFinishY);
	}
	
}

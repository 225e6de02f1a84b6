/*
 * A single point backed by a native object. The constructors create it with coordinates and M/Z
 * flags, defaulting to (0, 0) with no M or Z, and the accessors read and write through the handle.
 * The distance and nearest-point queries give the native side this point's handle plus the other
 * geometry as an object. OnVector instead passes the vector's four endpoint coordinates, because
 * Vector holds no native handle.
 */
package mapwork.swift.geometry;

public class Point extends Geometry {
	
	private static native int ini(double x,double y,int hasM,int hasZ);
	
	
	private static native void set(int point,double x,double y);
	private static native void setM(int point,double m);
	private static native void setZ(int point,double z);
	private static native double getX(int point);
	private static native double getY(int point);
	private static native double getZ(int point);
	private static native double getM(int point);
	private static native double getPointMinDist(int point,Geometry geo);
	private static native Point getPointMinDistPoint(int geo1,Geometry geo2);
	private static native int onVector(int point,double startx,double starty,double stopx,double stopy);
	
	
	
	
	
	/**
	 * Same as Point(0, 0): the origin, with no M and no Z.
	 */
	public Point(){
		mNative=ini(0, 0, 0, 0);
	}
	
	/**
	 * Starts at (0, 0). A null flag throws NullPointerException when it is unboxed.
	 */
	public Point(Boolean hasm,Boolean hasz){
		int ihasm = 0;
		int ihasz = 0;
		if (hasm) {
			ihasm = 1;
		}
		if(hasz){
			ihasz = 1;
		}
		mNative=ini(0, 0, ihasm, ihasz);
	}
	public Point(double x,double y){
		mNative=ini(x, y, 0, 0);
		
	}
	public Point(double x,double y,Boolean hasm,Boolean hasz){
		int ihasm = 0;
		int ihasz = 0;
		if (hasm) {
			ihasm = 1;
		}
		if(hasz){
			ihasz = 1;
		}
		mNative=ini(x, y, ihasm, ihasz);
	}
	
	/**设置	*/
	public void Set(double x,double y){
		set(mNative, x, y);
	}
	/**设置M*/
	public void SetM(double m){
		setM(mNative, m);
	}
	/**设置Z*/
	public void SetZ(double z){
		setZ(mNative, z);
	}
	/**获取X*/
	public double GetX(){
		return getX(mNative);
	}
	/**获取Y*/
	public double GetY(){
		return getY(mNative);
	}
	/**获取M*/
	public double GetM(){
		return getM(mNative);
	}
	/**获取Z*/
	public double GetZ(){
		return getZ(mNative);
	}
	/**获取距离*/
	public double GetDist(Geometry geo){
		// The other geometry is passed as an object rather than a handle, so any Geometry subclass
		// can be measured against.
		return getPointMinDist(mNative, geo);
	}
	/**获得最近的点*/
	public Point GetNearestPoint(Geometry geo){
		return getPointMinDistPoint(mNative, geo);
	}
	/**判断该点是否在向量上*/
	public Boolean OnVector(Vector v){
		// The vector is unpacked into its start and stop coordinates. Only a native result of 1
		// yields true.
		if (1 == onVector(mNative, v.GetStartX(), v.GetStartY(), v.GetStopX(), v.GetStopY())) {
			return true;
		}
		return false;
	}
}

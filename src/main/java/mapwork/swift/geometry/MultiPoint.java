/*
 * Set of points with no segments, kept in a native object. The constructor creates the object with
 * its M and Z flags, and each method forwards the handle, plus a point index where needed, to the
 * matching native call. New points are only appended, with X and Y; their M and Z values are set
 * afterwards by index.
 */
package mapwork.swift.geometry;

public class MultiPoint extends Geometry {

	private static native int ini(int hasM,int hasZ);
	private static native void addPoint(int multiPoint,double x,double y);
	private static native void deletePoint(int multiPoint,int point);
	private static native void set(int multiPoint,int point,double x,double y);
	private static native void setM(int multiPoint,int point,double m);
	private static native void setZ(int multiPoint,int point,double z);
	private static native double getX(int multiPoint,int point);
	private static native double getY(int multiPoint,int point);
	private static native double getM(int multiPoint,int point);
	private static native double getZ(int multiPoint,int point);
	private static native int getPointCount(int multiPoint);
	
	/**
	 * The Boolean flags are turned into 1 or 0 for the native call. Passing null for either one
	 * unboxes it and throws NullPointerException.
	 */
	public MultiPoint(Boolean hasm,Boolean hasz){
		int ihasm = 0;
		int ihasz = 0;
		if (hasm) {
			ihasm = 1;
		}
		if(hasz){
			ihasz = 1;
		}
		mNative=ini(ihasm, ihasz);
	}
	
	/**添加点*/
	public void AddPoint(double x,double y){
		// Takes only X and Y. The new point's M and Z are set afterwards through SetM and SetZ
		// using its index.
		addPoint(mNative, x, y);
	}
	/**删除点*/
	public void DeletePoint(int point){
		// Indexes are passed to the native side without any check in Java. GetPointCount gives the
		// number of points to index against.
		deletePoint(mNative, point);
	}
	/**设置点*/
	public void Set(int point,double x,double y){
		set(mNative, point, x, y);
	}
	/**设置M值*/
	public void SetM(int point,double m){
		setM(mNative, point, m);
	}
	/**设置Z值*/
	public void SetZ(int point,double z){
		setZ(mNative, point, z);
	}
	/**获取X*/
	public double GetX(int point){
		return getX(mNative, point);
	}
	/**获取Y*/
	public double GetY(int point){
		return getY(mNative, point);
	}
	/**获取M*/
	public double GetM(int point){
		return getM(mNative, point);
	}
	/**获取Z*/
	public double GetZ(int point){
		return getZ(mNative, point);
	}
	/**获取管理的点数*/
	public int GetPointCount(){
		// The count is read from the native object each time, so it reflects every add and delete
		// made so far.
		return getPointCount(mNative);
	}
}

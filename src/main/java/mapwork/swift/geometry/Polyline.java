/*
 * A multi-part line kept in a native object, indexed by segment and by point within a segment. It
 * has the same editing methods as Polygon, plus a length query. Its static block loads the
 * SwiftJni native library when the class is first initialized. The other classes here have no such
 * block, so their native methods link only once the library has been loaded, for example by using
 * Polyline first.
 */
package mapwork.swift.geometry;

public class Polyline extends Geometry {
	/**加载本地库*/
	static {
		// Runs once, when the class is initialized and before any constructor. If the library
		// cannot be found, UnsatisfiedLinkError is thrown and the class fails to initialize.
		System.loadLibrary("SwiftJni");
	}
      
	private static native int ini(int hasM,int hasZ);
	private static native void addPoint(int polyline,int segment,double x,double y);
	private static native void insertPoint(int polyline,int segment,int point,double x,double y);
	private static native void set(int polyline,int segment,int point,double x,double y);
	private static native void setM(int polyline,int segment,int point,double m);
	private static native double setZ(int polyline,int segment,int point,double z);
	private static native double getX(int polyline,int segment,int point);
	private static native double getY(int polyline,int segment,int point);
	private static native double getZ(int polyline,int segment,int point);
	private static native double getM(int polyline,int segment,int point);
	private static native void deletePoint(int polyline,int segment,int point);
	private static native void deleteSegment(int polyline,int segment);
	private static native int getSegmentCount(int polyline);
	private static native int getPointCount(int polyline,int segment);
	private static native double getLength(int polyline);
	
	/**
	 * An empty polyline with neither M nor Z.
	 */
	public Polyline(){
		mNative = ini(0, 0);
	}
	
	/**
	 * A null flag throws NullPointerException when it is unboxed.
	 */
	public Polyline(Boolean hasm,Boolean hasz){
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
	
	/**添加点	*/
	public void AddPoint(int segment,double x,double y){
		// Appends to the end of the given segment's point list.
		addPoint(mNative, segment, x, y);
	}
	/**插入点*/
	public void InsertPoint(int segment,int point,double x,double y){
		// Inserts the point at the given index within the segment.
		insertPoint(mNative, segment, point, x, y);
	}
	/**设置*/
	public void Set(int segment,int point,double x,double y){
		set(mNative, segment, point, x, y);
	}
	/**设置M*/
	public void SetM(int segment,int point,double m){
		setM(mNative, segment, point, m);
	}
	/**设置Z*/
	public void SetZ(int segment,int point,double z){
		// The double returned by the native setZ is ignored.
		setZ(mNative, segment, point, z);
	}
	/**获取X*/
	public double GetX(int segment,int point){
		return getX(mNative, segment, point);
	}
	/**获取Y*/
	public double GetY(int segment,int point){
		return getY(mNative, segment, point);
	}
	/**获取M*/
	public double GetM(int segment,int point){
		return getM(mNative, segment, point);
	}
	/**获取Z*/
	public double GetZ(int segment,int point){
		return getZ(mNative, segment, point);
	}
	/**删除点*/
	public void DeletePoint(int segment,int point){
		deletePoint(mNative, segment, point);
	}
	/**删除一片*/
	public void DeleteSegment(int segment){
		// Removes the segment together with all of its points.
		deleteSegment(mNative, segment);
	}
	/**获取片数*/
	public int GetSegmentCount(){
		return getSegmentCount(mNative);
	}
	/**获得片内管理的点数*/
	public int GetPointCount(int segment){
		// The count covers one segment only, not the whole polyline.
		return getPointCount(mNative, segment);
	}
	/**获取长度	*/
	public double GetLength(){
		// Computed natively from the whole object's handle, not from a single segment.
		return getLength(mNative);
	}
}

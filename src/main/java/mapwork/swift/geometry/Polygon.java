/*
 * A polygon made of segments, each an ordered list of points, stored in a native object and
 * addressed by segment index and by point index within the segment. The constructors create an
 * empty polygon with M and Z flags. Points are then appended or inserted per segment, and M and Z
 * are set on existing points by index. Area, direction, intersection with another polygon and
 * cutting by a polyline are all computed natively, and each returns a value or a new object.
 */
package mapwork.swift.geometry;

public class Polygon extends Geometry {
	
	private static native int ini(int hasM,int hasZ);
	private static native void addPoint(int polygon,int segment,double x,double y);
	private static native void insertPoint(int polygon,int segment,int point,double x,double y);
	private static native void set(int polygon,int segment,int point,double x,double y);
	private static native void setM(int polygon,int segment,int point,double m);
	private static native double setZ(int polygon,int segment,int point,double z);
	private static native double getX(int polygon,int segment,int point);
	private static native double getY(int polygon,int segment,int point);
	private static native double getZ(int polygon,int segment,int point);
	private static native double getM(int polygon,int segment,int point);
	private static native void deletePoint(int polygon,int segment,int point);
	private static native void deleteSegment(int polygon,int segment);
	private static native int getSegmentCount(int polygon);
	private static native int getPointCount(int polygon,int segment);
	private static native double area(int polygon);
	private static native void clockwise(int polygon,int segment);
	private static native Polygon intersection(int polygon1,Polygon polygon2);
	private static native GeometryCollection cutByPolyline(int polygon,Polyline polyline);
	
	/**
	 * An empty polygon with neither M nor Z.
	 */
	public Polygon(){
		mNative=ini(0, 0);
	}
	/**
	 * A null flag throws NullPointerException when it is unboxed.
	 */
	public Polygon(Boolean hasm,Boolean hasz){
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
	public void AddPoint(int segment,double x,double y){
		// Appends to the end of the given segment. InsertPoint places the point at a chosen index
		// instead.
		addPoint(mNative, segment, x, y);
	}
	/**在指定区域添加点*/
	public void InsertPoint(int segment,int point,double x,double y){
		// point is the index the new point takes within the segment.
		insertPoint(mNative, segment, point, x, y);
	}
	public void Set(int segment,int point,double x,double y){
		set(mNative, segment, point, x, y);
	}
	/**添加M*/
	public void SetM(int segment,int point,double m){
		setM(mNative, segment, point, m);
	}
	/**添加Z*/
	public void SetZ(int segment,int point,double z){
		// The native setZ is declared to return a double; that value is discarded here.
		setZ(mNative, segment, point, z);
	}
	/**获取x*/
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
		// Removes the whole segment together with all of its points.
		deleteSegment(mNative, segment);
	}
	/**获取片数*/
	public int GetSegmentCount(){
		return getSegmentCount(mNative);
	}
	/**获取点,或管理的个数*/
	public int GetPointCount(int segment){
		// The count covers one segment only. A total for the polygon needs a loop over every
		// segment index up to GetSegmentCount.
		return getPointCount(mNative, segment);
	}
	/**获取面积*/
	public double Area(){
		return area(mNative);
	}
	/**设置方向*/
	public void ClockWise(int segment){
		// Works on one segment at a time, so each segment has to be passed separately to set the
		// direction of the whole polygon.
		clockwise(mNative, segment);
	}
	/**获取交集*/
	public Polygon Intersection(Polygon polygon){
		// Unlike Geometry.Intersection, which takes any two geometries and returns a
		// GeometryCollection, this takes only a polygon and returns a single Polygon.
		return intersection(mNative, polygon);
	}
	/**用线划分*/
	public GeometryCollection CutByPolyline(Polyline polyline){
		// Returns a collection because one cut can leave several pieces.
		return cutByPolyline(mNative, polyline);
	}
}

/*
 * Wraps a native geometry object held as an int handle in mNative. Subclasses set the handle in
 * their constructors, and each operation passes either the handle or the whole Java object to a
 * static native method. Spatial tests return int codes that are turned into enum values or
 * booleans. The native memory is freed in one of two ways: by Destory, which zeroes the handle so
 * that a second call does nothing, or by finalize when the object is collected.
 */
package mapwork.swift.geometry;

public class Geometry {
	/**
	 * 两个集合的位置关系
	 * */
	public enum GeometrySpatialRelationType{
		/**未知*/
		GSRTUnknown,
		/**包含*/
		GSRTContain,
		/**被包含*/
		GSRTBeContained,
		/**相交*/
		GSRTIntersect;
	}
	/**获取定义*/
	private static native GeometryDefine getGeometryDefine(int geo);
	/**获取复制对象*/
	private static native Geometry clone(int geo);
	/**获取空间关系*/
	private static native int getSpatialRelation(Geometry geo1,Geometry geo2);
	/**判断是否包含*/
	private static native int isContain(Geometry geo1,Geometry geo2);
	/**判断是否相交*/
	private static native int isIntersect(Geometry geo1,Geometry geo2);
	/**获得两个集合的相交集合*/
	private static native GeometryCollection intersection(Geometry geo1,Geometry geo2);
	/**合并集合*/
	private static native GeometryCollection union(Geometry geo1,Geometry geo2);
	
	/**
	 * Handle to the native object, where 0 means there is no object or it has been released.
	 * Subclasses assign it once, in their constructors.
	 */
	protected int mNative;
	
	/**回收资源*/
	@Override
	protected void finalize() {
		// Runs when the collector reclaims the object. Setting the handle to 0 afterwards leaves
		// it at the released marker that Destory checks.
		mapwork.swift.system.Object.ReleaseNative(mNative);
		mNative = 0;
	}
	
	/**
	 * 复制对象
	 * */
	public Geometry Clone(){
		return clone(mNative);
	}
	 
	 /**
	  * 释放所有空间
	  * */
	 public void Destory(){
		 // The zero check makes repeated calls harmless: after the first release the handle is 0,
		 // so nothing is freed again.
		 if (mNative != 0) {
			 mapwork.swift.system.Object.ReleaseNative(mNative);
			 mNative = 0;
		 }
	 }
	
	 /**
	  * 获取定义
	  * */
	 public GeometryDefine GetGeometryDefine(){
		 return getGeometryDefine(mNative);
	 }
	
	 /**
	  * 获取空间关系
	  * */
	 public GeometrySpatialRelationType GetSpatialRelation(Geometry geo){
		 // The native code returns an ordinal, and values()[i] maps it to the enum: 0 is
		 // GSRTUnknown, 1 is GSRTContain, 2 is GSRTBeContained and 3 is GSRTIntersect. Any value
		 // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		 int i = getSpatialRelation(this, geo);
		 return GeometrySpatialRelationType.values()[i];
	}
	
	 /**
	  * 判断是否包含运算
	  * */
	 public Boolean IsContain(Geometry geo){
		 // Only a result of exactly 1 counts as true; 0 or any other code gives false.
		 if (1 == isContain(this, geo)) {
			return true;
		}
		 return false;
	}
	 /**
	  * 判断是否相交
	  * */
	 public Boolean IsIntersect(Geometry geo){
		 if (1 == isIntersect(this, geo)) {
			 return true;
		 }
		 return false;
	 }
	 /**
	  * 获得两个集合的相交集合
	  * */
	 public static GeometryCollection Intersection(Geometry geometry1,Geometry geometry2){
		 // Static form: both geometries are passed as objects, so neither has to be this.
		 return intersection(geometry1, geometry2); 
	 }
	 /**合并集合*/
	 public static GeometryCollection Union(Geometry geometry1,Geometry geometry2){
		 return union(geometry1, geometry2);
	 }
	 
}

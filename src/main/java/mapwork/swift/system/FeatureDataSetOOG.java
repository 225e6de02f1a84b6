/*
 * An OOG-format feature data set that adds point editing, a description file name and a
 * whole-geometry get and set to FeatureDataSet, all through the inherited handle. Points are
 * addressed by index, and GetPointCount gives how many there are. Boolean results come from native
 * int status codes in which only 1 means success. Clear turns GeometryDefine.KGeometryType values
 * into the small ints that the native clear expects.
 */
package mapwork.swift.system;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.geometry.GeometryDefine;
import mapwork.swift.geometry.Point;

/**
 * OOG格式要素类数据集对象.<br/>
 */
public class FeatureDataSetOOG extends FeatureDataSet{
     //------------------------------- 构造函数	-------------------------------------------------------------
     //------------------------------- 函数 	-------------------------------------------------------------
	 // 向OOG几何对象中添加Point点对象，采用横坐标、纵坐标和高程三个参数进行创建。
     // 通过函数可知，此函数只适用于OOG几何对象为点对象的情况
		public void AddPoint(double x, double y, double z) {
			addPoint(mNative, x, y, z);
		}
		// 修改OOG几何对象中的某个点
		// 通过函数可知，此函数只适用于OOG几何对象为点对象的情况
		// ipoint: int型变量，要修改点对象的索引值号
		// x,y,z:double型变量，OOG几何对象中第ipoint个点的横坐标、纵坐标和高程。
		public void UpdatePoint(int ipoint, double x, double y, double z) {
			// ipoint indexes the points counted by GetPointCount; no range check happens in Java,
			// so the index is forwarded unchanged.
			updatePoint(mNative, ipoint, x, y, z);
		}
		// 删除OOG几何对象中的某个点。
		// 通过函数可知，此函数只适用于OOG几何对象为点对象的情况
		// ipoint: int型变量，要删除点对象的索引值号
		public void DeletePoint(int ipoint) {
			// Like UpdatePoint, this passes ipoint to native code without any check in Java.
			deletePoint(mNative, ipoint);
		}
		// 根据点的索引值号取得OOG几何对象中的某个点。
		// 通过函数可知，此函数只适用于OOG几何对象为点对象的情况
		// ipoint: int型变量，要获取点对象的索引值号
		// 该函数返回一个Point对象。
		public Point GetPoint(int ipoint) {
			// Each call asks native code for the point, because this class caches nothing.
			return getPoint(mNative, ipoint);
		}
		// 设置OOG几何对象描述文件。
		// desc:字符串类型变量，为OOG几何对象描述文件的文件名。
		public void SetDesc(String desc) {
			setDesc(mNative, desc);
		}
		// 获取 OOG几何对象描述文件。
		// 该函数返回字符串类型变量，为OOG几何对象描述文件的文件名。
		public String GetDesc() {
			return getDesc(mNative);
		}
		// 获取OOG几何对象中组成点对象的点的个数。
		// 通过函数可知，此函数只适用于OOG几何对象为点对象的情况
		// 该函数返回int型变量，为OOG几何对象中组成点对象的点的个数。
		public int GetPointCount() {
			return getPointCount(mNative);
		}
		// 设置OOG几何对象。
		// 该函数返回是否设置成功，如果成功返回true，失败返回false。
		public Boolean SetGeometry(Geometry geometry) {
			// Replaces the data set's own OOG geometry, not a Feature's; only a native result of 1
			// gives true.
			int ret =  setGeometry(mNative, geometry);
			if (1 == ret){
				return true;
			}else{
				return false;
			}
		}
		// 获取OOG几何对象。
		// 该函数返回内部的OOG几何对象指针。
		public Geometry GetGeometry() {
			return getGeometry(mNative);
		}
        // 清空OOG几何对象中的几何容器。
		// 用于清除内部存储的OOG几何对象中，某种类型的数据buffer。例如，内部存储的OOG几何对象中存在一些
		// 点对象，可以使用KGTPoint清除这些点对象，使OOG几何对象这部分为空。
		public Boolean Clear(GeometryDefine.KGeometryType geoType){
			// Each supported type maps to a fixed code: KGTPoint is 1, KGTPolyline 2, KGTPolygon 3
			// and KGTMultiPoint 4. These are the codes that FeatureLayer.GetGeometryType decodes.
			if (geoType == GeometryDefine.KGeometryType.KGTPoint){
				int ret =  clear(mNative, 1);
				if (1 == ret){
					return true;
				}else{
					return false;
				}
			}else
				if (geoType == GeometryDefine.KGeometryType.KGTPolyline){
				int ret =  clear(mNative, 2);
				if (1 == ret){
					return true;
				}else{
					return false;
				}
			}else
				if (geoType == GeometryDefine.KGeometryType.KGTPolygon){
				int ret =  clear(mNative, 3);
				if (1 == ret){
					return true;
				}else{
					return false;
				}
			}else
				if (geoType == GeometryDefine.KGeometryType.KGTMultiPoint){
				int ret =  clear(mNative, 4);
				if (1 == ret){
					return true;
				}else{
					return false;
				}
			}
			// Any other type, such as KGTRectangle, KGTUnknown or null, reaches this line without
			// a native call. So false means either an unsupported type or a clear that failed.
			return false;
		}

     //------------------------------- 属性 	-------------------------------------------------------------

     //------------------------------- JNI  	-------------------------------------------------------------

    private native static void addPoint(int swiftFeatureDataSetOOGNative, double x, double y, double z);
	private native static void updatePoint(int swiftFeatureDataSetOOGNative,int ipoint, double x, double y, double z);
	private native static void deletePoint(int swiftFeatureDataSetOOGNative,int ipoint);
	private native static Point getPoint(int swiftFeatureDataSetOOGNative,int ipoint);
	private native static int getPointCount(int swiftFeatureDataSetOOGNative);
	private native static void setDesc(int swiftFeatureDataSetOOGNative,String desc);
	private native static String getDesc(int swiftFeatureDataSetOOGNative);
	private native static int clear(int swiftFeatureDataSetOOGNative, int geoType);
	private native static int setGeometry(int swiftFeatureDataSetOOGNative, Geometry geometry);
	private native static Geometry getGeometry(int swiftFeatureDataSetOOGNative);
	 //------------------------------- 字段 	-------------------------------------------------------------
}

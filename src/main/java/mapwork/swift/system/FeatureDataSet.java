/*
 * Adds feature operations to DataSet, all on the inherited handle: creating empty features,
 * counting them, searching with attribute and spatial filters, and reading the field schema. A
 * write typically calls NewFeature, then SetGeometry and SetFieldValue with indexes from
 * GetFieldIndex, and then Save on the feature. Field types arrive from native code as ints and are
 * mapped to Data.DataType here.
 */
package mapwork.swift.system;

import mapwork.swift.coordinatesystem.CoordinateReferenceSystem;
import mapwork.swift.system.data.Data;

/**
 * 要素类数据集对象.<br/>
 */
public class FeatureDataSet extends DataSet {
     //------------------------------- 构造函数	-------------------------------------------------------------
     //------------------------------- 函数 	-------------------------------------------------------------

	// 创建要素。该函数用来创建一个空的要素对象，然后用来添加到要素类数据集中。
	// 创建好一个要素对象，需要为其空间对象和属性字段赋值。空间对象对应要素集合中
	// 的空间参考系统，属性字段个数、名称、类型与要素集合中的属性字段保持一致。
     public Feature NewFeature(){
    	 // The new Feature's fields follow this data set's schema, so indexes from GetFieldIndex
    	 // and GetFieldCount apply to it.
    	 return newFeature(mNative);
     }
	// 返回要素类数据集中要素的个数
     public int GetFeatureCount(){
    	 return getFeatureCount(mNative);
     }
	// 按属性查询条件和空间过滤条件检索要素，返回要素游标。
     public FeatureCursor Search(QueryFilter queryFilter, SpatialFilter spatialFilter){
    	 // Both filters go straight to native code; the FeatureCursor that comes back is walked
    	 // with MoveFirst and MoveNext.
    	 return search(mNative, queryFilter, spatialFilter);
     }
	// 获取要素类数据集中的字段数目。
     public int GetFieldCount(){
    	 return getFieldCount(mNative);
     }
	// 通过字段名称获取字段索引。
	// name:字符串类型变量。为字段名称。
     public int GetFieldIndex(String name){
    	 return getFieldIndex(mNative, name);
     }
	// 通过字段索引获取字段名称。
	public String GetFieldName(int fieldIndex){
		return getFieldName(mNative,fieldIndex);
	}
	// 通过字段索引获取字段类型。
	public Data.DataType GetFieldType(int fieldIndex){
		// The native code is a small int: 1 becomes DTInt, 2 becomes DTDouble and 3 becomes
		// DTString. Any other value, such as 0 or 7, falls to DTUnknown instead of throwing.
		int type =  getFieldType(mNative,fieldIndex);
		switch (type) {
		case 1:
			return  Data.DataType.DTInt;
		case 2:
			return  Data.DataType.DTDouble;
		case 3:
			return  Data.DataType.DTString;
		default:
			return Data.DataType.DTUnknown;
		}
	}
    // 返回要素类数据集空间参考系统
	public CoordinateReferenceSystem GetCoordinateReferenceSystem(){
		return getCoordinateReferenceSystem(mNative);
	}
     //------------------------------- 属性 	-------------------------------------------------------------

     //------------------------------- JNI  	-------------------------------------------------------------
	private native static Feature newFeature(int swiftFeatureDataSetNative);
	private native static int getFeatureCount(int swiftFeatureDataSetNative);
    private native static FeatureCursor search(int swiftFeatureDataSetNative,QueryFilter queryfilter, SpatialFilter spatialfilter);
	private native static int getFieldCount(int swiftFeatureDataSetNative);
	private native static int getFieldIndex(int swiftFeatureDataSetNative, String name);
	private native static String getFieldName(int swiftFeatureDataSetNative, int fieldIndex);
	private native static int getFieldType(int swiftFeatureDataSetNative, int fieldIndex);
	private native static CoordinateReferenceSystem getCoordinateReferenceSystem(int swiftFeatureDataSetNative);
	 //------------------------------- 字段 	-------------------------------------------------------------
}

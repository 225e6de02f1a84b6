/*
 * A single feature record behind a native handle. Attribute values are read and written by field
 * index as Data, geometry is read or replaced as a Geometry, and Save and Delete are separate
 * native calls on the same record. Valid field indexes come from the owning FeatureDataSet, which
 * GetDataSet returns, through GetFieldIndex and GetFieldCount. Destory frees the wrapper's native
 * memory once; the finalizer releases it as well.
 */
package mapwork.swift.system;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.system.data.Data;

/**
 * 要素对象.<br/>
 */
public class Feature {
	 //------------------------------- 构造函数	-------------------------------------------------------------
	 //------------------------------- 函数 	-------------------------------------------------------------

	@Override
    protected void finalize() {
    	Object.ReleaseNative(mNative);
    	mNative = 0;
	}
    // 释放C++内存
	public void Destory()
	{
		if (0 != mNative)
		{
			Object.ReleaseNative(mNative);
			mNative = 0;
		}
	}
    // 删除要素对象
	public void Delete() {
		// Only acts on the native record; mNative stays non-zero, so the wrapper's native memory
		// still has to be freed through Destory or the finalizer.
		delete(mNative);
	}
    // 保存要素
	public void Save(){
		save(mNative);
	}
    // 根据字段索引值号获取字段属性值
	public Data GetFieldValue(int fieldIndex){
		 // fieldIndex should come from FeatureDataSet.GetFieldIndex or lie below GetFieldCount.
		 // The kind of Data returned can be checked against GetFieldType.
		 return getFieldValue(mNative, fieldIndex);
	}
    // 设置字段值
	public void SetFieldValue(int fieldIndex, Data fieldValue){
		// No type check happens in Java; fieldValue goes to native code unchanged whatever the
		// field's type.
		setFieldValue(mNative, fieldIndex, fieldValue);
	}
    // 获取要素几何对象
	public Geometry GetGeometry(){
		 return getGeometry(mNative);
	}
    // 设置要素几何对象
	public void SetGeometry(Geometry geometry){
		setGeometry(mNative, geometry);
	}
    // 返回要素所属数据集
	public FeatureDataSet GetDataSet(){
		return getDataSet(mNative);
	}
     //------------------------------- 属性 	-------------------------------------------------------------

     //------------------------------- JNI  	-------------------------------------------------------------
     private native static Data getFieldValue(int swiftFeatureNative,int ifieldindex);
     private native static void setFieldValue(int swiftFeatureNative,int ifieldindex, Data data);
     private native static void delete(int swiftFeatureNative);
     private native static void save(int swiftFeatureNative);
     private native static Geometry getGeometry(int swiftFeatureNative);
     private native static void setGeometry(int swiftFeatureNative,Geometry geometry);
     private native static FeatureDataSet getDataSet(int swiftFeatureNative);
	 //------------------------------- 字段 	-------------------------------------------------------------
     protected int mNative;
}

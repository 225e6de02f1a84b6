/*
 * Unique-value renderer keyed by the attribute field named in the constructor. Besides a Paint set
 * without a key, it holds Paints for individual values, which can be addressed by position (int
 * index) or by the Data value itself; GetData and GetIndex convert between the two. Everything is
 * stored natively, and each method only forwards mNative with its arguments.
 */
package mapwork.swift.system;

import mapwork.swift.draw2d.Paint;
import mapwork.swift.system.data.Data;

public class FeatureRenderUnique extends FeatureRender {

	public FeatureRenderUnique(String fieldName) {
		// The field name is fixed here; GetFieldName reads it back, and this class offers no way
		// to change it.
		mNative = initFeatureRenderUnique(fieldName);
	}
	@Override
	public FeatureRenderType GetFeatureRenderType() {
		return FeatureRenderType.FRTUnique;
	}
	public String GetFieldName() {
		return getFieldName(mNative);
	}
	public Paint SetPaint(Paint paint) {
		return setPaint(mNative,paint);
	}
	public Paint GetPaint() {
		return getPaint(mNative);
	}
	/**
	 * The index and the Data key reach the same entries: GetIndex(data) gives a value's index, and
	 * GetData(index) gives the value at an index.
	 */
	public Paint SetPaint(int index, Paint paint) {
		return setPaintByIndex(mNative,index,paint);
	}
	public Paint SetPaint(Data data, Paint paint) {
		return setPaintByData(mNative,data,paint);
	}
	public Paint GetPaint(int index) {
		return getPaintByIndex(mNative,index);
	}
	public Paint GetPaint(Data data) {
		return setPaintByData(mNative, data);
	}
	public Data GetData(int index) {
		return getData(mNative,index);
	}
	public void DeletePaint(int index) {
		// Removes by position; the overload below removes by Data value.
		deletePaintByIndex(mNative,index);
	}
	public void DeletePaint(Data data) {
		deletePaintByData(mNative,data);
	}
	public int GetIndex(Data data) {
		return getIndex(mNative,data);
	}
	
	private native static int initFeatureRenderUnique(String fieldName);
	private native static String getFieldName(int swiftFeatureRenderUniqueNative);
	private native static Paint setPaint(int swiftFeatureRenderUniqueNative, Paint paint);
	private native static Paint setPaintByIndex(int swiftFeatureRenderUniqueNative, int index, Paint paint);
	private native static Paint setPaintByData(int swiftFeatureRenderUniqueNative, Data data, Paint paint);
	private native static Paint getPaintByIndex(int swiftFeatureRenderUniqueNative, int index);
	private native static Paint getPaint(int swiftFeatureRenderUniqueNative);
	private native static Paint setPaintByData(int swiftFeatureRenderUniqueNative, Data data);
	private native static Data getData(int swiftFeatureRenderUniqueNative, int index);
	private native static void deletePaintByIndex(int swiftFeatureRenderUniqueNative, int index);
	private native static void deletePaintByData(int swiftFeatureRenderUniqueNative, Data data);
	private native static int getIndex(int swiftFeatureRenderUniqueNative, Data data);
}

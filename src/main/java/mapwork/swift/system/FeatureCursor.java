/*
 * Walks the features matched by FeatureDataSet.Search through a native cursor handle. MoveFirst
 * rewinds the position, and MoveNext returns one Feature per call and null once none is left, so a
 * loop calls MoveNext until it gets null. Every returned Feature is a separate wrapper with its
 * own Destory.
 */
package mapwork.swift.system;

/**
 * 要素查询游标.<br/>
 */
public class FeatureCursor {
     //------------------------------- 构造函数	-------------------------------------------------------------

    @Override
    protected void finalize() {
    	Object.ReleaseNative(mNative);
    	mNative = 0;
	}
    // 销毁游标对象
	public void Destory()
	{
		if (0 != mNative)
		{
			Object.ReleaseNative(mNative);
			mNative = 0;
		}
	}
     //------------------------------- 函数 	-------------------------------------------------------------
	public void MoveFirst(){
		// Rewinds the native cursor so the same matches can be walked again from the start.
		moveFirst(mNative);
	}
	 // 返回游标的下一个要素，如果在查询时创建了QueryFilter对象，则该游标只包含符合查询条件的要素。
	 // 判断该游标是否还包含下一个要素，首先判断是否为空，如果为空，则表示该游标中要素链中的索引值号已经指向最后一个，不含下一个要素了。
	public Feature MoveNext() {
		return moveNext(mNative);
	}
     //------------------------------- 属性 	-------------------------------------------------------------

     //------------------------------- JNI  	-------------------------------------------------------------
	private native static void moveFirst(int swiftFeatureCursorNative);
	private native static Feature moveNext(int swiftFeatureCursorNative);
	 //------------------------------- 字段 	-------------------------------------------------------------
    protected int mNative;
}

/*
 * Wraps a native data set handle held in mNative and forwards every call to a static JNI method
 * that takes that handle, returning whatever Layer, DataSource or name the native side builds.
 * Native memory is freed either explicitly by Destory or by the finalizer. Both set mNative to 0
 * afterwards, so any later call passes 0 to native code.
 */
package mapwork.swift.system;

public class DataSet {
     //------------------------------- 构造函数	-------------------------------------------------------------
     //------------------------------- 函数 	-------------------------------------------------------------

	@Override
    protected void finalize() {
    	Object.ReleaseNative(mNative);
    	mNative = 0;
	}
	/**
	 * The non-zero check makes a second call a no-op, because the first call already zeroed the
	 * handle.
	 */
	public void Destory(){
    	if (mNative != 0){
    		Object.ReleaseNative(mNative);
        	mNative = 0;
    	}
	}
	public Layer CreateLayer(Parameters parameter) {
	     return createLayer(mNative, parameter);
	}
    public DataSource GetDataSource() {
	     return getDataSource(mNative);
    }
    public String GetName(){
	     return getName(mNative);
    }
    //------------------------------- 属性 	-------------------------------------------------------------

     //------------------------------- JNI  	-------------------------------------------------------------
	 private native static Layer createLayer(int swiftDataSetNative,Parameters parameters);
     private native static DataSource getDataSource(int swiftDataSetNative);
     private native static String getName(int swiftDataSetNative);
	 //------------------------------- 字段 	-------------------------------------------------------------
    protected int mNative;
}

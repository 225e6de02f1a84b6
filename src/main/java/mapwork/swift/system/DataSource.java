/*
 * Wraps a native data source handle and lets callers open, create and delete data sets by name or
 * Parameters, and read the source's own Parameters. Create and delete report back from JNI as int
 * status codes, which are turned into Boolean with only 1 counting as success. Lifetime works as
 * in DataSet: Destory releases once and zeroes the handle, and the finalizer also releases it.
 */
package mapwork.swift.system;

public class DataSource {
	 //------------------------------- 构造函数	-------------------------------------------------------------
	 //------------------------------- 函数 	-------------------------------------------------------------

	@Override
    protected void finalize() {
    	Object.ReleaseNative(mNative);
    	mNative = 0;
	}
	public void Destory(){
    	if (mNative != 0){
    		Object.ReleaseNative(mNative);
        	mNative = 0;
    	}
	}
	public DataSet OpenDataSet(String name){
		return openDataSet(mNative, name);
	}
	/**
	 * Any native result other than 1, for example 0 or -1, yields false, so callers cannot tell
	 * different failure codes apart.
	 */
	public Boolean CreateDataSet(Parameters parameter){
		int ret =  createDataSet(mNative, parameter);
		if (1 == ret){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Uses the same status rule as CreateDataSet: a native result of 1 gives true and any other
	 * code gives false.
	 */
	public Boolean DeleteDataSet(String name){
		int ret = deleteDataSet(mNative, name);
		if (1 == ret){
			return true;
		}else{
			return false;
		}
	}
	public Parameters GetParameters(){
		return getParameters(mNative);
	}
     //------------------------------- 属性 	-------------------------------------------------------------

     //------------------------------- JNI  	-------------------------------------------------------------
	 private native static DataSet openDataSet(int swiftDataSourceNative,String datasetname);
	 private native static int createDataSet(int swiftDataSourceNative,Parameters parameters);
	 private native static int deleteDataSet(int swiftDataSourceNative,String datasetname);
	 private native static Parameters getParameters(int swiftDataSourceNative);
	 //------------------------------- 字段 	-------------------------------------------------------------
    protected int mNative;
}

/*
 * Loads the SwiftJni native library in a static block, which runs when the class is first
 * initialized, so the library is in place before CreateDataSource reaches native code. The factory
 * holds no state and simply turns Parameters into a DataSource built on the native side.
 */
package mapwork.swift.system;

import android.app.Activity;

public class DataSourceFactory {
     //------------------------------- 构造函数	-------------------------------------------------------------
	static {
    	System.loadLibrary("SwiftJni");
    }
     //------------------------------- 函数 	-------------------------------------------------------------


     public DataSource CreateDataSource(Parameters parameter) { 
    	 // Each call hands parameter straight to native code; the factory keeps no reference to the
    	 // returned object.
    	 return createDataSource(parameter);
     }
     //------------------------------- 属性 	-------------------------------------------------------------

     //------------------------------- JNI  	-------------------------------------------------------------
	 private native static DataSource createDataSource(Parameters parameter);
	 private native static void registerALL(Activity activity);
	 //------------------------------- 字段 	-------------------------------------------------------------
}

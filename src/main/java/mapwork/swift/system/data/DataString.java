/*
 * Wraps a string stored natively. The constructor keeps the handle from initDataString in mNative,
 * and GetValue and SetValue forward that handle, so every read and write goes through native code.
 */
package mapwork.swift.system.data;

public class DataString extends Data{
	
	static {
        System.loadLibrary("SwiftJni");
    }
	
	private static native int initDataString(String value);
	   
    private static native void setValue(int nativep,String value);
    
    private static native String getValue(int nativep);

    private static native void releaseDataString(int nativep);
    
	public DataString(String value){
		mNative = initDataString(value);
	}
	
	public DataType GetType(){
		return DataType.DTString;
	}
	
	public String GetValue(){
		return getValue(mNative);
	}
	
	public void SetValue(String value){
		setValue(mNative,value);
	}
	
}

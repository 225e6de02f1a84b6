/*
 * Wraps an int stored natively. Construction puts a handle into mNative, and every read or write
 * passes that handle to native code, whose library loads when the class initializes.
 */
package mapwork.swift.system.data;

public class DataInt extends Data{
	
	static {
        System.loadLibrary("SwiftJni");
    }
	
	private static native int initDataInt(int value);
	   
    private static native void setValue(int nativep,int value);
    
    private static native int getValue(int nativep);

    private static native void releaseDataInt(int nativep);
    
	public DataInt(int value){
		mNative = initDataInt(value);
	}
	
	public DataType GetType(){
		return DataType.DTInt;
	}
	
	public int GetValue(){
		return getValue(mNative);
	}
	
	public void SetValue(int value){
		setValue(mNative,value);
	}
	
}

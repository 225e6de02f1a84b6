/*
 * Wraps a double that lives on the native side. The constructor stores the returned handle in
 * mNative, and GetValue and SetValue pass that handle to the native getter and setter.
 */
package mapwork.swift.system.data;

public class DataDouble extends Data{
	
	static {
        System.loadLibrary("SwiftJni");
    }
	
	/**
	 * Returns the handle that the constructor keeps in mNative.
	 */
	private static native int initDataDouble(double value);
	   
    private static native void setValue(int nativep,double value);
    
    private static native double getValue(int nativep);

    private static native void releaseDataDouble(int nativep);
    
	public DataDouble(double value){
		mNative = initDataDouble(value);
	}
	
	public DataType GetType(){
		return DataType.DTDouble;
	}
	
	public double GetValue(){
		return getValue(mNative);
	}
	
	public void SetValue(double value){
		setValue(mNative,value);
	}
	
}

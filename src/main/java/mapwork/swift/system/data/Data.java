/*
 * Base of native-backed value wrappers; subclasses fill mNative and override GetType.
 */
package mapwork.swift.system.data;

public class Data {
	
	public enum DataType{DTUnknown,DTInt,DTDouble,DTString}
	
	protected int mNative = 0;
	
	public DataType GetType(){
		return DataType.DTUnknown;
	}
}

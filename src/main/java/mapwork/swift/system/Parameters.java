/*
 * Holds a native attribute set, which each instance allocates in its field initializer.
 * AddAttribute and GetAttribute store and fetch Data by string key through it, and
 * DestoryParameters frees it. The package-private constructor leaves CreateParameters as the way
 * to obtain one outside the package.
 */
package mapwork.swift.system;

import mapwork.swift.system.data.Data;

public class Parameters 
{
	static {
		System.loadLibrary("SwiftJni");
	}
	
	private static final String TAG = "Parameters";
		
	private static native int initParameters();
	private static native void releaseParameters(int parameters);
	private static native void addAttribute(int parameters, String key, Data data);
	private static native int getAttributeCount(int parameters);
	private static native Data getAttribute(int parameters, String key);

	protected final int mNative = initParameters();
	
	public static Parameters CreateParameters(){
		return new Parameters();
	}
	public static void DestoryParameters(Parameters parameters){
		releaseParameters(parameters.mNative);
	}
	
	Parameters(){	
	}
	
	public void AddAttribute(String key, Data data){
		addAttribute(this.mNative, key, data);
	}
	
	public Data GetAttribute(String key){
		return getAttribute(this.mNative, key);
	}
}

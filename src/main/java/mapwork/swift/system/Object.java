/*
 * Frees a native handle with one native call, logging the handle first; inside this package,
 * Object names this class.
 */
package mapwork.swift.system;

import android.util.Log;

public class Object {

	private static native void releaseNative(int nativeintptr);
		
	public Object(){	
	}
	
	public static void ReleaseNative(int nativeintptr){
		Log.d("Object", "ReleaseNative"+nativeintptr);
		Object.releaseNative(nativeintptr);
	}
}

/*
 * Base of all spatial filters; it holds the native handle, which stays 0 until a subclass
 * constructor assigns it.
 */
package mapwork.swift.system;

public class SpatialFilter {

	protected int mNative = 0;
	
	protected SpatialFilter(){
	}
}

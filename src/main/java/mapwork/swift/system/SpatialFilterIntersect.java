/*
 * Builds a native filter from one geometry and stores the returned handle in mNative.
 */
package mapwork.swift.system;

import mapwork.swift.geometry.Geometry;

public class SpatialFilterIntersect extends SpatialFilterSimple {

	private static native int ini(Geometry geo);
	
	public SpatialFilterIntersect(Geometry geometry){
		mNative = SpatialFilterIntersect.ini(geometry);
	}
	
}

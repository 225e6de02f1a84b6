/*
 * Builds a native filter from a geometry and the distance dist, then stores the returned handle.
 */
package mapwork.swift.system;

import mapwork.swift.geometry.Geometry;

public class SpatialFilterNear extends SpatialFilterSimple{

	private static native int ini(Geometry geo, double dist);
	
	public SpatialFilterNear(Geometry geometry, double dist){
		mNative = SpatialFilterNear.ini(geometry, dist);
	}
}

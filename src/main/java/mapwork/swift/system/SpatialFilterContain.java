/*
 * Builds a native containment filter from a geometry, with becontained passed to native code as 1
 * or 0.
 */
package mapwork.swift.system;

import mapwork.swift.geometry.Geometry;

public class SpatialFilterContain extends SpatialFilterSimple {
	
	private static native int ini(Geometry geo, int contained);
	
	public SpatialFilterContain(Geometry geometry, Boolean becontained){
		int icontained = 0;
		if(becontained) icontained = 1;
		mNative = SpatialFilterContain.ini(geometry, icontained);
	}	
}

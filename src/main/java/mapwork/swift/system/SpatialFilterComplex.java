/*
 * Combines two existing filters into one native filter; join true is passed as 1 and false as 0,
 * and a null Boolean throws on unboxing.
 */
package mapwork.swift.system;

public class SpatialFilterComplex extends SpatialFilter {

	private static native int ini(SpatialFilter filter1, SpatialFilter filter2, int join);
	
	public SpatialFilterComplex(SpatialFilter spatialfilter1, SpatialFilter spatialfilter2, Boolean join)
	{
		int ijoin = 0;
		if(join) ijoin = 1;
		mNative = SpatialFilterComplex.ini(spatialfilter1, spatialfilter2, ijoin);
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: joins two spatial
 * filters, keeping the features that pass both (join 1) or either (join 0).
 */
package swiftjni;

import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.SpatialFilter;
import mapwork.swift.system.SpatialFilterComplex;

@Implements(value = SpatialFilterComplex.class, isInAndroidSdk = false)
public class ShadowSpatialFilterComplex {
	@Implementation
	protected static int ini(SpatialFilter first, SpatialFilter second, int join) {
		Predicate<org.locationtech.jts.geom.Geometry> a = Handles.stateOf(first), b = Handles.stateOf(second);
		return a == null || b == null ? 0 : Handles.add(join == 1 ? a.and(b) : a.or(b));
	}
}

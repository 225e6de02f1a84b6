/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a spatial filter is a
 * test of a feature's JTS geometry; this one keeps the features that intersect its geometry.
 */
package swiftjni;

import java.util.function.Function;
import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.system.SpatialFilterIntersect;

@Implements(value = SpatialFilterIntersect.class, isInAndroidSdk = false)
public class ShadowSpatialFilterIntersect {
	@Implementation
	protected static int ini(Geometry geometry) {
		return filter(geometry, g -> g::intersects);
	}

	/** A handle to the test that the filter makes of the geometry as JTS; 0 for no geometry. */
	static int filter(Geometry geometry, Function<org.locationtech.jts.geom.Geometry, Predicate<org.locationtech.jts.geom.Geometry>> test) {
		org.locationtech.jts.geom.Geometry g = geometry == null ? null : ShadowGeometry.toJts(geometry);
		return g == null ? 0 : Handles.add(test.apply(g));
	}
}

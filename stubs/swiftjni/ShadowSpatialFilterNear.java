/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: keeps the features
 * within the distance of its geometry.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.system.SpatialFilterNear;

@Implements(value = SpatialFilterNear.class, isInAndroidSdk = false)
public class ShadowSpatialFilterNear {
	@Implementation
	protected static int ini(Geometry geometry, double distance) {
		return ShadowSpatialFilterIntersect.filter(geometry, g -> f -> g.isWithinDistance(f, distance));
	}
}

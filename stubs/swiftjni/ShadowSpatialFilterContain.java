/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: keeps the features
 * that its geometry contains (contained 1), or that contain its geometry (contained 0).
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.system.SpatialFilterContain;

@Implements(value = SpatialFilterContain.class, isInAndroidSdk = false)
public class ShadowSpatialFilterContain {
	@Implementation
	protected static int ini(Geometry geometry, int contained) {
		return ShadowSpatialFilterIntersect.filter(geometry, g -> contained == 1 ? g::contains : f -> f.contains(g));
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a GaussKruGerProjection is a PROJCS
 * node; see ShadowProjectedCoordinateSystem.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.GeographicCoordinateSystem;
import mapwork.swift.coordinatesystem.LinearUnit;
import mapwork.swift.coordinatesystem.ProjectedCoordinateSystemParameter;
import mapwork.swift.coordinatesystem.GaussKruGerProjection;

@Implements(value = GaussKruGerProjection.class, isInAndroidSdk = false)
public class ShadowGaussKruGerProjection {
	@Implementation
	protected static int initHandle(String name, GeographicCoordinateSystem gcs, String projname,
			ProjectedCoordinateSystemParameter[] parameters, int parametercount, LinearUnit linearunit) {
		return ShadowProjectedCoordinateSystem.init(GaussKruGerProjection.class, name, gcs, projname, parameters, parametercount,
				linearunit);
	}
}

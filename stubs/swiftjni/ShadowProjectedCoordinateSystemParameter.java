/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a projection parameter is
 * a PARAMETER node with its name and value.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.ProjectedCoordinateSystemParameter;

@Implements(value = ProjectedCoordinateSystemParameter.class, isInAndroidSdk = false)
public class ShadowProjectedCoordinateSystemParameter {
	@Implementation
	protected static int initHandle(String name, double value) {
		return ShadowWktObject.add(ProjectedCoordinateSystemParameter.class, "PARAMETER", name, value);
	}

	@Implementation
	protected static double getValue(int handle) {
		return ShadowWktObject.num(handle, 0);
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a prime meridian is a
 * PRIMEM node with its name and longitude.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.PrimeMeridian;

@Implements(value = PrimeMeridian.class, isInAndroidSdk = false)
public class ShadowPrimeMeridian {
	@Implementation
	protected static int initHandle() {
		return Handles.add(ShadowWktObject.WGS84.kid("PRIMEM"));
	}

	@Implementation
	protected static int initHandle1(String name, double longitude) {
		return ShadowWktObject.add(PrimeMeridian.class, "PRIMEM", name, longitude);
	}

	@Implementation
	protected static double getLongitude(int handle) {
		return ShadowWktObject.num(handle, 0);
	}
}

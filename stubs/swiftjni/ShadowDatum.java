/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a datum is a DATUM node
 * holding its name and its spheroid's node.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.Datum;
import mapwork.swift.coordinatesystem.Spheroid;

@Implements(value = Datum.class, isInAndroidSdk = false)
public class ShadowDatum {
	@Implementation
	protected static int initHandle() {
		return Handles.add(ShadowWktObject.WGS84.kid("DATUM"));
	}

	@Implementation
	protected static int initHandle1(String name, Spheroid spheroid) {
		return ShadowWktObject.add(Datum.class, "DATUM", name, Handles.stateOf(spheroid));
	}

	@Implementation
	protected static Spheroid getSpheroid(int handle) {
		return ShadowWktObject.part(handle, Spheroid.class, "SPHEROID");
	}
}

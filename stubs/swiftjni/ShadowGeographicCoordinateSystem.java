/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a geographic system is a
 * GEOGCS node holding the nodes of its datum, prime meridian and angular unit.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.AngularUnit;
import mapwork.swift.coordinatesystem.Datum;
import mapwork.swift.coordinatesystem.GeographicCoordinateSystem;
import mapwork.swift.coordinatesystem.PrimeMeridian;

@Implements(value = GeographicCoordinateSystem.class, isInAndroidSdk = false)
public class ShadowGeographicCoordinateSystem {
	@Implementation
	protected static int initHandle() {
		return Handles.add(ShadowWktObject.WGS84);
	}

	@Implementation
	protected static int initHandle1(String name, Datum datum, PrimeMeridian primeMeridian, AngularUnit angularUnit) {
		return ShadowWktObject.add(GeographicCoordinateSystem.class, "GEOGCS", name, Handles.stateOf(datum),
				Handles.stateOf(primeMeridian), Handles.stateOf(angularUnit));
	}

	@Implementation
	protected static Datum getDatum(int handle) {
		return ShadowWktObject.part(handle, Datum.class, "DATUM");
	}

	@Implementation
	protected static PrimeMeridian getPrimeMeridian(int handle) {
		return ShadowWktObject.part(handle, PrimeMeridian.class, "PRIMEM");
	}

	@Implementation
	protected static AngularUnit getAngularUnit(int handle) {
		return ShadowWktObject.part(handle, AngularUnit.class, "UNIT");
	}
}

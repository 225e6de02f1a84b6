/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: an angular unit is a UNIT
 * node with its name and radians per unit.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.AngularUnit;

@Implements(value = AngularUnit.class, isInAndroidSdk = false)
public class ShadowAngularUnit {
	@Implementation
	protected static int initHandle() {
		return Handles.add(ShadowWktObject.WGS84.kid("UNIT"));
	}

	@Implementation
	protected static int initHandle1(String name, double radians_per_unit) {
		return ShadowWktObject.add(AngularUnit.class, "UNIT", name, radians_per_unit);
	}

	@Implementation
	protected static double getRadiansPerUnit(int handle) {
		return ShadowWktObject.num(handle, 0);
	}
}

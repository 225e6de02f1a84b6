/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a linear unit is a UNIT
 * node with its name and metres per unit.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.LinearUnit;

@Implements(value = LinearUnit.class, isInAndroidSdk = false)
public class ShadowLinearUnit {
	@Implementation
	protected static int initHandle() {
		return initHandle1("Meter", 1);
	}

	@Implementation
	protected static int initHandle1(String name, double metersPerUnit) {
		return ShadowWktObject.add(LinearUnit.class, "UNIT", name, metersPerUnit);
	}

	@Implementation
	protected static double getMetersPerUnit(int handle) {
		return ShadowWktObject.num(handle, 0);
	}
}

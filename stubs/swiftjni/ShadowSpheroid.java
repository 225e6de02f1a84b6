/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a spheroid is a
 * SPHEROID node (name, semimajor axis, inverse flattening); geocentric conversion runs through proj4j.
 */
package swiftjni;

import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.GeocentricConverter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.Spheroid;
import mapwork.swift.geometry.Point;

@Implements(value = Spheroid.class, isInAndroidSdk = false)
public class ShadowSpheroid {
	@Implementation
	protected static int initHandle() {
		return Handles.add(ShadowWktObject.WGS84.kid("DATUM").kid("SPHEROID"));
	}

	@Implementation
	protected static int initHandle1(String name, double semimajorAxis, double inverseFlattening) {
		return ShadowWktObject.add(Spheroid.class, "SPHEROID", name, semimajorAxis, inverseFlattening);
	}

	@Implementation
	protected static double getSemimajorAxis(int handle) {
		return ShadowWktObject.num(handle, 0);
	}

	@Implementation
	protected static double getSemiminorAxis(int handle) {
		return ShadowWktObject.num(handle, 0) * (1 - f(Handles.get(handle)));
	}

	@Implementation
	protected static double getInverseFlattening(int handle) {
		return ShadowWktObject.num(handle, 1);
	}

	@Implementation
	protected static double getFirstE2(int handle) {
		return e2(Handles.get(handle));
	}

	@Implementation
	protected static double getSecondE2(int handle) {
		double e2 = getFirstE2(handle);
		return e2 / (1 - e2);
	}

	@Implementation
	protected static Point toRightAngle(int handle, Point point) {
		ProjCoordinate c = new ProjCoordinate(Math.toRadians(point.GetX()), Math.toRadians(point.GetY()), point.GetZ());
		geocentric(handle).convertGeodeticToGeocentric(c);
		return ShadowWktObject.point(c.x, c.y, c.z);
	}

	@Implementation
	protected static Point toEarth(int handle, Point point) {
		ProjCoordinate c = new ProjCoordinate(point.GetX(), point.GetY(), point.GetZ());
		geocentric(handle).convertGeocentricToGeodetic(c);
		return ShadowWktObject.point(Math.toDegrees(c.x), Math.toDegrees(c.y), c.z);
	}

	private static GeocentricConverter geocentric(int handle) {
		return new GeocentricConverter(getSemimajorAxis(handle), getSemiminorAxis(handle), getFirstE2(handle));
	}

	private static double f(ShadowWktObject.Node s) {
		return s == null || s.num(1) == 0 ? 0 : 1 / s.num(1);
	}

	/** The first eccentricity squared of a SPHEROID node; 0 for a sphere (inverse flattening 0). */
	static double e2(ShadowWktObject.Node s) {
		double f = f(s);
		return f * (2 - f);
	}
}

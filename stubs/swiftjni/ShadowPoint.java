/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Point is a
 * ShadowGeometry state of one point; its distance and nearest point to a geometry are JTS's.
 */
package swiftjni;

import org.locationtech.jts.algorithm.Distance;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.operation.distance.DistanceOp;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.geometry.Point;

@Implements(value = Point.class, isInAndroidSdk = false)
public class ShadowPoint {
	@Implementation
	protected static int ini(double x, double y, int hasM, int hasZ) {
		return ShadowGeometry.ini(1, hasM, hasZ, x, y);
	}

	@Implementation
	protected static void set(int point, double x, double y) {
		ShadowGeometry.set(point, 0, 0, x, y);
	}

	@Implementation
	protected static void setM(int point, double m) {
		ShadowGeometry.put(point, 0, 0, 2, m);
	}

	@Implementation
	protected static void setZ(int point, double z) {
		ShadowGeometry.put(point, 0, 0, 3, z);
	}

	@Implementation
	protected static double getX(int point) {
		return ShadowGeometry.get(point, 0, 0, 0);
	}

	@Implementation
	protected static double getY(int point) {
		return ShadowGeometry.get(point, 0, 0, 1);
	}

	@Implementation
	protected static double getZ(int point) {
		return ShadowGeometry.get(point, 0, 0, 3);
	}

	@Implementation
	protected static double getM(int point) {
		return ShadowGeometry.get(point, 0, 0, 2);
	}

	private static org.locationtech.jts.geom.Geometry jts(int point) {
		ShadowGeometry.Geo g = Handles.get(point);
		return g == null ? null : ShadowGeometry.jts(g);
	}

	@Implementation
	protected static double getPointMinDist(int point, Geometry geo) {
		org.locationtech.jts.geom.Geometry a = jts(point), b = ShadowGeometry.toJts(geo);
		return a == null || b == null ? 0 : a.distance(b);
	}

	@Implementation
	protected static Point getPointMinDistPoint(int geo1, Geometry geo2) {
		org.locationtech.jts.geom.Geometry a = jts(geo1), b = ShadowGeometry.toJts(geo2);
		Coordinate[] c = a == null || b == null ? null : DistanceOp.nearestPoints(a, b);
		return c == null ? null : ShadowVector.point(c[1]);
	}

	/** On the segment within 1e-9, or within 64 units in the last place of its largest coordinate. */
	@Implementation
	protected static int onVector(int point, double startx, double starty, double stopx, double stopy) {
		double scale = Math.max(Math.max(Math.abs(startx), Math.abs(stopx)), Math.max(Math.abs(starty), Math.abs(stopy)));
		return Handles.get(point) != null && Distance.pointToSegment(new Coordinate(getX(point), getY(point)),
				new Coordinate(startx, starty), new Coordinate(stopx, stopy)) < Math.max(1e-9, 64 * Math.ulp(scale)) ? 1 : 0;
	}
}

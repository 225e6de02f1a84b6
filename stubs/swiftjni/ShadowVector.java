/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Vector's
 * measures are JTS's, on the segment from its start to its stop.
 */
package swiftjni;

import org.locationtech.jts.algorithm.Angle;
import org.locationtech.jts.algorithm.Distance;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.LineSegment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Vector;

@Implements(value = Vector.class, isInAndroidSdk = false)
public class ShadowVector {
	/** A new Point wrapper at the coordinate, null for null. */
	static Point point(Coordinate c) {
		return c == null ? null : (Point) ShadowGeometry.fromJts(ShadowGeometry.F.createPoint(c));
	}

	@Implementation
	protected static double getDirection(double startx, double starty, double stopx, double stopy) {
		return Angle.normalizePositive(Math.atan2(stopy - starty, stopx - startx));
	}

	@Implementation
	protected static double getLength(double startx, double starty, double stopx, double stopy) {
		return Math.hypot(stopx - startx, stopy - starty);
	}

	@Implementation
	protected static double getDist(double x, double y, double startx, double starty, double stopx, double stopy) {
		return Distance.pointToSegment(new Coordinate(x, y), new Coordinate(startx, starty), new Coordinate(stopx, stopy));
	}

	@Implementation
	protected static Point getNearestPoint(double x, double y, double startx, double starty, double stopx, double stopy) {
		return point(new LineSegment(startx, starty, stopx, stopy).closestPoint(new Coordinate(x, y)));
	}

	@Implementation
	protected static Point intersect(double startx1, double starty1, double stopx1, double stopy1, double startx2,
			double starty2, double stopx2, double stopy2) {
		return point(new LineSegment(startx1, starty1, stopx1, stopy1)
				.intersection(new LineSegment(startx2, starty2, stopx2, stopy2)));
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Polygon is edited
 * as a Polyline is (its segments are rings), and its area, intersection and cut are JTS's.
 */
package swiftjni;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.util.PolygonExtracter;
import org.locationtech.jts.operation.polygonize.Polygonizer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.GeometryCollection;
import mapwork.swift.geometry.Polygon;
import mapwork.swift.geometry.Polyline;

@Implements(value = Polygon.class, isInAndroidSdk = false)
public class ShadowPolygon {
	@Implementation
	protected static int ini(int hasM, int hasZ) {
		return ShadowGeometry.ini(3, hasM, hasZ);
	}

	@Implementation
	protected static void addPoint(int h, int segment, double x, double y) {
		ShadowGeometry.add(h, segment, x, y);
	}

	@Implementation
	protected static void insertPoint(int h, int segment, int point, double x, double y) {
		ShadowGeometry.insert(h, segment, point, x, y);
	}

	@Implementation
	protected static void set(int h, int segment, int point, double x, double y) {
		ShadowGeometry.set(h, segment, point, x, y);
	}

	@Implementation
	protected static void setM(int h, int segment, int point, double m) {
		ShadowGeometry.put(h, segment, point, 2, m);
	}

	@Implementation
	protected static double setZ(int h, int segment, int point, double z) {
		ShadowGeometry.put(h, segment, point, 3, z);
		return getZ(h, segment, point);
	}

	@Implementation
	protected static double getX(int h, int segment, int point) {
		return ShadowGeometry.get(h, segment, point, 0);
	}

	@Implementation
	protected static double getY(int h, int segment, int point) {
		return ShadowGeometry.get(h, segment, point, 1);
	}

	@Implementation
	protected static double getM(int h, int segment, int point) {
		return ShadowGeometry.get(h, segment, point, 2);
	}

	@Implementation
	protected static double getZ(int h, int segment, int point) {
		return ShadowGeometry.get(h, segment, point, 3);
	}

	@Implementation
	protected static void deletePoint(int h, int segment, int point) {
		ShadowGeometry.deletePoint(h, segment, point);
	}

	@Implementation
	protected static void deleteSegment(int h, int segment) {
		ShadowGeometry.deleteSegment(h, segment);
	}

	@Implementation
	protected static int getSegmentCount(int h) {
		return ShadowGeometry.segments(h);
	}

	@Implementation
	protected static int getPointCount(int h, int segment) {
		return ShadowGeometry.count(h, segment);
	}

	@Implementation
	protected static double area(int h) {
		ShadowGeometry.Geo g = Handles.get(h);
		return g == null ? 0 : ShadowGeometry.jts(g).getArea();
	}

	@Implementation
	protected static void clockwise(int h, int segment) {
		ShadowGeometry.clockwise(h, segment);
	}

	@Implementation
	protected static Polygon intersection(int polygon1, Polygon polygon2) {
		ShadowGeometry.Geo g = Handles.get(polygon1);
		Geometry b = ShadowGeometry.toJts(polygon2);
		if (g == null || b == null) {
			return null;
		}
		List<?> parts = PolygonExtracter.getPolygons(ShadowGeometry.jts(g).intersection(b));
		return (Polygon) ShadowGeometry.fromJts(ShadowGeometry.F.createMultiPolygon(GeometryFactory.toPolygonArray(parts)));
	}

	@Implementation
	protected static GeometryCollection cutByPolyline(int polygon, Polyline polyline) {
		ShadowGeometry.Geo g = Handles.get(polygon);
		Geometry line = ShadowGeometry.toJts(polyline);
		if (g == null || line == null) {
			return null;
		}
		Geometry a = ShadowGeometry.jts(g);
		Polygonizer polygonizer = new Polygonizer();
		polygonizer.add(a.getBoundary().union(line));
		List<Geometry> pieces = new ArrayList<>();
		for (Object p : polygonizer.getPolygons()) {
			if (a.contains(((Geometry) p).getInteriorPoint())) {
				pieces.add((Geometry) p);
			}
		}
		return ShadowGeometry.pieces(ShadowGeometry.F.buildGeometry(pieces));
	}
}

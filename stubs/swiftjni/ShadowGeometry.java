/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a geometry's state
 * (type code, M and Z flags, segments of {x, y, m, z} points, or a collection's pieces), its editing
 * by index for the shadows of the geometry classes, and the relations and overlays handed to JTS.
 */
package swiftjni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateXYZM;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Lineal;
import org.locationtech.jts.geom.Polygonal;
import org.locationtech.jts.operation.union.UnaryUnionOp;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.geometry.GeometryCollection;
import mapwork.swift.geometry.GeometryDefine;
import mapwork.swift.geometry.MultiPoint;
import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Polygon;
import mapwork.swift.geometry.Polyline;
import mapwork.swift.geometry.Rectangle;

@Implements(value = Geometry.class, isInAndroidSdk = false)
public class ShadowGeometry {
	static final GeometryFactory F = new GeometryFactory();
	/** Wrapper class by type code: 0 collection, 1 point, 2 polyline, 3 polygon, 4 multipoint, 5 rectangle. */
	private static final Class<?>[] CLASSES = { GeometryCollection.class, Point.class, Polyline.class,
			Polygon.class, MultiPoint.class, Rectangle.class };

	/** A point, multipoint and rectangle keep one segment (a rectangle's: {left, top, minM, minZ}, {right, bottom, maxM, maxZ}). */
	static final class Geo {
		final int type;
		final boolean m, z;
		final List<List<double[]>> parts = new ArrayList<>();
		final List<Geo> items = new ArrayList<>();

		Geo(int type, boolean m, boolean z) {
			this.type = type;
			this.m = m;
			this.z = z;
		}

		Geo copy() {
			Geo c = new Geo(type, m, z);
			for (List<double[]> part : parts) {
				List<double[]> p = new ArrayList<>();
				for (double[] v : part) {
					p.add(v.clone());
				}
				c.parts.add(p);
			}
			for (Geo item : items) {
				c.items.add(item.copy());
			}
			return c;
		}
	}

	/** A new state of the type; a point or rectangle gets its points from xy, a multipoint an empty segment. */
	static int ini(int type, int m, int z, double... xy) {
		Geo g = new Geo(type, m == 1, z == 1);
		if (type == 1 || type >= 4) {
			List<double[]> p = new ArrayList<>();
			for (int i = 0; i + 1 < xy.length; i += 2) {
				p.add(new double[] { xy[i], xy[i + 1], 0, 0 });
			}
			g.parts.add(p);
		}
		return Handles.add(g);
	}

	private static List<double[]> seg(int h, int s) {
		Geo g = Handles.get(h);
		return g == null || s < 0 || s >= g.parts.size() ? null : g.parts.get(s);
	}

	private static double[] at(int h, int s, int i) {
		List<double[]> p = seg(h, s);
		return p == null || i < 0 || i >= p.size() ? null : p.get(i);
	}

	/** Coordinate k (0 x, 1 y, 2 m, 3 z) of point i of segment s; 0 out of range. */
	static double get(int h, int s, int i, int k) {
		double[] p = at(h, s, i);
		return p == null ? 0 : p[k];
	}

	/** Sets coordinate k; M and Z only where the geometry has them. */
	static void put(int h, int s, int i, int k, double v) {
		Geo g = Handles.get(h);
		double[] p = at(h, s, i);
		if (p != null && (k < 2 || (k == 2 ? g.m : g.z))) {
			p[k] = v;
		}
	}

	static void set(int h, int s, int i, double x, double y) {
		put(h, s, i, 0, x);
		put(h, s, i, 1, y);
	}

	static int count(int h, int s) {
		List<double[]> p = seg(h, s);
		return p == null ? 0 : p.size();
	}

	static int segments(int h) {
		Geo g = Handles.get(h);
		return g == null ? 0 : g.parts.size();
	}

	/** Inserts at index i of segment s; s just past the last starts a new segment. */
	static void insert(int h, int s, int i, double x, double y) {
		Geo g = Handles.get(h);
		if (g != null && s >= 0 && s <= g.parts.size() && i >= 0 && i <= count(h, s)) {
			if (s == g.parts.size()) {
				g.parts.add(new ArrayList<double[]>());
			}
			g.parts.get(s).add(i, new double[] { x, y, 0, 0 });
		}
	}

	static void add(int h, int s, double x, double y) {
		insert(h, s, count(h, s), x, y);
	}

	static void deletePoint(int h, int s, int i) {
		if (at(h, s, i) != null) {
			seg(h, s).remove(i);
		}
	}

	static void deleteSegment(int h, int s) {
		if (seg(h, s) != null) {
			((Geo) Handles.get(h)).parts.remove(s);
		}
	}

	/** Puts the ring of segment s in clockwise order. */
	static void clockwise(int h, int s) {
		List<double[]> p = seg(h, s);
		double a = 0;
		for (int i = 0; p != null && i < p.size(); i++) {
			double[] u = p.get(i), v = p.get((i + 1) % p.size());
			a += u[0] * v[1] - v[0] * u[1];
		}
		if (a > 0) {
			java.util.Collections.reverse(p);
		}
	}

	/** The geometry as JTS sees it: null for null, a Rectangle as its polygon. */
	public static org.locationtech.jts.geom.Geometry toJts(Geometry g) {
		Geo s = Handles.stateOf(g);
		return s == null ? null : jts(s);
	}

	static org.locationtech.jts.geom.Geometry jts(Geo g) {
		List<org.locationtech.jts.geom.Geometry> out = new ArrayList<>();
		for (Geo item : g.items) {
			out.add(jts(item));
		}
		for (List<double[]> part : g.parts) {
			Coordinate[] c = new Coordinate[part.size()];
			for (int i = 0; i < c.length; i++) {
				double[] p = part.get(i);
				double z = g.z ? p[3] : Double.NaN;
				c[i] = g.m ? new CoordinateXYZM(p[0], p[1], z, p[2]) : new Coordinate(p[0], p[1], z);
			}
			if (g.type == 1) {
				return F.createPoint(c.length == 0 ? null : c[0]);
			} else if (g.type == 4) {
				return F.createMultiPointFromCoords(c);
			} else if (g.type == 5) {
				return c[0].x > c[1].x || c[1].y > c[0].y ? F.createPolygon()
						: F.toGeometry(new org.locationtech.jts.geom.Envelope(c[0], c[1]));
			} else if (g.type == 2 && c.length > 1) {
				out.add(F.createLineString(c));
			} else if (g.type == 3 && c.length > 2) {
				if (!c[0].equals2D(c[c.length - 1])) {
					c = Arrays.copyOf(c, c.length + 1);
					c[c.length - 1] = c[0];
				}
				if (c.length < 4) {
					continue;
				}
				org.locationtech.jts.geom.Geometry ring = F.createPolygon(c);
				out.add(out.isEmpty() ? ring : out.remove(0).symDifference(ring));
			}
		}
		if (g.type == 0) {
			return F.createGeometryCollection(out.toArray(new org.locationtech.jts.geom.Geometry[0]));
		}
		if (out.size() == 1) {
			return out.get(0);
		}
		return g.type == 3 ? F.createPolygon() : F.createMultiLineString(out.toArray(new org.locationtech.jts.geom.LineString[0]));
	}

	/** A new wrapper of the matching class for a JTS geometry, null for null. */
	public static Geometry fromJts(org.locationtech.jts.geom.Geometry g) {
		return g == null ? null : wrap(geo(g));
	}

	static Geometry wrap(Geo s) {
		return (Geometry) Handles.wrap(CLASSES[s.type], s);
	}

	static Geo geo(org.locationtech.jts.geom.Geometry g) {
		int type = g instanceof org.locationtech.jts.geom.Point ? 1 : g instanceof org.locationtech.jts.geom.MultiPoint ? 4
				: g instanceof Lineal ? 2 : g instanceof Polygonal ? 3 : 0;
		List<Coordinate[]> rings = new ArrayList<>();
		if (type == 1 || type == 4) {
			rings.add(g.getCoordinates());
		}
		for (int i = 0; (type == 2 || type == 3) && i < g.getNumGeometries(); i++) {
			org.locationtech.jts.geom.Geometry e = g.getGeometryN(i);
			if (type == 2) {
				rings.add(e.getCoordinates());
				continue;
			}
			org.locationtech.jts.geom.Polygon p = (org.locationtech.jts.geom.Polygon) e;
			for (int r = -1; r < p.getNumInteriorRing(); r++) {
				Coordinate[] c = (r < 0 ? p.getExteriorRing() : p.getInteriorRingN(r)).getCoordinates();
				rings.add(Arrays.copyOf(c, Math.max(0, c.length - 1)));
			}
		}
		boolean m = false, z = false;
		for (Coordinate c : g.getCoordinates()) {
			m |= !Double.isNaN(c.getM());
			z |= !Double.isNaN(c.getZ());
		}
		Geo s = new Geo(type, m, z);
		for (Coordinate[] ring : rings) {
			List<double[]> p = new ArrayList<>();
			for (Coordinate c : ring) {
				p.add(new double[] { c.x, c.y, m ? c.getM() : 0, z ? c.getZ() : 0 });
			}
			if (!p.isEmpty() || type == 1 || type == 4) {
				s.parts.add(p);
			}
		}
		for (int i = 0; type == 0 && i < g.getNumGeometries(); i++) {
			if (!g.getGeometryN(i).isEmpty()) {
				s.items.add(geo(g.getGeometryN(i)));
			}
		}
		return s;
	}

	/** A collection of the pieces of a JTS geometry. */
	static GeometryCollection pieces(org.locationtech.jts.geom.Geometry g) {
		return g == null ? null : (GeometryCollection) wrap(geo(F.createGeometryCollection(
				GeometryFactory.toGeometryArray(pieceList(g)))));
	}

	private static List<org.locationtech.jts.geom.Geometry> pieceList(org.locationtech.jts.geom.Geometry g) {
		List<org.locationtech.jts.geom.Geometry> list = new ArrayList<>();
		for (int i = 0; i < g.getNumGeometries(); i++) {
			list.add(g.getGeometryN(i));
		}
		return list;
	}

	/** A collection contains what one of its pieces contains; a geometry contains a collection holding all its pieces. */
	static boolean contains(org.locationtech.jts.geom.Geometry a, org.locationtech.jts.geom.Geometry b) {
		if (b.isEmpty()) {
			return false;
		}
		boolean any = a.getClass() == org.locationtech.jts.geom.GeometryCollection.class;
		if (!any && b.getClass() != org.locationtech.jts.geom.GeometryCollection.class) {
			return a.contains(b);
		}
		for (org.locationtech.jts.geom.Geometry e : pieceList(any ? a : b)) {
			if ((any ? contains(e, b) : contains(a, e)) == any) {
				return any;
			}
		}
		return !any;
	}

	@Implementation
	protected static GeometryDefine getGeometryDefine(int geo) {
		Geo g = Handles.get(geo);
		if (g == null) {
			return null;
		}
		double[] min = new double[4], max = new double[4];
		List<double[]> all = new ArrayList<>();
		points(g, all);
		for (int i = 0; i < all.size(); i++) {
			for (int k = 0; k < 4; k++) {
				min[k] = i == 0 ? all.get(i)[k] : Math.min(min[k], all.get(i)[k]);
				max[k] = i == 0 ? all.get(i)[k] : Math.max(max[k], all.get(i)[k]);
			}
		}
		GeometryDefine d = new GeometryDefine();
		ReflectionHelpers.setField(d, "mGeometryType", g.type);
		ReflectionHelpers.setField(d, "mHasM", g.m ? 1 : 0);
		ReflectionHelpers.setField(d, "mHasZ", g.z ? 1 : 0);
		for (int k = 0; k < 4; k++) {
			ReflectionHelpers.setField(d, "mMin" + "XYMZ".charAt(k), min[k]);
			ReflectionHelpers.setField(d, "mMax" + "XYMZ".charAt(k), max[k]);
		}
		return d;
	}

	private static void points(Geo g, List<double[]> out) {
		for (List<double[]> p : g.parts) {
			out.addAll(p);
		}
		for (Geo item : g.items) {
			points(item, out);
		}
	}

	@Implementation
	protected static Geometry clone(int geo) {
		Geo g = Handles.get(geo);
		return g == null ? null : wrap(g.copy());
	}

	@Implementation
	protected static int getSpatialRelation(Geometry geo1, Geometry geo2) {
		org.locationtech.jts.geom.Geometry a = toJts(geo1), b = toJts(geo2);
		if (a == null || b == null) {
			return 0;
		}
		return contains(a, b) ? 1 : contains(b, a) ? 2 : a.intersects(b) ? 3 : 0;
	}

	@Implementation
	protected static int isContain(Geometry geo1, Geometry geo2) {
		org.locationtech.jts.geom.Geometry a = toJts(geo1), b = toJts(geo2);
		return a != null && b != null && contains(a, b) ? 1 : 0;
	}

	@Implementation
	protected static int isIntersect(Geometry geo1, Geometry geo2) {
		org.locationtech.jts.geom.Geometry a = toJts(geo1), b = toJts(geo2);
		return a != null && b != null && a.intersects(b) ? 1 : 0;
	}

	@Implementation
	protected static GeometryCollection intersection(Geometry geo1, Geometry geo2) {
		org.locationtech.jts.geom.Geometry a = toJts(geo1), b = toJts(geo2);
		if (a == null || b == null) {
			return null;
		}
		return pieces(b.getClass() == org.locationtech.jts.geom.GeometryCollection.class ? b.intersection(a) : a.intersection(b));
	}

	@Implementation
	protected static GeometryCollection union(Geometry geo1, Geometry geo2) {
		org.locationtech.jts.geom.Geometry a = toJts(geo1), b = toJts(geo2);
		return a == null || b == null ? null : pieces(UnaryUnionOp.union(Arrays.asList(a, b)));
	}
}

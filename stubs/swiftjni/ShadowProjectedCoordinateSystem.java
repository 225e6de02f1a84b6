/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a projected system
 * is a PROJCS node (geographic system, PROJECTION, parameters, linear unit); ProjCal and ProjInvCal
 * run proj4j's transverse Mercator on the system's own spheroid and parameters.
 */
package swiftjni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.Ellipsoid;
import org.locationtech.proj4j.proj.TransverseMercatorProjection;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.*;
import mapwork.swift.geometry.Point;
import swiftjni.ShadowWktObject.Node;

@Implements(value = mapwork.swift.coordinatesystem.ProjectedCoordinateSystem.class, isInAndroidSdk = false)
public class ShadowProjectedCoordinateSystem {
	@Implementation
	protected static Point projCal(int handle, Point point, AngularUnit angularUnit, LinearUnit linearUnit) {
		return run(handle, point, angularUnit, linearUnit, true);
	}

	@Implementation
	protected static Point projInvCal(int handle, Point point, LinearUnit linearUnit, AngularUnit angularUnit) {
		return run(handle, point, angularUnit, linearUnit, false);
	}

	@Implementation
	protected static LinearUnit getLinearUnit(int handle) {
		return ShadowWktObject.part(handle, LinearUnit.class, "UNIT");
	}

	@Implementation
	protected static GeographicCoordinateSystem getGeographicCoordinateSystem(int handle) {
		return ShadowWktObject.part(handle, GeographicCoordinateSystem.class, "GEOGCS");
	}

	static int init(Class<?> type, String name, GeographicCoordinateSystem gcs, String projname,
			ProjectedCoordinateSystemParameter[] parameters, int count, LinearUnit unit) {
		List<Object> args = new ArrayList<>(Arrays.asList(name, Handles.stateOf(gcs), new Node(null, "PROJECTION", projname)));
		for (int i = 0; i < count && i < parameters.length; i++) {
			args.add(Handles.stateOf(parameters[i]));
		}
		args.add(Handles.stateOf(unit));
		return Handles.add(new Node(type, "PROJCS", args.toArray()));
	}

	/** Forward or inverse transverse Mercator; a null unit is the system's own; null on failure. */
	private static Point run(int handle, Point point, AngularUnit angularUnit, LinearUnit linearUnit, boolean forward) {
		try {
			Node pcs = Handles.get(handle), gcs = pcs.kid("GEOGCS");
			double rad = gcs.kid("UNIT").num(0), m = pcs.kid("UNIT").num(0);
			Node s = gcs.kid("DATUM").kid("SPHEROID");
			TransverseMercatorProjection tm = new TransverseMercatorProjection(new Ellipsoid("", s.num(0),
					ShadowSpheroid.e2(s), ""), p(pcs, "central_meridian", 0) * rad,
					p(pcs, "latitude_of_origin", 0) * rad, p(pcs, "scale_factor", 1),
					p(pcs, "false_easting", 0) * m, p(pcs, "false_northing", 0) * m);
			double r = angularUnit == null ? rad : angularUnit.GetRadiansPerUnit();
			double l = linearUnit == null ? m : linearUnit.GetMetersPerUnit();
			ProjCoordinate c = new ProjCoordinate();
			if (forward) {
				tm.projectRadians(new ProjCoordinate(point.GetX() * r, point.GetY() * r), c);
				return new Point(c.x / l, c.y / l);
			}
			tm.inverseProjectRadians(new ProjCoordinate(point.GetX() * l, point.GetY() * l), c);
			return new Point(c.x / r, c.y / r);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static double p(Node pcs, String name, double otherwise) {
		for (Object a : pcs.args) {
			if (a instanceof Node && ((Node) a).kw.equals("PARAMETER") && name.equalsIgnoreCase(((Node) a).name())) {
				return ((Node) a).num(0);
			}
		}
		return otherwise;
	}
}

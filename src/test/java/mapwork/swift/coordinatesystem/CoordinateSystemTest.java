/*
 * Checks projection, geocentric conversion and WKT parsing against known results. A British grid
 * built by hand must project a point and invert it back, first in degrees and metres and then in
 * radians and kilometres. A default WGS 84 spheroid must give its derived constants and convert a
 * geodetic point with height to XYZ and back. WKT written by one system must read back as the same
 * class with the same text. Broken, unsupported or null WKT must give null.
 */
package mapwork.swift.coordinatesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.geometry.Point;

@RunWith(RobolectricTestRunner.class)
public class CoordinateSystemTest {
	/**
	 * Angles are in degrees and the false easting and northing in metres, matching the default
	 * units used below.
	 */
	private static final ProjectedCoordinateSystemParameter[] OSGB = {
			new ProjectedCoordinateSystemParameter("Central_Meridian", -2),
			new ProjectedCoordinateSystemParameter("LATITUDE_OF_ORIGIN", 49),
			new ProjectedCoordinateSystemParameter("scale_factor", 0.9996012717),
			new ProjectedCoordinateSystemParameter("False_Easting", 400000),
			new ProjectedCoordinateSystemParameter("False_Northing", -100000) };

	/** OSGB 1936 / British National Grid, the transverse Mercator example of EPSG Guidance Note 7-2. */
	private static ProjectedCoordinateSystem britishGrid() {
		GeographicCoordinateSystem gcs = new GeographicCoordinateSystem("GCS_OSGB_1936",
				new Datum("D_OSGB_1936", new Spheroid("Airy_1830", 6377563.396, 299.3249646)), new PrimeMeridian(),
				new AngularUnit());
		// The 5 equals the number of entries in OSGB.
		return new GaussKruGerProjection("British_National_Grid", gcs, "Transverse_Mercator", OSGB, 5,
				new LinearUnit());
	}

	private static void assertPoint(double x, double y, Point p, double delta) {
		assertEquals(x, p.GetX(), delta);
		assertEquals(y, p.GetY(), delta);
	}

	@Test
	public void projectsAPointAndBackAsThePublishedExample() {
		ProjectedCoordinateSystem bng = britishGrid();
		// EPSG GN 7-2: 50°30'N 0°30'E gives E 577274.99, N 69740.50.
		Point en = bng.ProjCal(new Point(0.5, 50.5), new AngularUnit(), new LinearUnit());
		assertPoint(577274.99, 69740.50, en, 0.01);
		// The inverse must land within 1e-9 degrees of the input, a much tighter check than the 1
		// cm forward tolerance.
		assertPoint(0.5, 50.5, bng.ProjInvCal(en, new LinearUnit(), new AngularUnit()), 1e-9);

		AngularUnit radian = new AngularUnit("Radian", 1);
		LinearUnit km = new LinearUnit("Kilometer", 1000);
		// The inputs go in as radians and come out in kilometres, so the expected figures are the
		// metre results divided by 1000.
		Point enKm = bng.ProjCal(new Point(Math.toRadians(0.5), Math.toRadians(50.5)), radian, km);
		assertPoint(577.27499, 69.74050, enKm, 1e-5);
		assertPoint(Math.toRadians(0.5), Math.toRadians(50.5), bng.ProjInvCal(enKm, km, radian), 1e-12);
	}

	@Test
	public void spheroidConvertsToGeocentricAndBack() {
		Spheroid wgs84 = new Spheroid();
		// These are the WGS 84 derived constants: b = a(1 - f), e² = 2f - f², and e'² = e² / (1 -
		// e²).
		assertEquals(6356752.314245, wgs84.GetSemiminorAxis(), 1e-6);
		assertEquals(0.00669437999014, wgs84.GetFirstE2(), 1e-14);
		assertEquals(0.00673949674228, wgs84.GetSecondE2(), 1e-14);
		// EPSG GN 7-2, geographic/geocentric conversion example on WGS 84.
		Point geodetic = new Point(2 + 7 / 60.0 + 46.38 / 3600, 53 + 48 / 60.0 + 33.82 / 3600, false, true);
		geodetic.SetZ(73);
		Point xyz = wgs84.ToRightAngle(geodetic);
		assertPoint(3771793.968, 140253.342, xyz, 0.001);
		assertEquals(5124304.349, xyz.GetZ(), 0.001);
		Point back = wgs84.ToEarth(xyz);
		assertPoint(geodetic.GetX(), geodetic.GetY(), back, 1e-9);
		// The height must come back within 0.1 mm.
		assertEquals(73, back.GetZ(), 1e-4);
	}

	@Test
	public void wktReadsBackIntoTheMatchingClass() {
		ProjectedCoordinateSystem bng = britishGrid();
		// The round trip is ToWKT, then FromWKT, then ToWKT again. The two texts must match, and
		// the parsed system must still project the same point.
		WktObject read = WktObject.FromWKT(bng.ToWKT());
		assertTrue(read instanceof GaussKruGerProjection);
		assertEquals(bng.ToWKT(), read.ToWKT());
		assertPoint(577274.99, 69740.50,
				((ProjectedCoordinateSystem) read).ProjCal(new Point(0.5, 50.5), new AngularUnit(), new LinearUnit()), 0.01);

		String utm = "PROJCS[\"WGS_1984_UTM_Zone_50N\",GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\","
				+ "SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],"
				+ "UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Transverse_Mercator\"],"
				+ "PARAMETER[\"False_Easting\",500000.0],PARAMETER[\"False_Northing\",0.0],"
				+ "PARAMETER[\"Central_Meridian\",117.0],PARAMETER[\"Scale_Factor\",0.9996],"
				+ "PARAMETER[\"Latitude_Of_Origin\",0.0],UNIT[\"Meter\",1.0]]";
		// This WKT names Transverse_Mercator, as the British grid does, but it must parse as a
		// UTMProjection with a WGS 84 datum and metre units.
		ProjectedCoordinateSystem zone50 = (ProjectedCoordinateSystem) WktObject.FromWKT(utm);
		assertTrue(zone50 instanceof UTMProjection);
		assertEquals("GCS_WGS_1984", zone50.GetGeographicCoordinateSystem().GetName());
		assertEquals(1, zone50.GetLinearUnit().GetMetersPerUnit(), 0);
		assertTrue(WktObject.FromWKT("UNIT[\"Degree\",0.0174532925199433]") instanceof AngularUnit);

		// Each of these inputs must give null rather than throw: plain text, a missing closing
		// bracket, an unsupported projection name, a SPHEROID without its flattening, and null.
		assertNull(WktObject.FromWKT("not wkt"));
		assertNull(WktObject.FromWKT(utm.substring(0, utm.length() - 1)));
		assertNull(WktObject.FromWKT(utm.replace("Transverse_Mercator", "Lambert_Conformal_Conic")));
		assertNull(WktObject.FromWKT("SPHEROID[\"WGS_1984\",6378137.0]"));
		assertNull(WktObject.FromWKT(null));
	}
}

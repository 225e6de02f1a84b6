/*
 * Checks that feature data sets opened from the shapefile test resources report their fields,
 * values, geometry and coordinate system, and that Search narrows them by attribute expressions
 * and spatial filters. open locates the resource folder through pts.shp and opens a named set
 * through a SHAPE source built by DataSourceTest.source. Both count overloads run Search and step
 * the returned cursor until MoveNext gives null, so each assertion compares a number of matching
 * features.
 */
package mapwork.swift.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Polygon;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.data.Data.DataType;
import mapwork.swift.system.data.DataDouble;
import mapwork.swift.system.data.DataInt;
import mapwork.swift.system.data.DataString;

@RunWith(RobolectricTestRunner.class)
public class FeatureTest {
	private FeatureDataSet open(String name) throws Exception {
		// The folder is found from the location of pts.shp, so the zones set must sit in the same
		// resource folder.
		File dir = new File(getClass().getResource("/data/pts.shp").toURI()).getParentFile();
		return (FeatureDataSet) DataSourceTest.source("SHAPE", dir).OpenDataSet(name);
	}

	private static int count(FeatureDataSet set, QueryFilter query, SpatialFilter where) {
		FeatureCursor cursor = set.Search(query, where);
		int n = 0;
		while (cursor.MoveNext() != null) {
			n++;
		}
		return n;
	}

	private static int count(FeatureDataSet set, String expression) {
		// Passing null as the spatial filter leaves only the attribute query to select features.
		return count(set, QueryFilter.CreateQueryFilter(expression), null);
	}

	@Test
	public void featuresHaveFieldsValuesAndGeometryAndAreWalkedByACursor() throws Exception {
		FeatureDataSet pts = open("pts");
		assertEquals(3, pts.GetFieldCount());
		assertEquals("NAME", pts.GetFieldName(1));
		assertEquals(DataType.DTInt, pts.GetFieldType(0));
		assertEquals(DataType.DTString, pts.GetFieldType(1));
		assertEquals(DataType.DTDouble, pts.GetFieldType(2));
		assertEquals(2, pts.GetFieldIndex("VAL"));
		assertEquals(-1, pts.GetFieldIndex("NONE"));
		assertEquals(4, pts.GetFeatureCount());
		assertEquals("GCS_WGS_1984", pts.GetCoordinateReferenceSystem().GetName());

		// A null query and a null spatial filter let the cursor visit every feature, starting with
		// the first record.
		FeatureCursor cursor = pts.Search(null, null);
		Feature first = cursor.MoveNext();
		assertEquals(1, ((DataInt) first.GetFieldValue(0)).GetValue());
		assertEquals("a", ((DataString) first.GetFieldValue(1)).GetValue());
		assertEquals(1.5, ((DataDouble) first.GetFieldValue(2)).GetValue(), 0);
		assertEquals("pts", first.GetDataSet().GetName());
		Feature last = null;
		for (Feature f; (f = cursor.MoveNext()) != null;) {
			last = f;
		}
		assertEquals(4, ((Point) last.GetGeometry()).GetY(), 0);
		// MoveFirst rewinds the cursor, so the next MoveNext gives the first feature again rather
		// than null.
		cursor.MoveFirst();
		assertEquals(1, ((DataInt) cursor.MoveNext().GetFieldValue(0)).GetValue());

		Polygon ring = (Polygon) open("zones").Search(null, null).MoveNext().GetGeometry();
		assertEquals(2, ring.GetSegmentCount());
		assertEquals(96, ring.Area(), 1e-9);
	}

	@Test
	public void queryExpressionsJoinConditionsAndMalformedOnesGiveNull() throws Exception {
		FeatureDataSet pts = open("pts");
		assertEquals(3, count(pts, "ID > 1"));
		assertEquals(2, count(pts, "ID >= 2 AND VAL < 4"));
		assertEquals(2, count(pts, "NAME = 'a' or NAME = 'd'"));
		// Mixes OR and AND in one expression; exactly one of the four rows must pass it.
		assertEquals(1, count(pts, "ID = 1 OR ID = 2 AND VAL > 3"));
		// Both <> and != are accepted as not-equal, and the two conditions exclude IDs 3 and 1.
		assertEquals(2, count(pts, "ID <> 3 AND ID != 1"));
		assertEquals(1, count(pts, "VAL <= 1.5"));
		// A field the set does not have matches no feature instead of making the search fail.
		assertEquals(0, count(pts, "MISSING = 1"));
		// Each malformed expression (empty, a missing right operand, a dangling AND, no field, an
		// unknown operator or an unclosed quote) makes CreateQueryFilter return null, and the
		// expression is used as the failure message.
		for (String bad : new String[] { "", "ID >", "ID = 1 AND", "= 3", "ID ~ 1", "NAME = 'a" }) {
			assertNull(bad, QueryFilter.CreateQueryFilter(bad));
		}
	}

	@Test
	public void spatialFiltersIntersectContainNearAndJoin() throws Exception {
		FeatureDataSet pts = open("pts"), zones = open("zones");
		SpatialFilter box = new SpatialFilterIntersect(new Rectangle(-1, 5, 5, -1));
		assertEquals(2, count(pts, null, box));
		// An attribute query and a spatial filter together count only features that pass both: 1
		// of the 2 in the box.
		assertEquals(1, count(pts, QueryFilter.CreateQueryFilter("ID > 1"), box));
		assertEquals(1, count(pts, null, new SpatialFilterContain(new Rectangle(0, 10, 10, 0), true)));
		assertEquals(1, count(zones, null, new SpatialFilterContain(new Point(2, 2), false)));
		assertEquals(0, count(zones, null, new SpatialFilterContain(new Point(5, 5), false)));
		SpatialFilter near = new SpatialFilterNear(new Point(10, 5), 8);
		assertEquals(3, count(pts, null, near));
		// Shrinking the distance from 8 to 4.9 around (10, 5) drops all three points that were
		// near.
		assertEquals(0, count(pts, null, new SpatialFilterNear(new Point(10, 5), 4.9)));
		// The boolean picks how the two filters combine. With 2 points in the box and 3 near, true
		// gives 1, which is the overlap 2 + 3 - 4, and false gives 4, the union.
		assertEquals(1, count(pts, null, new SpatialFilterComplex(box, near, true)));
		assertEquals(4, count(pts, null, new SpatialFilterComplex(box, near, false)));
	}
}

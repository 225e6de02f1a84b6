/*
 * Builds and edits polylines, polygons, rectangles and multipoints, and checks lengths, areas,
 * extents, clones, distances and segment maths against hand-worked figures. It also checks spatial
 * relations, cutting, unions and intersections of squares and rectangles. Finally it checks that
 * any out-of-range part or point index is ignored on writes and reads as 0.
 */
package mapwork.swift.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.geometry.Geometry.GeometrySpatialRelationType;
import mapwork.swift.geometry.GeometryDefine.KGeometryType;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
	/**
	 * This builds ring 0, counterclockwise from the lower-left corner.
	 */
	private static Polygon square(double left, double bottom, double size) {
		Polygon p = new Polygon();
		p.AddPoint(0, left, bottom);
		p.AddPoint(0, left + size, bottom);
		p.AddPoint(0, left + size, bottom + size);
		p.AddPoint(0, left, bottom + size);
		return p;
	}

	private static void assertAt(Point p, double x, double y) {
		assertEquals(x, p.GetX(), 1e-9);
		assertEquals(y, p.GetY(), 1e-9);
	}

	@Test
	public void buildEditMeasureAndCompareGeometries() {
		Polyline line = new Polyline(true, false);
		line.AddPoint(0, 0, 0);
		line.AddPoint(0, 3, 4);
		line.AddPoint(1, 10, 10);
		line.AddPoint(1, 10, 12);
		// Inserting at index 1 puts (3, 0) between (0, 0) and (3, 4). The length becomes 3 + 4 for
		// part 0 plus 2 for part 1, a total of 9.
		line.InsertPoint(0, 1, 3, 0);
		line.SetM(0, 1, 7);
		// The Z value set here reads back as 0 while M reads 7, so this line stores M values but
		// no Z values.
		line.SetZ(0, 1, 9);
		assertEquals(2, line.GetSegmentCount());
		assertEquals(3, line.GetPointCount(0));
		assertEquals(7, line.GetM(0, 1), 0);
		assertEquals(0, line.GetZ(0, 1), 0);
		assertEquals(3 + 4 + 2, line.GetLength(), 1e-9);
		// After part 1 and the inserted point are deleted, only (0, 0) to (3, 4) remains, with
		// length 5.
		line.DeleteSegment(1);
		line.DeletePoint(0, 1);
		assertEquals(5, line.GetLength(), 1e-9);

		Polygon holed = square(0, 0, 10);
		holed.AddPoint(1, 2, 2);
		holed.AddPoint(1, 4, 2);
		holed.AddPoint(1, 4, 4);
		holed.AddPoint(1, 2, 4);
		// The outer 10 by 10 ring minus the 2 by 2 hole gives an area of 96.
		assertEquals(96, holed.Area(), 1e-9);
		// The ring ran (0,0), (10,0), (10,10), (0,10). Reversing that order puts (10, 10) at index
		// 1, as expected.
		holed.ClockWise(0);
		assertAt(new Point(holed.GetX(0, 1), holed.GetY(0, 1)), 10, 10);

		// The arguments are left 1, top 8, right 6 and bottom 2, giving width 5 and height 6. The
		// defined extent must show Z but no M.
		Rectangle rect = new Rectangle(1, 8, 6, 2, false, true);
		rect.SetZ(-1, 3);
		rect.SetM(4, 5);
		assertEquals(5, rect.GetWidth(), 0);
		assertEquals(6, rect.GetHeight(), 0);
		GeometryDefine define = rect.GetGeometryDefine();
		assertEquals(KGeometryType.KGTRectangle, define.GetGeometryType());
		assertTrue(define.GetHasZ());
		assertFalse(define.GetHasM());
		assertEquals(-1, define.GetMinZ(), 0);
		assertEquals(0, define.GetMaxM(), 0);
		assertEquals(8, define.GetMaxY(), 0);
		// The rectangle covers the hole, so it is not inside the holed polygon and the relation is
		// Intersect.
		assertEquals(GeometrySpatialRelationType.GSRTIntersect, holed.GetSpatialRelation(rect));

		MultiPoint points = new MultiPoint(false, false);
		points.AddPoint(1, 1);
		points.AddPoint(20, 1);
		// The clone must be independent: deleting from the original leaves the copy with both
		// points and max X 20.
		Geometry copy = points.Clone();
		points.DeletePoint(1);
		assertTrue(copy instanceof MultiPoint);
		assertEquals(2, ((MultiPoint) copy).GetPointCount());
		assertEquals(20, copy.GetGeometryDefine().GetMaxX(), 0);
		assertEquals(1, points.GetPointCount());
		assertTrue(Geometry.Union(holed, copy).IsContain(points));

		// The nearest point on (0, 0) to (3, 4) is the endpoint (3, 4), at distance 5.
		assertEquals(5, new Point(3, 9).GetDist(line), 1e-9);
		assertAt(new Point(13, 4).GetNearestPoint(holed), 10, 4);
		// (1.5, 2) is the midpoint of the segment, so moving it 0.1 off must fail the test.
		assertTrue(new Point(1.5, 2).OnVector(new Vector(0, 0, 3, 4)));
		assertFalse(new Point(1.5, 2.1).OnVector(new Vector(0, 0, 3, 4)));
		// The same on-segment check is repeated at coordinates near 4e7, where a point 0.01 off in
		// Y must still be rejected.
		assertTrue(new Point(39447941.3787, 4419294.3391).OnVector(new Vector(39447939.5787, 4419291.9391, 39447942.5787, 4419295.9391)));
		assertFalse(new Point(39447941.3787, 4419294.3491).OnVector(new Vector(39447939.5787, 4419291.9391, 39447942.5787, 4419295.9391)));

		assertEquals(5, new Vector(1, 1, 4, 5).GetLength(), 1e-9);
		// Direction is measured from +x in the range 0 to 2π, so a downward segment gives 1.5π,
		// not -π/2.
		assertEquals(Math.PI / 2, new Vector(0, 0, 0, 3).GetDirection(), 1e-9);
		assertEquals(1.5 * Math.PI, new Vector(0, 0, 0, -3).GetDirection(), 1e-9);
		assertAt(new Vector(0, 0, 4, 4).Intersect(new Vector(0, 4, 4, 0)), 2, 2);
		// The two lines cross at (2, 2), but the first segment ends at (1, 1), so the segments do
		// not meet.
		assertNull(new Vector(0, 0, 1, 1).Intersect(new Vector(0, 4, 4, 0)));
	}

	@Test
	public void spatialRelationsAnswerByContainment() {
		Polygon big = square(0, 0, 10);
		Polygon inner = square(2, 2, 3);
		Polygon overlapping = square(8, 8, 5);
		Point far = new Point(30, 30);
		// The relation is read from the caller's side: Contain one way and BeContained the other.
		// A disjoint point gives Unknown.
		assertEquals(GeometrySpatialRelationType.GSRTContain, big.GetSpatialRelation(inner));
		assertEquals(GeometrySpatialRelationType.GSRTBeContained, inner.GetSpatialRelation(big));
		assertEquals(GeometrySpatialRelationType.GSRTIntersect, big.GetSpatialRelation(overlapping));
		assertEquals(GeometrySpatialRelationType.GSRTUnknown, big.GetSpatialRelation(far));
		assertTrue(big.IsContain(inner));
		assertFalse(inner.IsContain(big));
		assertTrue(big.IsIntersect(overlapping));
		assertFalse(big.IsIntersect(far));
	}

	@Test
	public void cutByPolylineSplitsIntoPieces() {
		Polygon square = square(0, 0, 10);
		Polyline cut = new Polyline();
		cut.AddPoint(0, 4, -1);
		cut.AddPoint(0, 4, 11);
		Rectangle across = new Rectangle(3, 6, 5, 4);
		// The cut at x = 4 overshoots the square on both sides, splitting it into x 0..4 and x
		// 4..10. The rectangle spanning x 3..5 straddles the cut.
		GeometryCollection pieces = square.CutByPolyline(cut);
		assertEquals(GeometrySpatialRelationType.GSRTContain, square.GetSpatialRelation(across));
		assertEquals(GeometrySpatialRelationType.GSRTIntersect, pieces.GetSpatialRelation(across));
		assertTrue(pieces.IsContain(new Rectangle(1, 9, 3, 1)));
		assertTrue(pieces.IsContain(new Rectangle(5, 9, 9, 1)));
		assertEquals(10, pieces.GetGeometryDefine().GetMaxX(), 0);

		Polyline miss = new Polyline();
		miss.AddPoint(0, 20, -1);
		miss.AddPoint(0, 20, 11);
		// A cut that misses the polygon leaves it whole.
		assertTrue(square.CutByPolyline(miss).IsContain(across));
	}

	@Test
	public void intersectionKeepsTheSharedExtent() {
		Polygon square = square(0, 0, 10);
		Rectangle corner = new Rectangle(5, 20, 20, 5);
		// The corner rectangle spans 5..20 on both axes, so the shared extent is 5..10.
		GeometryDefine shared = Geometry.Intersection(square, corner).GetGeometryDefine();
		assertEquals(5, shared.GetMinX(), 0);
		assertEquals(5, shared.GetMinY(), 0);
		assertEquals(10, shared.GetMaxX(), 0);
		assertEquals(10, shared.GetMaxY(), 0);
		Polygon part = square.Intersection(square(5, 5, 15));
		assertEquals(25, part.Area(), 1e-9);
		// Disjoint squares give an empty polygon with no parts, not null.
		assertEquals(0, square.Intersection(square(30, 30, 1)).GetSegmentCount());
	}

	@Test
	public void nearestPointOnASegmentStaysWithinIt() {
		Vector v = new Vector(0, 0, 10, 0);
		// The projection is clamped to the segment: (-4, 3) falls before the start, so it goes to
		// (0, 0), at distance 5.
		assertAt(v.GetNearestPoint(3, 5), 3, 0);
		assertAt(v.GetNearestPoint(-4, 3), 0, 0);
		assertEquals(5, v.GetDist(-4, 3), 1e-9);
		assertEquals(5, v.GetDist(3, 5), 1e-9);
	}

	@Test
	public void indexOutOfRangeChangesNothingAndReadsZero() {
		// Every call below uses an index that is missing at that moment. The line ends as just (1,
		// 2), (3, 4) in one part.
		Polyline line = new Polyline(true, true);
		line.AddPoint(0, 1, 2);
		line.AddPoint(0, 3, 4);
		line.AddPoint(2, 5, 6);
		line.InsertPoint(0, 3, 7, 8);
		line.InsertPoint(0, -1, 7, 8);
		line.Set(0, 2, 9, 9);
		line.SetM(1, 0, 9);
		line.DeletePoint(0, 2);
		line.DeleteSegment(1);
		assertEquals(1, line.GetSegmentCount());
		assertEquals(2, line.GetPointCount(0));
		// The length of (1, 2) to (3, 4) is √8, so length² / 2 is 4.
		assertEquals(4, line.GetLength() * line.GetLength() / 2, 1e-9);
		assertEquals(0, line.GetX(0, 2), 0);
		assertEquals(0, line.GetY(1, 0), 0);
		assertEquals(0, line.GetM(0, -1), 0);
		assertEquals(0, line.GetPointCount(5));
		MultiPoint points = new MultiPoint(false, false);
		points.AddPoint(1, 1);
		points.DeletePoint(1);
		assertEquals(1, points.GetPointCount());
		assertEquals(0, points.GetX(3), 0);
	}
}

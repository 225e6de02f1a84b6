/*
 * Edits a shapefile point set through a FeatureDataSource, on a fresh copy of pts for each test.
 * That copy holds four features with IDs 1 to 4 in field 0 and a string in field 1. Changes count
 * only between StartEdit and either StopEdit(true) or SaveEdit, and StopEdit(false) rolls back
 * what was not saved. Edits grouped between StartEditOperation and StopEditOperation form steps
 * that BackEditOperation undoes and RepeatEditOperation redoes. A new step drops the redo. A last
 * test checks that an OOG set keeps its points, description and geometry on disk.
 */
package mapwork.swift.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.linuxense.javadbf.DBFReader;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.geometry.GeometryCollection;
import mapwork.swift.geometry.GeometryDefine.KGeometryType;
import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Polygon;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.data.DataInt;
import mapwork.swift.system.data.DataString;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;
	private FeatureDataSource source;
	private FeatureDataSet pts;

	@Before
	public void open() throws Exception {
		// Each test copies the files afresh, so edits from one test never reach another.
		dir = DataSourceTest.copy(tmp, "pts.shp", "pts.shx", "pts.dbf");
		source = (FeatureDataSource) DataSourceTest.source("SHAPE", dir);
		pts = (FeatureDataSet) source.OpenDataSet("pts");
	}

	/**
	 * Field 0 holds the ID and the point sits at (id, id), so lookups and Y checks both follow the
	 * ID.
	 */
	private Feature add(int id) {
		Feature f = pts.NewFeature();
		f.SetFieldValue(0, new DataInt(id));
		f.SetGeometry(new Point(id, id));
		f.Save();
		return f;
	}

	private static Feature find(FeatureDataSet set, int id) {
		// The filter text is "ID = n". If no record matches, MoveNext returns null.
		return set.Search(QueryFilter.CreateQueryFilter("ID = " + id), null).MoveNext();
	}

	/**
	 * A new source reads what is on disk, not what the current edit holds.
	 */
	private FeatureDataSet reread() {
		return (FeatureDataSet) DataSourceTest.source("SHAPE", dir).OpenDataSet("pts");
	}

	@Test
	public void editingSavesNewAndChangedFeaturesAndDeletesThem() throws Exception {
		assertTrue(source.StartEdit());
		assertTrue(source.IsStartEdit());
		Feature f = add(5);
		f.SetFieldValue(1, new DataString("e"));
		f.Save();
		find(pts, 1).Delete();
		// The count is 4 + 1 - 1 inside the edit.
		assertEquals(4, pts.GetFeatureCount());
		assertTrue(source.StopEdit(true));
		assertFalse(source.IsStartEdit());
		FeatureDataSet again = reread();
		assertEquals(4, again.GetFeatureCount());
		assertNull(find(again, 1));
		assertEquals("e", ((DataString) find(again, 5).GetFieldValue(1)).GetValue());
		assertEquals(5, ((Point) find(again, 5).GetGeometry()).GetY(), 0);
		try (DBFReader dbf = new DBFReader(new FileInputStream(new File(dir, "pts.dbf")))) {
			// The DBF fields must be written as type code, length and decimal count: numeric 9.0,
			// character 80, and numeric 24.15.
			assertEquals("N9.0 C80.0 N24.15", IntStream.range(0, 3).mapToObj(dbf::getField)
					.map(d -> (char) d.getType().getCode() + "" + d.getLength() + "." + d.getDecimalCount()).collect(Collectors.joining(" ")));
		}
	}

	@Test
	public void twoCopiesOfOneRecordSaveAndDeleteThatRecord() {
		source.StartEdit();
		// Two Feature objects point at the same record. The later save wins ("y"), and deleting
		// through d removes record 4 even though c was saved.
		Feature a = find(pts, 3), b = find(pts, 3), c = find(pts, 4), d = find(pts, 4);
		a.SetFieldValue(1, new DataString("x"));
		a.Save();
		b.SetFieldValue(1, new DataString("y"));
		b.Save();
		c.Save();
		d.Delete();
		source.StopEdit(true);
		FeatureDataSet again = reread();
		assertEquals(3, again.GetFeatureCount());
		assertEquals("y", ((DataString) find(again, 3).GetFieldValue(1)).GetValue());
		assertNull(find(again, 4));
	}

	@Test
	public void aDataSetFirstOpenedInAnEditIsRestoredLikeTheOthers() throws Exception {
		for (String f : new String[] { "lines.shp", "lines.shx", "lines.dbf" }) {
			Files.copy(getClass().getResourceAsStream("/data/" + f), new File(dir, f).toPath());
		}
		source.StartEdit();
		FeatureDataSet lines = (FeatureDataSet) source.OpenDataSet("lines");
		int n = lines.GetFeatureCount();
		// The empty feature saved during the edit is dropped by StopEdit(false), so a set first
		// opened inside the edit must also return to its old count.
		lines.NewFeature().Save();
		assertTrue(source.StopEdit(false));
		assertEquals(n, lines.GetFeatureCount());

		FeatureDataSource other = (FeatureDataSource) DataSourceTest.source("SHAPE", dir);
		other.StartEdit();
		other.StartEditOperation();
		lines = (FeatureDataSet) other.OpenDataSet("lines");
		// The delete is grouped as one step, so going back restores the count.
		lines.Search(null, null).MoveNext().Delete();
		other.StopEditOperation();
		assertTrue(other.BackEditOperation());
		assertEquals(n, lines.GetFeatureCount());
	}

	@Test
	public void changesOutsideAnEditChangeNothing() {
		// No edit has started, so the add, the field change and the delete are all ignored.
		// StopEdit and BackEditOperation then return false.
		add(5);
		Feature first = find(pts, 1);
		first.SetFieldValue(1, new DataString("z"));
		first.Save();
		find(pts, 2).Delete();
		assertEquals(4, pts.GetFeatureCount());
		assertEquals("a", ((DataString) find(pts, 1).GetFieldValue(1)).GetValue());
		assertFalse(source.StopEdit(true));
		assertFalse(source.BackEditOperation());
	}

	@Test
	public void operationsGoBackAndRepeat() {
		source.StartEdit();
		source.StartEditOperation();
		add(5);
		add(6);
		source.StopEditOperation();
		source.StartEditOperation();
		find(pts, 1).Delete();
		source.StopEditOperation();
		// The first step adds 5 and 6 (count 6), and the second deletes 1 (count 5). Going back
		// undoes the delete, then the adds. A third back has nothing left, and a repeat redoes the
		// adds.
		assertEquals(2, source.GetEditOperationCount());
		assertTrue(source.BackEditOperation());
		assertEquals(6, pts.GetFeatureCount());
		assertTrue(source.BackEditOperation());
		assertEquals(4, pts.GetFeatureCount());
		assertFalse(source.BackEditOperation());
		assertTrue(source.RepeatEditOperation());
		assertEquals(6, pts.GetFeatureCount());
		// The operation count is the number of steps that can still be undone.
		assertEquals(1, source.GetEditOperationCount());
		source.StartEditOperation();
		find(pts, 5).Delete();
		source.StopEditOperation();
		// The new step after going back drops the step that could have been repeated.
		assertFalse(source.RepeatEditOperation());
		assertEquals(5, pts.GetFeatureCount());
	}

	@Test
	public void stopEditWithoutSavingDropsWhatWasNotSaved() {
		source.StartEdit();
		add(5);
		// SaveEdit writes feature 5 to disk in the middle of the edit. Feature 6 is never saved,
		// so StopEdit(false) drops it both in memory and on disk.
		source.SaveEdit();
		assertEquals(5, reread().GetFeatureCount());
		add(6);
		assertTrue(source.StopEdit(false));
		assertEquals(5, pts.GetFeatureCount());
		assertEquals(5, reread().GetFeatureCount());
	}

	@Test
	public void oogSetsKeepPointsDescriptionAndGeometry() throws Exception {
		File d = tmp.newFolder();
		DataSource oog = DataSourceTest.source("OOG", d);
		Parameters p = Parameters.CreateParameters();
		p.AddAttribute("NAME", new DataString("marks"));
		assertTrue(oog.CreateDataSet(p));
		FeatureDataSetOOG marks = (FeatureDataSetOOG) oog.OpenDataSet("marks");
		marks.AddPoint(1, 2, 3);
		marks.AddPoint(4, 5, 6);
		marks.AddPoint(7, 8, 9);
		// Updating index 0 to (0, 1, 2) and deleting index 1 leaves (0, 1, 2) and (7, 8, 9). A
		// reopened set must show these without any explicit save.
		marks.UpdatePoint(0, 0, 1, 2);
		marks.DeletePoint(1);
		marks.SetDesc("survey");
		FeatureDataSetOOG again = (FeatureDataSetOOG) DataSourceTest.source("OOG", d).OpenDataSet("marks");
		assertEquals(2, again.GetPointCount());
		assertEquals("survey", again.GetDesc());
		assertEquals(2, again.GetPoint(0).GetZ(), 0);
		assertEquals(7, again.GetPoint(1).GetX(), 0);
		// An index past the end gives null.
		assertNull(again.GetPoint(2));

		// Setting a geometry clears the points, and the rectangle comes back as a Polygon. Adding
		// a point then turns the geometry into a collection.
		assertTrue(marks.SetGeometry(new Rectangle(0, 1, 1, 0)));
		assertEquals(0, marks.GetPointCount());
		assertTrue(marks.GetGeometry() instanceof Polygon);
		marks.AddPoint(5, 5, 0);
		assertTrue(marks.GetGeometry() instanceof GeometryCollection);
		// Clearing the polygon part leaves only the point (5, 5).
		assertTrue(marks.Clear(KGeometryType.KGTPolygon));
		assertEquals(5, ((Point) marks.GetGeometry()).GetX(), 0);
	}
}

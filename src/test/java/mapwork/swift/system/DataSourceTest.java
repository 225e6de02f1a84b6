/*
 * Builds data sources with DataSourceFactory from DRIVER and DIR parameters over a temporary
 * folder. Each test first copies test resources from /data into a fresh folder. Shapefile sets are
 * opened, created from NAME, GEOTYPE and field parameters, and then deleted. DBF strings must be
 * stored in the platform charset, and empty files must open nothing for each driver. A GeoTIFF
 * must be placed by its world file or else in pixels. DXF entities must be read, then written
 * between a header and a trailer.
 */
package mapwork.swift.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import com.linuxense.javadbf.DBFReader;
import mapwork.swift.geometry.GeometryDefine.KGeometryType;
import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Polygon;
import mapwork.swift.geometry.Polyline;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.data.Data.DataType;
import mapwork.swift.system.data.DataDouble;
import mapwork.swift.system.data.DataInt;
import mapwork.swift.system.data.DataString;
import swiftjni.ShadowDataSet;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A data source of the driver over the folder, with more string parameters as key, value pairs. */
	static DataSource source(String driver, File dir, String... more) {
		Parameters p = Parameters.CreateParameters();
		p.AddAttribute("DRIVER", new DataString(driver));
		p.AddAttribute("DIR", new DataString(dir.getPath()));
		// The extra arguments are read as key and value pairs. An odd count throws on more[i + 1].
		for (int i = 0; i < more.length; i += 2) {
			p.AddAttribute(more[i], new DataString(more[i + 1]));
		}
		return new DataSourceFactory().CreateDataSource(p);
	}

	/** A new folder with copies of the named files of the test data. */
	static File copy(TemporaryFolder tmp, String... files) throws Exception {
		File dir = tmp.newFolder();
		for (String f : files) {
			// Files.copy has no replace option here, so naming one file twice throws. A missing
			// resource also fails.
			Files.copy(DataSourceTest.class.getResourceAsStream("/data/" + f), new File(dir, f).toPath());
		}
		return dir;
	}

	/**
	 * The field's type follows the Data value: DataDouble gives a double field and DataString a
	 * string field. GEOTYPE 2 gives a polyline layer, and these tests pair 1 with points and 3
	 * with polygons.
	 */
	static Parameters create(String name, int geoType, String field, mapwork.swift.system.data.Data value) {
		Parameters p = Parameters.CreateParameters();
		p.AddAttribute("NAME", new DataString(name));
		p.AddAttribute("GEOTYPE", new DataInt(geoType));
		p.AddAttribute(field, value);
		return p;
	}

	/**
	 * Top is the larger Y: the world-file case expects a top of 220 above a bottom of 200.
	 */
	static void assertEnvelope(Layer layer, double left, double top, double right, double bottom) {
		Rectangle e = layer.GetEnvelope();
		assertEquals(left, e.GetLeft(), 1e-9);
		assertEquals(top, e.GetTop(), 1e-9);
		assertEquals(right, e.GetRight(), 1e-9);
		assertEquals(bottom, e.GetBottom(), 1e-9);
	}

	@Test
	public void aDataSourceOpensCreatesAndDeletesDataSets() throws Exception {
		File dir = copy(tmp, "pts.shp", "pts.shx", "pts.dbf");
		DataSource source = source("SHAPE", dir);
		assertEquals(dir.getPath(), ((DataString) source.GetParameters().GetAttribute("DIR")).GetValue());
		DataSet pts = source.OpenDataSet("pts");
		assertEquals("pts", pts.GetName());
		assertEquals("SHAPE", ((DataString) pts.GetDataSource().GetParameters().GetAttribute("DRIVER")).GetValue());

		Parameters p = create("roads", 2, "WIDTH", new DataDouble(0));
		p.AddAttribute("KIND", new DataString(""));
		assertTrue(source.CreateDataSet(p));
		// A second create with the same parameters fails because the set already exists.
		assertFalse(source.CreateDataSet(p));
		// A fresh source is used so that the set is read from the files just written.
		FeatureDataSet roads = (FeatureDataSet) source("SHAPE", dir).OpenDataSet("roads");
		assertEquals(0, roads.GetFeatureCount());
		assertEquals(DataType.DTDouble, roads.GetFieldType(roads.GetFieldIndex("WIDTH")));
		assertEquals(DataType.DTString, roads.GetFieldType(roads.GetFieldIndex("KIND")));
		assertEquals(KGeometryType.KGTPolyline, ((FeatureLayer) roads.CreateLayer(null)).GetGeometryType());

		// Deleting removes the .shp file. After that, both opening and deleting again find
		// nothing.
		assertTrue(source.DeleteDataSet("roads"));
		assertFalse(new File(dir, "roads.shp").exists());
		assertNull(source.OpenDataSet("roads"));
		assertFalse(source.DeleteDataSet("roads"));
	}

	@Test
	public void dbfStringsAreWrittenInThePlatformCharset() throws Exception {
		// The charset set here must match the one the DBFReader decodes with below.
		Setting.SetPlatformCharSet("GBK");
		File dir = tmp.newFolder();
		FeatureDataSource source = (FeatureDataSource) source("SHAPE", dir);
		source.CreateDataSet(create("towns", 1, "TOWN", new DataString("")));
		// The feature is saved inside an edit and only reaches the file when StopEdit(true) is
		// called.
		source.StartEdit();
		Feature f = ((FeatureDataSet) source.OpenDataSet("towns")).NewFeature();
		f.SetGeometry(new Point(1, 1));
		f.SetFieldValue(0, new DataString("\u5317\u4eac"));
		f.Save();
		source.StopEdit(true);
		DBFReader dbf = new DBFReader(new FileInputStream(new File(dir, "towns.dbf")), Charset.forName("GBK"));
		assertEquals("\u5317\u4eac", dbf.nextRecord()[0]);
	}

	@Test
	public void driversOnlyTheMakersEngineReadsOpenNothing() throws Exception {
		File dir = tmp.newFolder();
		// These files exist but are empty. Each driver, and SHAPE with no map.shp, must return
		// null rather than throw.
		for (String f : new String[] { "map.kvr", "map.gsf", "map.img" }) {
			new File(dir, f).createNewFile();
		}
		assertNull(source("KVR", dir).OpenDataSet("map"));
		assertNull(source("KSP", dir, "KSPEXT", "gsf").OpenDataSet("map"));
		assertNull(source("GDAL", dir, "EXT", "img").OpenDataSet("map"));
		assertNull(source("SHAPE", dir).OpenDataSet("map"));
		// An unknown driver name, or no DRIVER parameter at all, gives no source.
		assertNull(source("NONE", dir));
		Parameters noDriver = Parameters.CreateParameters();
		noDriver.AddAttribute("DIR", new DataString(dir.getPath()));
		assertNull(new DataSourceFactory().CreateDataSource(noDriver));
	}

	@Test
	public void aTifIsPlacedByItsWorldFileElseInPixels() throws Exception {
		File dir = copy(tmp, "grid.tif", "grid.tfw");
		DataSet grid = source("GDAL", dir, "EXT", "tif").OpenDataSet("grid");
		RasterLayer layer = (RasterLayer) grid.CreateLayer(null);
		// The expected extents imply 10 units per pixel: left 100 plus 3 × 10 gives right 130, and
		// top 220 minus 2 × 10 gives bottom 200.
		assertEquals(3, layer.GetRasterXSize());
		assertEquals(2, layer.GetRasterYSize());
		// Index 5 is the last of the 3 × 2 = 6 pixels.
		assertEquals(0xFFFAFAFA, ShadowDataSet.rasterPixels(grid)[5]);
		assertEnvelope(layer, 100, 220, 130, 200);
		new File(dir, "grid.tfw").delete();
		// Without the world file the raster is placed in pixel units, spanning x 0..3 and y 0..2
		// with top at 2.
		assertEnvelope(source("GDAL", dir, "EXT", "tif").OpenDataSet("grid").CreateLayer(null), 0, 2, 3, 0);
	}

	@Test
	public void dxfIsReadAndWrittenBetweenHeaderAndTrailer() throws Exception {
		File dir = tmp.newFolder();
		// DXF text comes as group code and value pairs. Code 8 is the layer, 10/20 and 11/21 are
		// points, 90 is the vertex count, and 70 with value 1 closes the polyline.
		Files.writeString(new File(dir, "plan.dxf").toPath(), String.join("\n", "0", "SECTION", "2", "ENTITIES",
				"0", "POINT", "8", "trees", "10", "1", "20", "2", "0", "LINE", "8", "roads", "10", "0", "20", "0",
				"11", "3", "21", "4", "0", "LWPOLYLINE", "8", "lots", "90", "4", "70", "1", "10", "0", "20", "0",
				"10", "2", "20", "0", "10", "2", "20", "2", "10", "0", "20", "2", "0", "ENDSEC", "0", "EOF"));
		FeatureCursor plan = ((FeatureDataSet) source("DXF", dir).OpenDataSet("plan")).Search(null, null);
		// Entities come back in file order, starting with the POINT at y 2.
		assertEquals(2, ((Point) plan.MoveNext().GetGeometry()).GetY(), 0);
		Feature road = plan.MoveNext();
		assertEquals("roads", ((DataString) road.GetFieldValue(0)).GetValue());
		// The LINE from (0, 0) to (3, 4) has length 5, and its layer name becomes field 0.
		assertEquals(5, ((Polyline) road.GetGeometry()).GetLength(), 1e-9);
		Polygon lot = (Polygon) plan.MoveNext().GetGeometry();
		// The closed LWPOLYLINE is a 2 × 2 square and must read back as a polygon of area 4.
		assertEquals(4, lot.Area(), 1e-9);
		assertNull(plan.MoveNext());

		// An activity is set up before writing. The written file must then start with header.dxf
		// and end with trailer.dxf from Setting.GetTmpDirectory().
		Setting.InitActivity(Robolectric.setupActivity(Activity.class));
		FeatureDataSource out = (FeatureDataSource) source("DXF", dir);
		assertTrue(out.CreateDataSet(create("copy", 3, "LAYER", new DataString(""))));
		out.StartEdit();
		Feature f = ((FeatureDataSet) out.OpenDataSet("copy")).NewFeature();
		f.SetGeometry(lot);
		f.SetFieldValue(0, new DataString("lots"));
		f.Save();
		assertTrue(out.StopEdit(true));
		String text = Files.readString(new File(dir, "copy.dxf").toPath());
		assertTrue(text.startsWith(Files.readString(Path.of(Setting.GetTmpDirectory(), "header.dxf"))));
		assertTrue(text.endsWith(Files.readString(Path.of(Setting.GetTmpDirectory(), "trailer.dxf"))));
		// The written copy is reopened to check that its polygon area and layer name survive.
		Feature back = ((FeatureDataSet) source("DXF", dir).OpenDataSet("copy")).Search(null, null).MoveNext();
		assertEquals(4, ((Polygon) back.GetGeometry()).Area(), 1e-9);
		assertEquals("lots", ((DataString) back.GetFieldValue(0)).GetValue());
	}
}

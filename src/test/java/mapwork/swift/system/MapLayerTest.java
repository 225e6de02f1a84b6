/*
 * Checks that a Map keeps its layers in order, rejects bad indexes and holds its coordinate
 * system, and that layers carry their data set's name, envelope and data along with visibility,
 * render, query filter and label settings. layer opens a named set from the test resource folder
 * and turns it into a layer with CreateLayer(null). map adds its arguments in order, and names
 * joins the layer names with spaces so that one string shows the current order.
 */
package mapwork.swift.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.coordinatesystem.CoordinateReferenceSystem;
import mapwork.swift.coordinatesystem.GeographicCoordinateSystem;
import mapwork.swift.geometry.GeometryDefine.KGeometryType;
import mapwork.swift.system.FeatureLineLabelRender.FeatureLineLabelRenderStyle;
import mapwork.swift.system.data.DataInt;

@RunWith(RobolectricTestRunner.class)
public class MapLayerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Layer layer(String name) throws Exception {
		File dir = new File(getClass().getResource("/data/pts.shp").toURI()).getParentFile();
		// Only "grid" is a raster, and the GDAL source is given EXT tif so that it reads the .tif
		// file; every other name is opened as a shapefile.
		DataSource s = name.equals("grid") ? DataSourceTest.source("GDAL", dir, "EXT", "tif") : DataSourceTest.source("SHAPE", dir);
		return s.OpenDataSet(name).CreateLayer(null);
	}

	private static Map map(Layer... layers) {
		Map map = new Map();
		for (Layer layer : layers) {
			map.AddLayer(layer);
		}
		return map;
	}

	private static String names(Map map) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < map.GetLayerCount(); i++) {
			s.append(map.GetLayer(i).GetName()).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void aMapKeepsItsLayersInOrderAndItsCoordinateSystem() throws Exception {
		Map map = map(layer("pts"), layer("zones"), layer("grid"));
		assertEquals(3, map.GetLayerCount());
		assertTrue(map.GetLayer(2) instanceof RasterLayer);
		// Moving index 2 to 0 puts the raster first and shifts the others back one, so "pts zones
		// grid" becomes "grid pts zones".
		assertTrue(map.MoveLayer(2, 0));
		assertEquals("grid pts zones", names(map));
		// After the move, index 1 holds pts, so that is the layer removed.
		assertTrue(map.RemoveLayer(1));
		assertEquals("grid zones", names(map));
		CoordinateReferenceSystem first = new GeographicCoordinateSystem(), second = new GeographicCoordinateSystem();
		// SetCoordinateReferenceSystem returns the system it replaces: null on a new map, then the
		// first one set.
		assertNull(map.SetCoordinateReferenceSystem(first));
		assertSame(first, map.SetCoordinateReferenceSystem(second));
		assertSame(second, map.GetCoordinateReferenceSystem());
	}

	@Test
	public void badIndexesChangeNothingAndLayersAreFoundByName() throws Exception {
		Map map = map(layer("pts"), layer("zones"));
		// GetLayerIndex matches the name a layer has now, so after the rename the old name "zones"
		// gives -1.
		map.GetLayer(1).SetName("areas");
		assertEquals(1, map.GetLayerIndex("areas"));
		assertEquals(-1, map.GetLayerIndex("zones"));
		// An index equal to the layer count or below zero makes RemoveLayer and MoveLayer return
		// false, and the layer order is left unchanged.
		assertFalse(map.RemoveLayer(2));
		assertFalse(map.RemoveLayer(-1));
		// With two layers, a target index of 2 is out of range, so the destination must also be
		// below the count.
		assertFalse(map.MoveLayer(0, 2));
		assertFalse(map.MoveLayer(-1, 0));
		assertNull(map.GetLayer(2));
		assertEquals("pts areas", names(map));
	}

	@Test
	public void aLayerTakesItsNameEnvelopeAndDataFromItsDataSet() throws Exception {
		Layer pts = layer("pts");
		assertEquals("pts", pts.GetName());
		assertEquals("pts", pts.GetDataSet().GetName());
		DataSourceTest.assertEnvelope(pts, 0, 10, 10, 0);
		// A new layer starts visible; the scale limits set below are returned exactly as given.
		assertTrue(pts.GetVisible());
		pts.SetVisible(false);
		pts.SetVisibleScaleMin(2);
		pts.SetVisibleScaleMax(50);
		assertFalse(pts.GetVisible());
		assertEquals(2, pts.GetVisibleScaleMin(), 0);
		assertEquals(50, pts.GetVisibleScaleMax(), 0);

		DataSource source = DataSourceTest.source("SHAPE", tmp.newFolder());
		source.CreateDataSet(DataSourceTest.create("empty", 1, "ID", new DataInt(0)));
		// A set freshly created through a SHAPE source in a temporary folder still yields a layer,
		// and its envelope is checked as 0, -1, -1, 0.
		DataSourceTest.assertEnvelope(source.OpenDataSet("empty").CreateLayer(null), 0, -1, -1, 0);
	}

	@Test
	public void aFeatureLayerKeepsItsRenderQueryFilterAndLabels() throws Exception {
		FeatureLayer pts = (FeatureLayer) layer("pts");
		assertEquals(KGeometryType.KGTPoint, pts.GetGeometryType());
		// A layer made from a point set reports the point geometry type and starts with a simple
		// render that already has a paint.
		assertNotNull(((FeatureRenderSimple) pts.GetRender()).GetPaint());
		FeatureRender unique = new FeatureRenderUnique("NAME");
		pts.SetRender(unique);
		assertSame(unique, pts.GetRender());
		QueryFilter some = QueryFilter.CreateQueryFilter("ID > 1"), fewer = QueryFilter.CreateQueryFilter("ID > 2");
		// SetQueryFilter returns the filter it replaces: null the first time, then the earlier
		// one.
		assertNull(pts.SetQueryFilter(some));
		assertSame(some, pts.SetQueryFilter(fewer));
		assertSame(fewer, pts.GetQueryFilter());

		// The label expression is stored and returned unchanged; nothing here draws labels from
		// it.
		pts.SetLabelExpression("[NAME] km");
		pts.SetLabelWeight(3);
		pts.SetLabelVisibleScaleMin(1);
		pts.SetLabelVisibleScaleMax(9);
		assertEquals("[NAME] km", pts.GetLabelExpression());
		assertEquals(3, pts.GetLabelWeight());
		assertEquals(1, pts.GetLabelVisibleScaleMin(), 0);
		assertEquals(9, pts.GetLabelVisibleScaleMax(), 0);
		FeaturePointLabelRender point = new FeaturePointLabelRender();
		FeatureLineLabelRender line = new FeatureLineLabelRender(FeatureLineLabelRenderStyle.FLLRSAlong);
		FeaturePolygonLabelRender polygon = new FeaturePolygonLabelRender();
		// Point, line and polygon label renders each have their own slot, so setting one leaves
		// the others in place.
		pts.SetFeaturePointLabelRender(point);
		pts.SetFeatureLineLabelRender(line);
		pts.SetFeaturePolygonLabelRender(polygon);
		assertSame(point, pts.GetFeaturePointLabelRender());
		assertSame(line, pts.GetFeatureLineLabelRender());
		assertSame(polygon, pts.GetFeaturePolygonLabelRender());
	}
}

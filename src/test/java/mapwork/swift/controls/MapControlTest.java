/*
 * Drives MapControl in a 200 by 100 layout under Robolectric's native graphics. Each test builds a
 * control, adds layers opened from the test shapefiles or a GDAL grid, triggers a refresh and
 * reads the pixels the view then shows. Drawing runs off the test thread, so refresh waits for the
 * "refreshMapNew ok" log entry and then moves the main looper's clock until an after-refresh event
 * arrives. The tests cover feature placement, scale limits, label dodging, line labels, view
 * arithmetic, full view, image export, listener overlays and the map document round trip.
 */
package mapwork.swift.controls;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import mapwork.swift.controls.MapControl.EncoderImageType;
import mapwork.swift.controls.mapcontrol.OnRefreshMapListener;
import mapwork.swift.controls.mapcontrol.RefreshMapEvent;
import mapwork.swift.draw2d.Font;
import mapwork.swift.draw2d.Line;
import mapwork.swift.draw2d.Paint;
import mapwork.swift.draw2d.Pen;
import mapwork.swift.draw2d.PointStyle;
import mapwork.swift.draw2d.PointSymbolElement;
import mapwork.swift.draw2d.Rect;
import mapwork.swift.draw2d.SolidBrush;
import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.DataSourceFactory;
import mapwork.swift.system.FeatureLayer;
import mapwork.swift.system.FeatureLineLabelRender;
import mapwork.swift.system.FeatureLineLabelRender.FeatureLineLabelRenderStyle;
import mapwork.swift.system.FeatureRenderSimple;
import mapwork.swift.system.FeatureRenderUnique;
import mapwork.swift.system.Layer;
import mapwork.swift.system.Map;
import mapwork.swift.system.Parameters;
import mapwork.swift.system.data.DataString;
import mapwork.swift.tools.FullViewCommand;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapControlTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity and counters.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Counts before- and after-refresh events over every control the test made; refresh compares
	 * against the after count.
	 */
	private final AtomicInteger before = new AtomicInteger(), after = new AtomicInteger();
	/**
	 * When set, this listener receives each after-refresh event before the event is counted, so
	 * its drawing becomes part of that refresh.
	 */
	private OnRefreshMapListener overlay;

	/** A 200 x 100 control, drawn once. */
	private MapControl control() throws Exception {
		MapControl mc = new MapControl(activity);
		mc.addRefreshMapListener(new OnRefreshMapListener() {
			public void onBeforeRefreshMap(RefreshMapEvent e) {
				before.incrementAndGet();
			}

			public void onAfterRefreshMap(RefreshMapEvent e) {
				if (overlay != null) {
					overlay.onAfterRefreshMap(e);
				}
				after.incrementAndGet();
			}
		});
		// The first layout sets the size and draws; refresh waits for that draw to end before the
		// control is handed out.
		refresh(() -> mc.layout(0, 0, 200, 100));
		return mc;
	}

	/**
	 * Runs the trigger, waits for MapControl's draw thread to log the end of its draw, then moves
	 * the main looper's clock until the paint thread's poll has ended the refresh.
	 */
	private void refresh(Runnable trigger) throws Exception {
		// Both counts are taken before the trigger runs, so any draw the trigger starts shows up
		// as a change.
		int n = after.get();
		long drawn = drawn();
		trigger.run();
		// Waits up to 500 times 10 ms for the draw thread to log one more finished draw.
		for (int i = 0; i < 500 && drawn() == drawn; i++) {
			Thread.sleep(10);
		}
		// Each step moves the main looper's clock 200 ms so the paint thread's poll can run and
		// end the refresh. After 500 steps the loop gives up and the assertion below fails.
		for (int i = 0; i < 500 && after.get() == n; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(10);
		}
		shadowOf(getMainLooper()).idle();
		// Exactly one after-refresh event must arrive per trigger; a trigger that drew twice or
		// not at all fails here.
		assertEquals(n + 1, after.get());
	}

	public static long drawn() {
		// ShadowLog keeps the whole test's log, so this count only grows and callers compare it
		// with an earlier value.
		return ShadowLog.getLogsForTag("mapcontrol").stream().filter(l -> l.msg.equals("refreshMapNew ok")).count();
	}

	/** A layer over a shapefile of the test data. */
	private Layer open(String name, String driver) throws Exception {
		Parameters p = Parameters.CreateParameters();
		p.AddAttribute("DRIVER", new DataString(driver));
		// All test data sits beside zones.shp. The GDAL driver also gets EXT, so it opens the .tif
		// file of the given name.
		p.AddAttribute("DIR", new DataString(new File(getClass().getResource("/data/zones.shp").toURI()).getParent()));
		if (driver.equals("GDAL")) {
			p.AddAttribute("EXT", new DataString("tif"));
		}
		return new DataSourceFactory().CreateDataSource(p).OpenDataSet(name).CreateLayer(null);
	}

	private FeatureLayer open(String name) throws Exception {
		return (FeatureLayer) open(name, "SHAPE");
	}

	private static Paint paint(int pen, int width, int brush) {
		Paint paint = new Paint();
		paint.SetPen(new Pen(Pen.Style.SolidStyle, width, pen));
		paint.SetBrush(new SolidBrush(brush));
		return paint;
	}

	/** What the view shows. */
	private static Bitmap shown(MapControl mc) {
		// Draws the view into a bitmap of its size: the last drawn map plus anything drawn on top
		// of it since.
		Bitmap b = Bitmap.createBitmap(mc.getWidth(), mc.getHeight(), Bitmap.Config.ARGB_8888);
		mc.draw(new Canvas(b));
		return b;
	}

	@Test
	public void drawsEachFeatureWhereItsCoordinatesSay() throws Exception {
		MapControl mc = control();
		FeatureLayer zones = open("zones"), pts = open("pts");
		FeatureRenderUnique unique = new FeatureRenderUnique("NAME");
		unique.SetPaint(paint(Color.BLUE, 1, Color.GREEN));
		unique.SetPaint(new DataString("tri"), paint(Color.BLUE, 1, Color.RED));
		zones.SetRender(unique);
		Paint mark = paint(Color.BLACK, 1, Color.BLACK);
		PointSymbolElement square = new PointSymbolElement();
		square.SetElement(new Rect(-2, -2, 2, 2));
		square.SetFillColor(Color.MAGENTA);
		square.SetLineColor(Color.MAGENTA);
		square.SetOffset(10, 0);
		PointStyle style = new PointStyle();
		style.AddPointSymbol(square);
		mark.SetPointStyle(style);
		((FeatureRenderSimple) pts.GetRender()).SetPaint(mark);
		mc.GetMap().AddLayer(zones);
		mc.GetMap().AddLayer(pts);
		// Rectangle takes left, top, right, bottom. 40 by 20 units over 200 by 100 pixels gives 5
		// pixels per unit with y growing upwards, so pixel (10, 90) is map point (2, 2) and pixel
		// (140, 90) is (28, 2).
		mc.SetExtent(new Rectangle(0, 20, 40, 0));
		refresh(mc::RefreshMap);
		Bitmap b = shown(mc);
		assertEquals(Color.GREEN, b.getPixel(10, 90));
		assertEquals(Color.WHITE, b.getPixel(25, 75));
		// The zone whose NAME is tri gets the red paint; every other value falls back to the green
		// one.
		assertEquals(Color.RED, b.getPixel(140, 90));
		assertEquals(Color.WHITE, b.getPixel(75, 75));
		// Each point's 4-pixel magenta square is drawn 10 pixels to the right of the point.
		assertEquals(Color.MAGENTA, b.getPixel(25, 80));
		assertEquals(Color.GREEN, b.getPixel(15, 80));
		assertEquals(Color.MAGENTA, b.getPixel(60, 50));
		// Every refresh that began has also ended.
		assertEquals(before.get(), after.get());

		// The scale is 0.2, above the zones' new maximum of 0.1, so the zones are skipped; pts is
		// hidden outright.
		zones.SetVisibleScaleMax(0.1);
		pts.SetVisible(false);
		refresh(mc::RefreshMap);
		b = shown(mc);
		assertEquals(Color.WHITE, b.getPixel(10, 90));
		assertEquals(Color.WHITE, b.getPixel(60, 50));

		mc.GetMap().AddLayer(open("grid", "GDAL"));
		// 30 by 20 units in 200 by 100 pixels means the height rules at scale 0.2. The 40 units
		// shown then run from x 95 to 135 about the centre 115, so pixel (10, 50) is map x 97.
		mc.SetExtent(new Rectangle(100, 220, 130, 200));
		refresh(mc::RefreshMap);
		b = shown(mc);
		assertEquals(Color.BLACK, b.getPixel(50, 25));
		// The pixel's green channel must be above 240, but the pixel must not be white.
		assertTrue(Color.green(b.getPixel(150, 75)) > 240 && b.getPixel(150, 75) != Color.WHITE);
		assertEquals(Color.WHITE, b.getPixel(10, 50));
	}

	@Test
	public void dodgedLabelsKeepTheHeavierOne() throws Exception {
		MapControl mc = control();
		// Two layers over the same points: layer 0 labels NAME in red with weight 0, and layer 1
		// labels by the expression #[ID] in blue with weight 5.
		for (int i = 0; i < 2; i++) {
			FeatureLayer l = open("pts");
			Paint paint = paint(Color.BLACK, 1, Color.BLACK);
			Font font = new Font(null);
			font.SetSize(30);
			font.SetColor(i == 0 ? Color.RED : Color.BLUE);
			paint.SetFont(font);
			((FeatureRenderSimple) l.GetRender()).SetPaint(paint);
			l.SetLabelExpression(i == 0 ? "NAME" : "#[ID]");
			l.SetLabelWeight(i * 5);
			mc.GetMap().AddLayer(l);
		}
		mc.CenterAt(new Point(5, 5));
		mc.SetScale(1);
		refresh(mc::RefreshMap);
		assertTrue(has(mc, Color.RED) && has(mc, Color.BLUE));
		// With dodging on, the colliding labels go to the heavier layer, so only blue remains.
		mc.SetDodgeLabel(true);
		refresh(mc::RefreshMap);
		assertTrue(has(mc, Color.BLUE));
		assertFalse(has(mc, Color.RED));
		((FeatureLayer) mc.GetMap().GetLayer(1)).SetLabelVisibleScaleMax(0.5);
		refresh(mc::RefreshMap);
		assertTrue(has(mc, Color.RED));
		assertFalse(has(mc, Color.BLUE));
	}

	/** The box {left, top, right, bottom} of the colour's pixels within columns x0 to x1, null for none. */
	private static int[] box(Bitmap b, int color, int x0, int x1) {
		// Columns are scanned left to right, so the first hit fixes left and each later hit moves
		// right. Top and bottom take the least and greatest y of all hits.
		int[] r = null;
		for (int x = x0; x < x1; x++) {
			for (int y = 0; y < b.getHeight(); y++) {
				if (b.getPixel(x, y) == color) {
					r = r == null ? new int[] { x, y, x, y } : new int[] { r[0], Math.min(r[1], y), x, Math.max(r[3], y) };
				}
			}
		}
		return r;
	}

	private static boolean has(MapControl mc, int color) {
		return box(shown(mc), color, 0, 200) != null;
	}

	@Test
	public void lineLabelsByStyleAndLinkSame() throws Exception {
		MapControl mc = control();
		FeatureLayer lines = open("lines");
		Paint paint = paint(Color.BLACK, 1, Color.BLACK);
		Font font = new Font(null);
		font.SetSize(20);
		font.SetColor(Color.BLUE);
		paint.SetFont(font);
		((FeatureRenderSimple) lines.GetRender()).SetPaint(paint);
		lines.SetLabelExpression("NAME");
		FeatureLineLabelRender render = new FeatureLineLabelRender(FeatureLineLabelRenderStyle.FLLRSNormal);
		lines.SetFeatureLineLabelRender(render);
		mc.GetMap().AddLayer(lines);
		mc.SetExtent(new Rectangle(0, 20, 40, 0));
		refresh(mc::RefreshMap);
		Bitmap b = shown(mc);
		// In the normal style, the label in columns 0 to 50 is upright text, more than twice as
		// wide as it is tall.
		int[] www = box(b, Color.BLUE, 0, 50);
		assertTrue(www[2] - www[0] > 2 * (www[3] - www[1]));
		assertNotNull(box(b, Color.BLUE, 115, 135));
		assertNull(box(b, Color.BLUE, 140, 160));
		// Along the line, the same label becomes more than twice as tall as it is wide. With
		// same-name lines linked, the label drawn in columns 115 to 135 appears in columns 140 to
		// 160 instead.
		render.SetStyle(FeatureLineLabelRenderStyle.FLLRSAlong);
		render.SetLinkSame(true);
		refresh(mc::RefreshMap);
		b = shown(mc);
		www = box(b, Color.BLUE, 0, 50);
		assertTrue(www[3] - www[1] > 2 * (www[2] - www[0]));
		assertNull(box(b, Color.BLUE, 115, 135));
		assertNotNull(box(b, Color.BLUE, 140, 160));
	}

	@Test
	public void viewRulesAndFullViewOfAnEmptyMap() throws Exception {
		MapControl mc = control();
		mc.SetExtent(new Rectangle(0, 100, 400, 0));
		// 400 units over 200 pixels and 100 units over 100 pixels: the larger ratio, 2, wins. The
		// width fits and the height grows to 200 units about y 50, from -50 to 150.
		assertEquals(2, mc.GetScale(), 1e-9);
		assertEquals(200, mc.GetCenter().GetX(), 1e-9);
		Rectangle shown = mc.GetExtent();
		assertEquals(0, shown.GetLeft(), 1e-9);
		assertEquals(150, shown.GetTop(), 1e-9);
		assertEquals(-50, shown.GetBottom(), 1e-9);
		android.graphics.Point px = mc.ToPixel(0, 150);
		assertEquals(0, px.x);
		assertEquals(0, px.y);
		// Pixel (37, 81) is x 37 * 2 = 74 and y 150 - 81 * 2 = -12; ToPixel maps it back exactly.
		Point p = mc.FromPixel(37, 81);
		assertEquals(74, p.GetX(), 1e-9);
		assertEquals(150 - 162, p.GetY(), 1e-9);
		assertEquals(new android.graphics.Point(37, 81), mc.ToPixel(p.GetX(), p.GetY()));

		Rectangle full = mc.GetFullExtent();
		// An empty map's full extent is inverted, with left beyond right, and full view then
		// leaves scale and centre as they were.
		assertTrue(full.GetLeft() > full.GetRight());
		FullViewCommand command = new FullViewCommand();
		command.onCreate(mc);
		command.excute();
		assertEquals(2, mc.GetScale(), 1e-9);
		assertEquals(200, mc.GetCenter().GetX(), 1e-9);

		mc.GetMap().AddLayer(open("zones"));
		mc.GetMap().AddLayer(open("pts"));
		// With layers added, full view changes the view and draws, so it runs through refresh.
		refresh(command::excute);
		assertEquals(0.18, mc.GetScale(), 1e-9);
		assertEquals(15, mc.GetCenter().GetX(), 1e-9);
		assertEquals(5, mc.GetCenter().GetY(), 1e-9);
	}

	@Test
	public void exportsJpegAndPngOfTheBackground() throws Exception {
		MapControl mc = control();
		mc.SetMapBackColor(0xFF2040C0);
		assertEquals(0xFF2040C0, mc.GetMapBackColor());
		refresh(mc::RefreshMap);
		File png = new File(tmp.getRoot(), "map.png"), jpg = new File(tmp.getRoot(), "map.jpg");
		// Both formats write the last drawn map. The PNG decodes to the same 200-pixel width and
		// the exact background colour.
		assertTrue(mc.EncoderImage(png.getPath(), EncoderImageType.EIT_Png));
		assertTrue(mc.EncoderImage(jpg.getPath(), EncoderImageType.EIT_Jpeg));
		byte[] bytes = Files.readAllBytes(png.toPath());
		Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		assertEquals(200, b.getWidth());
		assertEquals(0xFF2040C0, b.getPixel(10, 90));
		byte[] head = Files.readAllBytes(jpg.toPath());
		// FF D8 is the start-of-image marker every JPEG file begins with. JPEG is lossy, so the
		// blue channel is only checked to within 8.
		assertEquals(0xFF, head[0] & 0xFF);
		assertEquals(0xD8, head[1] & 0xFF);
		int c = BitmapFactory.decodeByteArray(head, 0, head.length).getPixel(100, 50);
		assertEquals(0xC0, Color.blue(c), 8);
		// An unknown type returns false and writes no file. So does a path whose parent is a file
		// rather than a folder.
		assertFalse(mc.EncoderImage(new File(tmp.getRoot(), "u.png").getPath(), EncoderImageType.EIT_Unknown));
		assertFalse(new File(tmp.getRoot(), "u.png").exists());
		assertFalse(mc.EncoderImage(new File(png, "no/map.png").getPath(), EncoderImageType.EIT_Png));
	}

	@Test
	public void overlaysFromAnAfterRefreshListener() throws Exception {
		MapControl mc = control();
		Paint paint = new Paint();
		paint.SetPen(new Pen(Pen.Style.SolidStyle, 3, Color.RED));
		paint.SetBrush(new SolidBrush(Color.GREEN));
		Font font = new Font(null);
		font.SetSize(40);
		font.SetColor(Color.BLUE);
		paint.SetFont(font);
		// The control's own paint styles the overlay: a red 3-pixel pen, a green fill and blue
		// 40-point text.
		mc.SetPaint(paint);
		overlay = new OnRefreshMapListener() {
			public void onAfterRefreshMap(RefreshMapEvent e) {
				Line line = new Line();
				line.AddPoint(10, 10);
				line.AddPoint(60, 10);
				// Element coordinates here are pixels, so the line runs along y 10 from x 10 to
				// 60.
				e.DrawElement(line);
				e.DrawElement(new Rect(100, 20, 140, 60));
				// The last argument turns the text, so its box is more than 30 pixels tall and
				// over three times its width.
				e.DrawText("----", 170, 50, 90);
			}
		};
		refresh(mc::RefreshMap);
		Bitmap b = shown(mc);
		assertEquals(Color.RED, b.getPixel(30, 10));
		assertEquals(Color.WHITE, b.getPixel(30, 20));
		assertEquals(Color.GREEN, b.getPixel(120, 40));
		assertEquals(Color.RED, b.getPixel(100, 40));
		int[] text = box(b, Color.BLUE, 150, 200);
		assertTrue(text[3] - text[1] > 30 && text[3] - text[1] > 3 * (text[2] - text[0]));
		// Drawn straight onto the control, outside any refresh, and shown at once.
		mc.DrawElement(new Rect(0, 80, 20, 99));
		assertEquals(Color.GREEN, shown(mc).getPixel(10, 90));
	}

	@Test
	public void documentWrittenRefusedAndReadBack() throws Exception {
		MapControl mc = control();
		mc.SetMapBackColor(Color.YELLOW);
		mc.CenterAt(new Point(5, 7));
		mc.SetScale(0.5);
		Layer zones = open("zones");
		zones.SetName("Z");
		zones.SetVisible(false);
		mc.GetMap().AddLayer(zones);
		mc.GetMap().AddLayer(open("pts"));
		File doc = new File(tmp.getRoot(), "map.mwdoc");
		// A second write without the overwrite flag is refused because the file exists. With true
		// the write replaces the file, now holding scale 3.
		assertTrue(mc.ToMWDOC(doc.getPath(), false));
		assertFalse(mc.ToMWDOC(doc.getPath(), false));
		mc.SetScale(3);
		assertTrue(mc.ToMWDOC(doc.getPath(), true));
		MapControl other = control();
		// A missing file is refused. The real file restores scale, centre, background colour,
		// layer names, order, visibility and data extents.
		assertFalse(other.FromMWDOC(new File(tmp.getRoot(), "none").getPath()));
		assertTrue(other.FromMWDOC(doc.getPath()));
		assertEquals(3, other.GetScale(), 1e-9);
		assertEquals(7, other.GetCenter().GetY(), 1e-9);
		assertEquals(Color.YELLOW, other.GetMapBackColor());
		Map map = other.GetMap();
		assertEquals(2, map.GetLayerCount());
		assertEquals("Z", map.GetLayer(0).GetName());
		assertFalse(map.GetLayer(0).GetVisible());
		assertTrue(map.GetLayer(1).GetVisible());
		assertEquals(30, other.GetFullExtent().GetRight(), 1e-9);
	}
}

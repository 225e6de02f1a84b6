/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a map control's
 * view (size, centre, scale in map units per pixel), its map, background, Paint and the bitmap it
 * draws the map into; export as JPEG or PNG; the stand-in's own plain map document.
 */
package swiftjni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.linearref.LengthIndexedLine;
import org.locationtech.jts.operation.linemerge.LineMerger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import mapwork.swift.controls.MapControl;
import mapwork.swift.draw2d.Element;
import mapwork.swift.draw2d.Paint;
import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.DataSet;
import mapwork.swift.system.DataSource;
import mapwork.swift.system.DataSourceFactory;
import mapwork.swift.system.Feature;
import mapwork.swift.system.FeatureCursor;
import mapwork.swift.system.FeatureDataSet;
import mapwork.swift.system.FeatureLayer;
import mapwork.swift.system.FeatureLineLabelRender;
import mapwork.swift.system.FeatureRender;
import mapwork.swift.system.FeatureRenderSimple;
import mapwork.swift.system.FeatureRenderUnique;
import mapwork.swift.system.Layer;
import mapwork.swift.system.Map;
import mapwork.swift.system.Parameters;
import mapwork.swift.system.RasterLayer;
import mapwork.swift.system.data.Data;

@Implements(value = MapControl.class, isInAndroidSdk = false)
public class ShadowMapControl extends ShadowView {
	private static final Pattern FIELD = Pattern.compile("\\[([^\\]]+)\\]");

	/** A control: its view, map, background, Paint and bitmap. */
	static final class State implements Drawing.View {
		volatile int width, height, background = Color.WHITE;
		volatile double cx, cy, scale = 1;
		volatile Map map;
		volatile Paint paint;
		volatile boolean dodge, drawing, broken;
		volatile Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

		public float x(double x) {
			return (float) ((x - cx) / scale + width / 2.0);
		}

		public float y(double y) {
			return (float) (height / 2.0 - (y - cy) / scale);
		}

		boolean admits(double min, double max) {
			return (min == 0 || scale >= min) && (max == 0 || scale <= max);
		}

		Paint paint() {
			if (paint == null) {
				paint = new Paint();
			}
			return paint;
		}

		/** Background, the visible layers from layer 0 up, then the labels. */
		void draw() {
			Canvas c = new Canvas(bitmap);
			c.drawColor(background);
			Map m = map;
			List<Label> labels = new ArrayList<>();
			for (int i = 0; m != null && i < m.GetLayerCount() && !broken; i++) {
				Layer l = m.GetLayer(i);
				if (!l.GetVisible() || !admits(l.GetVisibleScaleMin(), l.GetVisibleScaleMax())) {
					continue;
				}
				if (l instanceof RasterLayer) {
					raster(c, (RasterLayer) l);
				} else if (l instanceof FeatureLayer) {
					features(c, (FeatureLayer) l, labels);
				}
			}
			labels.sort((a, b) -> b.weight - a.weight);
			List<RectF> placed = new ArrayList<>();
			for (int i = 0; i < labels.size() && !broken; i++) {
				labels.get(i).place(c, this, placed);
			}
		}

		private void raster(Canvas c, RasterLayer l) {
			int w = l.GetRasterXSize(), h = l.GetRasterYSize();
			int[] px = ShadowDataSet.rasterPixels(l.GetDataSet());
			Rectangle e = l.GetEnvelope();
			if (px != null && w > 0 && h > 0 && px.length >= w * h) {
				c.drawBitmap(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888), null,
						new RectF(x(e.GetLeft()), y(e.GetTop()), x(e.GetRight()), y(e.GetBottom())), null);
			}
		}

		private void features(Canvas c, FeatureLayer l, List<Label> labels) {
			FeatureDataSet ds = (FeatureDataSet) l.GetDataSet();
			FeatureRender r = l.GetRender();
			String expr = l.GetLabelExpression();
			boolean label = expr != null && !expr.isEmpty() && admits(l.GetLabelVisibleScaleMin(), l.GetLabelVisibleScaleMax());
			FeatureLineLabelRender lines = l.GetFeatureLineLabelRender();
			int style = lines == null ? 0 : lines.GetStyle().ordinal();
			boolean linkSame = lines != null && lines.GetLinkSame();
			java.util.Map<String, Label> linked = new LinkedHashMap<>();
			FeatureCursor cur = ds == null ? null : ds.Search(l.GetQueryFilter(), null);
			for (Feature f; cur != null && !broken && (f = cur.MoveNext()) != null;) {
				Paint p = paintOf(r, ds, f);
				mapwork.swift.geometry.Geometry fg = f.GetGeometry();
				Geometry g = fg == null ? null : ShadowGeometry.toJts(fg);
				if (g == null || g.isEmpty() || p == null) {
					continue;
				}
				Drawing.geometry(c, g, p, this);
				String text = label ? text(expr, ds, f) : "";
				if (text.isEmpty()) {
					continue;
				}
				boolean line = g.getDimension() == 1;
				Label old = line && linkSame ? linked.get(text) : null;
				if (old != null) {
					old.lines.add(g);
				} else {
					Label n = new Label(text, p, l.GetLabelWeight(), line ? style : -1, g);
					labels.add(n);
					linked.put(text, n);
				}
			}
		}
	}

	/** A label waiting to be placed: its text, Paint, weight, line style (-1 not a line) and geometry. */
	static final class Label {
		final String text;
		final Paint paint;
		final int weight, style;
		final List<Geometry> lines = new ArrayList<>();

		Label(String text, Paint paint, int weight, int style, Geometry g) {
			this.text = text;
			this.paint = paint;
			this.weight = weight;
			this.style = style;
			lines.add(g);
		}

		/**
		 * Draws the label unless dodging drops it; a run is a text, its x, y and angle. A line's
		 * label (its longest merged line, read left to right) is plain at the middle, along: turned
		 * with the line there, or char along: each character spread evenly and turned with the line.
		 */
		void place(Canvas c, State v, List<RectF> placed) {
			android.graphics.Paint a = Drawing.text(paint);
			List<java.lang.Object[]> runs = new ArrayList<>();
			if (style < 0) {
				Coordinate p = lines.get(0).getInteriorPoint().getCoordinate();
				runs.add(new java.lang.Object[] { text, v.x(p.x), v.y(p.y), 0f });
			} else {
				LineMerger merger = new LineMerger();
				lines.forEach(merger::add);
				LineString line = null;
				for (java.lang.Object o : merger.getMergedLineStrings()) {
					line = line == null || ((LineString) o).getLength() > line.getLength() ? (LineString) o : line;
				}
				if (line == null) {
					return;
				}
				line = v.x(line.getStartPoint().getX()) > v.x(line.getEndPoint().getX()) ? line.reverse() : line;
				LengthIndexedLine along = new LengthIndexedLine(line);
				double len = line.getLength();
				int n = style == 2 ? text.length() : 1;
				for (int i = 0; i < n; i++) {
					double d = style == 2 ? len * (i + 1) / (n + 1) : len / 2;
					Coordinate p = along.extractPoint(d), p0 = along.extractPoint(d - len / 100), p1 = along.extractPoint(d + len / 100);
					float angle = (float) Math.toDegrees(Math.atan2(v.y(p1.y) - v.y(p0.y), v.x(p1.x) - v.x(p0.x)));
					angle = style == 0 ? 0 : angle > 90 ? angle - 180 : angle < -90 ? angle + 180 : angle;
					runs.add(new java.lang.Object[] { style == 2 ? text.substring(i, i + 1) : text, v.x(p.x), v.y(p.y), angle });
				}
			}
			List<RectF> boxes = new ArrayList<>();
			for (java.lang.Object[] r : runs) {
				boxes.add(Drawing.box(a, (String) r[0], (Float) r[1], (Float) r[2], (Float) r[3]));
			}
			if (v.dodge && boxes.stream().anyMatch(b -> Drawing.overlaps(placed, b))) {
				return;
			}
			placed.addAll(boxes);
			for (java.lang.Object[] r : runs) {
				Drawing.text(c, a, (String) r[0], (Float) r[1], (Float) r[2], (Float) r[3]);
			}
		}
	}

	/** The render's Paint for the feature: a unique render's by the value of its field, else its own. */
	static Paint paintOf(FeatureRender r, FeatureDataSet ds, Feature f) {
		if (r instanceof FeatureRenderUnique) {
			FeatureRenderUnique u = (FeatureRenderUnique) r;
			int field = ds.GetFieldIndex(u.GetFieldName());
			int i = field < 0 ? -1 : u.GetIndex(f.GetFieldValue(field));
			return i < 0 ? u.GetPaint() : u.GetPaint(i);
		}
		return r instanceof FeatureRenderSimple ? ((FeatureRenderSimple) r).GetPaint() : null;
	}

	/** A label expression's text: a field's value, or the text with each [FIELD] replaced. */
	static String text(String expr, FeatureDataSet ds, Feature f) {
		int field = ds.GetFieldIndex(expr);
		if (field >= 0) {
			return String.valueOf(ShadowParameters.value(f.GetFieldValue(field))).trim();
		}
		Matcher m = FIELD.matcher(expr);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			int k = ds.GetFieldIndex(m.group(1));
			m.appendReplacement(b, Matcher.quoteReplacement(
					k < 0 ? m.group() : String.valueOf(ShadowParameters.value(f.GetFieldValue(k))).trim()));
		}
		return m.appendTail(b).toString();
	}

	/** Runs on the control's bitmap, one at a time. */
	static void onBitmap(int handle, java.util.function.BiConsumer<Canvas, State> job) {
		State s = Handles.get(handle);
		if (s != null) {
			synchronized (s) {
				job.accept(new Canvas(s.bitmap), s);
			}
		}
	}

	@Implementation
	protected static int initMapControl() {
		return Handles.add(new State());
	}

	@Implementation
	protected static void resize(int handle, int width, int height) {
		onBitmap(handle, (c, s) -> {
			s.width = width;
			s.height = height;
			s.bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
			s.bitmap.eraseColor(s.background);
		});
	}

	@Implementation
	protected static Map setMap(int handle, Map map) {
		State s = Handles.get(handle);
		Map old = s == null ? null : s.map;
		if (s != null) {
			s.map = map;
		}
		return old;
	}

	@Implementation
	protected static Map getMap(int handle) {
		State s = Handles.get(handle);
		return s == null ? null : s.map;
	}

	@Implementation
	protected static void setBackGroupColor(int handle, int r, int g, int b) {
		State s = Handles.get(handle);
		if (s != null) {
			s.background = Color.rgb(r, g, b);
		}
	}

	@Implementation
	protected static int getBackGroupColorR(int handle) {
		State s = Handles.get(handle);
		return s == null ? 0 : Color.red(s.background);
	}

	@Implementation
	protected static int getBackGroupColorG(int handle) {
		State s = Handles.get(handle);
		return s == null ? 0 : Color.green(s.background);
	}

	@Implementation
	protected static int getBackGroupColorB(int handle) {
		State s = Handles.get(handle);
		return s == null ? 0 : Color.blue(s.background);
	}

	@Implementation
	protected static Paint setPaint(int handle, Paint paint) {
		State s = Handles.get(handle);
		Paint old = s == null ? null : s.paint;
		if (s != null) {
			s.paint = paint;
		}
		return old;
	}

	@Implementation
	protected static Paint getPaint(int handle) {
		State s = Handles.get(handle);
		return s == null ? null : s.paint();
	}

	@Implementation
	protected static int encoderFile(int handle, String filename, int imagetype) {
		State s = Handles.get(handle);
		if (s == null || filename == null || imagetype != 1 && imagetype != 2) {
			return 0;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		synchronized (s) {
			s.bitmap.compress(imagetype == 1 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, bytes);
		}
		try (OutputStream out = new FileOutputStream(filename)) {
			bytes.writeTo(out);
			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	/** Writes each layer's data source parameters, data set, name and visibility, the view and background. */
	@Implementation
	protected static int toMWDOC(int handle, String docname, int isoverwrite) {
		State s = Handles.get(handle);
		File file = new File(docname);
		if (s == null || file.exists() && isoverwrite != 1) {
			return 0;
		}
		Properties doc = new Properties();
		doc.setProperty("view", s.cx + " " + s.cy + " " + s.scale);
		doc.setProperty("background", Integer.toString(s.background));
		Map m = s.map;
		int n = m == null ? 0 : m.GetLayerCount();
		doc.setProperty("layers", Integer.toString(n));
		for (int i = 0; i < n; i++) {
			Layer l = m.GetLayer(i);
			DataSet d = l.GetDataSet();
			DataSource src = d == null ? null : d.GetDataSource();
			String k = "layer." + i + ".";
			if (src == null) {
				continue;
			}
			doc.setProperty(k + "name", String.valueOf(l.GetName()));
			doc.setProperty(k + "visible", l.GetVisible().toString());
			doc.setProperty(k + "dataset", String.valueOf(d.GetName()));
			for (java.util.Map.Entry<String, Data> e : ShadowParameters.of(src.GetParameters()).entrySet()) {
				java.lang.Object v = ShadowParameters.value(e.getValue());
				doc.setProperty(k + "param." + e.getKey(), (v instanceof Integer ? "i" : v instanceof Double ? "d" : "s") + v);
			}
		}
		try (Writer w = new FileWriter(file)) {
			doc.store(w, "mapwork.swift map document (stand-in)");
			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	/** Rebuilds the map, view and background from a document; a data set that does not open is left out. */
	@Implementation
	protected static int fromMWDOC(int handle, String docname) {
		State s = Handles.get(handle);
		Properties doc = new Properties();
		try (Reader r = new FileReader(docname)) {
			doc.load(r);
			Map m = new Map();
			for (int i = 0; i < Integer.parseInt(doc.getProperty("layers", "0")); i++) {
				String k = "layer." + i + ".", pk = k + "param.";
				Parameters p = Parameters.CreateParameters();
				for (String key : doc.stringPropertyNames()) {
					String v = doc.getProperty(key);
					if (key.startsWith(pk)) {
						String t = v.substring(1);
						p.AddAttribute(key.substring(pk.length()), ShadowParameters.data(
								v.charAt(0) == 'i' ? Integer.valueOf(t) : v.charAt(0) == 'd' ? (java.lang.Object) Double.valueOf(t) : t));
					}
				}
				DataSource src = new DataSourceFactory().CreateDataSource(p);
				DataSet d = src == null ? null : src.OpenDataSet(doc.getProperty(k + "dataset"));
				Layer l = d == null ? null : d.CreateLayer(null);
				if (l != null) {
					l.SetName(doc.getProperty(k + "name"));
					l.SetVisible(Boolean.valueOf(doc.getProperty(k + "visible")));
					m.AddLayer(l);
				}
			}
			String[] view = doc.getProperty("view", "0 0 1").split(" ");
			if (s == null) {
				return 0;
			}
			s.cx = Double.parseDouble(view[0]);
			s.cy = Double.parseDouble(view[1]);
			s.scale = Double.parseDouble(view[2]);
			s.background = Integer.parseInt(doc.getProperty("background", Integer.toString(Color.WHITE)));
			s.map = m;
			return 1;
		} catch (IOException | RuntimeException e) {
			return 0;
		}
	}

	@Implementation
	protected static void refreshMapNew(int handle) {
		State s = Handles.get(handle);
		if (s == null) {
			return;
		}
		String desc = ShadowSetting.drawing();
		long start = System.nanoTime();
		synchronized (s) {
			s.drawing = true;
			s.broken = false;
			try {
				s.draw();
			} finally {
				s.drawing = false;
				ShadowSetting.drawn(desc, (System.nanoTime() - start) / 1e6);
			}
		}
	}

	@Implementation
	protected static void breakPaint(int handle) {
		State s = Handles.get(handle);
		if (s != null && s.drawing) {
			s.broken = true;
		}
	}

	@Implementation
	protected static int refreshing(int handle) {
		State s = Handles.get(handle);
		return s != null && s.drawing ? 1 : 0;
	}

	@Implementation
	protected static Bitmap getMapControlBitmap(int handle) {
		State s = Handles.get(handle);
		return s == null ? null : s.bitmap;
	}

	/** Shows the whole rectangle around its centre. */
	@Implementation
	protected static void setBounds(int handle, Rectangle rect) {
		State s = Handles.get(handle);
		if (s != null && rect != null) {
			s.cx = (rect.GetLeft() + rect.GetRight()) / 2;
			s.cy = (rect.GetTop() + rect.GetBottom()) / 2;
			s.scale = Math.max(Math.abs(rect.GetRight() - rect.GetLeft()) / Math.max(1, s.width),
					Math.abs(rect.GetTop() - rect.GetBottom()) / Math.max(1, s.height));
		}
	}

	@Implementation
	protected static Rectangle getBounds(int handle) {
		State s = Handles.get(handle);
		if (s == null) {
			return null;
		}
		double w = s.width / 2.0 * s.scale, h = s.height / 2.0 * s.scale;
		return new Rectangle(s.cx - w, s.cy + h, s.cx + w, s.cy - h);
	}

	@Implementation
	protected static void setCenter(int handle, Point pt) {
		State s = Handles.get(handle);
		if (s != null && pt != null) {
			s.cx = pt.GetX();
			s.cy = pt.GetY();
		}
	}

	@Implementation
	protected static Point getCenter(int handle) {
		State s = Handles.get(handle);
		return s == null ? null : new Point(s.cx, s.cy);
	}

	@Implementation
	protected static void setScale(int handle, double scale) {
		State s = Handles.get(handle);
		if (s != null) {
			s.scale = scale;
		}
	}

	@Implementation
	protected static double getScale(int handle) {
		State s = Handles.get(handle);
		return s == null ? 0 : s.scale;
	}

	/** The union of the layers' envelopes, or the empty Rectangle. */
	@Implementation
	protected static Rectangle getFullEnvelope(int handle) {
		State s = Handles.get(handle);
		Map m = s == null ? null : s.map;
		Rectangle all = null;
		for (int i = 0; m != null && i < m.GetLayerCount(); i++) {
			Rectangle e = m.GetLayer(i).GetEnvelope();
			if (e == null || e.GetLeft() > e.GetRight() || e.GetBottom() > e.GetTop()) {
				continue;
			}
			all = all == null ? e : new Rectangle(Math.min(all.GetLeft(), e.GetLeft()), Math.max(all.GetTop(), e.GetTop()),
					Math.max(all.GetRight(), e.GetRight()), Math.min(all.GetBottom(), e.GetBottom()));
		}
		return all == null ? new Rectangle() : all;
	}

	@Implementation
	protected static Point fromPixel(int handle, int x, int y) {
		State s = Handles.get(handle);
		return s == null ? null : new Point(s.cx + (x - s.width / 2.0) * s.scale, s.cy - (y - s.height / 2.0) * s.scale);
	}

	@Implementation
	protected static android.graphics.Point toPixel(int handle, double x, double y) {
		State s = Handles.get(handle);
		return s == null ? null : new android.graphics.Point(Math.round(s.x(x)), Math.round(s.y(y)));
	}

	@Implementation
	protected static void setDodgeLabel(int handle, int isdodgelabel) {
		State s = Handles.get(handle);
		if (s != null) {
			s.dodge = isdodgelabel == 1;
		}
	}

	@Implementation
	protected static int getDodgeLabel(int handle) {
		State s = Handles.get(handle);
		return s != null && s.dodge ? 1 : 0;
	}

	/** A draw2d element in pixels with the control's Paint. */
	@Implementation
	protected static void drawElement(int handle, Element element) {
		onBitmap(handle, (c, s) -> {
			if (element != null) {
				Drawing.element(c, element, 0, 0, Drawing.stroke(s.paint()), Drawing.fill(s.paint()), s.paint());
			}
		});
	}

	/** Text in the control's Paint's Font centred on the anchor, turned by degrees anticlockwise. */
	@Implementation
	protected static void drawText(int handle, String text, int anchorx, int anchory, int degree) {
		onBitmap(handle, (c, s) -> {
			if (text != null) {
				Drawing.text(c, Drawing.text(s.paint()), text, anchorx, anchory, -degree);
			}
		});
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: draws draw2d
 * Paints, elements, point styles, JTS geometries and text onto an android.graphics Canvas, for
 * the map control, its refresh events and the symbol preview. Text is centred on its anchor.
 */
package swiftjni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygon;

import mapwork.swift.draw2d.Brush;
import mapwork.swift.draw2d.Element;
import mapwork.swift.draw2d.Elliptical;
import mapwork.swift.draw2d.Font;
import mapwork.swift.draw2d.Line;
import mapwork.swift.draw2d.Paint;
import mapwork.swift.draw2d.Pen;
import mapwork.swift.draw2d.Point;
import mapwork.swift.draw2d.PointStyle;
import mapwork.swift.draw2d.PointSymbol;
import mapwork.swift.draw2d.PointSymbolBitmapFile;
import mapwork.swift.draw2d.PointSymbolElement;
import mapwork.swift.draw2d.Rect;
import mapwork.swift.draw2d.SolidBrush;

final class Drawing {
	private static final Map<String, Bitmap> SYMBOLS = new ConcurrentHashMap<>();

	/** Map units to pixels. */
	interface View {
		float x(double x);

		float y(double y);
	}

	private Drawing() {
	}

	static android.graphics.Paint plain(int color, android.graphics.Paint.Style style, float width) {
		android.graphics.Paint a = new android.graphics.Paint();
		a.setColor(color);
		a.setStyle(style);
		a.setStrokeWidth(width);
		return a;
	}

	/** The pen as a stroke, null when the Paint draws no line. */
	static android.graphics.Paint stroke(Paint p) {
		Pen pen = p == null ? null : p.GetPen();
		if (pen == null || pen.GetStyle() != Pen.Style.SolidStyle && pen.GetStyle() != Pen.Style.DashStyle) {
			return null;
		}
		android.graphics.Paint a = plain(pen.GetColor(), android.graphics.Paint.Style.STROKE, pen.GetWidth());
		if (pen.GetStyle() == Pen.Style.DashStyle) {
			float d = 4 * Math.max(1, pen.GetWidth());
			a.setPathEffect(new DashPathEffect(new float[] { d, d / 2 }, 0));
		}
		return a;
	}

	/** The brush as a fill, null when the Paint fills nothing. */
	static android.graphics.Paint fill(Paint p) {
		Brush b = p == null ? null : p.GetBrush();
		return b instanceof SolidBrush && b.GetStyle() == Brush.Style.SolidStyle
				? plain(((SolidBrush) b).GetColor(), android.graphics.Paint.Style.FILL, 0) : null;
	}

	/** The Font as a text paint: 12 px black without one. */
	static android.graphics.Paint text(Paint p) {
		Font f = p == null ? null : p.GetFont();
		android.graphics.Paint a = plain(0xFF000000, android.graphics.Paint.Style.FILL, 0);
		a.setAntiAlias(true);
		a.setTextSize(12);
		if (f != null) {
			a.setTypeface(Typeface.create(f.GetName(), Typeface.NORMAL));
			a.setTextSize(f.GetSize() > 0 ? f.GetSize() : 12);
			a.setColor(f.GetColor());
			a.setUnderlineText(f.GetUnderLine());
		}
		return a;
	}

	static void path(Canvas c, Path path, android.graphics.Paint stroke, android.graphics.Paint fill) {
		if (fill != null) {
			c.drawPath(path, fill);
		}
		if (stroke != null) {
			c.drawPath(path, stroke);
		}
	}

	/** A plain dot in the pen's colour, else the brush's, else black. */
	static void dot(Canvas c, Paint p, float x, float y) {
		android.graphics.Paint a = stroke(p);
		a = a != null ? a : fill(p);
		a = a != null ? plain(a.getColor(), android.graphics.Paint.Style.FILL, 0) : plain(0xFF000000, android.graphics.Paint.Style.FILL, 0);
		Pen pen = p == null ? null : p.GetPen();
		c.drawCircle(x, y, Math.max(2, pen == null ? 0 : pen.GetWidth()), a);
	}

	/** A point drawn by the Paint's point style, each symbol at its offset, or a dot. */
	static void marker(Canvas c, Paint p, float x, float y) {
		PointStyle ps = p == null ? null : p.GetPointStyle();
		int n = ps == null ? 0 : ps.GetPointSymbolCount();
		if (n == 0) {
			dot(c, p, x, y);
		}
		for (int i = 0; i < n; i++) {
			PointSymbol s = ps.GetPointSymbol(i);
			float sx = x + s.GetOffX(), sy = y + s.GetOffY();
			if (s instanceof PointSymbolElement) {
				PointSymbolElement e = (PointSymbolElement) s;
				if (e.GetElement() != null) {
					element(c, e.GetElement(), sx, sy, plain(e.GetLineColor(), android.graphics.Paint.Style.STROKE,
							e.GetLineWidth()), plain(e.GetFillColor(), android.graphics.Paint.Style.FILL, 0), null);
				}
			} else if (s instanceof PointSymbolBitmapFile) {
				Bitmap b = symbol((PointSymbolBitmapFile) s);
				if (b != null) {
					c.drawBitmap(b, sx - b.getWidth() / 2f, sy - b.getHeight() / 2f, null);
				}
			}
		}
	}

	/** The symbol's file as a bitmap, its transparent colour cleared. */
	private static Bitmap symbol(PointSymbolBitmapFile s) {
		String file = ShadowPointSymbolBitmapFile.file(s);
		Integer clear = ShadowPointSymbolBitmapFile.transparent(s);
		if (file == null) {
			return null;
		}
		return SYMBOLS.computeIfAbsent(file + "|" + clear, k -> {
			byte[] bytes;
			try {
				bytes = Files.readAllBytes(Paths.get(file));
			} catch (IOException e) {
				return null;
			}
			Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (b == null || clear == null) {
				return b;
			}
			int[] px = new int[b.getWidth() * b.getHeight()];
			b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
			for (int i = 0; i < px.length; i++) {
				px[i] = (px[i] & 0xFFFFFF) == (clear & 0xFFFFFF) ? 0 : px[i];
			}
			return Bitmap.createBitmap(px, b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
		});
	}

	/**
	 * An element in pixels from (x, y), with a stroke and a fill (either may be null); a Point
	 * element is the marker of the Paint given, or a dot in the stroke's colour.
	 */
	static void element(Canvas c, Element e, float x, float y, android.graphics.Paint stroke,
			android.graphics.Paint fill, Paint marker) {
		switch (e.GetType()) {
		case Point:
			Point p = (Point) e;
			if (marker != null) {
				marker(c, marker, x + p.GetX(), y + p.GetY());
			} else if (stroke != null) {
				c.drawCircle(x + p.GetX(), y + p.GetY(), Math.max(2, stroke.getStrokeWidth()),
						plain(stroke.getColor(), android.graphics.Paint.Style.FILL, 0));
			}
			break;
		case Line:
		case Polygon:
			int[] xy = ShadowLine.points((Line) e);
			Path path = new Path();
			for (int i = 0; i + 1 < xy.length; i += 2) {
				if (i == 0) {
					path.moveTo(x + xy[i], y + xy[i + 1]);
				} else {
					path.lineTo(x + xy[i], y + xy[i + 1]);
				}
			}
			if (e.GetType() == Element.ElementType.Polygon) {
				path.close();
			}
			path(c, path, stroke, e.GetType() == Element.ElementType.Polygon ? fill : null);
			break;
		case Rect:
			Rect r = (Rect) e;
			Path rect = new Path();
			rect.addRect(x + r.GetLeft(), y + r.GetTop(), x + r.GetRight(), y + r.GetBottom(), Path.Direction.CW);
			path(c, rect, stroke, fill);
			break;
		case Elliptial:
			Elliptical o = (Elliptical) e;
			Path oval = new Path();
			oval.addOval(new RectF(x - o.GetWidth() / 2f, y - o.GetHeight() / 2f, x + o.GetWidth() / 2f,
					y + o.GetHeight() / 2f), Path.Direction.CW);
			path(c, oval, stroke, fill);
			break;
		default:
			break;
		}
	}

	/** A JTS geometry in map units drawn with the Paint. */
	static void geometry(Canvas c, Geometry g, Paint p, View v) {
		if (g instanceof org.locationtech.jts.geom.Point && !g.isEmpty()) {
			marker(c, p, v.x(g.getCoordinate().x), v.y(g.getCoordinate().y));
		} else if (g instanceof LineString) {
			path(c, ring(new Path(), (LineString) g, v), stroke(p), null);
		} else if (g instanceof Polygon) {
			Polygon poly = (Polygon) g;
			Path path = ring(new Path(), poly.getExteriorRing(), v);
			for (int i = 0; i < poly.getNumInteriorRing(); i++) {
				ring(path, poly.getInteriorRingN(i), v);
			}
			path.setFillType(Path.FillType.EVEN_ODD);
			path(c, path, stroke(p), fill(p));
		} else if (g instanceof GeometryCollection) {
			for (int i = 0; i < g.getNumGeometries(); i++) {
				geometry(c, g.getGeometryN(i), p, v);
			}
		}
	}

	private static Path ring(Path path, LineString line, View v) {
		Coordinate[] cs = line.getCoordinates();
		for (int i = 0; i < cs.length; i++) {
			if (i == 0) {
				path.moveTo(v.x(cs[i].x), v.y(cs[i].y));
			} else {
				path.lineTo(v.x(cs[i].x), v.y(cs[i].y));
			}
		}
		return path;
	}

	/** The box that text centred on (x, y) and turned by degrees (clockwise on screen) covers. */
	static RectF box(android.graphics.Paint a, String s, float x, float y, float degrees) {
		float w = a.measureText(s) / 2, h = a.getTextSize() / 2;
		RectF r = new RectF(x - w, y - h, x + w, y + h);
		Matrix m = new Matrix();
		m.setRotate(degrees, x, y);
		m.mapRect(r);
		return r;
	}

	/** Text centred on (x, y), turned by degrees clockwise on screen. */
	static void text(Canvas c, android.graphics.Paint a, String s, float x, float y, float degrees) {
		c.save();
		c.rotate(degrees, x, y);
		c.drawText(s, x - a.measureText(s) / 2, y - (a.ascent() + a.descent()) / 2, a);
		c.restore();
	}

	/** Whether a box meets any of the boxes. */
	static boolean overlaps(List<RectF> placed, RectF r) {
		for (RectF p : placed) {
			if (RectF.intersects(p, r)) {
				return true;
			}
		}
		return false;
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: the files of a data
 * set NAME in DIR, per driver. SHAPE: NAME.shp and .shx (read and written here), .dbf (javadbf, in
 * Setting's platform charset when one is set). DXF: POINT, LINE and LWPOLYLINE read; written between
 * the header.dxf and trailer.dxf of Setting's temp directory. GDAL with EXT tif: ImageIO (gray samples
 * kept as they are), placed by a NAME.tfw world file, else in pixel units (left 0, top height). OOG: the stand-in's own plain text NAME.oog. A NAME.prj
 * gives the coordinate system. Other drivers open nothing.
 */
package swiftjni;

import static java.nio.ByteOrder.LITTLE_ENDIAN;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateArrays;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.io.WKTWriter;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFWriter;

import mapwork.swift.system.Setting;
import swiftjni.ShadowDataSet.Row;
import swiftjni.ShadowDataSet.Table;

/**
 * Turns a data set's files into a ShadowDataSet Table and writes it back. read makes an empty
 * Table for the source and name and lets the driver's reader fill in field names, field types,
 * rows and the geometry code, or, for tif, the pixels and placement; it then attaches any .prj
 * text as wkt. write hands the Table to the driver's writer, and both methods catch any Exception,
 * so a missing or malformed file gives null from read and false from write instead of throwing.
 * Field types are coded 1 integer, 2 double and 3 text throughout, and coerce fits each read value
 * to its field's code, so text that is not a number becomes null. Shapefile rows pair the n-th
 * shape with the n-th .dbf record, and their values stay null once the records run out. Within a
 * polygon record, the first ring and each later ring that is not counter-clockwise start a new
 * polygon, while counter-clockwise rings become holes of the polygon before them.
 */
final class DataFiles {
	static final GeometryFactory GF = new GeometryFactory();
	private static final List<Integer> SHP_TYPES = List.of(0, 1, 3, 5, 8, 5);

	private DataFiles() {
	}

	/** The files a driver writes; none for a driver that only reads or opens nothing. */
	static List<String> exts(String driver) {
		return switch (driver) {
		case "SHAPE" -> List.of(".shp", ".shx", ".dbf", ".prj");
		case "DXF" -> List.of(".dxf");
		case "OOG" -> List.of(".oog");
		default -> List.of();
		};
	}

	/** The geometry code of a JTS geometry: 1 point, 2 polyline, 3 polygon, 4 multipoint, else 0. */
	static int code(Geometry g) {
		return g instanceof Point ? 1 : g instanceof LineString || g instanceof MultiLineString ? 2
				: g instanceof Polygon || g instanceof MultiPolygon ? 3 : g instanceof MultiPoint ? 4 : 0;
	}

	/** A value as a field of the type keeps it (1 Integer, 2 Double, 3 String), null if it cannot be. */
	static Object coerce(Object v, int type) {
		try {
			if (v == null || type == 3) {
				return v == null ? null : v.toString();
			}
			double d = v instanceof Number n ? n.doubleValue() : Double.parseDouble(v.toString().trim());
			return type == 1 ? (Object) (int) d : (Object) d;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The data set NAME of the source; null when the driver opens nothing or its file cannot be read. */
	static Table read(ShadowDataSource.Source s, String name) {
		Table t = new Table(s, name);
		try {
			switch (s.driver) {
			case "SHAPE" -> readShape(t);
			case "DXF" -> readDxf(t);
			case "OOG" -> readOog(t);
			case "GDAL" -> {
				if (!"tif".equalsIgnoreCase(String.valueOf(s.params.get("EXT")))) {
					return null;
				}
				readTif(t);
			}
			default -> {
				return null;
			}
			}
			File prj = file(t, ".prj");
			t.wkt = prj.exists() ? Files.readString(prj.toPath()).trim() : null;
			return t;
		} catch (Exception e) {
			return null;
		}
	}

	/** Writes the table's files; false when its driver writes none or writing fails. */
	static boolean write(Table t) {
		try {
			switch (t.source.driver) {
			case "SHAPE" -> writeShape(t);
			case "DXF" -> writeDxf(t);
			case "OOG" -> writeOog(t);
			default -> {
				return false;
			}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static File file(Table t, String ext) {
		return new File(t.source.dir, t.name + ext);
	}

	private static Charset charset() {
		String name = ShadowSetting.charset();
		return name == null ? null : Charset.forName(name);
	}

	private static void readShape(Table t) throws Exception {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file(t, ".shp").toPath())).order(LITTLE_ENDIAN);
		t.geoType = Math.max(0, SHP_TYPES.subList(0, 5).indexOf(b.getInt(32)));
		List<Geometry> shapes = new ArrayList<>();
		for (int p = 100; p + 8 <= b.limit(); p += 8 + 2 * Integer.reverseBytes(b.getInt(p + 4))) {
			shapes.add(shape(b, p + 8));
		}
		List<Object[]> records = new ArrayList<>();
		File dbf = file(t, ".dbf");
		if (dbf.exists()) {
			Charset c = charset();
			FileInputStream in = new FileInputStream(dbf);
			try (DBFReader r = c == null ? new DBFReader(in) : new DBFReader(in, c)) {
				t.dbf = new DBFField[r.getFieldCount()];
				for (int i = 0; i < r.getFieldCount(); i++) {
					t.dbf[i] = r.getField(i);
					t.fieldNames.add(r.getField(i).getName());
					t.fieldTypes.add(type(r.getField(i)));
				}
				for (Object[] v; (v = r.nextRecord()) != null;) {
					records.add(v);
				}
			}
		}
		for (int i = 0; i < shapes.size(); i++) {
			Object[] v = new Object[t.fieldNames.size()];
			for (int j = 0; j < v.length && i < records.size(); j++) {
				v[j] = coerce(records.get(i)[j], t.fieldTypes.get(j));
			}
			t.rows.add(new Row(v, shapes.get(i)));
		}
	}

	private static int type(DBFField f) {
		return switch (f.getType()) {
		case LONG, AUTOINCREMENT -> 1;
		case NUMERIC, FLOATING_POINT -> f.getDecimalCount() == 0 ? 1 : 2;
		case DOUBLE, CURRENCY -> 2;
		default -> 3;
		};
	}

	private static Geometry shape(ByteBuffer b, int p) {
		int type = b.getInt(p);
		if (type == 1) {
			return GF.createPoint(coords(b, p + 4, 1)[0]);
		}
		if (type == 8) {
			return GF.createMultiPointFromCoords(coords(b, p + 40, b.getInt(p + 36)));
		}
		if (type != 3 && type != 5) {
			return null;
		}
		int parts = b.getInt(p + 36), points = b.getInt(p + 40);
		List<Geometry> geometries = new ArrayList<>();
		LinearRing shell = null;
		List<LinearRing> holes = new ArrayList<>();
		for (int i = 0; i < parts; i++) {
			int from = b.getInt(p + 44 + 4 * i), to = i + 1 < parts ? b.getInt(p + 48 + 4 * i) : points;
			Coordinate[] c = coords(b, p + 44 + 4 * parts + 16 * from, to - from);
			if (type == 3) {
				geometries.add(GF.createLineString(c));
			} else if (shell == null || !Orientation.isCCW(c)) {
				if (shell != null) {
					geometries.add(GF.createPolygon(shell, holes.toArray(new LinearRing[0])));
				}
				shell = GF.createLinearRing(c);
				holes.clear();
			} else {
				holes.add(GF.createLinearRing(c));
			}
		}
		if (shell != null) {
			geometries.add(GF.createPolygon(shell, holes.toArray(new LinearRing[0])));
		}
		return GF.buildGeometry(geometries);
	}

	private static Coordinate[] coords(ByteBuffer b, int at, int n) {
		Coordinate[] c = new Coordinate[n];
		for (int i = 0; i < n; i++) {
			c[i] = new Coordinate(b.getDouble(at + 16 * i), b.getDouble(at + 16 * i + 8));
		}
		return c;
	}

	private static void writeShape(Table t) throws Exception {
		int type = SHP_TYPES.get(Math.min(Math.max(t.geoType, 0), 5)), size = 100, n = 0;
		List<ByteBuffer> records = new ArrayList<>();
		Envelope e = new Envelope();
		for (Row r : t.rows) {
			records.add(content(r.geometry, type));
			size += 8 + records.get(records.size() - 1).capacity();
			if (r.geometry != null) {
				e.expandToInclude(r.geometry.getEnvelopeInternal());
			}
		}
		ByteBuffer shp = header(size, type, e), shx = header(100 + 8 * records.size(), type, e);
		for (ByteBuffer c : records) {
			shx.putInt(shp.position() / 2).putInt(c.capacity() / 2);
			shp.putInt(++n).putInt(c.capacity() / 2).put(c.array());
		}
		Files.write(file(t, ".shp").toPath(), shp.array());
		Files.write(file(t, ".shx").toPath(), shx.array());
		File dbf = file(t, ".dbf");
		Files.deleteIfExists(dbf.toPath());
		DBFField[] fields = new DBFField[t.fieldNames.size()];
		for (int i = 0; i < fields.length; i++) {
			int k = t.fieldTypes.get(i);
			fields[i] = t.dbf != null ? t.dbf[i] : k == 3 ? new DBFField(t.fieldNames.get(i), DBFDataType.CHARACTER, 254)
					: new DBFField(t.fieldNames.get(i), DBFDataType.NUMERIC, k == 1 ? 11 : 24, k == 1 ? 0 : 12);
		}
		if (fields.length > 0) {
			Charset c = charset();
			FileOutputStream out = new FileOutputStream(dbf);
			try (DBFWriter w = c == null ? new DBFWriter(out) : new DBFWriter(out, c)) {
				w.setFields(fields);
				for (Row r : t.rows) {
					w.addRecord(r.values);
				}
			}
		}
	}

	private static ByteBuffer header(int size, int type, Envelope e) {
		ByteBuffer b = ByteBuffer.allocate(size).putInt(9994).putInt(24, size / 2);
		b.order(LITTLE_ENDIAN).putInt(28, 1000).putInt(32, type);
		if (!e.isNull()) {
			b.putDouble(36, e.getMinX()).putDouble(44, e.getMinY()).putDouble(52, e.getMaxX()).putDouble(60, e.getMaxY());
		}
		return b.order(java.nio.ByteOrder.BIG_ENDIAN).position(100);
	}

	/** A record's content, little-endian: the geometry as a shape of the file's type. */
	private static ByteBuffer content(Geometry g, int type) {
		if (g == null || g.isEmpty()) {
			return ByteBuffer.allocate(4);
		}
		if (type == 1) {
			Coordinate c = g.getCoordinate();
			return ByteBuffer.allocate(20).order(LITTLE_ENDIAN).putInt(1).putDouble(c.x).putDouble(c.y);
		}
		List<Coordinate[]> parts = new ArrayList<>();
		for (int i = 0; i < g.getNumGeometries(); i++) {
			if (g.getGeometryN(i) instanceof Polygon q) {
				parts.add(ring(q.getExteriorRing(), false));
				for (int k = 0; k < q.getNumInteriorRing(); k++) {
					parts.add(ring(q.getInteriorRingN(k), true));
				}
			} else {
				parts.add(g.getGeometryN(i).getCoordinates());
			}
		}
		int n = g.getNumPoints(), at = 0;
		Envelope e = g.getEnvelopeInternal();
		ByteBuffer b = ByteBuffer.allocate(type == 8 ? 40 + 16 * n : 44 + 4 * parts.size() + 16 * n).order(LITTLE_ENDIAN)
				.putInt(type).putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
		if (type != 8) {
			b.putInt(parts.size());
		}
		b.putInt(n);
		for (Coordinate[] c : parts) {
			if (type != 8) {
				b.putInt(at);
				at += c.length;
			}
		}
		for (Coordinate[] c : parts) {
			for (Coordinate x : c) {
				b.putDouble(x.x).putDouble(x.y);
			}
		}
		return b;
	}

	/** A ring's points, clockwise for a shell and counter-clockwise for a hole, as shapefiles keep them. */
	private static Coordinate[] ring(LineString r, boolean ccw) {
		Coordinate[] c = r.getCoordinates().clone();
		if (Orientation.isCCW(c) != ccw) {
			CoordinateArrays.reverse(c);
		}
		return c;
	}

	private static void readDxf(Table t) throws Exception {
		List<String> l = Files.readAllLines(file(t, ".dxf").toPath(), ISO_8859_1);
		t.fieldNames.add("LAYER");
		t.fieldTypes.add(3);
		String type = null, layer = "0";
		List<Coordinate> c = new ArrayList<>();
		Coordinate end = new Coordinate();
		int flags = 0;
		boolean entities = false;
		for (int i = 0; i + 1 < l.size(); i += 2) {
			int code = Integer.parseInt(l.get(i).trim());
			String v = l.get(i + 1).trim();
			if (code == 0) {
				Geometry g = entity(type, c, end, flags);
				if (g != null) {
					t.rows.add(new Row(new Object[] { layer }, g));
					t.geoType = t.geoType == 0 ? code(g) : t.geoType;
				}
				entities &= !v.equals("ENDSEC");
				type = entities ? v : null;
				layer = "0";
				c = new ArrayList<>();
				end = new Coordinate();
				flags = 0;
			} else if (code == 2) {
				entities |= v.equals("ENTITIES");
			} else if (code == 8) {
				layer = v;
			} else if (code == 10) {
				c.add(new Coordinate(Double.parseDouble(v), 0));
			} else if (code == 20 && !c.isEmpty()) {
				c.get(c.size() - 1).y = Double.parseDouble(v);
			} else if (code == 11 || code == 21) {
				end.setOrdinate(code / 10 - 1, Double.parseDouble(v));
			} else if (code == 70) {
				flags = Integer.parseInt(v);
			}
		}
	}

	private static Geometry entity(String type, List<Coordinate> c, Coordinate end, int flags) {
		if (type == null || c.isEmpty()) {
			return null;
		}
		switch (type) {
		case "POINT":
			return GF.createPoint(c.get(0));
		case "LINE":
			return GF.createLineString(new Coordinate[] { c.get(0), end });
		case "LWPOLYLINE":
			if ((flags & 1) == 0 || c.size() < 3) {
				return GF.createLineString(c.toArray(new Coordinate[0]));
			}
			c.add(c.get(0).copy());
			return GF.createPolygon(c.toArray(new Coordinate[0]));
		default:
			return null;
		}
	}

	private static void writeDxf(Table t) throws Exception {
		String tmp = Setting.GetTmpDirectory();
		StringBuilder s = new StringBuilder(Files.readString(Path.of(tmp, "header.dxf"), ISO_8859_1));
		int li = t.field("LAYER");
		for (Row r : t.rows) {
			String layer = li >= 0 && r.values[li] != null ? r.values[li].toString() : "0";
			for (int i = 0; r.geometry != null && i < r.geometry.getNumGeometries(); i++) {
				Geometry g = r.geometry.getGeometryN(i);
				if (g instanceof Point p) {
					group(group(group(group(s, 0, "POINT"), 8, layer), 10, p.getX()), 20, p.getY());
				} else if (g instanceof Polygon q) {
					for (int k = -1; k < q.getNumInteriorRing(); k++) {
						Coordinate[] ring = (k < 0 ? q.getExteriorRing() : q.getInteriorRingN(k)).getCoordinates();
						polyline(s, layer, ring, ring.length - 1, 1);
					}
				} else {
					polyline(s, layer, g.getCoordinates(), g.getNumPoints(), 0);
				}
			}
		}
		s.append(Files.readString(Path.of(tmp, "trailer.dxf"), ISO_8859_1));
		Files.writeString(file(t, ".dxf").toPath(), s, ISO_8859_1);
	}

	private static void polyline(StringBuilder s, String layer, Coordinate[] c, int n, int flags) {
		group(group(group(group(s, 0, "LWPOLYLINE"), 8, layer), 90, n), 70, flags);
		for (int i = 0; i < n; i++) {
			group(group(s, 10, c[i].x), 20, c[i].y);
		}
	}

	private static StringBuilder group(StringBuilder s, int code, Object value) {
		return s.append(String.format("%3d\n", code)).append(value).append('\n');
	}

	private static void readTif(Table t) throws Exception {
		BufferedImage image = ImageIO.read(file(t, ".tif"));
		int w = t.width = image.getWidth(), h = t.height = image.getHeight();
		t.pixels = image.getRGB(0, 0, w, h, null, 0, w);
		if (image.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_GRAY) {
			int max = (1 << image.getColorModel().getComponentSize(0)) - 1;
			for (int i = 0; i < t.pixels.length; i++) {
				t.pixels[i] = t.pixels[i] & 0xFF000000 | image.getRaster().getSample(i % w, i / w, 0) * 255 / max * 0x010101;
			}
		}
		double[] a = { 1, 0, 0, -1, 0.5, h - 0.5 };
		File tfw = file(t, ".tfw");
		if (tfw.exists()) {
			List<String> l = Files.readAllLines(tfw.toPath());
			for (int i = 0; i < 6; i++) {
				a[i] = Double.parseDouble(l.get(i).trim());
			}
		}
		double left = a[4] - a[0] / 2, top = a[5] - a[3] / 2;
		t.placement = new Envelope(left, left + w * a[0], top, top + h * a[3]);
	}

	private static void readOog(Table t) throws Exception {
		WKTReader reader = new WKTReader(GF);
		for (String line : Files.readAllLines(file(t, ".oog").toPath())) {
			String[] f = line.split("\t", -1);
			switch (f[0]) {
			case "OOG" -> {
				t.geoType = Integer.parseInt(f[1]);
				t.desc = f[2];
			}
			case "F" -> {
				t.fieldNames.add(f[1]);
				t.fieldTypes.add(Integer.parseInt(f[2]));
			}
			case "P" -> t.parts.add(reader.read(f[1]));
			case "R" -> {
				Object[] v = new Object[t.fieldNames.size()];
				for (int i = 0; i < v.length; i++) {
					v[i] = f[i + 2].isEmpty() ? null : coerce(f[i + 2], t.fieldTypes.get(i));
				}
				t.rows.add(new Row(v, f[1].isEmpty() ? null : reader.read(f[1])));
			}
			default -> throw new IllegalStateException(line);
			}
		}
	}

	private static void writeOog(Table t) throws Exception {
		WKTWriter w = new WKTWriter(3);
		StringBuilder s = new StringBuilder("OOG\t").append(t.geoType).append('\t').append(t.desc).append('\n');
		for (int i = 0; i < t.fieldNames.size(); i++) {
			s.append("F\t").append(t.fieldNames.get(i)).append('\t').append(t.fieldTypes.get(i)).append('\n');
		}
		t.parts.forEach(p -> s.append("P\t").append(w.write(p)).append('\n'));
		for (Row r : t.rows) {
			s.append("R\t").append(r.geometry == null ? "" : w.write(r.geometry));
			for (Object v : r.values) {
				s.append('\t').append(v == null ? "" : v);
			}
			s.append('\n');
		}
		Files.writeString(file(t, ".oog").toPath(), s);
	}
}

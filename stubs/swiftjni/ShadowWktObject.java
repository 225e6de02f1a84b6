/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: every spatial
 * reference object is a WKT node (keyword, name, numbers, parts) kept behind its handle, written
 * as WKT and read back from it. Nodes are never changed once built, so systems share their parts.
 */
package swiftjni;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.*;
import mapwork.swift.geometry.Point;

@Implements(value = mapwork.swift.coordinatesystem.WktObject.class, isInAndroidSdk = false)
public class ShadowWktObject {
	/** A WKT node: its arguments are Strings, Doubles and Nodes; type is the wrapper class, null if none. */
	static final class Node {
		final String kw;
		final List<Object> args = new ArrayList<>();
		Class<?> type;

		Node(Class<?> type, String kw, Object... args) {
			this.type = type;
			this.kw = kw;
			for (Object a : args) {
				if (a != null) {
					this.args.add(a);
				}
			}
		}

		String name() {
			return args.isEmpty() || !(args.get(0) instanceof String) ? null : (String) args.get(0);
		}

		double num(int i) {
			return (Double) args.stream().filter(Double.class::isInstance).skip(i).findFirst().orElse(0.0);
		}

		Node kid(String k) {
			return (Node) args.stream().filter(a -> a instanceof Node && ((Node) a).kw.equals(k)).findFirst().orElse(null);
		}

		boolean has(String... ks) {
			return Arrays.stream(ks).allMatch(k -> kid(k) != null && kid(k).type != null);
		}

		@Override
		public String toString() {
			StringBuilder b = new StringBuilder(kw);
			for (Object a : args) {
				b.append(b.length() == kw.length() ? '[' : ',').append(a instanceof String ? '"' + (String) a + '"'
						: a instanceof Double ? BigDecimal.valueOf((Double) a).toPlainString() : a);
			}
			return args.isEmpty() ? kw : b.append(']').toString();
		}
	}

	private static final Pattern TOKEN = Pattern.compile("\\s*(\"[^\"]*\"|[\\[\\](),]|[^\\s\\[\\](),\"]+)");
	static final Node WGS84 = read("GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,"
			+ "298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\"," + Math.PI / 180 + "]]");

	@Implementation
	protected static String getName(int handle) {
		Node n = Handles.get(handle);
		return n == null ? null : n.name();
	}

	@Implementation
	protected static String toWKT(int handle) {
		Node n = Handles.get(handle);
		return n == null ? null : n.toString();
	}

	@Implementation
	protected static WktObject fromWKT(String wkt) {
		try {
			Node n = read(wkt);
			return n == null ? null : (WktObject) Handles.wrap(n.type, n);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The typed node that WKT text gives, null for text that is no spatial reference object. */
	static Node read(String text) {
		List<String> tokens = new ArrayList<>();
		Matcher m = TOKEN.matcher(text);
		int end = 0;
		while (m.find() && m.start() == end) {
			tokens.add(m.group(1));
			end = m.end();
		}
		int[] at = { 0 };
		Object o = text.substring(end).isBlank() ? arg(tokens, at) : null;
		return o instanceof Node && at[0] == tokens.size() && type((Node) o, null) != null ? (Node) o : null;
	}

	private static Object arg(List<String> t, int[] at) {
		String s = t.get(at[0]++);
		if (s.startsWith("\"")) {
			return s.substring(1, s.length() - 1);
		}
		if ("[](),".contains(s)) {
			throw new IllegalArgumentException(s);
		}
		if ("-+.0123456789".indexOf(s.charAt(0)) >= 0) {
			return Double.valueOf(s);
		}
		Node n = new Node(null, s.toUpperCase(Locale.ROOT));
		if (at[0] < t.size() && "[(".contains(t.get(at[0]))) {
			do {
				at[0]++;
				n.args.add(arg(t, at));
			} while (t.get(at[0]).equals(","));
			if (!"])".contains(t.get(at[0]++))) {
				throw new IllegalArgumentException();
			}
		}
		return n;
	}

	private static Class<?> type(Node n, String parent) {
		for (Object a : n.args) {
			if (a instanceof Node) {
				type((Node) a, n.kw);
			}
		}
		long nums = n.args.stream().filter(Double.class::isInstance).count();
		Node p = n.kid("PROJECTION");
		Class<?> t = switch (n.kw) {
		case "SPHEROID" -> nums > 1 ? Spheroid.class : null;
		case "DATUM" -> n.has("SPHEROID") ? Datum.class : null;
		case "PRIMEM" -> nums > 0 ? PrimeMeridian.class : null;
		case "PARAMETER" -> nums > 0 ? ProjectedCoordinateSystemParameter.class : null;
		case "UNIT" -> nums == 0 ? null : "GEOGCS".equals(parent) || parent == null
				&& n.name() != null && n.name().matches("(?i).*(deg|rad|gon|min|sec).*") ? AngularUnit.class : LinearUnit.class;
		case "GEOGCS" -> n.has("DATUM", "PRIMEM", "UNIT") ? GeographicCoordinateSystem.class : null;
		case "PROJCS" -> !n.has("GEOGCS", "UNIT") || p == null || p.name() == null
				|| !p.name().matches("(?i)transverse_mercator|gauss_kruger") ? null
				: n.name() != null && n.name().matches("(?i).*utm.*") ? UTMProjection.class : GaussKruGerProjection.class;
		default -> null;
		};
		return n.type = n.name() == null ? null : t;
	}

	static int add(Class<?> type, String kw, Object... args) {
		return Handles.add(new Node(type, kw, args));
	}

	static double num(int handle, int i) {
		Node n = Handles.get(handle);
		return n == null ? 0 : n.num(i);
	}

	/** A new wrapper of the class for the part kw of the handle's node, null if it has none. */
	static <T> T part(int handle, Class<T> type, String kw) {
		Node n = Handles.get(handle);
		return Handles.wrap(type, n == null ? null : n.kid(kw));
	}

	/** A new point with x, y and z, made through Point's own Java API. */
	static Point point(double x, double y, double z) {
		Point p = new Point(x, y, false, true);
		p.SetZ(z);
		return p;
	}
}

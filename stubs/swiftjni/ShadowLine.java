/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Line (and a Polygon) keeps
 * its points in order; the drawing code reads them through points.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Line;

@Implements(value = Line.class, isInAndroidSdk = false)
public class ShadowLine {
	@Implementation
	protected static int initLine() {
		return Kept.add(new Object[] { Kept.list() });
	}

	@Implementation
	protected static void addPoint(int handle, int x, int y) {
		Kept.list(Kept.of(handle), 0).add(new int[] { x, y });
	}

	@Implementation
	protected static int getPointCount(int handle) {
		return Kept.list(Kept.of(handle), 0).size();
	}

	/** The line's or polygon's points as x0, y0, x1, y1, ... */
	static int[] points(Line line) {
		int[][] list = Kept.<int[]>list(Kept.of(line), 0).toArray(new int[0][]);
		int[] xy = new int[list.length * 2];
		for (int i = 0; i < list.length; i++) {
			System.arraycopy(list[i], 0, xy, i * 2, 2);
		}
		return xy;
	}
}

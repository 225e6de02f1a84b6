/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a draw2d Polygon keeps its
 * points as a Line does.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Polygon;

@Implements(value = Polygon.class, isInAndroidSdk = false)
public class ShadowDraw2dPolygon {
	@Implementation
	protected static int initPolygon() {
		return ShadowLine.initLine();
	}
}

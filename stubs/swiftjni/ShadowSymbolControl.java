/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: the symbol
 * preview draws a sample point (1), line (2) or polygon (3) of a Paint in the given box.
 */
package swiftjni;

import android.graphics.Canvas;
import android.graphics.Path;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import mapwork.swift.controls.SymbolControl;
import mapwork.swift.draw2d.Paint;

@Implements(value = SymbolControl.class, isInAndroidSdk = false)
public class ShadowSymbolControl extends ShadowView {
	@Implementation
	protected static void paintSymbol(Paint paint, int symboltype, Canvas canvas, int x, int y, int width, int height) {
		if (paint == null || canvas == null) {
			return;
		}
		float m = Math.min(width, height) / 5f, l = x + m, t = y + m, r = x + width - m, b = y + height - m;
		Path path = new Path();
		if (symboltype == 1) {
			Drawing.marker(canvas, paint, x + width / 2f, y + height / 2f);
		} else if (symboltype == 2) {
			path.moveTo(l, b);
			path.lineTo(l + (r - l) / 3, t);
			path.lineTo(l + (r - l) * 2 / 3, b);
			path.lineTo(r, t);
			Drawing.path(canvas, path, Drawing.stroke(paint), null);
		} else if (symboltype == 3) {
			path.addRect(l, t, r, b, Path.Direction.CW);
			Drawing.path(canvas, path, Drawing.stroke(paint), Drawing.fill(paint));
		}
	}
}

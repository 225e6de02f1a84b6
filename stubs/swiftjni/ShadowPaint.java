/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a Paint keeps its Pen,
 * Brush, Font and PointStyle wrappers; a new one holds a solid black pen of width 1, the default
 * SolidBrush, a Font with no name and an empty PointStyle.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.graphics.Color;
import mapwork.swift.draw2d.Brush;
import mapwork.swift.draw2d.Font;
import mapwork.swift.draw2d.Paint;
import mapwork.swift.draw2d.Pen;
import mapwork.swift.draw2d.PointStyle;
import mapwork.swift.draw2d.SolidBrush;

@Implements(value = Paint.class, isInAndroidSdk = false)
public class ShadowPaint {
	@Implementation
	protected static int initPaint() {
		return Kept.add(new Object[] { new Pen(Pen.Style.SolidStyle, 1, Color.BLACK), new SolidBrush(),
				new Font(null), new PointStyle() });
	}

	@Implementation
	protected static Pen setPen(int handle, Pen pen) {
		return Kept.swap(handle, 0, pen);
	}

	@Implementation
	protected static Brush setBrush(int handle, Brush brush) {
		return Kept.swap(handle, 1, brush);
	}

	@Implementation
	protected static Font setFont(int handle, Font font) {
		return Kept.swap(handle, 2, font);
	}

	@Implementation
	protected static PointStyle setPointStyle(int handle, PointStyle style) {
		return Kept.swap(handle, 3, style);
	}

	@Implementation
	protected static Pen getPen(int handle) {
		return (Pen) Kept.of(handle).o[0];
	}

	@Implementation
	protected static Brush getBrush(int handle) {
		return (Brush) Kept.of(handle).o[1];
	}

	@Implementation
	protected static Font getFont(int handle) {
		return (Font) Kept.of(handle).o[2];
	}

	@Implementation
	protected static PointStyle getPointStyle(int handle) {
		return (PointStyle) Kept.of(handle).o[3];
	}
}

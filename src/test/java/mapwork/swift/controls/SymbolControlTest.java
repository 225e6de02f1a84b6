/*
 * Draws one pen-and-brush paint in a SymbolControl as a polygon, then as a line, then as a point,
 * and checks single pixels of each picture against the pen and brush colours. The helper builds,
 * lays out and draws a new control into a 60 by 40 bitmap each time. The three previews therefore
 * share only the paint.
 */
package mapwork.swift.controls;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import mapwork.swift.draw2d.Paint;
import mapwork.swift.draw2d.Pen;
import mapwork.swift.draw2d.SolidBrush;
import mapwork.swift.geometry.GeometryDefine.KGeometryType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SymbolControlTest {
	private static Bitmap preview(Paint paint, KGeometryType type) {
		SymbolControl symbol = new SymbolControl(RuntimeEnvironment.getApplication());
		symbol.Set(paint, type);
		// The control must be laid out before draw so that it has a size. The layout matches the
		// bitmap, so control and pixel coordinates are the same.
		symbol.layout(0, 0, 60, 40);
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		symbol.draw(new Canvas(b));
		return b;
	}

	@Test
	public void previewsAPaintAsPointLineOrPolygon() {
		Paint paint = new Paint();
		paint.SetPen(new Pen(Pen.Style.SolidStyle, 3, Color.RED));
		paint.SetBrush(new SolidBrush(Color.GREEN));
		Bitmap polygon = preview(paint, KGeometryType.KGTRectangle);
		// The centre must show the brush fill, x 8 the 3-pixel red outline, and x 3 the white
		// background outside the rectangle.
		assertEquals(Color.GREEN, polygon.getPixel(30, 20));
		assertEquals(Color.RED, polygon.getPixel(8, 20));
		assertEquals(Color.WHITE, polygon.getPixel(3, 20));
		Bitmap line = preview(paint, KGeometryType.KGTPolyline);
		// For the line and point previews only the pen colour shows, and areas away from the drawn
		// shape stay white.
		assertEquals(Color.RED, line.getPixel(44, 20));
		assertEquals(Color.WHITE, line.getPixel(15, 12));
		Bitmap point = preview(paint, KGeometryType.KGTMultiPoint);
		assertEquals(Color.RED, point.getPixel(30, 20));
		assertEquals(Color.WHITE, point.getPixel(30, 10));
	}
}

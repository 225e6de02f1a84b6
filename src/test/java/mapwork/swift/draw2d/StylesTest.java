/*
 * Fills a Paint with a pen, a brush, a font and point symbols, hands it to a FeatureRenderSimple,
 * and reads every setting back from the render. SetPen must return the pen it replaces. The pen
 * object must stay shared, so later edits still show. SetPointSymbol must ignore an index past the
 * end. Clearing the symbols read back from the render must also empty the original style, so the
 * render holds the same style and not a copy.
 */
package mapwork.swift.draw2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.system.FeatureRenderSimple;

@RunWith(RobolectricTestRunner.class)
public class StylesTest {
	@Test
	public void aRenderKeepsAPaintWithItsPenBrushFontAndPointSymbols() {
		Paint paint = new Paint();
		Pen pen = new Pen(Pen.Style.DashStyle, 3, 0x80FF2010);
		// SetPen returns the previous pen. For a new Paint that is the solid default, and on the
		// second call it is the dashed pen just set.
		assertEquals(Pen.Style.SolidStyle, paint.SetPen(pen).GetStyle());
		assertSame(pen, paint.SetPen(pen));
		// The width is changed after SetPen, yet the render later reads 5, because the paint keeps
		// this same pen object.
		pen.SetWidth(5);
		paint.SetBrush(new SolidBrush(0x40112233));
		Font font = new Font("serif");
		font.SetColor(0xC0102030);
		font.SetSize(14);
		font.SetUnderLine(true);
		paint.SetFont(font);

		PointSymbolElement mark = new PointSymbolElement();
		mark.SetElement(new Elliptical(6, 4));
		mark.SetFillColor(0xFF00FF00);
		mark.SetLineColor(0x7F0000FF);
		mark.SetOffset(2, -3);
		Polygon triangle = new Polygon();
		triangle.AddPoint(0, 0);
		triangle.AddPoint(4, 0);
		triangle.AddPoint(2, 3);
		PointSymbolElement outline = new PointSymbolElement();
		outline.SetElement(triangle);
		PointStyle style = paint.GetPointStyle();
		style.AddPointSymbol(mark);
		style.AddPointSymbol(new PointSymbolBitmapFile("pin.png", 0xFFFFFFFF));
		// Index 2 is past the two symbols, so nothing changes and null is returned. Index 1 then
		// replaces the bitmap symbol with the triangle.
		assertNull(style.SetPointSymbol(2, outline));
		style.SetPointSymbol(1, outline);

		FeatureRenderSimple render = new FeatureRenderSimple();
		// A new render has no paint, so SetPaint returns null as the previous one.
		assertNull(render.SetPaint(paint));
		Paint kept = render.GetPaint();
		assertEquals(Pen.Style.DashStyle, kept.GetPen().GetStyle());
		assertEquals(5, kept.GetPen().GetWidth());
		assertEquals(0x80FF2010, kept.GetPen().GetColor());
		assertEquals(0x40112233, ((SolidBrush) kept.GetBrush()).GetColor());
		assertEquals("serif", kept.GetFont().GetName());
		assertEquals(0xC0102030, kept.GetFont().GetColor());
		assertEquals(14, kept.GetFont().GetSize());
		assertTrue(kept.GetFont().GetUnderLine());
		PointStyle symbols = kept.GetPointStyle();
		assertEquals(2, symbols.GetPointSymbolCount());
		PointSymbolElement first = (PointSymbolElement) symbols.GetPointSymbol(0);
		assertEquals(4, ((Elliptical) first.GetElement()).GetHeight());
		assertEquals(0xFF00FF00, first.GetFillColor());
		assertEquals(0x7F0000FF, first.GetLineColor());
		assertEquals(-3, first.GetOffY());
		// The triangle is read back through Line, and its three added points are counted.
		assertEquals(3, ((Line) ((PointSymbolElement) symbols.GetPointSymbol(1)).GetElement()).GetPointCount());
		symbols.Clear();
		assertEquals(0, style.GetPointSymbolCount());
	}
}

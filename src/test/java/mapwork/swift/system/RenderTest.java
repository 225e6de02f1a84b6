/*
 * Checks that FeatureRenderUnique keeps one paint per field value, reachable by value or by list
 * index, and that indexes close up after deletes while the separate default paint stays. Also
 * checks that FeatureLineLabelRender keeps the style it was built with or later given, and its
 * link-same flag.
 */
package mapwork.swift.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.draw2d.Paint;
import mapwork.swift.system.FeatureLineLabelRender.FeatureLineLabelRenderStyle;
import mapwork.swift.system.data.DataInt;
import mapwork.swift.system.data.DataString;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {
	@Test
	public void uniquePaintsByValueAndByIndexSurviveADelete() {
		FeatureRenderUnique render = new FeatureRenderUnique("KIND");
		Paint other = new Paint(), one = new Paint(), road = new Paint(), three = new Paint();
		// The paint set without a value is kept apart from the per-value entries and is still
		// returned by GetPaint() after the deletes below.
		render.SetPaint(other);
		// Entries keep insertion order (1 at index 0, "road" at 1, 3 at 2). Setting a new value
		// returns null; setting an existing value replaces its paint and returns the old one.
		assertNull(render.SetPaint(new DataInt(1), one));
		render.SetPaint(new DataString("road"), road);
		render.SetPaint(new DataInt(3), three);
		assertSame(one, render.SetPaint(new DataInt(1), three));
		// SetPaint by index replaces the paint at that index and returns the old one. Index 3 is
		// past the three entries and gives null, and no entry is added, since only one remains
		// after the two deletes.
		assertSame(three, render.SetPaint(0, one));
		assertNull(render.SetPaint(3, three));
		// Values are matched by content, so a new DataInt(3) finds the entry added with another
		// DataInt(3), and an unknown value gives -1.
		assertEquals(2, render.GetIndex(new DataInt(3)));
		assertEquals(-1, render.GetIndex(new DataString("river")));
		assertSame(road, render.GetPaint(new DataString("road")));
		assertEquals("road", ((DataString) render.GetData(1)).GetValue());

		// Deleting by value shifts later entries down by one: value 3 moves from index 2 to index
		// 1.
		render.DeletePaint(new DataString("road"));
		assertEquals(1, render.GetIndex(new DataInt(3)));
		assertSame(three, render.GetPaint(1));
		render.DeletePaint(0);
		assertEquals(3, ((DataInt) render.GetData(0)).GetValue());
		assertEquals(-1, render.GetIndex(new DataInt(1)));
		// Once value 1 is deleted, neither its value nor the now out-of-range index 1 has a paint,
		// and both give null.
		assertNull(render.GetPaint(new DataInt(1)));
		assertNull(render.GetPaint(1));
		assertSame(other, render.GetPaint());
		assertEquals("KIND", render.GetFieldName());
	}

	@Test
	public void eachLineLabelRenderKeepsItsStyleAndLinkSame() {
		// The style comes from the constructor and can be changed later; link-same starts false
		// whatever the style.
		FeatureLineLabelRender along = new FeatureLineLabelRender(FeatureLineLabelRenderStyle.FLLRSCharAlong);
		FeatureLineLabelRender plain = new FeatureLineLabelRender(FeatureLineLabelRenderStyle.FLLRSNormal);
		assertEquals(FeatureLineLabelRenderStyle.FLLRSCharAlong, along.GetStyle());
		along.SetStyle(FeatureLineLabelRenderStyle.FLLRSAlong);
		assertFalse(along.GetLinkSame());
		along.SetLinkSame(true);
		assertEquals(FeatureLineLabelRenderStyle.FLLRSAlong, along.GetStyle());
		assertTrue(along.GetLinkSame());
		assertEquals(FeatureLineLabelRenderStyle.FLLRSNormal, plain.GetStyle());
		assertFalse(plain.GetLinkSame());
	}
}

/*
 * Checks ColorPickerDialog's palette through its view. The test draws the view into a bitmap at a
 * known size, reads the hue cells and the lower bar, then sends touches and redraws to see which
 * touches change the picked colour.
 */
package mapwork.swift.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerDialogTest {
	/**
	 * Renders the view at its current layout size into a fresh ARGB bitmap, so its pixels can be
	 * read without a window draw.
	 */
	private static Bitmap drawn(ColorPickerView view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void aTouchOnThePalettePicksItsColour() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ColorPickerDialog dialog = new ColorPickerDialog(activity);
		dialog.show();
		ColorPickerView view = dialog.mColorPickerView;
		assertTrue(view.isShown());
		// At 240 by 120 each of the 12 cells is 20 pixels wide and the hue row ends at y 60. So x
		// 5 is cell 0 (hue 0, red), x 85 is cell 4 (hue 120, green) and x 165 is cell 8 (hue 240,
		// blue).
		view.layout(0, 0, 240, 120);
		Bitmap before = drawn(view);
		assertEquals(0xFFFF0000, before.getPixel(5, 10));
		assertEquals(0xFF00FF00, before.getPixel(85, 10));
		assertEquals(0xFF0000FF, before.getPixel(165, 50));
		// Before any pick the lower bar reads 0, fully transparent.
		assertEquals(0, before.getPixel(120, 100));

		// 170 * 12 / 240 = 8.5, which truncates to cell 8, so the bar turns blue.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 170, 30, 0));
		assertEquals(0xFF0000FF, drawn(view).getPixel(120, 100));
		// y 100 lies in the lower half, which onTouchEvent ignores, so the colour stays blue.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 90, 100, 0));
		assertEquals(0xFF0000FF, drawn(view).getPixel(120, 100));
	}
}

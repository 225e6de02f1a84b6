package mapwork.swift.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.controls.MapControl;
import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Rectangle;

@RunWith(RobolectricTestRunner.class)
public class MapToolsTest {
	private static final int DOWN2 = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	private static final int UP2 = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	private MapControl map;

	/** A 400 x 300 view at one map unit a pixel, showing x 0..400 and y 0..300. */
	@Before
	public void setUp() {
		map = new MapControl(Robolectric.buildActivity(Activity.class).setup().get());
		map.layout(0, 0, 400, 300);
		map.SetScale(1);
		map.CenterAt(new Point(200, 150));
	}

	/** Touches with one finger per x, y pair. */
	private void touch(int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] ids = new PointerProperties[n];
		PointerCoords[] at = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new PointerProperties();
			ids[i].id = i;
			at[i] = new PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Left, top, right, bottom of the visible extent. */
	private double[] extent() {
		Rectangle r = map.GetExtent();
		return new double[] { r.GetLeft(), r.GetTop(), r.GetRight(), r.GetBottom() };
	}

	@Test
	public void aDragMovesTheMapWithTheFinger() {
		MapPanTool pan = new MapPanTool();
		map.SetCurTool(pan);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 150, 80);
		assertEquals(50, pan.GetMapLeft());
		assertArrayEquals(new double[] { 0, 300, 400, 0 }, extent(), 1e-9);
		touch(MotionEvent.ACTION_UP, 150, 80);
		// The map point (100, 200) that was under the finger is under it again at (150, 80).
		assertArrayEquals(new double[] { -50, 280, 350, -20 }, extent(), 1e-9);
		assertEquals(0, pan.GetMapLeft());
	}

	@Test
	public void aDraggedBoxFillsTheViewAndATapChangesNothing() {
		map.SetCurTool(new MapZoomInTool());
		touch(MotionEvent.ACTION_DOWN, 50, 50);
		touch(MotionEvent.ACTION_UP, 50, 50);
		assertArrayEquals(new double[] { 0, 300, 400, 0 }, extent(), 1e-9);

		touch(MotionEvent.ACTION_DOWN, 100, 75);
		touch(MotionEvent.ACTION_MOVE, 300, 225);
		touch(MotionEvent.ACTION_UP, 300, 225);
		assertArrayEquals(new double[] { 100, 225, 300, 75 }, extent(), 1e-9);
		assertEquals(0.5, map.GetScale(), 1e-9);

		// A second finger goes to the tool: the first finger's box zooms, and no pinch happens.
		touch(MotionEvent.ACTION_DOWN, 100, 75);
		touch(DOWN2, 100, 75, 350, 280);
		touch(MotionEvent.ACTION_MOVE, 300, 225, 390, 290);
		touch(UP2, 300, 225, 390, 290);
		touch(MotionEvent.ACTION_UP, 300, 225);
		assertArrayEquals(new double[] { 150, 187.5, 250, 112.5 }, extent(), 1e-9);
	}

	@Test
	public void fingersMovedApartZoomAroundThePointBetweenThem() {
		MapPanTool pan = new MapPanTool();
		map.SetCurTool(pan);
		touch(MotionEvent.ACTION_DOWN, 50, 50);
		touch(DOWN2, 50, 50, 150, 50);
		touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		touch(UP2, 50, 100, 250, 100);
		touch(MotionEvent.ACTION_UP, 50, 100);
		// Distance 100 to 200 halves the scale; the map point (100, 250) under the midpoint
		// (100, 50) is under the new midpoint (150, 100); the lift pans nothing.
		assertEquals(0.5, map.GetScale(), 1e-9);
		assertArrayEquals(new double[] { 25, 300, 225, 150 }, extent(), 1e-9);
	}

	@Test
	public void infoRunsOnTouchDown() {
		int[] infos = { 0 };
		map.SetCurTool(new InfoTool(5) {
			public void onInfo() {
				infos[0]++;
			}
		});
		touch(MotionEvent.ACTION_DOWN, 10, 20);
		assertEquals(1, infos[0]);
		touch(MotionEvent.ACTION_MOVE, 30, 20);
		touch(MotionEvent.ACTION_UP, 30, 20);
		assertEquals(1, infos[0]);
	}
}

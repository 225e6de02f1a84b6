/*
 * Checks LayerDialog's list of layers against a Map built from shapefiles in the test resources.
 * Each layer gets one row with its name and a check button, and the optional more button sits left
 * of the check button. A click flips only the row's own layer, also after the list has scrolled
 * and reused its row views.
 */
package mapwork.swift.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mapwork.swift.system.DataSource;
import mapwork.swift.system.DataSourceFactory;
import mapwork.swift.system.Layer;
import mapwork.swift.system.Map;
import mapwork.swift.system.Parameters;
import mapwork.swift.system.data.DataString;

@RunWith(RobolectricTestRunner.class)
public class LayerDialogTest {
	/**
	 * Depth-first search of the view tree for the first LayerControl; returns null when none is
	 * found.
	 */
	private static LayerControl find(View view) {
		if (view instanceof LayerControl)
			return (LayerControl) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			LayerControl found = find(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	private DataSource testData() throws Exception {
		Parameters shape = Parameters.CreateParameters();
		shape.AddAttribute("DRIVER", new DataString("SHAPE"));
		// DIR is the folder holding pts.shp; the data sets are then opened by name within that
		// folder.
		shape.AddAttribute("DIR", new DataString(new File(getClass().getResource("/data/pts.shp").toURI()).getParent()));
		return new DataSourceFactory().CreateDataSource(shape);
	}

	@Test
	public void aRowPerLayerAndItsCheckButtonFlipsTheLayersVisibility() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DataSource source = testData();
		Layer pts = source.OpenDataSet("pts").CreateLayer(null), zones = source.OpenDataSet("zones").CreateLayer(null);
		Map map = new Map();
		// The zones layer starts hidden, so its check button starts off and the first click on it
		// turns the layer on.
		zones.SetVisible(false);
		map.AddLayer(pts);
		map.AddLayer(zones);
		LayerDialog dialog = new LayerDialog(activity, map);
		dialog.show();
		// Runs the queued main-looper work so the dialog's list has laid out its rows before they
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		LayerControl list = find(dialog.getWindow().getDecorView());
		assertEquals(2, list.getChildCount());
		ViewGroup row0 = (ViewGroup) list.getChildAt(0), row1 = (ViewGroup) list.getChildAt(1);
		assertEquals("pts", ((TextView) row0.getChildAt(0)).getText().toString());
		assertEquals("zones", ((TextView) row1.getChildAt(0)).getText().toString());
		// Nothing counts as changed until a check button has been clicked.
		assertFalse(list.IsChanged());
		((LayerListItemView) row0).m_layeritem.SetMoreButtonVisible(true);
		((LayerListItemView) row0).Refresh();
		// Lays the row out again so the now visible more button has a width and a position to
		// check.
		row0.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		View more = row0.getChildAt(2);
		// The more button has a width and ends at or before the check button's left edge, so the
		// two do not overlap.
		assertTrue(more.getWidth() > 0 && more.getLeft() >= 0 && more.getRight() <= row0.getChildAt(1).getLeft());

		row0.getChildAt(1).performClick();
		assertFalse(pts.GetVisible());
		assertTrue(list.IsChanged());
		row1.getChildAt(1).performClick();
		assertTrue(zones.GetVisible());
		row1.getChildAt(1).performClick();
		assertFalse(zones.GetVisible());
	}

	@Test
	public void afterScrollingEachRowShowsAndFlipsItsOwnLayer() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DataSource source = testData();
		Map map = new Map();
		// Twelve rows are more than the dialog shows at once, so the list keeps only some row
		// views and rebinds them as it scrolls.
		Layer[] layers = new Layer[12];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = source.OpenDataSet("pts").CreateLayer(null);
			layers[i].SetName(String.format("L%02d", i));
			// Layers 0, 3, 6 and 9 start visible.
			layers[i].SetVisible(i % 3 == 0);
			map.AddLayer(layers[i]);
		}
		LayerDialog dialog = new LayerDialog(activity, map);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		LayerControl list = find(dialog.getWindow().getDecorView());
		assertTrue(list.getChildCount() < layers.length);
		// Scrolls far past the end so that the last layer's row is in view.
		list.scrollListBy(10000);
		shadowOf(Looper.getMainLooper()).idle();
		int first = list.getFirstVisiblePosition();
		assertEquals(layers.length - 1, list.getLastVisiblePosition());
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			assertEquals(String.format("L%02d", first + i), ((TextView) row.getChildAt(0)).getText().toString());
			// Each row's name and checkbox drawable must match the layer at its own position, not
			// the layer a reused view showed before.
			assertEquals((first + i) % 3 == 0 ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background,
					shadowOf(row.getChildAt(1).getBackground()).getCreatedFromResId());
		}
		((ViewGroup) list.getChildAt(9 - first)).getChildAt(1).performClick();
		// Clicking the row at position 9 (child 9 - first) hides L09 alone. Layers 0, 3 and 6 stay
		// visible and the rest stay hidden.
		for (int i = 0; i < layers.length; i++)
			assertEquals("L" + i, i % 3 == 0 && i != 9, layers[i].GetVisible());
	}
}

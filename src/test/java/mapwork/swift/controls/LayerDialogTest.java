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

	@Test
	public void aRowPerLayerAndItsCheckButtonFlipsTheLayersVisibility() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Parameters shape = Parameters.CreateParameters();
		shape.AddAttribute("DRIVER", new DataString("SHAPE"));
		shape.AddAttribute("DIR", new DataString(new File(getClass().getResource("/data/pts.shp").toURI()).getParent()));
		DataSource source = new DataSourceFactory().CreateDataSource(shape);
		Layer pts = source.OpenDataSet("pts").CreateLayer(null), zones = source.OpenDataSet("zones").CreateLayer(null);
		Map map = new Map();
		zones.SetVisible(false);
		map.AddLayer(pts);
		map.AddLayer(zones);
		LayerDialog dialog = new LayerDialog(activity, map);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		LayerControl list = find(dialog.getWindow().getDecorView());
		assertEquals(2, list.getChildCount());
		ViewGroup row0 = (ViewGroup) list.getChildAt(0), row1 = (ViewGroup) list.getChildAt(1);
		assertEquals("pts", ((TextView) row0.getChildAt(0)).getText().toString());
		assertEquals("zones", ((TextView) row1.getChildAt(0)).getText().toString());
		assertFalse(list.IsChanged());

		row0.getChildAt(1).performClick();
		assertFalse(pts.GetVisible());
		assertTrue(list.IsChanged());
		row1.getChildAt(1).performClick();
		assertTrue(zones.GetVisible());
		row1.getChildAt(1).performClick();
		assertFalse(zones.GetVisible());
	}
}

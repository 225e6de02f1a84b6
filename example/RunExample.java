/*
 * Runs the example under Robolectric, the host here (see README): starts MapActivity on the
 * shapefile and PNG path given as the system properties shp and png, lets the map draw, and prints
 * where the PNG went, the layer's name and its feature count.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import mapwork.swift.controls.mapcontrol.OnRefreshMapListener;
import mapwork.swift.controls.mapcontrol.RefreshMapEvent;

import mapwork.swift.system.FeatureDataSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunExample {
	@Test
	public void run() throws Exception {
		File png = new File(System.getProperty("png"));
		png.getParentFile().mkdirs();
		png.delete();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
				.putExtra("shp", System.getProperty("shp")).putExtra("png", png.getPath());
		ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).create();
		MapActivity activity = controller.get();
		AtomicInteger begun = new AtomicInteger();
		activity.mMapControl.addRefreshMapListener(new OnRefreshMapListener() {
			@Override
			public void onBeforeRefreshMap(RefreshMapEvent e) {
				begun.incrementAndGet();
			}
		});
		controller.start().resume().visible();
		// Each draw runs on a thread of its own, and the polls that end a refresh run on the paint
		// thread as the main looper's clock moves: the clock moves only once every draw begun has
		// logged its end, and then the paint thread is given time for its polls.
		for (int i = 0; i < 10 || !png.exists() && i < 100; i++) {
			for (int j = 0; j < 500 && ShadowLog.getLogsForTag("mapcontrol").stream()
					.filter(l -> l.msg.equals("refreshMapNew ok")).count() < begun.get(); j++) {
				Thread.sleep(10);
			}
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
		System.out.println("PNG: " + png.getAbsolutePath() + (png.exists() ? "" : " (not written)"));
		System.out.println("Layer: " + activity.mLayer.GetName());
		System.out.println("Features: " + ((FeatureDataSet) activity.mLayer.GetDataSet()).GetFeatureCount());
	}
}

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && (i < 10 || !png.exists() || activity.mMapControl.Refreshing()); i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		System.out.println("PNG: " + png.getAbsolutePath() + (png.exists() ? "" : " (not written)"));
		System.out.println("Layer: " + activity.mLayer.GetName());
		System.out.println("Features: " + ((FeatureDataSet) activity.mLayer.GetDataSet()).GetFeatureCount());
	}
}

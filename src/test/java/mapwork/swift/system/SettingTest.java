/*
 * Checks Setting's static helpers inside a Robolectric activity drawn with native graphics. The
 * helpers cover temp directory setup with the DXF header and trailer, config options, licence code
 * files, a timed test draw, alpha bitmaps, dip and pixel conversion, and the draw-time log that a
 * pan writes. Settings are reached only through static calls, so a path set before InitActivity,
 * such as the temp directory, decides where it writes.
 */
package mapwork.swift.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import mapwork.swift.controls.MapControl;
import mapwork.swift.controls.MapControlTest;
import mapwork.swift.controls.mapcontrol.OnRefreshMapListener;
import mapwork.swift.controls.mapcontrol.RefreshMapEvent;
import mapwork.swift.tools.MapPanTool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void initActivityCopiesTheDxfFilesAndKeepsOptions() throws Exception {
		assertTrue(Setting.InitActivity(activity));
		File tmp = new File(Setting.GetTmpDirectory());
		// Here InitActivity makes the activity's cache folder the temp directory and writes
		// header.dxf and trailer.dxf into it.
		assertEquals(activity.getCacheDir(), tmp);
		assertTrue(new String(Files.readAllBytes(new File(tmp, "header.dxf").toPath())).contains("HEADER"));
		assertTrue(new String(Files.readAllBytes(new File(tmp, "trailer.dxf").toPath())).contains("EOF"));

		// An option that has not been set gives the default passed in, and a set option gives its
		// value.
		assertEquals("none", Setting.GetConfigOption("SHAPE_ENCODING", "none"));
		Setting.SetConfigOption("SHAPE_ENCODING", "GBK");
		assertEquals("GBK", Setting.GetConfigOption("SHAPE_ENCODING", "none"));

		File chosen = new File(tmp, "chosen");
		chosen.mkdirs();
		// A temp directory chosen before InitActivity is kept, and the DXF files are copied into
		// it.
		Setting.SetTmpDirectory(chosen.getPath());
		Setting.InitActivity(activity);
		assertTrue(new File(chosen, "header.dxf").isFile());
		// A path that names a regular file cannot serve as the temp directory, so InitActivity
		// returns false.
		Setting.SetTmpDirectory(new File(chosen, "header.dxf").getPath());
		assertFalse(Setting.InitActivity(activity));
	}

	@Test
	public void licenceCodeIsWrittenAndRegistrationIsRefused() throws Exception {
		Setting.InitActivity(activity);
		// CreateICFile writes exactly the text that CreateICPlain returns, with nothing added.
		String code = Setting.CreateICPlain();
		assertFalse(code.isEmpty());
		File file = new File(Setting.GetTmpDirectory(), "ic.txt");
		assertTrue(Setting.CreateICFile(file.getPath()));
		assertEquals(code, new String(Files.readAllBytes(file.toPath())));
		// A path beneath a regular file cannot be created, so CreateICFile returns false.
		assertFalse(Setting.CreateICFile(new File(file, "not-a-dir/ic.txt").getPath()));

		Setting.SetSnFilePath(file.getPath());
		// Registering with the plain code itself is refused, and activation then checks as false.
		assertFalse(Setting.RegisterByICPlain(code));
		assertFalse(Setting.CheckSnActivation());
	}

	@Test
	public void javaDrawIsTimedAndAlphaIsApplied() {
		Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		// testJavaDraw returns a positive elapsed time for drawing on the given canvas.
		assertTrue(Setting.testJavaDraw(new Canvas(bitmap)) > 0);

		Bitmap source = Bitmap.createBitmap(new int[] { 0, 0xFFFFFFFF, 0xFF000000, 0 }, 2, 2, Bitmap.Config.ARGB_8888);
		// At 50, a fully transparent pixel stays 0, and opaque white and black keep their colour
		// with alpha 0x7F, which matches 255 × 50 / 100 = 127.5 rounded down.
		Bitmap alpha = Setting.CreateAlphaBitmap(source, 50);
		assertEquals(0, alpha.getPixel(0, 0));
		assertEquals(0x7FFFFFFF, alpha.getPixel(1, 0));
		assertEquals(0x7F000000, alpha.getPixel(0, 1));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dipAndPixelFollowTheDensity() {
		// hdpi is a density of 1.5, so 10 dip is 15 pixels and 15 pixels is 10 dip.
		assertEquals(15, Setting.DipToPixel(RuntimeEnvironment.getApplication(), 10));
		assertEquals(10, Setting.PixelToDip(RuntimeEnvironment.getApplication(), 15));
	}

	@Test
	public void panLogsTheTimeOfTheDrawThatFollows() throws Exception {
		File out = activity.getCacheDir(), log = new File(out, "drawtime.log");
		// drawtime.log is written in the output path set here.
		Setting.SetOutputPath(out.getPath());
		MapControl mc = new MapControl(activity);
		mc.layout(0, 0, 200, 100);
		mc.SetCurTool(new MapPanTool());
		// Waits for the draw thread that the layout started to log the end of its draw.
		for (int i = 0; i < 500 && MapControlTest.drawn() == 0; i++) {
			Thread.sleep(10);
		}
		// Records, at the start of each later refresh, whether the log already existed.
		List<Boolean> loggedBeforeDraw = new CopyOnWriteArrayList<>();
		mc.addRefreshMapListener(new OnRefreshMapListener() {
			public void onBeforeRefreshMap(RefreshMapEvent e) {
				loggedBeforeDraw.add(log.exists());
			}

			public void onAfterRefreshMap(RefreshMapEvent e) {
			}
		});
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// The finger goes down at x 10 and moves and lifts at x 60 with y 10 throughout: a
			// 50-pixel pan that starts one more draw.
			mc.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 10 : 60, 10, 0));
		}
		// Waits for the draw count to pass 1, meaning the draw started by the pan has finished.
		for (int i = 0; i < 500 && MapControlTest.drawn() == 1; i++) {
			Thread.sleep(10);
		}
		// Exactly one refresh followed the pan, and the log did not exist when it began, so the
		// log entry is written after that draw.
		assertEquals(List.of(false), loggedBeforeDraw);
		String text = new String(Files.readAllBytes(log.toPath()));
		// The log holds one line: the pan's centre, the scale and the draw time in milliseconds,
		// ended by a newline.
		assertTrue(text, text.matches("pan center=-?[0-9.E-]+,-?[0-9.E-]+ scale = [0-9.E-]+ drawtime = [0-9.E-]+ ms\n"));
		assertTrue(Double.parseDouble(text.replaceAll(".*drawtime = (.*) ms\\n", "$1")) > 0);
	}
}

/*
 * Drives AddDataCommand through its file dialog. The shapefile test resource is copied under the
 * name roads, and an empty old.kvr is created beside it. add runs the command, moves the dialog's
 * file list to the folder, clicks a row when one is named, presses OK and then idles the main
 * looper. The test then checks the map's layers and the layers the listeners received.
 */
package mapwork.swift.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import mapwork.swift.controls.FileListControl;
import mapwork.swift.controls.MapControl;
import mapwork.swift.controls.SelectFileDialogTest;
import mapwork.swift.system.Layer;

@RunWith(RobolectricTestRunner.class)
public class AddDataCommandTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final List<Layer> heard = new ArrayList<>();
	private AddDataCommand command;

	/** Runs the command, goes to dir and clicks the file's row (if any), then OK. */
	private void add(File dir, String file) {
		// excute, spelled as the command names it, shows the dialog that getLatestAlertDialog then
		// picks up.
		command.excute();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		FileListControl list = (FileListControl) shadowOf(dialog).getView();
		SelectFileDialogTest.goTo(list, dir);
		if (file != null)
			SelectFileDialogTest.click(list, file);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work posted after OK, so the layer and the listener calls
		// exist before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void okAddsTheChosenFilesLayerAndTellsTheListeners() throws Exception {
		File dir = tmp.getRoot();
		for (String ext : new String[] { ".shp", ".shx", ".dbf" })
			Files.copy(getClass().getResourceAsStream("/data/pts" + ext), new File(dir, "roads" + ext).toPath());
		// A zero-byte file with an extension that nothing here opens serves as the unreadable
		// choice.
		new File(dir, "old.kvr").createNewFile();
		MapControl map = new MapControl(Robolectric.buildActivity(Activity.class).setup().get());
		command = new AddDataCommand();
		command.onCreate(map);
		AddDataCommand.OnAddDataListener listener = new AddDataCommand.OnAddDataListener() {
			public void onAfterAdd(Layer layer) {
				heard.add(layer);
			}
		};
		command.AddOnAddDataListener(listener);
		// The same listener is registered twice, and each add calls it twice, so every count in
		// heard is doubled.
		command.AddOnAddDataListener(listener);

		// OK with no row clicked adds no layer and calls no listener.
		add(dir, null);
		assertEquals(0, map.GetMap().GetLayerCount());
		assertEquals(0, heard.size());

		add(dir, "roads.shp");
		assertEquals(1, map.GetMap().GetLayerCount());
		// One layer is added but heard has two entries, one for each registration.
		assertEquals(2, heard.size());
		assertEquals("roads", heard.get(1).GetName());
		assertEquals("roads", map.GetMap().GetLayer(0).GetName());
		assertEquals(Layer.LayerType.LTFeature, heard.get(0).GetType());

		// An unreadable file adds no layer, yet both registrations are still called, with null as
		// the layer.
		add(dir, "old.kvr");
		assertEquals(1, map.GetMap().GetLayerCount());
		assertEquals(4, heard.size());
		assertNull(heard.get(3));
	}
}

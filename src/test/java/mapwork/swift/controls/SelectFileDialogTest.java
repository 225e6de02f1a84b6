/*
 * Checks SelectFileDialog by working its file list as a user would. Rows are read from the list's
 * adapter, clicks go through performItemClick, and a listener records each click. The test walks
 * from the default folder to a temporary one, picks a file, enters and leaves a folder, changes
 * the extension filter and the dot-file setting, and ends at the root.
 */
package mapwork.swift.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectFileDialogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The rows' names, as the list shows them. */
	public static List<String> rows(FileListControl list) {
		List<String> names = new ArrayList<>();
		// Each adapter item is a map whose name entry is the row's text.
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add(((Map<?, ?>) adapter.getItem(i)).get("name").toString());
		return names;
	}

	/** Clicks the row of that name. */
	public static void click(FileListControl list, String name) {
		int i = rows(list).indexOf(name);
		assertTrue(name, i >= 0);
		// Builds the row's view from the adapter and clicks it as the list would, with position
		// and id both set to i.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Goes from where the list is to dir, through the '/' row and the folders' rows. */
	public static void goTo(FileListControl list, File dir) {
		// The "/" row jumps to the root. Each part of the absolute path, with the leading slash
		// dropped, is then clicked as a folder row.
		click(list, "/");
		for (String name : dir.getPath().substring(1).split("/"))
			click(list, name);
	}

	@Test
	public void aUserBrowsesToAFileAndChoosesIt() throws Exception {
		File dir = tmp.getRoot();
		tmp.newFolder("sub");
		// The upper-case extension checks that the filter ignores case; .hidden.shp matches the
		// filter but starts with a dot.
		tmp.newFile("roads.SHP");
		tmp.newFile("notes.txt");
		tmp.newFile(".hidden.shp");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SelectFileDialog dialog = new SelectFileDialog(activity);
		dialog.SetExtFilter(new String[] { ".shp" });
		dialog.show();
		FileListControl list = dialog.m_filelist;
		assertTrue(list.isShown());
		List<String> heard = new ArrayList<>();
		list.AddFileListItemListener(new FileListControl.FileListItemListener() {
			public void onAfterClick(Boolean isDir, String path) {
				heard.add(isDir + " " + path);
			}
		});

		assertEquals("/sdcard", dialog.GetDir());
		goTo(list, dir);
		assertEquals(dir.getPath(), dialog.GetDir());
		// The rows list "/" and ".." first, then files and folders by name. notes.txt fails the
		// filter and .hidden.shp is left out.
		assertEquals(List.of("/", "..", "roads.SHP", "sub"), rows(list));
		click(list, "roads.SHP");
		assertEquals("roads.SHP", dialog.GetFileName());
		assertEquals(dir.getPath(), dialog.GetDir());
		// A file click reports false with the bare name, and the folder stays the same.
		assertEquals("false roads.SHP", heard.get(heard.size() - 1));

		click(list, "sub");
		assertEquals(dir.getPath() + "/sub", dialog.GetDir());
		// Entering a folder clears the chosen file name and reports true with the full path.
		assertEquals("", dialog.GetFileName());
		assertEquals("true " + dir.getPath() + "/sub", heard.get(heard.size() - 1));
		click(list, "..");
		assertEquals(dir.getPath(), dialog.GetDir());

		// After HideBeginWidthDot with the .* filter, every entry is listed, .hidden.shp included;
		// after ShowBeginWidthDot it is left out again.
		list.HideBeginWidthDot();
		dialog.SetExtFilter(new String[] { ".*" });
		assertEquals(List.of("/", "..", ".hidden.shp", "notes.txt", "roads.SHP", "sub"), rows(list));
		list.ShowBeginWidthDot();
		dialog.SetExtFilter(new String[] { ".txt", ".shp" });
		assertEquals(List.of("/", "..", "notes.txt", "roads.SHP", "sub"), rows(list));

		click(list, "/");
		assertEquals("/", dialog.GetDir());
		assertTrue(rows(list).contains(dir.getParentFile().getName()));
		// At the root there is no ".." row.
		assertTrue(!rows(list).contains(".."));
	}
}

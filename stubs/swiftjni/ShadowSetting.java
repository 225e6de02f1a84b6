/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: Setting's state
 * (the activity, config options, temp directory, charset, output path, timers) and its licence
 * calls. The registration code is computed from the device; the licence server is not there, so
 * registration and activation always answer 0, and no key is made.
 */
package swiftjni;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import mapwork.swift.system.Setting;

@Implements(value = Setting.class, isInAndroidSdk = false)
public class ShadowSetting {
	private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
	private static volatile Activity activity;
	private static volatile String tmpDirectory;
	private static volatile String charset;
	private static volatile String outputPath;
	private static volatile String drawtimeDesc;
	private static volatile String snFilePath;

	/** The platform charset that Setting.SetPlatformCharSet set, or null. */
	public static String charset() {
		return charset;
	}

	/** Takes the description that setOutputDrawtime left for the map draw now starting, or null. */
	public static synchronized String drawing() {
		String desc = drawtimeDesc;
		drawtimeDesc = null;
		return desc;
	}

	/** Writes a draw's description to drawtime.log with how long that draw took. */
	public static void drawn(String desc, double milliseconds) {
		if (desc == null || outputPath == null) {
			return;
		}
		try (Writer writer = new FileWriter(new File(outputPath, "drawtime.log"), true)) {
			writer.write(desc + " drawtime = " + milliseconds + " ms\n");
		} catch (IOException e) {
			Log.w("Setting", "drawtime.log: " + e);
		}
	}

	@Resetter
	public static void reset() {
		CONFIG.clear();
		activity = null;
		tmpDirectory = charset = outputPath = snFilePath = drawtimeDesc = null;
	}

	@Implementation
	protected static int initActivity(Activity activity) {
		ShadowSetting.activity = activity;
		return activity == null ? 0 : 1;
	}

	@Implementation
	protected static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	@Implementation
	protected static void setConfigOption(String key, String value) {
		CONFIG.put(key, value);
	}

	@Implementation
	protected static String getConfigOption(String key, String defaultvalue) {
		return CONFIG.getOrDefault(key, defaultvalue);
	}

	@Implementation
	protected static String getTmpDirectory() {
		Activity current = activity;
		return tmpDirectory != null || current == null ? tmpDirectory : current.getCacheDir().getPath();
	}

	@Implementation
	protected static void setTmpDirectory(String dir) {
		tmpDirectory = dir;
	}

	@Implementation
	protected static String createICPlain() {
		Activity current = activity;
		String device = (current == null ? "" : current.getPackageName()) + "|" + getTmpDirectory();
		return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().toUpperCase();
	}

	@Implementation
	protected static int registerByICPlain(String plaincode) {
		return 0;
	}

	@Implementation
	protected static int createICFile(String filepath) {
		try (Writer writer = new FileWriter(filepath)) {
			writer.write(createICPlain());
			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	@Implementation
	protected static void setSnFilePath(String filepath) {
		snFilePath = filepath;
	}

	@Implementation
	protected static int checkSnActivation() {
		return 0;
	}

	@Implementation
	protected static void setPlatformCharSet(String charset) {
		ShadowSetting.charset = charset;
	}

	@Implementation
	protected static void setOutputPath(String path) {
		outputPath = path;
	}

	/** The line is written when the next map draw ends, with that draw's time. */
	@Implementation
	protected static synchronized void setOutputDrawtime(String desc) {
		drawtimeDesc = desc;
	}

	@Implementation
	protected static int getTimeSpec() {
		return Handles.add(System.nanoTime());
	}

	@Implementation
	protected static double getTimeSpan(int timerIntptr) {
		Long start = Handles.get(timerIntptr);
		return start == null ? 0 : (System.nanoTime() - start) / 1e6;
	}

	@Implementation
	protected static String test() {
		return "swiftjni, the stand-in for libSwiftJni";
	}
}

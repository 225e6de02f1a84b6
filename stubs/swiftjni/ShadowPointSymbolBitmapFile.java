/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a bitmap file symbol keeps
 * its file name and, when given one, the red, green and blue of its transparent colour (slots
 * 2-4, slot 5 set to 1). The drawing code reads them through file and transparent.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.graphics.Color;
import mapwork.swift.draw2d.PointSymbolBitmapFile;

@Implements(value = PointSymbolBitmapFile.class, isInAndroidSdk = false)
public class ShadowPointSymbolBitmapFile {
	@Implementation
	protected static int initPointSymbolBitmapFile(String fileName) {
		return Kept.add(new Object[] { fileName });
	}

	@Implementation
	protected static int initPointSymbolBitmapFileAlpha(String fileName, int red, int green, int blue) {
		return Kept.add(new Object[] { fileName }, 0, 0, red, green, blue, 1);
	}

	/** The symbol's file name. */
	static String file(PointSymbolBitmapFile symbol) {
		return (String) Kept.of(symbol).o[0];
	}

	/** The opaque colour drawn as transparent, null when the symbol has none. */
	static Integer transparent(PointSymbolBitmapFile symbol) {
		int[] v = Kept.of(symbol).v;
		return v[5] == 1 ? Color.rgb(v[2], v[3], v[4]) : null;
	}
}

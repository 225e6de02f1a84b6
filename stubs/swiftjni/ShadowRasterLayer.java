/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a raster layer's
 * size in pixels is its raster's.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.RasterLayer;

@Implements(value = RasterLayer.class, isInAndroidSdk = false)
public class ShadowRasterLayer {
	@Implementation
	protected static int getRasterXSize(int layer) {
		ShadowLayer.State s = Handles.get(layer);
		return s == null ? 0 : s.table.width;
	}

	@Implementation
	protected static int getRasterYSize(int layer) {
		ShadowLayer.State s = Handles.get(layer);
		return s == null ? 0 : s.table.height;
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: every point symbol keeps
 * its x and y offsets in slots 0 and 1.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.PointSymbol;

@Implements(value = PointSymbol.class, isInAndroidSdk = false)
public class ShadowPointSymbol {
	@Implementation
	protected static void setOffset(int handle, int offX, int offY) {
		Kept.set(handle, 0, offX, offY);
	}

	@Implementation
	protected static void setOffX(int handle, int offX) {
		Kept.set(handle, 0, offX);
	}

	@Implementation
	protected static void setOffY(int handle, int offY) {
		Kept.set(handle, 1, offY);
	}

	@Implementation
	protected static int getOffX(int handle) {
		return Kept.of(handle).v[0];
	}

	@Implementation
	protected static int getOffY(int handle) {
		return Kept.of(handle).v[1];
	}
}

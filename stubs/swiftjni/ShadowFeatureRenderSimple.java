/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a simple render keeps its
 * Paint wrapper (none at first).
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Paint;
import mapwork.swift.system.FeatureRenderSimple;

@Implements(value = FeatureRenderSimple.class, isInAndroidSdk = false)
public class ShadowFeatureRenderSimple {
	@Implementation
	protected static int initFeatureRenderSimple() {
		return Kept.add();
	}

	@Implementation
	protected static Paint setPaint(int handle, Paint paint) {
		return Kept.swap(handle, 0, paint);
	}

	@Implementation
	protected static Paint getPaint(int handle) {
		return (Paint) Kept.of(handle).o[0];
	}
}

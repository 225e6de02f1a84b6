/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a line label render keeps
 * its style code (slot 0) and link-same flag (1, off at first).
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.FeatureLineLabelRender;

@Implements(value = FeatureLineLabelRender.class, isInAndroidSdk = false)
public class ShadowFeatureLineLabelRender {
	@Implementation
	protected static int initLineLabelRender(int style) {
		return Kept.add(style);
	}

	@Implementation
	protected static int getLineLabelRenderStyle(int handle) {
		return Kept.of(handle).v[0];
	}

	@Implementation
	protected static void setLineLabelRenderStyle(int handle, int style) {
		Kept.set(handle, 0, style);
	}

	@Implementation
	protected static int getLinkSame(int handle) {
		return Kept.of(handle).v[1];
	}

	@Implementation
	protected static void setLinkSame(int handle, int iLinkSame) {
		Kept.set(handle, 1, iLinkSame);
	}
}

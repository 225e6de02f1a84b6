/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a polygon label render
 * has no settings of its own, so it keeps a blank state.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.FeaturePolygonLabelRender;

@Implements(value = FeaturePolygonLabelRender.class, isInAndroidSdk = false)
public class ShadowFeaturePolygonLabelRender {
	@Implementation
	protected static int initPolygonLabelRender() {
		return Kept.add();
	}
}

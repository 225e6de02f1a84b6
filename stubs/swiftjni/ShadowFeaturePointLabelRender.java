/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a point label render
 * has no settings of its own, so it keeps a blank state.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.FeaturePointLabelRender;

@Implements(value = FeaturePointLabelRender.class, isInAndroidSdk = false)
public class ShadowFeaturePointLabelRender {
	@Implementation
	protected static int initPointLabelRender() {
		return Kept.add();
	}
}

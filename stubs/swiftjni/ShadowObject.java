/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: Object's release
 * frees the one handle it is given.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.Object;

@Implements(value = Object.class, isInAndroidSdk = false)
public class ShadowObject {
	@Implementation
	protected static void releaseNative(int nativeintptr) {
		Handles.release(nativeintptr);
	}
}

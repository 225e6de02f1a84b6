/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a DataString keeps its
 * value in a one-element box behind its handle.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.data.DataString;

@Implements(value = DataString.class, isInAndroidSdk = false)
public class ShadowDataString {
	@Implementation
	protected static int initDataString(String value) {
		return Handles.add(new String[] { value });
	}

	@Implementation
	protected static void setValue(int nativep, String value) {
		String[] box = Handles.get(nativep);
		if (box != null) {
			box[0] = value;
		}
	}

	@Implementation
	protected static String getValue(int nativep) {
		String[] box = Handles.get(nativep);
		return box == null ? null : box[0];
	}
}

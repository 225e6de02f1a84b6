/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a DataInt keeps its
 * value in a one-element box behind its handle.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.data.DataInt;

@Implements(value = DataInt.class, isInAndroidSdk = false)
public class ShadowDataInt {
	@Implementation
	protected static int initDataInt(int value) {
		return Handles.add(new int[] { value });
	}

	@Implementation
	protected static void setValue(int nativep, int value) {
		int[] box = Handles.get(nativep);
		if (box != null) {
			box[0] = value;
		}
	}

	@Implementation
	protected static int getValue(int nativep) {
		int[] box = Handles.get(nativep);
		return box == null ? 0 : box[0];
	}
}

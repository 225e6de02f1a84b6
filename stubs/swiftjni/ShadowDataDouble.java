/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a DataDouble keeps its
 * value in a one-element box behind its handle.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.data.DataDouble;

@Implements(value = DataDouble.class, isInAndroidSdk = false)
public class ShadowDataDouble {
	@Implementation
	protected static int initDataDouble(double value) {
		return Handles.add(new double[] { value });
	}

	@Implementation
	protected static void setValue(int nativep, double value) {
		double[] box = Handles.get(nativep);
		if (box != null) {
			box[0] = value;
		}
	}

	@Implementation
	protected static double getValue(int nativep) {
		double[] box = Handles.get(nativep);
		return box == null ? 0 : box[0];
	}
}

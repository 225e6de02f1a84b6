/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a refresh event
 * draws elements and text over its map control's bitmap, as the control's own calls do.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.controls.mapcontrol.RefreshMapEvent;
import mapwork.swift.draw2d.Element;

@Implements(value = RefreshMapEvent.class, isInAndroidSdk = false)
public class ShadowRefreshMapEvent {
	@Implementation
	protected static void drawElement(int nativemapcontrol, Element elem) {
		ShadowMapControl.drawElement(nativemapcontrol, elem);
	}

	@Implementation
	protected static void drawText(int nativemapcontrol, String str, int x, int y, int angle) {
		ShadowMapControl.drawText(nativemapcontrol, str, x, y, angle);
	}
}

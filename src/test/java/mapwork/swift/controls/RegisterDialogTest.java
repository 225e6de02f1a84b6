/*
 * Checks RegisterDialog and its RegisterLayout form. The form shows the code Setting makes, and
 * the OK button sends the licence text for registration only when that text is not empty. When the
 * form is an activity's whole content, every part is laid out inside it and a real touch on OK
 * sends the code.
 */
package mapwork.swift.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.Setting;
import swiftjni.ShadowSetting;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegisterDialogTest.Sent.class)
public class RegisterDialogTest {
	/** The stand-in's Setting, noting each code sent for registration and what it answered. */
	@Implements(value = Setting.class, isInAndroidSdk = false)
	public static class Sent extends ShadowSetting {
		/**
		 * Static, so the list outlives each test; the tests clear it before clicking.
		 */
		static final List<String> sent = new ArrayList<>();

		@Implementation
		protected static int registerByICPlain(String code) {
			// Passes the call on to ShadowSetting, then records the code together with its answer.
			int answer = ShadowSetting.registerByICPlain(code);
			sent.add(code + "=" + answer);
			return answer;
		}
	}

	@Test
	public void theCodeIsShownAndALicenceCodeIsSentAndRefused() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Setting.InitActivity(activity);
		RegisterDialog dialog = new RegisterDialog(activity);
		dialog.show();
		RegisterLayout form = dialog.m_regview;
		assertTrue(form.isShown());
		// The form's children by position: 1 is the code field, 3 the licence field and 4 the OK
		// button.
		EditText code = (EditText) form.getChildAt(1), licence = (EditText) form.getChildAt(3);
		Button ok = (Button) form.getChildAt(4);
		assertEquals(Setting.CreateICPlain(), code.getText().toString());
		assertFalse(code.getText().toString().isEmpty());

		Sent.sent.clear();
		ok.performClick();
		// An empty licence field sends nothing.
		assertEquals(List.of(), Sent.sent);
		licence.setText("ABCD-1234");
		ok.performClick();
		assertEquals(List.of("ABCD-1234=0"), Sent.sent);
		// The answer 0 leaves the product not activated.
		assertFalse(Setting.CheckSnActivation());
	}

	@Test
	public void asAnActivitysContentEveryPartShowsAndTheButtonSendsTheCode() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Setting.InitActivity(activity);
		RegisterLayout form = new RegisterLayout(activity);
		activity.setContentView(form);
		shadowOf(Looper.getMainLooper()).idle();
		// Each part has some height and its bottom lies within the form.
		for (int i = 0; i < form.getChildCount(); i++)
			assertTrue("part " + i, form.getChildAt(i).getHeight() > 0 && form.getChildAt(i).getBottom() <= form.getHeight());
		((EditText) form.getChildAt(3)).setText("ABCD-1234");
		Button ok = (Button) form.getChildAt(4);
		int[] at = new int[2];
		// Window coordinates, since the touch is sent through the decor view and must hit OK by
		// its position.
		ok.getLocationInWindow(at);
		Sent.sent.clear();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			activity.getWindow().getDecorView().dispatchTouchEvent(
					MotionEvent.obtain(0, 0, action, at[0] + ok.getWidth() / 2, at[1] + ok.getHeight() / 2, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("ABCD-1234=0"), Sent.sent);
	}
}

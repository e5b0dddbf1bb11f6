/*
 * Checks how LoadActivity starts with and without a speech engine. Without one, it shows the
 * download dialog and starts neither an activity nor a service. With one, the back key finishes it
 * and every activity held in LoginUtil.activityList.
 */
package com.talrelor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talrelor.AppTestCase;
import com.talrelor.R;
import com.talrelor.util.LoginUtil;

public class LoadActivityTest extends AppTestCase {

	@Test
	public void withoutEngineShowsInstallDialogAndOpensNothing() {
		LoadActivity activity = Robolectric.buildActivity(LoadActivity.class).setup().get();

		assertEquals(app.getString(R.string.download_confirm_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void backKeyFinishesEveryActivity() {
		registerSpeechEngine();
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		// resetApp emptied the list, so this activity is known to be in it only because it is
		// added here.
		LoginUtil.activityList.add(other);

		// onKeyDown must report the key as handled by returning true.
		assertTrue(load.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		assertTrue(load.isFinishing());
		assertTrue(other.isFinishing());
	}
}

/*
 * Starts every activity the manifest declares for the launcher, with a speech engine registered,
 * and checks what each one does on start. LoadActivity must start the SMS service and open the
 * login screen. Any other launcher activity must show its four command buttons and speak its
 * greeting. Both LoadActivity and OpenDDIatSpeakingAlertDialog must be among the launcher
 * activities.
 */
package com.talrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.talrelor.login.LoadActivity;
import com.talrelor.login.LoginActivity;
import com.talrelor.opendd.OpenDDIatSpeakingAlertDialog;
import com.talrelor.sms.SmsListenerService;

/**
 * The start: every launcher activity of the manifest, on a device with a speech engine.
 */
public class AppStartTest extends AppTestCase {

	@Test
	public void launchesEachLauncherActivity() throws Exception {
		registerSpeechEngine();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<String> launched = new ArrayList<String>();
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
			String name = info.activityInfo.name;
			// Each activity is built from the class named in the manifest and given the launcher
			// intent aimed at it, so it starts the way the launcher would start it; setup runs it
			// through to resumed.
			Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
					new Intent(main).setClassName(app, name)).setup().get();
			if (activity instanceof LoadActivity) {
				assertEquals(SmsListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
				assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			} else {
				for (int id : new int[] { R.id.iatbutton_qingbo_minling, R.id.iatbutton_jisuan_minling, R.id.iatbutton_dakai_minling, R.id.iatbutton_sousuo_minling }) {
					assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
				}
				// spoken() runs the main looper first, so speech queued during start is included.
				assertTrue(spoken().contains(app.getString(R.string.show_openDD_dialog2)));
			}
			launched.add(name);
		}
		assertTrue(launched.contains(LoadActivity.class.getName()));
		assertTrue(launched.contains(OpenDDIatSpeakingAlertDialog.class.getName()));
	}
}

/*
 * Drives the login screen through its widgets. A login with remember-me must start
 * SmsListenerService with the user name, set LoginUtil.UserName, and refill name, password and
 * check box when the screen is opened again. A login without remember-me clears the saved password
 * and the check box. The two options-menu items are checked as well.
 */
package com.talrelor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talrelor.AppTestCase;
import com.talrelor.R;
import com.talrelor.sms.SmsListenerService;
import com.talrelor.util.LoginUtil;

public class LoginActivityTest extends AppTestCase {

	private LoginActivity login(String name, String password, boolean rememberMe) throws InterruptedException {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_edit_username)).setText(name);
		((EditText) activity.findViewById(R.id.login_edit_password)).setText(password);
		((CheckBox) activity.findViewById(R.id.login_cb_rememberme)).setChecked(rememberMe);
		activity.findViewById(R.id.login_btn_login).performClick();
		// The login runs on its own thread and ends by starting the service.
		for (int i = 0; i < 500 && shadowOf(app).peekNextStartedService() == null; i++) {
			Thread.sleep(10);
			idle();
		}
		return activity;
	}

	private LoginActivity reopen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void rememberMeKeepsNameAndPasswordAndStartsTheService() throws Exception {
		login("张三", "secret", true);

		// Taking the intent empties the queue, which the second login needs, because its wait loop
		// stops as soon as any started service is queued.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(SmsListenerService.class.getName(), service.getComponent().getClassName());
		assertEquals("张三", service.getStringExtra("MAP_USERNAME"));
		assertEquals("张三", LoginUtil.UserName);
		LoginActivity again = reopen();
		assertEquals("张三", ((EditText) again.findViewById(R.id.login_edit_username)).getText().toString());
		assertEquals("secret", ((EditText) again.findViewById(R.id.login_edit_password)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.login_cb_rememberme)).isChecked());

		// Same name and password, now without remember-me.
		login("张三", "secret", false);

		LoginActivity cleared = reopen();
		assertEquals("", ((EditText) cleared.findViewById(R.id.login_edit_password)).getText().toString());
		assertFalse(((CheckBox) cleared.findViewById(R.id.login_cb_rememberme)).isChecked());
	}

	@Test
	public void menuShowsAboutAndExits() {
		LoginActivity activity = reopen();

		// Item 1 shows the about dialog and leaves the activity open; item 0 finishes it.
		shadowOf(activity).clickMenuItem(1);
		assertEquals(app.getString(R.string.aboutInfo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(activity.isFinishing());

		shadowOf(activity).clickMenuItem(0);
		assertTrue(activity.isFinishing());
	}
}

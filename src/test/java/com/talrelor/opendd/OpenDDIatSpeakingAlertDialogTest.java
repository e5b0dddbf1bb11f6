/*
 * Tests the voice-command screen end to end. Most tests open it on a device with a speech engine
 * and 100 points, press a command button, feed recognized text through the latest recognizer, and
 * check the intent it starts and the reply it speaks. The other tests cover rude words, empty
 * results, a lost or missing network, no points, the points spent per utterance, a missing engine,
 * and voice input appended to typed text.
 */
package com.talrelor.opendd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import com.talrelor.AppTestCase;
import com.talrelor.R;

public class OpenDDIatSpeakingAlertDialogTest extends AppTestCase {

	private Activity open() {
		registerSpeechEngine();
		awardPoints(100);
		return Robolectric.buildActivity(OpenDDIatSpeakingAlertDialog.class).setup().get();
	}

	/**
	 * Pressing the button starts listening, so hear has a recognizer to deliver to.
	 */
	private Activity say(int button, String text) {
		Activity activity = open();
		activity.findViewById(button).performClick();
		hear(text);
		return activity;
	}

	private String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Joins the action with the target package for an app launch, or with the data URI for a
		// call or a web page, e.g. "android.intent.action.CALL tel:13800138000".
		return intent.getAction() + " " + (intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getDataString());
	}

	private void assertReply(int reply) {
		assertEquals(app.getString(reply), lastSpoken());
	}

	@Test
	public void callsANumberOrAContact() {
		// Registered under the contacts authority, the provider answers with the phone-data
		// columns, and spoken names are looked up there.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);

		Activity activity = say(R.id.iatbutton_qingbo_minling, "请拨13800138000");
		assertEquals(Intent.ACTION_CALL + " tel:13800138000", started(activity));
		assertReply(R.string.show_openDD_qingbo_ok);

		// Later texts go to the same latest recognizer with no new button press.
		hear("请拨张三");
		assertEquals(Intent.ACTION_CALL + " tel:13912345678", started(activity));

		// A name the provider doesn't know starts nothing and gets the apology reply.
		hear("请拨李四");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertReply(R.string.show_openDD_sorrygetonapp);
	}

	@Test
	public void calculates() {
		Activity activity = say(R.id.iatbutton_jisuan_minling, "计算3加5");
		// The result is a double, so 3 plus 5 reads 8.0; it is both spoken and shown as a toast.
		assertEquals("3加5等于8.0", lastSpoken());
		assertEquals("3加5等于8.0", ShadowToast.getTextOfLatestToast());

		// Text with no numbers can't be calculated: the fixed apology is spoken and nothing is
		// started.
		hear("计算天气");
		assertEquals("很抱歉，这是一个复杂的计算，小秘书也算不出结果！", lastSpoken());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void opensAnAppOrItsSite() {
		// Only this package is installed, so the first command finds a launcher activity, while
		// the second falls back to a web page.
		install("com.tencent.mm");

		Activity activity = say(R.id.iatbutton_dakai_minling, "打开微信");
		assertEquals(Intent.ACTION_MAIN + " com.tencent.mm", started(activity));
		assertReply(R.string.show_openDD_dakai_ok);

		hear("打开淘宝");
		assertEquals(Intent.ACTION_VIEW + " http://www.taobao.com", started(activity));

		// A name with neither an app nor a site gets the apology.
		hear("打开火星");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertReply(R.string.show_openDD_sorrygetonapp);
	}

	@Test
	public void searches() {
		Activity activity = say(R.id.iatbutton_sousuo_minling, "搜索天气");
		// The search term goes into the URL as spoken. 查找搞笑视频 opens the video search instead, with
		// word=搞笑视频.
		assertEquals(Intent.ACTION_VIEW + " http://www.baidu.com/s?ie=utf-8&wd=天气", started(activity));
		assertReply(R.string.show_openDD_sousuo_ok);

		hear("查找搞笑视频");
		assertEquals(Intent.ACTION_VIEW + " http://v.baidu.com/v?ie=utf-8&word=搞笑视频", started(activity));

		// A bare search-engine name with no term starts nothing.
		hear("百度");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertReply(R.string.show_openDD_sorrygetonapp);
	}

	@Test
	public void answersRudeWordsAndEmptyResults() {
		open();
		// Rude words get their own reply instead of being treated as a command.
		hear("你妈的");
		assertReply(R.string.show_openDD_zhanghua);

		// A bundle with no recognition list reaches the app as a null result, which gets the
		// ask-again reply.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(new android.os.Bundle());
		assertReply(R.string.show_djj_getonspeaking);
	}

	@Test
	public void reportsALostConnection() {
		open();
		// The stub recognizer maps platform network errors to ERROR_NETWORK, which the screen
		// answers with the no-internet reply.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
		assertReply(R.string.no_internet);
	}

	@Test
	public void withoutNetworkSaysSoInsteadOfListening() {
		registerSpeechEngine();
		awardPoints(100);
		// With no active network NetWorkUtil reports unavailable, so the screen toasts and speaks
		// the warning and never sends a recognizer intent.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(OpenDDIatSpeakingAlertDialog.class).setup();

		assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		assertTrue(spoken().contains(app.getString(R.string.no_internet)));
		assertNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
	}

	@Test
	public void withoutPointsDoesNotListen() {
		registerSpeechEngine();
		// No awardPoints call here, so the balance is 0 and pressing a button only speaks the
		// no-points title and content together.
		Activity activity = Robolectric.buildActivity(OpenDDIatSpeakingAlertDialog.class).setup().get();
		activity.findViewById(R.id.iatbutton_sousuo_minling).performClick();

		assertEquals(app.getString(R.string.nomoney_content), ShadowToast.getTextOfLatestToast());
		assertTrue(spoken().contains(app.getString(R.string.nomoney_title) + app.getString(R.string.nomoney_content)));
		assertNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
	}

	@Test
	public void endOfSpeechSpendsPoints() {
		open();
		// One finished utterance costs money_djj_hujiao_points, taken from the 100 that open()
		// awarded.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnEndOfSpeech();
		assertEquals(100 - Integer.valueOf(app.getString(R.string.money_djj_hujiao_points)), points());
	}

	@Test
	public void withoutEngineShowsInstallDialogAndStaysUp() {
		Activity activity = Robolectric.buildActivity(OpenDDIatSpeakingAlertDialog.class).setup().get();
		// The stub recognizer reports its engine check through a task posted to the main looper,
		// so that task must run before the dialog appears.
		idle();

		assertEquals(app.getString(R.string.download_confirm_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void voiceInputIsAppendedToTheText() {
		Activity activity = open();
		EditText text = (EditText) activity.findViewById(R.id.iat_text);
		text.setText("你好");
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("世界")));

		// The voice input is appended to what is already typed: 你好 plus 世界 gives 你好世界.
		shadowOf(activity).callOnActivityResult(1099, Activity.RESULT_OK, data);

		assertEquals("你好世界", text.getText().toString());
	}
}

/*
 * Base for the Robolectric tests. Before each test it puts the app's static state back. It also
 * offers helpers that shape the emulated device (installed apps, a speech engine, a contacts
 * provider), move points through the AppConnect stub, feed text to the latest speech recognizer
 * and read what text-to-speech said. hear and the speech readers run the main looper, because the
 * code under test posts its work there.
 */
package com.talrelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.talrelor.opendd.OpenDDIatSpeakingAlertDialog;
import com.talrelor.util.LoginUtil;
import com.talrelor.util.TtsSpeakingUtil;

/**
 * The device and the app's statics, set up as each test needs them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected Application app;

	@Before
	public void resetApp() throws Exception {
		// Static fields of the app's classes outlive a test, so they are reset here. A null mTts
		// makes code under test run initSpeechSynthesizer again instead of reusing an earlier
		// test's engine.
		app = RuntimeEnvironment.getApplication();
		TtsSpeakingUtil.mTts = null;
		setStatic(TtsSpeakingUtil.class, "can_yuying", true);
		setStatic(OpenDDIatSpeakingAlertDialog.class, "yuying4bao", 1);
		setStatic(OpenDDIatSpeakingAlertDialog.class, "iattext", "");
		LoginUtil.activityList.clear();
	}

	/**
	 * Reflection reaches a field whatever its access; an unknown name throws NoSuchFieldException
	 * and fails setup.
	 */
	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** An app with a launcher activity, installed on the device. */
	protected void install(String packageName) {
		// The package also gets a launcher activity, named packageName + ".Main", so that an
		// intent for that package's launcher can resolve.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	/** A speech recognition service on the device. */
	protected void registerSpeechEngine() {
		// Registering a service for the recognition interface is what puts an engine on the
		// device; tests that skip this see the download dialog.
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.example.speech";
		info.serviceInfo.name = "com.example.speech.RecognitionService";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);
	}

	protected void awardPoints(int points) {
		AppConnect.getInstance(app).awardPoints(points, new PointsReader());
	}

	protected int points() {
		// reader.total is read right after the call, which relies on getPoints reporting before it
		// returns, as the AppConnect stub does.
		PointsReader reader = new PointsReader();
		AppConnect.getInstance(app).getPoints(reader);
		return reader.total;
	}

	/** What the latest recognizer heard. */
	protected void hear(String text) {
		Bundle results = new Bundle();
		// Only one candidate is given. The stub recognizer turns an empty text into a null result.
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(text)));
		// Results go to the most recently created recognizer, so listening must already have
		// started; idle then runs what the app posted in response.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		idle();
	}

	/** All that the latest text-to-speech said. */
	protected List<String> spoken() {
		// Covers only the latest TextToSpeech instance.
		idle();
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
	}

	protected String lastSpoken() {
		idle();
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A contacts provider that knows 张三. Under the authority icc, its columns are the SIM card's. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Columns depend on the authority: "icc" gets name and number, any other authority
			// gets the phone-data columns. One class can therefore stand for both the SIM card and
			// the contacts store.
			MatrixCursor cursor = new MatrixCursor("icc".equals(uri.getAuthority())
					? new String[] { "name", "number" } : new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			// Only selectionArgs[0] is matched, and only 张三 returns a row; any other name gives an
			// empty cursor.
			if ("张三".equals(selectionArgs[0])) {
				cursor.addRow(new Object[] { "张三", "13912345678" });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/**
	 * Keeps the last reported total; a failure is ignored, so total stays 0.
	 */
	private static class PointsReader implements UpdatePointsNotifier {
		int total;

		@Override
		public void getUpdatePoints(String currencyName, int total) {
			this.total = total;
		}

		@Override
		public void getUpdatePointsFailed(String error) {
		}
	}
}

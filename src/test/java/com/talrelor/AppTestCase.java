package com.talrelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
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
		app = RuntimeEnvironment.getApplication();
		TtsSpeakingUtil.mTts = null;
		setStatic(TtsSpeakingUtil.class, "can_yuying", true);
		setStatic(OpenDDIatSpeakingAlertDialog.class, "yuying4bao", 1);
		setStatic(OpenDDIatSpeakingAlertDialog.class, "iattext", "");
		LoginUtil.activityList.clear();
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** A speech recognition service on the device. */
	protected void registerSpeechEngine() {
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
		PointsReader reader = new PointsReader();
		AppConnect.getInstance(app).getPoints(reader);
		return reader.total;
	}

	/** What the latest recognizer heard. */
	protected void hear(String text) {
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(text)));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		idle();
	}

	/** All that the latest text-to-speech said. */
	protected List<String> spoken() {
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

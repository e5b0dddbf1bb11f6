/*
 * Stand-in for the speech SDK's recognizer (no registry serves that SDK). It hands on to the
 * platform's own speech recognizer and reports its callbacks in the SDK's form.
 */
package com.iflytek.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 语音识别
 */
public class SpeechRecognizer implements ISpeechModule {
	/** 网络连接错误 */
	public static final int ERROR_NETWORK = 20001;
	/** 没有语音服务 */
	public static final int ERROR_NO_ENGINE = 21001;

	private final Map<String, String> parameters = new HashMap<String, String>();
	private final android.speech.SpeechRecognizer recognizer;

	public SpeechRecognizer(Context context, final InitListener listener) {
		recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
		final int code = SpeechUtility.getUtility(context).queryAvailableEngines().length > 0 ? 0 : ERROR_NO_ENGINE;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInit(SpeechRecognizer.this, code);
			}
		});
	}

	/**
	 * Parameters are only stored here and never read, so no setting changes recognition, unlike
	 * the speech SDK, whose setParameter configures the session.
	 */
	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	public void startListening(final RecognizerListener listener) {
		recognizer.setRecognitionListener(new RecognitionListener() {
			@Override
			public void onReadyForSpeech(Bundle params) {
			}

			@Override
			public void onBeginningOfSpeech() {
				try {
					listener.onBeginOfSpeech();
				} catch (RemoteException e) {
				}
			}

			@Override
			public void onRmsChanged(float rmsdB) {
				try {
					listener.onVolumeChanged((int) rmsdB);
				} catch (RemoteException e) {
				}
			}

			@Override
			public void onBufferReceived(byte[] buffer) {
			}

			@Override
			public void onEndOfSpeech() {
				try {
					listener.onEndOfSpeech();
				} catch (RemoteException e) {
				}
			}

			@Override
			public void onError(int error) {
				boolean network = error == android.speech.SpeechRecognizer.ERROR_NETWORK
						|| error == android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT;
				try {
					listener.onError(network ? ERROR_NETWORK : error);
				} catch (RemoteException e) {
				}
			}

			@Override
			public void onResults(Bundle results) {
				List<String> texts = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
				RecognizerResult result = null;
				if (texts != null && !texts.isEmpty() && texts.get(0) != null && texts.get(0).length() > 0) {
					result = new RecognizerResult(toJson(texts.get(0)));
				}
				try {
					// Each recognition is reported as a single final result with isLast true,
					// unlike the SDK, which can deliver a result in several pieces.
					listener.onResult(result, true);
				} catch (RemoteException e) {
				}
			}

			@Override
			public void onPartialResults(Bundle partialResults) {
			}

			@Override
			public void onEvent(int eventType, Bundle params) {
			}
		});
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		recognizer.startListening(intent);
	}

	public void cancel(RecognizerListener listener) {
		recognizer.cancel();
	}

	public void destory() {
		recognizer.destroy();
	}

	/**
	 * 识别文本写成 {"ws":[{"cw":[{"w":"文本"}]}]}
	 */
	private static String toJson(String text) {
		try {
			JSONObject word = new JSONObject().put("w", text);
			JSONObject wordSet = new JSONObject().put("cw", new JSONArray().put(word));
			return new JSONObject().put("ws", new JSONArray().put(wordSet)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}

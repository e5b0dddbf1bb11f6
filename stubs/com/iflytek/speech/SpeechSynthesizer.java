/*
 * Stand-in for the speech SDK's synthesizer (no registry serves that SDK). It hands on to the
 * platform's own text-to-speech.
 */
package com.iflytek.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音合成
 */
public class SpeechSynthesizer implements ISpeechModule {
	/** 语速、音调 0–100，50 为正常 */
	private static final float NORMAL_LEVEL = 50f;

	private final Map<String, String> parameters = new HashMap<String, String>();
	private final TextToSpeech tts;

	public SpeechSynthesizer(Context context, final InitListener listener) {
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				listener.onInit(SpeechSynthesizer.this, status);
			}
		});
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	/**
	 * Unlike the SDK's synthesizer, which reports begin, progress and completion to the listener,
	 * this stub ignores the listener, so no callbacks arrive.
	 */
	public void startSpeaking(String text, SynthesizerListener listener) {
		tts.setSpeechRate(level("speed") / NORMAL_LEVEL);
		tts.setPitch(level("pitch") / NORMAL_LEVEL);
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
	}

	public void stopSpeaking(SynthesizerListener listener) {
		tts.stop();
	}

	public void destory() {
		tts.shutdown();
	}

	private float level(String key) {
		String value = parameters.get(key);
		return value == null ? NORMAL_LEVEL : Float.parseFloat(value);
	}
}

/*
 * Stand-in for the speech SDK's utility (no registry serves that SDK). The engines it finds are
 * the device's own speech recognition services.
 */
package com.iflytek.speech;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognitionService;

import java.util.List;

/**
 * 语音服务工具
 */
public class SpeechUtility {
	private static String appid;

	private final Context context;

	private SpeechUtility(Context context) {
		this.context = context;
	}

	public static SpeechUtility getUtility(Context context) {
		return new SpeechUtility(context);
	}

	/**
	 * 设备上语音识别服务的包名，没有时为空数组
	 */
	public String[] queryAvailableEngines() {
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
				new Intent(RecognitionService.SERVICE_INTERFACE), 0);
		String[] engines = new String[services.size()];
		for (int i = 0; i < engines.length; i++) {
			engines[i] = services.get(i).serviceInfo.packageName;
		}
		return engines;
	}

	public void setAppid(String id) {
		appid = id;
	}

	/**
	 * 可以找到语音服务的应用市场地址
	 */
	public String getComponentUrl() {
		return "market://search?q=" + RecognitionService.SERVICE_INTERFACE;
	}
}

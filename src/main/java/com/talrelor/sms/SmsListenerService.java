/*
 * Reads each incoming SMS aloud in the background. onCreate makes sure the shared speech engine
 * exists and then registers a receiver for the SMS broadcast, and onDestroy removes that receiver.
 * The receiver joins the text of the message parts and hands it to TtsSpeakingUtil together with
 * the app's private preferences.
 */
package com.talrelor.sms;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.SmsMessage;

import com.talrelor.util.TtsSpeakingUtil;

/**
 * 短信监听服务：朗读收到的短信
 */
public class SmsListenerService extends Service {
	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * 短信接收器
	 */
	private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast carries the message as raw PDUs, and a long message arrives as several
			// of them, so their bodies are joined in order.
			Object[] pdus = (Object[]) intent.getExtras().get("pdus");
			String body = "";
			for (Object pdu : pdus) {
				body += SmsMessage.createFromPdu((byte[]) pdu).getMessageBody();
			}
			TtsSpeakingUtil.autoSpeaking(true, body, getSharedPreferences(getPackageName(), MODE_PRIVATE), SmsListenerService.this);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// mTts is static and shared, so the engine is made only when no earlier start has made
		// one.
		if (TtsSpeakingUtil.mTts == null) {
			TtsSpeakingUtil.initSpeechSynthesizer(this);
		}
		registerReceiver(smsReceiver, new IntentFilter(SMS_RECEIVED));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

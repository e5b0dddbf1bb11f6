/*
 * Wraps one shared iFlytek speech synthesizer in static methods; initSpeechSynthesizer must run
 * before any speaking call, since each speaking method configures and uses mTts directly. Speaking
 * calls read voice, speed and pitch from the given preferences, start speech, and optionally spend
 * or award points through WAPS AppConnect. A new instance is passed only as the points callback;
 * when a points update reports a total of zero it clears the shared can_yuying flag, after which
 * autoSpeaking does nothing.
 */
package com.talrelor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SynthesizerListener;
import com.talrelor.R;

public class TtsSpeakingUtil implements UpdatePointsNotifier{
	/**
	 * Starts true and is only ever cleared, by getUpdatePoints; nothing here sets it back, so once
	 * cleared autoSpeaking stays silent for the rest of the process.
	 */
	private static boolean can_yuying = true;
	/**
	 * 语音合成对象
	 */
	public static SpeechSynthesizer mTts = null;
	// 语音合成初始化监听器。
	private static InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(ISpeechModule module, int code) {
		}
	};

	/**
	 * Passed to both startSpeaking and stopSpeaking; every callback is empty, so speech progress
	 * and completion are ignored.
	 */
	private static SynthesizerListener mTtsListener = new SynthesizerListener.Stub() {
		@Override
		public void onSpeakBegin() throws RemoteException {
			
		}

		@Override
		public void onSpeakProgress(int progress) throws RemoteException {

		}

		@Override
		public void onSpeakPaused() throws RemoteException {

		}

		@Override
		public void onSpeakResumed() throws RemoteException {

		}

		@Override
		public void onCompleted(int code) throws RemoteException {

		}

		@Override
		public void onBufferProgress(int progress) throws RemoteException {
			
		}
	};
	
	/**
	 * 初始化语音合成
	 */
	public static SpeechSynthesizer initSpeechSynthesizer(Context context) {
		// Stores the new synthesizer in the shared field that every speaking method reads.
		mTts = new SpeechSynthesizer(context, mTtsInitListener);
		return mTts;
	}
	/**
	 * 销毁语音合成
	 */
	public static boolean uninitSpeechSynthesizer(Context context) {
		// Skips teardown when init never ran; mTts keeps its reference after destory, and the
		// method returns true in every case.
		if (null != mTts) {
			mTts.stopSpeaking(mTtsListener);
			mTts.destory();
		}
		return true;
	}
	/**
	 * 有消耗点数
	 * 自动播放语音(检测并消耗点数)
	 * @param isNeedMoney
	 * @param speakingText
	 */
	public static void autoSpeaking(boolean isNeedMoney,String speakingText,SharedPreferences mSharedPreferencesP,Context context) {
		if(can_yuying){
			// Parameters are reapplied on every call, so preference changes take effect for the
			// next utterance.
			initParamOfSpeechSynthesizer(mSharedPreferencesP, context);
			mTts.startSpeaking(speakingText, mTtsListener);
			// Points are spent after speech starts, with the amount parsed from a string resource;
			// a non-numeric resource would throw NumberFormatException.
			if (isNeedMoney)
				AppConnect.getInstance(context).spendPoints(Integer.valueOf(context.getString(R.string.money_djj_getmessage_points)), new TtsSpeakingUtil());
		}
	}
	/**
	 * 无消耗点数
	 * 自动播放语音(无消耗点数,但是会得到点数)
	 * @param isAwardPoints
	 * @param speakingText
	 */
	public static void autoSpeakingAndAwardPoints(boolean isAwardPoints,String speakingText,SharedPreferences mSharedPreferencesP,Context context) {
		// Unlike autoSpeaking, this ignores can_yuying, so it still speaks after the points total
		// has reached zero.
		initParamOfSpeechSynthesizer(mSharedPreferencesP, context);
		mTts.startSpeaking(speakingText, mTtsListener);
		if (isAwardPoints) {
			AppConnect.getInstance(context).awardPoints(Integer.valueOf(context.getString(R.string.money_djj_award_points)), new TtsSpeakingUtil());
		}
	}
	
	/**
	 * 根据偏好设置初始化语音合成参数
	 */
	public static void initParamOfSpeechSynthesizer(SharedPreferences mSharedPreferencesP,Context context) {
		// 设置本地合成引擎
		mTts.setParameter("engine_type", "local");
		// 设置合成发音人
		mTts.setParameter("voice_name", mSharedPreferencesP.getString(context.getString(R.string.preference_key_tts_rolename), context.getString(R.string.preference_default_tts_rolevalue)));
		// 设置合成语速
		mTts.setParameter("speed", mSharedPreferencesP.getInt(context.getString(R.string.preference_key_tts_speedname), Integer.valueOf(context.getString(R.string.preference_default_tts_speedvalue))) + "");
		// 设置合成音调
		mTts.setParameter("pitch", mSharedPreferencesP.getInt(context.getString(R.string.preference_key_tts_volumename), Integer.valueOf(context.getString(R.string.preference_default_tts_volumevalue))) + "");
	}

	@Override
	public void getUpdatePoints(String currencyName, int currencyTotal) {
		// Only an exact zero disables paid speech; a later positive total does not turn it back
		// on.
		if(currencyTotal==0){
			can_yuying = false;
		}
	}

	/**
	 * Failures are ignored, leaving can_yuying unchanged.
	 */
	@Override
	public void getUpdatePointsFailed(String error) {
		
	}

}

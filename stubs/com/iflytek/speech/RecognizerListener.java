/*
 * Stand-in for the speech SDK's recognizer callback (no registry serves that SDK).
 */
package com.iflytek.speech;

import android.os.RemoteException;

/**
 * 识别监听器
 */
public interface RecognizerListener {
	void onVolumeChanged(int volume) throws RemoteException;

	void onResult(RecognizerResult result, boolean isLast) throws RemoteException;

	void onError(int errorCode) throws RemoteException;

	void onEndOfSpeech() throws RemoteException;

	void onBeginOfSpeech() throws RemoteException;

	public static abstract class Stub implements RecognizerListener {
	}
}

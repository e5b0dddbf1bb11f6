/*
 * Stand-in for the speech SDK's synthesizer callback (no registry serves that SDK).
 */
package com.iflytek.speech;

import android.os.RemoteException;

/**
 * 合成监听器
 */
public interface SynthesizerListener {
	void onSpeakBegin() throws RemoteException;

	void onSpeakProgress(int progress) throws RemoteException;

	void onSpeakPaused() throws RemoteException;

	void onSpeakResumed() throws RemoteException;

	void onCompleted(int code) throws RemoteException;

	void onBufferProgress(int progress) throws RemoteException;

	public static abstract class Stub implements SynthesizerListener {
	}
}

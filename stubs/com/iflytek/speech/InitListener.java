/*
 * Stand-in for the speech SDK's init callback (no registry serves that SDK).
 */
package com.iflytek.speech;

/**
 * 语音模块初始化监听器，code 为 0 表示成功
 */
public interface InitListener {
	void onInit(ISpeechModule module, int code);
}

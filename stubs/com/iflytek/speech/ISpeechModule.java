/*
 * Stand-in for the speech SDK's module type (no registry serves that SDK).
 * Implemented by SpeechRecognizer and SpeechSynthesizer.
 */
package com.iflytek.speech;

/**
 * 语音模块
 */
public interface ISpeechModule {
}

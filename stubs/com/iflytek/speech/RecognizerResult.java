/*
 * Stand-in for the speech SDK's recognition result (no registry serves that SDK).
 */
package com.iflytek.speech;

/**
 * 识别结果(JSON)
 */
public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}

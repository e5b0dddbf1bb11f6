/*
 * Turns a dictation result's JSON into plain text, for example
 * {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} into 你好.
 */
package com.talrelor.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音识别结果
 */
public class JsonParser {

	/**
	 * 听写结果：按顺序连接每个 ws[i].cw[0].w
	 */
	public static String parseIatResult(String json) {
		StringBuilder ret = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				ret.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			// Bad JSON is not thrown: the words read before the error are returned, or an empty
			// string.
			e.printStackTrace();
		}
		return ret.toString();
	}
}

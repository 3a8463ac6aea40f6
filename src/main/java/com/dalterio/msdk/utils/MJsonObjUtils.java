/*
 * Null-safe reads from a JSONObject that fall back to null, an empty string or zero.
 */
package com.dalterio.msdk.utils;

import org.json.JSONObject;

/**
 * JsonObjUtils 的取值，但不抛出 JSONException：类型不符时同样返回默认值
 */
public class MJsonObjUtils {

	public static JSONObject getJsonObj(JSONObject jsonObject, String key) {
		return jsonObject == null ? null : jsonObject.optJSONObject(key);
	}

	public static String getJsonStr(JSONObject jsonObject, String key) {
		// optString turns numbers and booleans into text, so 5 comes back as "5".
		return jsonObject == null ? "" : jsonObject.optString(key, "");
	}

	public static int getJsonInt(JSONObject jsonObject, String key) {
		// optInt also parses numeric strings, so "7" gives 7.
		return jsonObject == null ? 0 : jsonObject.optInt(key, 0);
	}
}

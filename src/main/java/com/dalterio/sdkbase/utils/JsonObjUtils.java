/*
 * Reads typed values from a JSONObject, returning null, "", 0 or false when the object is null or
 * lacks the key.
 */
package com.dalterio.sdkbase.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理 jsonobject 里面获取
 */
public class JsonObjUtils {

    public static JSONObject getJsonObj(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject != null && jsonObject.has(key)) {
            return jsonObject.getJSONObject(key);
        }
        return null;
    }

    public static String getJsonStr(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject != null && jsonObject.has(key)) {
            return jsonObject.getString(key);
        }
        return "";
    }

    public static int getJsonInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject != null && jsonObject.has(key)) {
            // A key that is present but whose value cannot be converted to int, such as "abc",
            // still throws JSONException.
            return jsonObject.getInt(key);
        }
        return 0;
    }

    public static boolean getJsonBoolean(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject != null && jsonObject.has(key)) {
            return jsonObject.getBoolean(key);
        }
        return false;
    }
}

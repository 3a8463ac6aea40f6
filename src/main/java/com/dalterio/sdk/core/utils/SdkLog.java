/*
 * Android log wrappers that share one tag and do nothing until debugEnabled is set to true.
 */
package com.dalterio.sdk.core.utils;

import android.util.Log;

public class SdkLog {
	
	/**
	 * Public and static, so a single assignment anywhere turns logging on or off for the whole
	 * process.
	 */
	public static boolean debugEnabled = false;
	public static String tag = "sjoys_s";
	
	public static void logError(String msg) {
		if (!debugEnabled)
			return;
		Log.e(tag, msg);
	}
	
	public static void logInfo(String msg) {
		if (!debugEnabled)
			return;
		Log.i(tag, msg);
	}
	
	public static void logDebug(String msg) {
		if (!debugEnabled)
			return;
		Log.d(tag, msg);
	}
	
	public static void logWarn(String msg) {
		if (!debugEnabled)
			return;
		Log.w(tag, msg);
	}

}

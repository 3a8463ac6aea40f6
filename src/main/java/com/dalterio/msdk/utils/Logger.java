/*
 * Prefixes each message with the caller's tag and writes it under one shared log tag; the short
 * names are aliases for the same calls.
 */
package com.dalterio.msdk.utils;

import android.util.Log;

/**
 * 渠道层日志，debugEnabled 打开时才输出
 */
public class Logger {

	public static final String TAG = "sjoys_m";
	/**
	 * Public and mutable; MHttpUtil also passes it to the core HTTP layer as that layer's debug
	 * switch.
	 */
	public static boolean debugEnabled = false;

	public static void info(String tag, String msg) {
		if (debugEnabled)
			Log.i(TAG, tag + ": " + msg);
	}

	public static void error(String tag, String msg) {
		if (debugEnabled)
			Log.e(TAG, tag + ": " + msg);
	}

	/**
	 * log and i both go to info, and d goes to debug.
	 */
	public static void log(String tag, String msg) {
		info(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (debugEnabled)
			Log.d(TAG, tag + ": " + msg);
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}
}

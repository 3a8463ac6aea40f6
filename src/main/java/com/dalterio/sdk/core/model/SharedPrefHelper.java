/*
 * Static read and write helpers over one private SharedPreferences file named "sjoy_pref", shared
 * by subclasses such as CommonDataConfig. Each call looks the file up again by name. Writes use
 * commit, which persists before returning, and the boolean result is discarded. Getters return the
 * given default when the key is absent.
 */
package com.dalterio.sdk.core.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefHelper {

	/**
	 * 保存string类型数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setStringData(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences("sjoy_pref",
				Context.MODE_PRIVATE);
		Editor ed = prefs.edit();
		ed.putString(key, value);
		// commit is synchronous, so the value is on disk before the setter returns, and a call on
		// the main thread waits for that write.
		ed.commit();
	}

	/**
	 * 读取string类型数据
	 * 
	 * @param context
	 * @param key
	 * @param defaultValue
	 */
	public static String getStringData(Context context, String key,
			String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("sjoy_pref",
				Context.MODE_PRIVATE);
		// A key stored under another type makes SharedPreferences throw ClassCastException here
		// rather than return the default; the same holds for the boolean, int and long getters.
		return prefs.getString(key, defaultValue);
	}
	
	public static void setBooleanData(Context context, String key,
			boolean value) {
		SharedPreferences prefs = context.getSharedPreferences("sjoy_pref",
				Context.MODE_PRIVATE);
		Editor ed = prefs.edit();
		ed.putBoolean(key, value);
		ed.commit();
	}
	
	public static boolean getBooleanData(Context context, String key,
			boolean defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("sjoy_pref",
				Context.MODE_PRIVATE);
		return prefs.getBoolean(key, defaultValue);
	}

	public static void setIntData(Context context, String key, int value) {
		SharedPreferences prefs = context.getSharedPreferences("sjoy_pref",
				Context.MODE_PRIVATE);
		Editor ed = prefs.edit();
		ed.putInt(key, value);
		ed.commit();
	}

	public static int getIntData(Context context, String key,
			int defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("sjoy_pref",
				Context.MODE_PRIVATE);
		return prefs.getInt(key, defaultValue);
	}

	/**
	 * A long key must be written with setLongData, because a value written with setIntData is
	 * stored as an int.
	 */
	public static long getLongData(Context context, String key,
			 long defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("sjoy_pref",
				Context.MODE_PRIVATE);
		return prefs.getLong(key, defaultValue);
	}
	
	public static void setLongData(Context context, String key, long value) {
		SharedPreferences prefs = context.getSharedPreferences("sjoy_pref",
				Context.MODE_PRIVATE);
		Editor ed = prefs.edit();
		ed.putLong(key, value);
		ed.commit();
	}

}

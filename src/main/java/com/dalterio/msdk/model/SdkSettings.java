/*
 * Adds named settings on top of CommonDataConfig's typed storage: a push-delay flag and time, a
 * new-login flag, and generic boolean and string access by a caller-chosen key. Each getter passes
 * a default that is returned when the key was never stored.
 */
package com.dalterio.msdk.model;

import android.content.Context;

import com.dalterio.sdk.core.model.CommonDataConfig;

public class SdkSettings extends CommonDataConfig {

	/**
	 * 设置推送延迟状态
	 * @param context
	 */
	public static void setPushDelayState(Context context,boolean state){
		setBooleanData(context,"push_delay_state",state);
	}
	
	/**
	 * 获取推送延迟状态
	 * @param context
	 * @return
	 */
	public static boolean isPushDelayState(Context context){
		// Returns true when never stored. MacConfigLoader writes this flag from MacBean.pushDelay
		// each time it loads.
		return getBooleanData(context,"push_delay_state",true);
	}
	
	/**
	 * 获取推送延迟时间
	 * @param context
	 * @return
	 */
	public static long getPushDelayTime(Context context){
		// The default of 6 hours is 1000*60*60*6 = 21,600,000 ms. It is computed as an int, well
		// within range, and widened to long.
		return getLongData(context,"push_delay_time",1000 * 60 * 60 * 6);//6小时
	}

	public static void setNewLogin(Context context,boolean state){
		setBooleanData(context,"isnewlogin",state);
	}

	public static boolean isNewLogin(Context context){
		return getBooleanData(context,"isnewlogin",false);
	}

	public static void setBooleanSetting(Context context,String key,boolean value){
		setBooleanData(context,key,value);
	}

	public static boolean getBooleanSetting(Context context,String key){
		// Generic reads default to false, and getStringSetting to "". The push-delay flag is the
		// one that defaults to true.
		return getBooleanData(context,key,false);
	}

	public static void setStringSetting(Context context,String key,String value){
		setStringData(context,key,value);
	}

	public static String getStringSetting(Context context,String key){
		return getStringData(context,key,"");
	}
}

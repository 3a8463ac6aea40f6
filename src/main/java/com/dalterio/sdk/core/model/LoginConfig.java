/*
 * Stores and reads login-screen and floating-window settings under SdkConstant keys, through the
 * string and boolean helpers inherited from SharedPrefHelper. Each setting has a setter and a
 * getter with a fixed default. Several getters have a second name that only delegates, so both
 * names always return the same value. hasValidLogin combines two values from CommonDataConfig
 * rather than anything stored here.
 */
package com.dalterio.sdk.core.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalterio.sdk.core.model.constant.SdkConstant;

/**
 * 登录界面、悬浮窗皮肤与退出配置的存储
 */
public class LoginConfig extends SharedPrefHelper {

	/**
	 * KEY->退出弹框配置
	 */
	public static void setExitGamesJson(Context ctx, String json) {
		setStringData(ctx, SdkConstant.DATA_EXITGAME, json);
	}

	public static String getExitGamesJson(Context ctx) {
		// Passes null as the default, unlike the other string getters here, which pass an empty
		// string, so callers must test for null.
		return getStringData(ctx, SdkConstant.DATA_EXITGAME, null);
	}

	/**
	 * KEY->滚动公告
	 */
	public static void setTopScrollTitle(Context ctx, String title) {
		// Written by setTopScrollTitle but read back by getNotice; the pair shares the
		// SCROLL_MESSAGE_TEXT key.
		setStringData(ctx, SdkConstant.SCROLL_MESSAGE_TEXT, title);
	}

	public static String getNotice(Context ctx) {
		return getStringData(ctx, SdkConstant.SCROLL_MESSAGE_TEXT, "");
	}

	public static void setTopScrollUrl(Context ctx, String url) {
		setStringData(ctx, SdkConstant.SCROLL_MESSAGE_URL, url);
	}

	public static String getNoticeUrl(Context ctx) {
		return getStringData(ctx, SdkConstant.SCROLL_MESSAGE_URL, "");
	}

	/**
	 * KEY->登录背景及其开始时间
	 */
	public static void setLoginBg(Context ctx, String url) {
		setStringData(ctx, SdkConstant.SKIN_LOGIN_BG_URL, url);
	}

	public static String getLoginBg(Context ctx) {
		return getStringData(ctx, SdkConstant.SKIN_LOGIN_BG_URL, "");
	}

	public static void setLoginStartDatetime(Context ctx, String datetime) {
		// The datetime is kept as an opaque string; nothing here parses or compares it.
		setStringData(ctx, SdkConstant.SKIN_LOGIN_BG_STARTTIME, datetime);
	}

	public static String getLoginStartDatetime(Context ctx) {
		return getStringData(ctx, SdkConstant.SKIN_LOGIN_BG_STARTTIME, "");
	}

	/**
	 * KEY->登录 logo
	 */
	public static void setLoginLogo(Context ctx, String url) {
		setStringData(ctx, SdkConstant.SKIN_LOGIN_LOGO_URL, url);
	}

	public static String getLoginLogo(Context ctx) {
		return getStringData(ctx, SdkConstant.SKIN_LOGIN_LOGO_URL, "");
	}

	public static String getLogoUrl(Context ctx) {
		return getLoginLogo(ctx);
	}

	public static void setLoginLogoDisplay(Context ctx, boolean display) {
		setBooleanData(ctx, SdkConstant.SKIN_LOGIN_LOGO_DISPLAY, display);
	}

	public static boolean isLogoEnabled(Context ctx) {
		// Defaults to false, so the login logo stays off until setLoginLogoDisplay(ctx, true) is
		// called.
		return getBooleanData(ctx, SdkConstant.SKIN_LOGIN_LOGO_DISPLAY, false);
	}

	public static boolean isShowLoginLogo(Context ctx) {
		return isLogoEnabled(ctx);
	}

	/**
	 * KEY->悬浮窗显示与图标
	 */
	public static void setFloatDisplay(Context ctx, boolean display) {
		setBooleanData(ctx, SdkConstant.SKIN_FLOAT_LOGO_DISPLAY, display);
	}

	public static boolean isFloatWindowEnabled(Context ctx) {
		// Defaults to true, the opposite of the logo flag, so the floating window is on unless it
		// is explicitly disabled.
		return getBooleanData(ctx, SdkConstant.SKIN_FLOAT_LOGO_DISPLAY, true);
	}

	public static void setFloatIcon(Context ctx, String url) {
		setStringData(ctx, SdkConstant.SKIN_FLOAT_LOGO_ICON_FULL, url);
	}

	public static String getFloatIcon(Context ctx) {
		return getStringData(ctx, SdkConstant.SKIN_FLOAT_LOGO_ICON_FULL, "");
	}

	/**
	 * getFloatLogoUrl, getFloatBallLeftUrl and getFloatBallRightUrl each return the same stored
	 * value as the getter they wrap.
	 */
	public static String getFloatLogoUrl(Context ctx) {
		return getFloatIcon(ctx);
	}

	public static void setFloatIconLeft(Context ctx, String url) {
		setStringData(ctx, SdkConstant.SKIN_FLOAT_LOGO_ICON_LEFT, url);
	}

	public static String getFloatIconLeft(Context ctx) {
		return getStringData(ctx, SdkConstant.SKIN_FLOAT_LOGO_ICON_LEFT, "");
	}

	public static String getFloatBallLeftUrl(Context ctx) {
		return getFloatIconLeft(ctx);
	}

	public static void setFloatIconRight(Context ctx, String url) {
		setStringData(ctx, SdkConstant.SKIN_FLOAT_LOGO_ICON_RIGHT, url);
	}

	public static String getFloatIconRight(Context ctx) {
		return getStringData(ctx, SdkConstant.SKIN_FLOAT_LOGO_ICON_RIGHT, "");
	}

	public static String getFloatBallRightUrl(Context ctx) {
		return getFloatIconRight(ctx);
	}

	/**
	 * 自营登录且 token 有效
	 */
	public static boolean hasValidLogin(Context ctx) {
		// Both conditions must hold: a non-empty token and getSdkSelfLogin true. With an empty
		// token the second value is never read, because && short-circuits.
		return !TextUtils.isEmpty(CommonDataConfig.getUserToken(ctx)) && CommonDataConfig.getSdkSelfLogin(ctx);
	}
}

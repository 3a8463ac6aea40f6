/*
 * Typed accessors over the single preference file of SharedPrefHelper, with one fixed key per
 * setting: game and channel ids, device ids, SDK flags, the logged-in user and the current role.
 * Each setter writes its key and commits at once, and each getter returns a fixed default while
 * the key has never been written. GameConfigLoader fills the game and SDK keys from the ini file.
 * UserInfoStore reads the self-login flag and cch_id to choose which account file is current.
 */
package com.dalterio.sdk.core.model;

import android.content.Context;

/**
 * Every accessor shares the one preference file inherited from SharedPrefHelper, so a key string
 * here must not be reused for another meaning anywhere else that writes through that helper.
 */
public class CommonDataConfig extends SharedPrefHelper {
	/**
	 * KEY->init信息
	 */
	public static void setInitGameData(Context ctx, String value) {
		setStringData(ctx, "data_init", value);
	}

	public static String getInitGameData(Context ctx) {
		// Returns "" until setInitGameData has stored a value.
		return getStringData(ctx, "data_init", "");
	}

	/**
	 * KEY->appid
	 */
	public static void setGameId(Context ctx, String gameId) {
		// GameConfigLoader passes null here when app_id is missing from the ini, and putString
		// with null removes the key, so getGameId then returns "".
		setStringData(ctx, "app_id", gameId);
	}

	public static String getGameId(Context ctx) {
		return getStringData(ctx, "app_id", "");
	}

	/**
	 * KEY->appkey
	 */
	public static void setGameKey(Context ctx, String key) {
		setStringData(ctx, "app_key", key);
	}

	public static String getGameKey(Context ctx) {
		return getStringData(ctx, "app_key", "");
	}

	/**
	 * KEY->渠道号id
	 */
	public static void setGameCchId(Context ctx, String cid) {
		setStringData(ctx, "cch_id", cid);
	}

	public static String getGameCchId(Context ctx) {
		// UserInfoStore builds its account file name from this value when self-login is off: ""
		// selects sys.config, while "7" selects sys.config.7.
		return getStringData(ctx, "cch_id", "");
	}

	/**
	 * KEY->md_id
	 */
	public static void setGameMdId(Context ctx, String mid) {
		setStringData(ctx, "md_id", mid);
	}

	public static String getGameMdId(Context ctx) {
		return getStringData(ctx, "md_id", "");
	}

	/**
	 * KEY->机器码
	 */
	public static void setMobileDevid(Context ctx, String mdevid) {
		setStringData(ctx, "dev", mdevid);
	}

	public static String getMobileDevid(Context ctx) {
		return getStringData(ctx, "dev", "");
	}

	public static void setMobileMac(Context ctx, String mac) {
		setStringData(ctx, "device_mac", mac);
	}

	public static String getMobileMac(Context ctx) {
		return getStringData(ctx, "device_mac", "");
	}

	public static void setMobileIMEI(Context ctx, String imei) {
		setStringData(ctx, "device_imei", imei);
	}

	public static String getMobileIMEI(Context ctx) {
		return getStringData(ctx, "device_imei", "");
	}

	/**
	 * KEY->sdk是否首次初始化
	 */
	public static void setSdkInitFirstTime(Context ctx, boolean firstInit) {
		setBooleanData(ctx, "sdk_init_firsttime", firstInit);
	}

	public static boolean getSdkInitFirstTime(Context ctx) {
		// Defaults to true, so an install that never called the setter reads as a first
		// initialization until false is stored.
		return getBooleanData(ctx, "sdk_init_firsttime", true);
	}

	public static void setSdkSelfLogin(Context ctx, boolean selfLogin) {
		setBooleanData(ctx, "sdk_self_login", selfLogin);
	}

	public static boolean getSdkSelfLogin(Context ctx) {
		// Defaults to false; when true, UserInfoStore makes sys.config.100 the current account
		// file and also merges sys.config.185, ignoring cch_id.
		return getBooleanData(ctx, "sdk_self_login", false);
	}

	/**
	 * KEY->sdk debug模式
	 */
	public static void setSdkDebugS(Context ctx, String debug) {
		setStringData(ctx, "debug", debug);
	}

	public static String getSdkDebugS(Context ctx) {
		// These SDK flags are stored as strings rather than booleans and read as "0" when unset.
		return getStringData(ctx, "debug", "0");
	}

	/**
	 * KEY->sdk_id
	 */
	public static void setSdkId(Context ctx, String sdkId) {
		setStringData(ctx, "sdk_id", sdkId);
	}

	public static String getSdkId(Context ctx) {
		return getStringData(ctx, "sdk_id", "0");
	}

	/**
	 * KEY->sdk版本号
	 */
	public static void setSdkVersion(Context ctx, String version) {
		setStringData(ctx, "sdkversion", version);
	}

	public static String getSdkVersion(Context ctx) {
		// The literal default applies only while the key has never been written; GameConfigLoader
		// may have removed the key by writing null.
		return getStringData(ctx, "sdkversion", "3.0.0");
	}

	/**
	 * KEY->浮标开关
	 */
	public static void setSdkFloatSwitch(Context ctx, String enable) {
		setStringData(ctx, "sdk_float_switch", enable);
	}

	public static String getSdkFloatSwitch(Context ctx) {
		// Reads "0" when unset, but GameConfigLoader stores "1" whenever the ini leaves
		// sdk_float_switch blank, so after loading the value is "1" unless the ini gives another.
		return getStringData(ctx, "sdk_float_switch", "0");
	}

	/**
	 * KEY->特殊包
	 */
	public static void setSdkSpecial(Context ctx, String special) {
		setStringData(ctx, "sdk_special", special);
	}

	public static String getSdkSpecial(Context ctx) {
		return getStringData(ctx, "sdk_special", "0");
	}

	/**
	 * KEY->userid
	 */
	public static void setUserId(Context ctx, String id) {
		setStringData(ctx, "userid", id);
	}

	public static String getUserId(Context ctx) {
		// User identity keys default to "" and keep their last value until a setter overwrites
		// them.
		return getStringData(ctx, "userid", "");
	}

	/**
	 * KEY->username
	 */
	public static void setUserName(Context ctx, String name) {
		setStringData(ctx, "username", name);
	}

	public static String getUserName(Context ctx) {
		return getStringData(ctx, "username", "");
	}

	public static void setUserVname(Context ctx, String name) {
		setStringData(ctx, "uservname", name);
	}

	public static String getUserVname(Context ctx) {
		return getStringData(ctx, "uservname", "");
	}

	public static void setUserPassword(Context ctx, String pwd) {
		setStringData(ctx, "pwd", pwd);
	}

	public static String getUserPassword(Context ctx) {
		return getStringData(ctx, "pwd", "");
	}

	/**
	 * KEY->token
	 */
	public static void setUserToken(Context ctx, String token) {
		setStringData(ctx, "token", token);
	}

	public static String getUserToken(Context ctx) {
		return getStringData(ctx, "token", "");
	}

	/**
	 * KEY->runId
	 */
	public static void setSdkRunID(Context ctx, String runId) {
		setStringData(ctx, "sdk_run_id", runId);
	}

	public static String getSdkRunID(Context ctx) {
		return getStringData(ctx, "sdk_run_id", "");
	}

	public static void setUserIsVisitor(Context ctx, boolean isVisitor) {
		setBooleanData(ctx, "sdk_boolean_visitor", isVisitor);
	}

	public static boolean getUserIsVisitor(Context ctx) {
		// Defaults to false, so a user is not treated as a visitor unless true was stored.
		return getBooleanData(ctx, "sdk_boolean_visitor", false);
	}

	/**
	 * KEY->roleId
	 */
	public static void setRoleId(Context ctx, String roleId) {
		setStringData(ctx, "roleId", roleId);
	}

	public static String getRoleId(Context ctx) {
		// Role getters default to "0" rather than "", so an unset role id, name or server reads as
		// "0"; getRoleCreateTime is the one role getter that defaults to "".
		return getStringData(ctx, "roleId", "0");
	}

	/**
	 * KEY->roleName
	 */
	public static void setRoleName(Context ctx, String roleName) {
		setStringData(ctx, "roleName", roleName);
	}

	public static String getRoleName(Context ctx) {
		return getStringData(ctx, "roleName", "0");
	}

	/**
	 * KEY->roleLevel
	 */
	public static void setRoleLevel(Context ctx, String roleLevel) {
		setStringData(ctx, "roleLevel", roleLevel);
	}

	public static String getRoleLevel(Context ctx) {
		return getStringData(ctx, "roleLevel", "0");
	}

	/**
	 * KEY->serverId
	 */
	public static void setRoleServerId(Context ctx, String roleServerId) {
		setStringData(ctx, "serverId", roleServerId);
	}

	public static String getRoleServerId(Context ctx) {
		return getStringData(ctx, "serverId", "0");
	}

	/**
	 * KEY->serverName
	 */
	public static void setRoleServerName(Context ctx, String roleServerName) {
		setStringData(ctx, "serverName", roleServerName);
	}

	public static String getRoleServerName(Context ctx) {
		return getStringData(ctx, "serverName", "0");
	}

	/**
	 * KEY->balanceAmount
	 */
	public static void setRoleBalance(Context ctx, String roleBalance) {
		setStringData(ctx, "balance", roleBalance);
	}

	public static String getRoleBalance(Context ctx) {
		return getStringData(ctx, "balance", "0");
	}

	/**
	 * KEY->vipLevel
	 */
	public static void setRoleVip(Context ctx, String roleVip) {
		setStringData(ctx, "vip", roleVip);
	}

	public static String getRoleVip(Context ctx) {
		return getStringData(ctx, "vip", "0");
	}

	/**
	 * KEY->partyName
	 */
	public static void setRolePartyName(Context ctx, String rolePartyName) {
		setStringData(ctx, "partyName", rolePartyName);
	}

	public static String getRolePartyName(Context ctx) {
		return getStringData(ctx, "partyName", "0");
	}

	/**
	 * KEY->extra
	 */
	public static void setRoleExtra(Context ctx, String roleExtra) {
		setStringData(ctx, "extra", roleExtra);
	}

	public static String getRoleExtra(Context ctx) {
		return getStringData(ctx, "extra", "0");
	}

	/**
	 * KEY->roleCreateTime
	 */
	public static void setRoleCreateTime(Context ctx, String roleCreateTime) {
		setStringData(ctx, "createtime", roleCreateTime);
	}

	public static String getRoleCreateTime(Context ctx) {
		return getStringData(ctx, "createtime", "");
	}
}

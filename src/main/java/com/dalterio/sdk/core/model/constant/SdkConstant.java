/*
 * Names used across the SDK as keys for stored preferences, request parameters and role data, plus
 * the event names used for usage collection. Only string literals live here. The code that writes
 * a value and the code that reads it must use the same constant. Changing a literal leaves data
 * stored under the old key unreachable.
 */
package com.dalterio.sdk.core.model.constant;

public class SdkConstant {

	/**
	 * A fixed platform value rather than a key.
	 */
	public static final String SDK_OS = "android";
	/**
	 * Names of the two preference stores, one for general data and one for visitor data.
	 */
	public static final String DATA_PREF = "sjoy_pref";
	public static final String DATA_VISITOR_PREF = "sjoy_visitor_pref";

	/**
	 * Keys under which device-related values are kept.
	 */
	public static final String SDK_DEV = "dev";
	public static final String SDK_DEVICE_MAC = "device_mac";
	public static final String SDK_DEVICE_IMEI = "device_imei";
	public static final String SDK_SPECIAL = "sdk_special";

	/**
	 * Keys for the debug state, the SDK version, the SDK and run identifiers, and the
	 * floating-button switch.
	 */
	public static final String SDK_DEBUG_S = "debug";
	public static final String SDK_VER = "sdkversion";
	public static final String SDK_ID = "sdk_id";
	public static final String SDK_RUN_ID = "sdk_run_id";
	public static final String SDK_FLOAT_SWITCH = "sdk_float_switch";

	public static final String SDK_SELF_LOGIN = "sdk_self_login";
	public static final String SDK_INIT_FIRSTTIME = "sdk_init_firsttime";
	
	public static final String SDK_VISITOR = "sdk_boolean_visitor";

	/**roleInfo**/
	public static final String ROLEINFO_ROLE_ID="roleId";
	/**
	 * These role keys use camelCase, unlike the snake_case keys elsewhere here, so match them
	 * exactly when reading role data.
	 */
	public static final String ROLEINFO_ROLE_NAME ="roleName";
	public static final String ROLEINFO_ROLE_LEVEL="roleLevel";
	public static final String ROLEINFO_SERVER_ID="serverId";
	public static final String ROLEINFO_SERVER_NAME="serverName";
	public static final String ROLEINFO_BALANCE="balance";
	public static final String ROLEINFO_VIP="vip";
	public static final String ROLEINFO_PARTYNAME="partyName";
	public static final String ROLEINFO_EXTRA="extra";
	public static final String ROLEINFO_CREATETIME="createtime";
	
	/**
	 * Event names; the comment beside each one gives the screen or call it marks.
	 */
	public static final String COLLECT_INIT = "init";
	/** 初始化成功 **/
	public static final String COLLECT_INIT_SUCCESS = "init_success";
	/** 登录调用 **/
	public static final String COLLECT_LOGIN = "login";
	/** 登录成功 **/
	public static final String COLLECT_LOGIN_SUCCESS = "login_success";
	/** 登录界面触发悬浮 **/
	public static final String COLLECT_LOGIN_SHOW_HOME = "login_show_home";
	/** 登录界面显示注册切换 **/
	public static final String COLLECT_LOGIN_SHOW_SWITCH = "login_show_switch";
	/** 登录界面显示 **/
	public static final String COLLECT_LOGIN_SHOW = "login_show";
	/** 注册填写手机号界面显示 **/
	public static final String COLLECT_REG_PHONE = "reg_show_phone";
	/** 注册填写用户名密码界面显示 **/
	public static final String COLLECT_REG_NAME = "reg_show_name";
	/** 支付调用 **/
	public static final String COLLECT_PAY = "pay";
	/** 退出游戏调用 **/
	public static final String COLLECT_LOGOUT = "logout";

	/**
	 * Keys for the game's id and app key, its channel values and its self-support flag.
	 */
	public static final String GAME_GID = "app_id";
	public static final String GAME_APPKEY = "app_key";	
	public static final String GAME_CCH_ID = "cch_id";
	public static final String GAME_MD_ID = "md_id";
	public static final String GAME_SELF_SUPPORT = "self_support";
	
	/**
	 * Keys for the stored account: id, name, display name, password and token.
	 */
	public static final String USER_ID = "userid";
	public static final String USER_NAME = "username";
	public static final String USER_VNAME = "uservname";	
	public static final String USER_PASSWORD = "pwd";
	public static final String USER_TOKEN = "token";

	/**
	 * Keys for the login-screen skin: background URL and start time, and the logo URL and display
	 * flag.
	 */
	public static final String SKIN_LOGIN_BG_URL = "skin_login_bg_url";
	public static final String SKIN_LOGIN_BG_STARTTIME = "skin_login_bg_starttime";
	public static final String SKIN_LOGIN_LOGO_URL = "skin_login_logo_url";
	public static final String SKIN_LOGIN_LOGO_DISPLAY = "skin_login_logo_display";

	/**
	 * Keys for the floating logo's full, left and right images and its two display flags.
	 */
	public static final String SKIN_FLOAT_LOGO_ICON_FULL = "skin_float_logo_icon_full";
	public static final String SKIN_FLOAT_LOGO_ICON_LEFT = "skin_float_logo_icon_left";
	public static final String SKIN_FLOAT_LOGO_ICON_RIGHT = "skin_float_logo_icon_right";
	public static final String SKIN_FLOAT_LOGO_DISPLAY = "skin_float_logo_display";
	public static final String SKIN_FLOAT_LOGO_DISPLAY2 = "skin_float_logo_display2";

	/**
	 * Keys for the scrolling message text and its link.
	 */
	public static final String SCROLL_MESSAGE_TEXT = "scroll_message_text";
	public static final String SCROLL_MESSAGE_URL = "scroll_message_url";

	/**
	 * Keys for cached exit-game and init data.
	 */
	public static final String DATA_EXITGAME = "data_exitgame";
	public static final String DATA_INIT = "data_init";
	
}

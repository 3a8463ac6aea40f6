/*
 * Holds the SDK's server endpoints and web page addresses as mutable static strings, each starting
 * at a built-in default. initApis and initWebpages parse JSON sent by the server and overwrite
 * entries through pickUrl, which keeps the current value whenever a key is absent or empty.
 * Callers read the fields directly, so once an init method runs every later reader sees the new
 * values.
 */
package com.dalterio.sdk.core.http;

import android.text.TextUtils;

import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdkbase.utils.JsonObjUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求地址管理
 * 
 */
public class ReqUrls {

	/**
	 * 日志收集
	 */
	public static String API_COLLECT_RUNNING = "https://collect.publisher.example/v2/SdkRunLog/cl";

	/**
	 * Login and user-name endpoints, which initApis replaces from the login and get_uname keys of
	 * the user group.
	 */
	public static String API_LOGIN = "https://my.publisher.example/sdk/v2/User/login/";
	public static String API_REG_GETNAME = "https://my.publisher.example/sdk/v2/User/gUname/";
	/**
	 * 账号注册
	 */
	public static String API_REG_NAME = "https://my.publisher.example/sdk/v2/Reg/accountReg/";
	/**
	 * 手机注册
	 */
	public static String API_REG_PHONE = "https://my.publisher.example/sdk/v2/Reg/mobileReg/";
	/**
	 * 获取手机验证码
	 */
	public static String API_GET_VCODE = "https://my.publisher.example/vcode/v2/Mobile/send/";
	/**
	 * 游客
	 */
	public static String API_REG_VISITOR = "https://my.publisher.example/sdk/v2/Reg/visitor/";

	/**
	 * 获取支付单号
	 */
	public static String API_PAY_ORDER = "https://apppay.publisher.example/v2/SjApp/createOrder/";
	/**
	 * 支付页面
	 */
	public static String API_PAY_PAGE = "https://paycenter.publisher.example/html/v2/payPage.html";
	/**
	 * initApis has no key for this field, so server JSON cannot replace it.
	 */
	public static String API_FLOAT_WINDOW = "https://my.publisher.example/sdk/v2/FloatTip/tip/";
	
	// webpages
	public static String WEB_USER_CENTER = "https://publisher.example/sdk/html/center/c_center.html";
	public static String WEB_GIFT = "https://publisher.example/sdk/html/giftbag/g_gift.html";
	public static String WEB_KEFU = "https://www.publisher.example/sdk/html/service/s_service.html";
	public static String WEB_HELP = "https://inform.publisher.example/html/help.html";
	public static String WEB_BBS = "https://bbs.publisher.example";
	public static String WEB_STRATEGY = "https://inform.publisher.example/html/build.html";
	/**
	 * Strategy, message and game center share one default page until initWebpages gives each its
	 * own value from its own key.
	 */
	public static String WEB_MESSAGE = "https://inform.publisher.example/html/build.html";
	public static String WEB_GAME_CENTER = "https://inform.publisher.example/html/build.html";
	public static String WEB_FORGET_PASSWORD = "https://www.publisher.example/sdk/html/center/c_retrievePassword.html";
	public static String WEB_VISITOR_SETTING = "https://www.publisher.example/sdk/html/center/c_bindAccount.html";
	public static String WEB_REG_AGREEMENT = "https://www.publisher.example/important/user_agreement.html";
	public static String WEB_USER_CERTIFICATION = "https://publisher.example/sdk/html/center/c_certification_game.html";

	// 退出页图片地址及跳转链接
	public static String URL_EXIT_IMAGE = "";
	/**
	 * Empty by default, and neither init method sets them.
	 */
	public static String URL_EXIT_URL = "";

	/**
	 * 设置服务器返回的新的接口地址
	 */
	public static void initApis(String json) throws JSONException {
		// A malformed string throws JSONException before any field changes; each group is
		// optional, so a missing log, user or pay object leaves its fields as they were.
		JSONObject jsonObject = new JSONObject(json);
		if (jsonObject.has("log")) {
			// pickUrl treats a null group as absent and returns the old URL.
			JSONObject log = JsonObjUtils.getJsonObj(jsonObject, "log");
			API_COLLECT_RUNNING = pickUrl(log, "run_log",
					API_COLLECT_RUNNING);
		}
		if (jsonObject.has("user")) {
			JSONObject user = JsonObjUtils.getJsonObj(jsonObject, "user");
			API_LOGIN = pickUrl(user, "login", API_LOGIN);
			// The JSON keys differ from the field names: acount_reg fills API_REG_NAME and
			// get_user fills API_REG_VISITOR.
			API_REG_NAME = pickUrl(user, "acount_reg", API_REG_NAME);
			API_REG_PHONE = pickUrl(user, "mobile_reg", API_REG_PHONE);
			API_REG_GETNAME = pickUrl(user, "get_uname", API_REG_GETNAME);
			API_REG_VISITOR = pickUrl(user, "get_user", API_REG_VISITOR);
			API_GET_VCODE = pickUrl(user, "mobile_vcode", API_GET_VCODE);
		}
		if (jsonObject.has("pay")) {
			JSONObject pay = JsonObjUtils.getJsonObj(jsonObject, "pay");
			API_PAY_ORDER = pickUrl(pay, "create_order", API_PAY_ORDER);
			API_PAY_PAGE = pickUrl(pay, "paycenter", API_PAY_PAGE);
		}
	}

	/**
	 * 设置服务器返回的新的web页面地址
	 */
	public static void initWebpages(String json) throws JSONException {
		// Unlike initApis, page keys are read from the top level of the JSON rather than from
		// nested groups.
		JSONObject jsonObject = new JSONObject(json);
		WEB_USER_CENTER = pickUrl(jsonObject, "ucenter", WEB_USER_CENTER);
		WEB_GIFT = pickUrl(jsonObject, "game_gift", WEB_GIFT);
		WEB_KEFU = pickUrl(jsonObject, "kf", WEB_KEFU);
		WEB_HELP = pickUrl(jsonObject, "help", WEB_HELP);
		WEB_BBS = pickUrl(jsonObject, "forum", WEB_BBS);
		WEB_STRATEGY = pickUrl(jsonObject, "strategy", WEB_STRATEGY);
		WEB_MESSAGE = pickUrl(jsonObject, "message", WEB_MESSAGE);
		WEB_GAME_CENTER = pickUrl(jsonObject, "game_center", WEB_GAME_CENTER);
		WEB_FORGET_PASSWORD = pickUrl(jsonObject, "find_pwd", WEB_FORGET_PASSWORD);
		WEB_VISITOR_SETTING = pickUrl(jsonObject, "visitor_permanent", WEB_VISITOR_SETTING);
		WEB_REG_AGREEMENT = pickUrl(jsonObject, "user_agreement", WEB_REG_AGREEMENT);
		WEB_USER_CERTIFICATION = pickUrl(jsonObject, "user_confirm", WEB_USER_CERTIFICATION);
	}

	/**
	 * @return 更新为最新的地址
	 */
	public static String pickUrl(JSONObject json, String key,
			String oldUrl) throws JSONException {
		// A key that is missing or maps to an empty string keeps oldUrl, so the server cannot
		// clear a URL; checking has first means getString, which throws JSONException for a
		// missing key, is never reached for one.
		if (json != null && json.has(key)
				&& !TextUtils.isEmpty(json.getString(key))) {
			SdkLog.logDebug(key + "有更新！新地址：" + json.getString(key));
			return json.getString(key);
		} else {
			return oldUrl;
		}
	}

}

/*
 * Builds parameter maps for server calls and sends them through MHttpUtil. Each public request
 * method fills a HashMap from its arguments, SdkSettings, CommonDataConfig or MCommonUtil. It then
 * passes the map with a target URL, mostly from RemoteUrls, to one of two private senders.
 * sendCommonRequest signs with httpSignParamsCommon and wraps the caller in CommonHttpCallback,
 * while sendSignedRequest signs with httpSignParams and wraps it in SignedHttpCallback. Role and
 * error reports supply their own logging callbacks instead of a caller's.
 */
package com.dalterio.msdk.http;

import android.content.Context;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.utils.Logger;
import com.dalterio.msdk.utils.MCommonUtil;
import com.dalterio.msdk.utils.MHttpUtil;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.bean.HttpBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * HTTP 请求发送器
 * <p>
 * 本类负责构建各种 HTTP 请求并发送到服务器。
 */
public class HttpRequester {

    /**
     * Every request reads settings, device data and signing input through this context and passes
     * it to MHttpUtil.
     */
    private Context context;

    public HttpRequester(Context context) {
        this.context = context;
    }

    // ======================== 公开请求方法 ========================

    public void requestDeviceInfo(HttpCallBack callBack, boolean show_loading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sdk_ver", SdkSettings.getSdkVersion(context));
        params.put("package_name", context.getPackageName());
        params.put("mac", MCommonUtil.getMacAddress(context));
        params.put("imei", MCommonUtil.getPhoneIMEI(context));
        // Pixel counts are sent as decimal strings, for example 1080 gives "1080".
        params.put("wpi", MCommonUtil.getWpixels(context) + "");
        params.put("hpi", MCommonUtil.getHpixels(context) + "");
        params.put("device_brand", MCommonUtil.getManufacturer());
        params.put("device_model", MCommonUtil.getModel());
        params.put("net", MCommonUtil.getNetWorkTypeName(context));
        params.put("os_ver", MCommonUtil.getOSVersion());
        params.put("os", "android");
        sendCommonRequest("GET", RemoteUrls.collectDeviceUrl, params, show_loading, callBack);
    }

    /**
     * 发送角色创建时间请求
     */
    public void requestRoleInfo(String sid, String role_name, HttpCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("role_name", role_name);
        params.put("sid", sid);
        // Always sent without a loading indicator, whatever the caller wants.
        sendCommonRequest("GET", RemoteUrls.roleCreateTimeUrl, params, false, callBack);
    }

    /**
     * 发送初始化请求
     */
    public void requestInit(HttpCallBack callBack, boolean show_loading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mac", MCommonUtil.getMacAddress(context));
        params.put("imei", MCommonUtil.getPhoneIMEI(context));
        params.put("sdk_ver", SdkSettings.getSdkVersion(context));
        params.put("app_ver", MCommonUtil.getAppInfo(context).getVersionName());
        params.put("app_vercode", MCommonUtil.getAppInfo(context).getVersionCode() + "");
        // This init URL is fixed rather than taken from RemoteUrls;
        // ApiResponseParser.handleInitConfig loads RemoteUrls from the init reply's data.
        sendCommonRequest("GET", "https://api.example/sdk/v2/Init/doInit/", params, show_loading, callBack);
    }

    /**
     * 发送渠道登录请求
     */
    public void requestCchLogin(String cchLoginData, HttpCallBack callBack, boolean show_loading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cch_login_data", cchLoginData);
        sendCommonRequest("POST", RemoteUrls.channelLoginUrl, params, show_loading, callBack);
    }

    /**
     * 发送支付请求
     */
    public void requestPay(HashMap<String, String> payParams, String cchPayData, boolean show_loading, HttpCallBack callBack) {
        // Maps the caller's keys to server names, for example money to order_money and server_id
        // to sid; a missing key puts a null value into params.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_money", payParams.get("money"));
        params.put("app_order_no", payParams.get("order_no"));
        params.put("app_subject", payParams.get("order_name"));
        params.put("app_ext", payParams.get("order_ext"));
        params.put("role_id", payParams.get("role_id"));
        params.put("role_name", payParams.get("role_name"));
        params.put("role_level", payParams.get("role_level"));
        params.put("sid", payParams.get("server_id"));
        params.put("sname", payParams.get("server_name"));
        // Sends the token that SdkSettings holds, which handleLogin writes after a login.
        params.put("access_token", SdkSettings.getUserToken(context));
        params.put("cch_pay_data", cchPayData);
        params.put("sdk_ver", SdkSettings.getSdkVersion(context));
        params.put("os", "android");
        sendCommonRequest("POST", RemoteUrls.createOrderUrl, params, show_loading, callBack);
    }

    /**
     * 发送推送消息请求
     */
    public void requestPushMessages(boolean show_loading, HttpCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sdk_ver", SdkSettings.getSdkVersion(context));
        sendCommonRequest("GET", RemoteUrls.pushMsgUrl, params, show_loading, callBack);
    }

    /**
     * Reports role data for the given action and adds the current user's uname and uid as
     * encrypted uinfo; RoleSubmitCallback only prints the outcome.
     */
    public void requestCollectRole(String action, String role_data, boolean show_loading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("role_info", role_data);
        try {
            JSONObject info = new JSONObject();
            info.put("uname", SdkSettings.getUserName(context));
            info.put("uid", SdkSettings.getUserId(context));
            String encryptedInfo = PublicUtils.encryptUrlSafe(context, info.toString());
            Logger.log("requestCollectRole", "info = " + info.toString());
            Logger.log("requestCollectRole", "uinfo = " + encryptedInfo);
            params.put("uinfo", encryptedInfo);
        } catch (Exception e) {
            Logger.log("requestCollectRole", "提交游戏数据加密出错");
            e.printStackTrace();
        }
        sendCommonRequest("GET", RemoteUrls.collectRoleUrl, params, show_loading, new RoleSubmitCallback(this, action));
    }

    /**
     * Sent without a loading indicator; SubmitCallback only prints the outcome.
     */
    public void requestErrorReport(String action, String error_msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("error_msg", error_msg);
        params.put("action", action);
        params.put("sdk_ver", SdkSettings.getSdkVersion(context));
        sendCommonRequest("GET", RemoteUrls.collectExceptionUrl, params, false, new SubmitCallback(this, action));
    }


    public void requestActivateCode(String code_id, boolean show_loading, HttpCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // Unix time in whole seconds, for example 12345678 ms gives "12345"; activation requests
        // go through the httpSignParams signing path.
        params.put("tm", (System.currentTimeMillis() / 1000) + "");
        params.put("app_id", CommonDataConfig.getGameId(context));
        params.put("cch_id", CommonDataConfig.getGameCchId(context));
        params.put("access_token", SdkSettings.getUserToken(context));
        params.put("code_id", code_id);
        sendSignedRequest("GET", RemoteUrls.checkActiveUrl, params, show_loading, callBack);
    }

    /**
     * Same parameters as requestActivateCode plus the entered active_code, sent to doActiveUrl.
     */
    public void requestActivateWithCode(String code_id, String active_code, boolean show_loading, HttpCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tm", (System.currentTimeMillis() / 1000) + "");
        params.put("app_id", CommonDataConfig.getGameId(context));
        params.put("cch_id", CommonDataConfig.getGameCchId(context));
        params.put("access_token", SdkSettings.getUserToken(context));

        params.put("code_id", code_id);
        params.put("active_code", active_code);
        sendSignedRequest("GET", RemoteUrls.doActiveUrl, params, show_loading, callBack);
    }

    // ======================== 内部方法 ========================

    private void sendCommonRequest(String method, String url, HashMap<String, String> params, boolean show_loading, HttpCallBack callBack) {
        HttpBean httpBean = new HttpBean();
        httpBean.setReqUrl(url);
        // The map is replaced by its signed form before sending, and the loading text is always
        // empty.
        httpBean.setParams(PublicUtils.httpSignParamsCommon(context, params));
        httpBean.setLoading(show_loading);
        httpBean.setLoadingText("");
        CommonHttpCallback httpCallback = new CommonHttpCallback(this, callBack);
        // Any method other than exactly "POST" falls back to GET.
        if ("POST".equals(method)) {
            MHttpUtil.post(context, Logger.TAG, httpBean, httpCallback);
        } else {
            MHttpUtil.get(context, Logger.TAG, httpBean, httpCallback);
        }
    }

    private void sendSignedRequest(String method, String url, HashMap<String, String> params, boolean show_loading, HttpCallBack callBack) {
        // Differs from sendCommonRequest only in signing with httpSignParams and wrapping the
        // caller in SignedHttpCallback.
        HttpBean httpBean = new HttpBean();
        httpBean.setReqUrl(url);
        httpBean.setParams(PublicUtils.httpSignParams(context, params));
        httpBean.setLoading(show_loading);
        httpBean.setLoadingText("");
        SignedHttpCallback httpCallback = new SignedHttpCallback(this, callBack);
        if ("POST".equals(method)) {
            MHttpUtil.post(context, Logger.TAG, httpBean, httpCallback);
        } else {
            MHttpUtil.get(context, Logger.TAG, httpBean, httpCallback);
        }
    }
}

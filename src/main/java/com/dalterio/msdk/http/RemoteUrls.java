/*
 * Holds the SDK's service endpoints as mutable static fields with built-in defaults, and lets JSON
 * supplied at run time replace them. loadUrls reads the "log", "user" and "pay" groups.
 * loadServiceUrl reads one top-level key. Both send each lookup through pickUrl, which keeps the
 * current value unless the JSON gives a non-empty one. Other code reads the fields directly, so
 * the value most recently picked is the one in use.
 */
package com.dalterio.msdk.http;

import android.text.TextUtils;

import com.dalterio.msdk.utils.Logger;
import com.dalterio.sdk.core.http.ReqUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteUrls {

    //log:收集日志
    public static String collectDeviceUrl = "https://collect.gamesdk.example/v2/Device/cl/";
    public static String collectRoleUrl = "https://collect.gamesdk.example/v2/Game/roleActionCl/";
    public static String collectLoginUrl = "https://collect.gamesdk.example/v2/Login/cl";
    public static String collectExceptionUrl = "https://collect.gamesdk.example/v2/SdkRunLog/exceptions/";
    //	user:用户
    public static String roleCreateTimeUrl = "https://inform.gamesdk.example/Role/getCreatetime";
    public static String createOrderUrl = "https://apppay.gamesdk.example/v2/Channel/createOrder";
    public static String channelLoginUrl = "https://channel.gamesdk.example/v2/User/login/";
    public static String pushMsgUrl = "https://inform.gamesdk.example/v2/Push/getMsg/";
    public static String checkActiveUrl = "https://my.gamesdk.example/sdk/v2/User/checkActive/";
    public static String doActiveUrl = "https://my.gamesdk.example/sdk/v2/User/doActive/";
    //	kf:客服
    public static String serviceUrl = "https://www.gamesdk.example/sdk/html/service/k_service.html";

    /**
     * A group missing from the JSON is skipped, so its fields keep their current values. Malformed
     * JSON, or a group that is not an object, throws JSONException. Fields assigned before the
     * throw stay changed.
     */
    public static void loadUrls(String strJson) throws JSONException {
        JSONObject json = new JSONObject(strJson);
        if (json.has("log")) {
            JSONObject log = json.getJSONObject("log");
            RemoteUrls.collectDeviceUrl = pickUrl(log, "device", RemoteUrls.collectDeviceUrl);
            RemoteUrls.collectRoleUrl = pickUrl(log, "role", RemoteUrls.collectRoleUrl);
            RemoteUrls.collectLoginUrl = pickUrl(log, "login", RemoteUrls.collectLoginUrl);
            RemoteUrls.collectExceptionUrl = pickUrl(log, "run_ex", RemoteUrls.collectExceptionUrl);
            // The run_log entry updates ReqUrls.API_COLLECT_RUNNING in the core package, not a
            // field of this class.
            ReqUrls.API_COLLECT_RUNNING = pickUrl(log, "run_log", ReqUrls.API_COLLECT_RUNNING);
        }
        if (json.has("user")) {
            JSONObject user = json.getJSONObject("user");
            RemoteUrls.channelLoginUrl = pickUrl(user, "cch_login", RemoteUrls.channelLoginUrl);
            RemoteUrls.pushMsgUrl = pickUrl(user, "push_msg", RemoteUrls.pushMsgUrl);
            RemoteUrls.checkActiveUrl = pickUrl(user, "check_active", RemoteUrls.checkActiveUrl);
            RemoteUrls.doActiveUrl = pickUrl(user, "do_active", RemoteUrls.doActiveUrl);
            RemoteUrls.roleCreateTimeUrl = pickUrl(user, "role_cre_time", RemoteUrls.roleCreateTimeUrl);
        }
        if (json.has("pay")) {
            JSONObject pay = json.getJSONObject("pay");
            RemoteUrls.createOrderUrl = pickUrl(pay, "cch_create_order", RemoteUrls.createOrderUrl);
        }
    }

    /**
     * Unlike loadUrls, this reads kf_service from the top level of the JSON rather than from a
     * group.
     */
    public static void loadServiceUrl(String strJson) throws JSONException {
        JSONObject json = new JSONObject(strJson);
        RemoteUrls.serviceUrl = pickUrl(json, "kf_service", RemoteUrls.serviceUrl);
    }

    /**
     * Returns the value for key when jObject is non-null and holds a non-empty value, and defUrl
     * otherwise. For example, {"device":""} keeps the default, while {"device":"x"} yields "x".
     */
    public static String pickUrl(JSONObject jObject, String key, String defUrl) throws JSONException {
        if (null != jObject && jObject.has(key) && !TextUtils.isEmpty(jObject.getString(key))) {
            // Each accepted replacement is logged with its key and new value before being
            // returned.
            Logger.debug("MReqUrls", key + "有更新！新地址：" + jObject.getString(key));
            return jObject.getString(key);
        }
        return defUrl;
    }
}

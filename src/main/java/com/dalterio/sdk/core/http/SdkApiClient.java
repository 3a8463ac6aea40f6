/*
 * Sends the SDK's account, payment, data-collection and float-window requests. Each public method
 * fills a fresh parameter map and hands it to sendRequest. sendRequest adds the common fields and
 * sign through RequestParamBuilder.appendCommonParams and wraps everything in an HttpBean with the
 * loading flag and text. It then dispatches the bean through HttpRequestHelper as a GET or a POST,
 * and the result reaches the caller's HttpCallBack. Only getFloatWindow goes through
 * sendSignedRequest, which signs without adding the common fields.
 */
package com.dalterio.sdk.core.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.bean.HttpBean;
import com.dalterio.sdk.core.model.bean.PayInfoBean;
import com.dalterio.sdk.core.utils.SdkHelper;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.utils.HttpRequestHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class SdkApiClient {

    /**
     * Static and public, so a value set here is shared by all instances; only registerByPhone
     * sends these, as call_id and call_pos.
     */
    public static String callId = "100";
    public static String callPos = "100";

    /**
     * Used for every CommonDataConfig lookup and handed to the helpers built in the constructor.
     */
    private Context context;
    private HttpRequestHelper requester;
    private SdkHelper deviceHelper;
    private RequestParamBuilder paramBuilder;

    /**
     * @param context
     */
    public SdkApiClient(Context context) {
        this.context = context;
        deviceHelper = new SdkHelper(context);
        requester = new HttpRequestHelper(context);
        paramBuilder = new RequestParamBuilder();
    }

    /**
     * 登录
     *
     * @param username  用户名
     * @param password  密码
     * @param httpCall  回调
     * @param showLoad  是否显示等待框
     * @param loadValue 等待框描述
     */
    public void login(String username, String password, HttpCallBack httpCall, boolean showLoad, String loadValue) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vname", username);
            jsonObject.put("pwd", password);

            // The JSON text holding vname and pwd is passed to encryptUrlSafe, and only its result
            // is sent, under uinfo. If anything in the try block throws, uinfo is left out and the
            // request is still sent.
            String jsonStr = deviceHelper.encryptUrlSafe(jsonObject.toString());

            SdkLog.logInfo("uinfo = " + jsonStr);

            params.put("uinfo", jsonStr);

        } catch (Exception e) {
            SdkLog.logInfo("登录加密出错");
            e.printStackTrace();
        }
        // A null or empty loading text is replaced by the string resource named sjoy_tips_waiting.
        if (TextUtils.isEmpty(loadValue)) {
            loadValue = CommonUtil.getStringByName("sjoy_tips_waiting", context);
        }
        sendRequest("POST", ReqUrls.API_LOGIN, params, showLoad, loadValue, httpCall);
    }

    /**
     * 游客注册
     *
     * @param httpCall
     * @param showLoad
     */
    public void registerVisitor(HttpCallBack httpCall, boolean showLoad) {
        HashMap<String, String> params = new HashMap<>();
        // Sends no fields of its own; the common fields and sign added by sendRequest make up the
        // whole request.
        sendRequest("POST", ReqUrls.API_REG_VISITOR, params, showLoad, "", httpCall);
    }

    /**
     * 用户名注册
     *
     * @param username
     * @param password
     * @param httpCall
     * @param showLoad
     */
    public void registerByName(String username, String password, HttpCallBack httpCall, boolean showLoad) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vname", username);
            jsonObject.put("pwd", password);

            // Same uinfo packing as login; if it throws, uinfo is left out and the request still
            // goes out.
            String jsonStr = deviceHelper.encryptUrlSafe(jsonObject.toString());

            SdkLog.logInfo("uinfo = " + jsonStr);

            params.put("uinfo", jsonStr);

        } catch (Exception e) {
        }

        sendRequest("POST", ReqUrls.API_REG_NAME, params, showLoad, "", httpCall);
    }


    /**
     * 手机注册
     *
     * @param username
     * @param password
     * @param vcode
     * @param httpCall
     * @param showLoad
     */
    public void registerByPhone(String username, String password, String vcode, HttpCallBack httpCall, boolean showLoad) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vname", username);
            jsonObject.put("pwd", password);

            String jsonStr = deviceHelper.encryptUrlSafe(jsonObject.toString());

            SdkLog.logInfo("uinfo = " + jsonStr);

            params.put("uinfo", jsonStr);

        } catch (Exception e) {
        }

        // Added after the try block, so vcode, call_id and call_pos are sent even when uinfo is
        // missing.
        params.put("vcode", vcode);
        params.put("call_id", callId);
        params.put("call_pos", callPos);

        sendRequest("POST", ReqUrls.API_REG_PHONE, params, showLoad, "", httpCall);
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param httpCall
     * @param showLoad
     */
    public void getVerifyCode(String mobile, HttpCallBack httpCall, boolean showLoad) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        sendRequest("GET", ReqUrls.API_GET_VCODE, params, showLoad, "", httpCall);
    }

    /**
     * 创建支付订单
     *
     * @param payInfo
     * @param httpCall
     * @param showLoad
     */
    public void createPayOrder(PayInfoBean payInfo, HttpCallBack httpCall, boolean showLoad) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike buildPayUrl, this uses getOrder_no and getOrder_ext, and the role and server
        // fields come from payInfo rather than from CommonDataConfig.
        params.put("order_money", payInfo.getMoney());//实际支付金额
        params.put("app_order_no", payInfo.getOrder_no());//游戏订单号
        params.put("app_subject", payInfo.getOrder_name());//商品名字
        params.put("app_ext", payInfo.getOrder_ext());//透传参数
        params.put("role_id", payInfo.getRole_id());
        params.put("role_name", payInfo.getRole_name());
        params.put("role_level", payInfo.getRole_level());
        params.put("sid", payInfo.getServer_id());
        params.put("sname", payInfo.getServer_name());
        params.put("access_token", CommonDataConfig.getUserToken(context));
        params.put("sdk_ver", CommonDataConfig.getSdkVersion(context));
        params.put("os", "android");

        sendRequest("POST", ReqUrls.API_PAY_ORDER, params, showLoad, "", httpCall);
    }

    /**
     * 收集用户运行数据
     *
     * @param action
     */
    public void collectRunning(String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("run_id", CommonDataConfig.getSdkRunID(context));
        params.put("action", action);
        params.put("sdk_ver", CommonDataConfig.getSdkVersion(context));

        // Shows no loading dialog, and SubmitLogCallback only prints the outcome for this action.
        sendRequest("GET", ReqUrls.API_COLLECT_RUNNING, params, false, "submit", new SubmitLogCallback(this, action));
    }

    /**
     * 收集用户运行数据
     *
     * @param action
     * @param httpCall 自定义回调
     */
    public void collectRunningWithCallback(String action, HttpCallBack httpCall) {
        // Sends the same fields as collectRunning, but the caller's callback receives the result.
        HashMap<String, String> params = new HashMap<>();
        params.put("run_id", CommonDataConfig.getSdkRunID(context));
        params.put("action", action);
        params.put("sdk_ver", CommonDataConfig.getSdkVersion(context));

        sendRequest("GET", ReqUrls.API_COLLECT_RUNNING, params, false, "submit", httpCall);
    }

    /**
     * 获取注册用户名
     *
     * @param httpCall
     * @param showload
     */
    public void getRegisterName(HttpCallBack httpCall, boolean showload) {
        HashMap<String, String> params = new HashMap<>();
        sendRequest("GET", ReqUrls.API_REG_GETNAME, params, showload, "", httpCall);
    }

    /**
     * 获得悬浮窗信息
     *
     * @param httpCall
     * @param showLoad
     */
    public void getFloatWindow(HttpCallBack httpCall, boolean showLoad) {
        HashMap<String, String> params = new HashMap<>();
        // These four fields repeat appendCommonParams except device_id, which is not sent here
        // because sendSignedRequest only signs.
        params.put("tm", "" + System.currentTimeMillis() / 1000);
        params.put("app_id", CommonDataConfig.getGameId(context));
        params.put("cch_id", CommonDataConfig.getGameCchId(context));
        params.put("md_id", CommonDataConfig.getGameMdId(context));
        sendSignedRequest("GET", ReqUrls.API_FLOAT_WINDOW, params, showLoad, "", httpCall);
    }


    /**
     * Every call changes the caller's map, since appendCommonParams adds the common fields and
     * sign to it before it is stored in the bean.
     */
    private void sendRequest(String requestType, String url, HashMap<String, String> params,
                             boolean showLoad,
                             String loadValue,
                             HttpCallBack httpCall) {
        HttpBean bean = new HttpBean();
        bean.setReqUrl(url);
        bean.setParams(paramBuilder.appendCommonParams(context, params));
        bean.setLoading(showLoad);
        bean.setLoadingText(loadValue);
        // Set before each request, so a change to SdkLog.debugEnabled applies from the next call.
        requester.setLogEnabled(SdkLog.debugEnabled);
        // The comparison is exact, so any value other than "GET", including "get", is sent as a
        // POST.
        if ("GET".equals(requestType)) {
            requester.get(bean, httpCall);
        } else {
            requester.post(bean, httpCall);
        }
    }

    /**
     * Like sendRequest, but the map gets only a sign; the builder adds no tm, app_id, cch_id,
     * md_id or device_id.
     */
    private void sendSignedRequest(String requestType, String url, HashMap<String, String> params,
                             boolean showLoad,
                             String loadValue,
                             HttpCallBack httpCall) {
        HttpBean bean = new HttpBean();
        bean.setReqUrl(url);
        bean.setParams(paramBuilder.signParams(context, params));
        bean.setLoading(showLoad);
        bean.setLoadingText(loadValue);
        requester.setLogEnabled(SdkLog.debugEnabled);
        if ("GET".equals(requestType)) {
            requester.get(bean, httpCall);
        } else {
            requester.post(bean, httpCall);
        }
    }

}

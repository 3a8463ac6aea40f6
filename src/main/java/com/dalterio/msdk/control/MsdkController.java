/*
 * Routes the game's SDK calls to one of two back ends, mostly chosen per call by isNewSdk: the
 * SJoySdkCore path in the methods ending in S, or the older third-party PlatformCore set through
 * setPlatform. doInit has to run first, because it stores the context isNewSdk reads, builds the
 * HTTP requester and response parser, and wraps the game callback; later methods use these without
 * null checks. Lifecycle and role events reach PlatformCore only on the old path, where role data
 * is also saved to SdkSettings and uploaded. Login, switch, pay, activation and exit results come
 * back through small callback classes holding this controller.
 */
package com.dalterio.msdk.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalterio.msdk.SJoyMsdkCallback;
import com.dalterio.msdk.http.ApiResponseParser;
import com.dalterio.msdk.http.HttpRequester;
import com.dalterio.msdk.interfaces.LoginCallback;
import com.dalterio.msdk.interfaces.MResultCallback;
import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.msdk.interfaces.MsdkInterface;
import com.dalterio.msdk.model.MacBean;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.utils.Logger;
import com.dalterio.msdk.utils.MCommonUtil;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.msdk.utils.MViewUtil;
import com.dalterio.msdk.views.MoneySelectDialog;
import com.dalterio.sdk.app.SJoySdkCore;
import com.dalterio.sdk.core.model.bean.PayInfoBean;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明: 具体调用的类
 */
public class MsdkController implements MsdkInterface {
    /**
     * Old third-party back end; every old-path call dereferences it, so setPlatform must come
     * before doInit on that path.
     */
    protected PlatformCore platformCore;
    protected Context context;
    /**
     * Set only in doInit, wrapping the game callback; any path that reports through it needs
     * doInit to have run.
     */
    protected SJoyMsdkCallback sdkCallback;
    /**
     * Extra data sent with the server pay check that userPay makes for channels outside the old
     * and new SDK.
     */
    protected String platformPayData;
    /**
     * When true, a pay map whose money is "0" opens the amount picker instead of paying straight
     * away.
     */
    protected boolean moneySelectEnabled = true;
    /**
     * Channel settings, read null-safely: showExit 1 lets the platform run exit itself, and sdk
     * 100 marks the old SDK.
     */
    protected MacBean macInfo;
    protected HashMap<String, String> roleInfo;
    /**
     * Cleared by doInit; while true, userLogin runs userSwitch instead of a login.
     */
    boolean switchMode = false;
    private HttpRequester httpRequester = null;
    ApiResponseParser responseParser = null;
    /**
     * SJoySdkCore singleton fetched by doInitS; each S method runs doInitS first while it is still
     * null.
     */
    protected SJoySdkCore sdkCore;

    public void setPlatform(PlatformCore platformCore) {
        this.platformCore = platformCore;
    }

    @Override
    public void onStart() {
        sendLog("onStart()");

        // Lifecycle events are logged and reach the platform only on the old path; the new SDK
        // core is not told here.
        if (!isNewSdk()) {
            platformCore.mOnStart();
        }
    }

    @Override
    public void onRestart() {
        sendLog("onRestart()");

        if (!isNewSdk()) {
            platformCore.mOnRestart();
        }
    }

    @Override
    public void onResume() {
        sendLog("onResume()");

        if (!isNewSdk()) {
            platformCore.mOnResume();
        }
    }

    @Override
    public void onPause() {
        sendLog("onPause()");

        if (!isNewSdk()) {
            platformCore.mOnPause();
        }
    }

    @Override
    public void onStop() {
        sendLog("onStop()");

        if (!isNewSdk()) {
            platformCore.mOnStop();
        }
    }

    @Override
    public void onDestroy() {
        sendLog("onDestroy()");

        if (!isNewSdk()) {
            platformCore.mOnDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sendLog("onActivityResult()");

        if (!isNewSdk()) {
            platformCore.mOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        sendLog("onNewIntent()");

        if (!isNewSdk()) {
            platformCore.mOnNewIntent(intent);
        }
    }

    /**
     * Replaces context, requester, parser and wrapped callback on each call, so events reported
     * through sdkCallback reach only the latest game callback.
     */
    @Override
    public void doInit(Context context, String channelGameKey, SJoyMsdkCallback callback) {
        sendLog("doInit");

        // The context must be stored before isNewSdk below, since that check reads SdkSettings
        // with it.
        this.context = context;
        this.switchMode = false;
        httpRequester = new HttpRequester(context);
        responseParser = new ApiResponseParser(context);

        //初始化回调
        initCallback(callback);

        if (isNewSdk()) {//新接口
            sendLog("init s");
            doInitS(context);
        } else {
            sendLog("init m");
            //老的第三方平台
            platformCore.mInit(context);
        }
    }

    @Override
    public void userLogin(Context context) {
        sendLog("userLogin");

        // In switch mode the request goes to userSwitch, which skips the null-context check below.
        if (!switchMode) {
            // A null context is only logged; the game receives no login result at all.
            if (context == null) {
                sendLog("login,context is null.");
                return;
            }

            if (isNewSdk()) {//新的接口
                sendLog("login-s");
                userLoginS(context);
            } else {
                sendLog("login-m");
                //老的第三方平台
                platformCore.mUserLogin(context);
            }
        } else {
            userSwitch(context);
        }
    }

    @Override
    public void userSwitch(Context context) {
        sendLog("userSwitch");

        if (isNewSdk()) {
            userSwitchS(context);
        } else {
            platformCore.mUserSwitch(context);
        }
    }

    @Override
    public void doExitGame(Context context) {
        // The new path shows the exit dialog reporting to sdkCallback. On the old path a showExit
        // of 1 hands exit to the platform; otherwise the dialog confirms first and
        // ExitConfirmCallback exits the platform.
        if (isNewSdk()) {
            MViewUtil.showAndroidExit(context, sdkCallback);
        } else {
            if (macInfo != null && macInfo.getShowExit() == 1) {
                platformCore.mExitGame(context);
            } else {
                MViewUtil.showAndroidExit(context, new ExitConfirmCallback(this, context));
            }
        }
    }

    @Override
    public void userPay(final Context context, final HashMap<String, String> map) {
        sendLog("userPay");

        if (map != null) {//支付参数不为空
            //金额是否为零，是否需要弹出金额选择框
            if ("0".equals(map.get("money"))) {
                if (moneySelectEnabled) {
                    //需要弹框
                    MoneySelectDialog moneySelect = new MoneySelectDialog(context);
                    moneySelect.setCallback(new MoneySelectCallback(this, map, context));
                    moneySelect.show();
                } else {
                    // Old SDK (sdk 100) and the new SDK pay through the core; other channels are
                    // first checked by the server through requestPay, whose reply goes to
                    // PayCheckCallback. Example: money "0", selection off, sdk 100 leads to
                    // userPayS.
                    if (isOldSdk() || isNewSdk()) {
                        sendLog("userPay-s");
                        userPayS(context, map);
                    } else {//旧的第三方渠道，需要进行以下检测
                        sendLog("userPay-m");
                        httpRequester.requestPay(map, platformPayData, true, new PayCheckCallback(this, map, context));
                    }
                }
            } else {
                if (isOldSdk() || isNewSdk()) {
                    sendLog("userPay-s");
                    userPayS(context, map);
                } else {//旧的第三方渠道，需要进行以下检测
                    sendLog("userPay-m");
                    httpRequester.requestPay(map, platformPayData, true, new PayCheckCallback(this, map, context));
                }
            }
        } else {
            // A null map is reported as a pay failure and reaches neither back end.
            sdkCallback.onPayFail("支付参数为空");
        }
    }

    @Override
    public void roleCreate(HashMap<String, String> roleInfo) {
        sendLog("roleCreate");

        // On the new path role events are only logged; the steps below are old-path only.
        if (!isNewSdk()) {
            // The time is saved under the role name as key, where fetchRoleCreateTime finds it
            // later; two roles with the same name share that entry.
            String roleName = roleInfo.get("roleName");
            // Creation time is whole seconds as text, e.g. 12345 ms gives "12"; the level-up time
            // starts at "-1". Both are written into the caller's own map.
            String time = System.currentTimeMillis() / 1000 + "";
            roleInfo.put("timeCreate", time);
            roleInfo.put("timeLevelUp", "-1");

            //保存创角时间
            SdkSettings.setStringSetting(context, roleName, time);

            sendLog("角色创建时间：" + time);
            sendLog("角色新数据：" + roleInfo.toString());

            //保存加缓存
            this.roleInfo = roleInfo;

            //第三方平台角色创建
            platformCore.mRoleCreate(roleInfo);

            //缓存角色信息
            updateRoleInfos(roleInfo);

            //上传角色信息
            uploadRoleData("create", roleInfo);
        }
    }

    @Override
    public void roleEnterGame(HashMap<String, String> roleInfo) {
        sendLog("roleEnterGame");

        if (!isNewSdk()) {
            String roleName = roleInfo.get("roleName");
            // The create time is found locally or asked from the server, then handed to
            // RoleCreateCallback together with the role map and name.
            fetchRoleCreateTime(roleInfo, new RoleCreateCallback(this, roleInfo, roleName));
        }
    }

    @Override
    public void roleUpgrade(HashMap<String, String> roleInfo) {
        sendLog("roleUpgrade");

        if (!isNewSdk()) {
            String roleName = roleInfo.get("roleName");
            //等级提升，肯定是先拉取一次
            // Uses the same create-time lookup as entering the game before the level-up is
            // handled.
            fetchRoleCreateTime(roleInfo, new RoleLevelUpCallback(this, roleInfo, roleName));
        }
    }

    @Override
    public void roleUpdate(HashMap<String, String> roleInfo) {
        sendLog("roleUpdate");

        // Same steps as roleCreate without the timestamps: keep the map, tell the platform, save
        // to SdkSettings, upload as "update".
        if (!isNewSdk()) {
            //缓存更新数据
            this.roleInfo = roleInfo;

            //第三方平台角色更新
            platformCore.mRoleUpdate(roleInfo);

            //缓存角色信息
            updateRoleInfos(roleInfo);

            //上传角色信息
            uploadRoleData("update", roleInfo);
        }
    }

    /**
     * Answers at once with a Bundle holding "create_time" when roleCreate saved a time under this
     * role name; when the saved value is null or empty it asks the server by serverId and role
     * name, and RoleInfoFetchCallback relays the outcome to callback.
     */
    private void fetchRoleCreateTime(HashMap<String, String> roleInfo, final MsdkCallback callback) {
        String roleName = roleInfo.get("roleName");

        //在登录游戏阶段，需要请求一次用户角色信息，获取到用户创角时间
        String createTime = SdkSettings.getStringSetting(context, roleName);
        if (TextUtils.isEmpty(createTime)) {//本地没有存储创角时间
            String serverId = roleInfo.get("serverId");
            httpRequester.requestRoleInfo(serverId, roleName, new RoleInfoFetchCallback(this, callback));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("create_time", createTime);
            callback.onSuccess(bundle);
        }
    }

    /**
     * 上传角色数据
     */
    void uploadRoleData(String actionType, HashMap<String, String> roleInfo) {
        // 将所有的值trim
        MCommonUtil.mapToMapTrim(roleInfo);
        // An empty map becomes "" rather than "{}", and that string is still sent.
        httpRequester.requestCollectRole(actionType, mapToJson(roleInfo), false);
    }

    /**
     * 更新当前角色信息
     */
    public void updateRoleInfos(HashMap<String, String> requestMap) {
        // A null map is ignored; any missing key hands null to its setter.
        if (requestMap != null) {
            SdkSettings.setRoleId(context, requestMap.get("roleId"));
            SdkSettings.setRoleName(context, requestMap.get("roleName"));
            SdkSettings.setRoleLevel(context, requestMap.get("roleLevel"));
            SdkSettings.setRoleServerId(context, requestMap.get("serverId"));
            SdkSettings.setRoleServerName(context, requestMap.get("serverName"));
            SdkSettings.setRoleVip(context, requestMap.get("vip"));
            SdkSettings.setRolePartyName(context, requestMap.get("partyName"));
            SdkSettings.setRoleBalance(context, requestMap.get("balance"));
            SdkSettings.setRoleExtra(context, requestMap.get("extra"));
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////新接口方法///////////////////////////////////////////////////////
    public boolean isNewSdk() {
        // Evaluated on every call, so a change to the setting switches back ends for the next
        // call; the setting is read twice, once for the log.
        sendLog("isNewSdk=" + SdkSettings.isNewLogin(context));
        return SdkSettings.isNewLogin(context);
    }

    public boolean isOldSdk() {
        return macInfo != null && macInfo.getSdk() == 100;
    }

    public void postEventPlatformLoginSuccess() {
        PublicUtils.httpPostSdkAction(context, "login_success");
    }

    /**
     * The context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    public void runOnUiThread(Context context, Runnable runnable) {
        ((Activity) context).runOnUiThread(runnable);
    }

    /**
     * 登录失败
     */
    public void handleLoginAndSwitchCallbackFail(boolean isSwitch, String failReason) {
        // The three helpers below pick the switch or login variant of the game callback from one
        // flag, so login and switch share result handling.
        if (isSwitch) {
            sdkCallback.onUserSwitchFail(failReason);
        } else {
            sdkCallback.onLoginFail(failReason);
        }
    }

    /**
     * 登录取消
     */
    public void handleLoginAndSwitchCallbackCancel(boolean isSwitch) {
        // Cancels use the fixed codes "switch_cancel" and "login_cancel", the same codes
        // SdkCallbackWrapper leaves out of its error reports.
        if (isSwitch) {
            sdkCallback.onUserSwitchFail("switch_cancel");
        } else {
            sdkCallback.onLoginFail("login_cancel");
        }
    }

    /**
     * 登录成功
     */
    public void handleLoginAndSwitchCallbackBundle(boolean isSwitch, Bundle bundle) {
        if (isSwitch) {
            sdkCallback.onUserSwitchSuccess(bundle);
        } else {
            sdkCallback.onLoginSuccess(bundle);
        }
    }


    //////////新的方式/////////
    public synchronized void doInitS(Context context) {
        // Synchronized on this controller, so concurrent calls run one after another; each call
        // still fetches the singleton, runs init again and replaces the logout and switch
        // listeners.
        sdkCore = SJoySdkCore.getInstance();
        String gameKey = SdkSettings.getGameKey(context);
        sdkCore.init(context, gameKey, new InitResultCallback(this));
        sdkCore.setUserLogoutCallback(new LogoutResultCallback(this));
        sdkCore.setUserSwitchCallback(new UserSwitchListener(this));
    }

    public void userLoginS(Context context) {
        if (sdkCore == null) {
            doInitS(context);
        }
        sdkCore.userLogin(context, new LoginActionCallback(this));
    }

    public void userSwitchS(Context context) {
        if (sdkCore == null) {
            doInitS(context);
        }

        sdkCore.userSwitch(context, new SwitchUserCallback(this));
    }

    public void userPayS(Context context, HashMap<String, String> map) {
        if (sdkCore == null) {
            doInitS(context);
        }

        // Pay keys are snake_case, unlike the camelCase role keys; a missing key passes null to
        // its setter. The order number also goes to PayCallback for the result.
        String orderNo = map.get("order_no");
        PayInfoBean payInfo = new PayInfoBean();
        payInfo.setMoney(map.get("money"));
        payInfo.setOrder_no(map.get("order_no"));
        payInfo.setOrder_name(map.get("order_name"));
        payInfo.setOrder_ext(map.get("order_ext"));
        payInfo.setRole_id(map.get("role_id"));
        payInfo.setRole_name(map.get("role_name"));
        payInfo.setRole_level(map.get("role_level"));
        payInfo.setServer_id(map.get("server_id"));
        payInfo.setServer_name(map.get("server_name"));
        sdkCore.userPay(context, payInfo, new PayCallback(this, orderNo));
    }

    public void exitGameS(Context context) {
        if (sdkCore == null) {
            doInitS(context);
        }
        sdkCore.userExit(context, new ExitGameCallback(this));
    }

    //登录成功
    public void mLoginSuccess(String loginData, final LoginCallback callback) {
        // responseParser is created in doInit, so calling this earlier throws a
        // NullPointerException.
        responseParser.handleResponse(loginData, new LoginHttpCallback(this, callback));
    }

    /**
     * 新接口登录成功
     */
    void handleLoginResult(final Bundle bundle, final MsdkCallback callback) {
        //第三方登录成功事件上报
        postEventPlatformLoginSuccess();
        final Bundle cloneData = new Bundle();

        // Only the token is copied on; other fields from the platform result are not passed to the
        // game.
        String token = bundle.getString("token");
        cloneData.putString("token", token);

        String url = bundle.getString("app_active");
        // With no activation URL login succeeds at once; otherwise the activation check runs first
        // and its result goes to MsdkResultAdapter, which holds callback and cloneData.
        if (TextUtils.isEmpty(url)) {//url为空
            callback.onSuccess(cloneData);
        } else {//url不为空
            checkAppActive(url, new MsdkResultAdapter(this, callback, cloneData));
        }
    }

    /**
     * 检测激活
     */
    void checkAppActive(String url, final MResultCallback callback) {
        responseParser.handleActivateCode(url, new ActivationCodeCallback(this, callback));
    }

    final void checkActivation(final String codeId, final String qqGroupKey, final String siteUrl, final MResultCallback callback) {
        // codeId, qqGroupKey and siteUrl are passed on to ActivationCheckCallback for use when the
        // response arrives.
        httpRequester.requestActivateCode(codeId, false, new ActivationCheckCallback(this, callback, codeId, qqGroupKey, siteUrl));
    }

    /**
     * 初始化回调
     */
    private void initCallback(SJoyMsdkCallback cb) {
        this.sdkCallback = new SdkCallbackForwarder(this, cb);
    }

    public void sendLog(String logMsg) {
        Logger.log("Platform", logMsg);
    }

    /**
     * map转json
     */
    public static String mapToJson(HashMap<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        Iterator<String> keys = map.keySet().iterator();
        String jsonStr = "";
        JSONObject jsonObject = new JSONObject();
        while (keys.hasNext()) {
            // A JSONException on one entry is printed and that entry skipped; the rest are still
            // added. Example: roleId "7" and vip "0" give an object with both as string values.
            try {
                String key = keys.next();
                String value = map.get(key);
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonStr = jsonObject.toString();
        return jsonStr;
    }
}

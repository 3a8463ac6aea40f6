/*
 * Self-run SDK implementation of SdkInterface. init loads config and parses the stored or bundled
 * init data; userLogin picks auto-login or the login dialog; userPay creates an order and opens a
 * web pay page; userExit posts the exit dialog to the main thread. Responses pass through small
 * callback classes in this package that hold a reference back to this instance. The static flags
 * and appContext are shared with those listeners and with onResume, which shows the float window
 * only when logged in and no login or pay dialog is open. init must run first, since it sets
 * appContext, httpClient and httpApi.
 */
package com.dalterio.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalterio.sdk.app.floatwindow.FloatPermissionHelper;
import com.dalterio.sdk.app.floatwindow.FloatWindowManager;
import com.dalterio.sdk.app.floatwindow.FloatWindowPreferences;
import com.dalterio.sdk.app.login.AutoLoginDialog;
import com.dalterio.sdk.app.login.MainLoginDialog;
import com.dalterio.sdk.core.http.RequestParamBuilder;
import com.dalterio.sdk.core.http.ResponseHandler;
import com.dalterio.sdk.core.http.SdkApiClient;
import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.interfaces.SdkInterface;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.GameConfigLoader;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.model.bean.PayInfoBean;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdk.core.web.PayWebDialog;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.common.NormalDialog;

import java.util.HashMap;

public class SdkSelfImpl implements SdkInterface {

    /**
     * Set only in init, and used by userPay and requestLogin, so init must have run before either
     * is called.
     */
    private SdkApiClient httpClient;

    /**
     * Package-visible because the callback classes reach it through their sdk field; set in init.
     */
    ResponseHandler httpApi;
    private MainLoginDialog loginDialog;
    public static boolean resumed;
    /**
     * Set by showPayWeb and cleared by PayDismissListener; while it is true, onResume keeps the
     * float window hidden.
     */
    public static boolean payDialogShowing;
    /**
     * Set when showLoginDialog shows a dialog and cleared by LoginDismissListener.
     */
    public static boolean loginDialogShowing;
    /**
     * Affects only the next login dialog, because showLoginDialog applies it and then sets it back
     * to true.
     */
    public static boolean dialogCancelable = true;

    public static ResultCallback logoutCallback;
    public static SdkActionCallback switchCallback;
    public static SdkActionCallback payCallback;

    /**
     * Set in init. onResume and onPause cast it to Activity, so the context given to init must be
     * an Activity.
     */
    public static Context appContext;

    public SdkSelfImpl(Context context) {

    }

    @Override
    public void init(Context context, String appId, ResultCallback callback) {
        appContext = context;
        CommonDataConfig.setGameKey(context, appId);
        GameConfigLoader.loadGameConfig(context);
        // Debug logging is on only when the sdk id equals "1"; any other value, null included,
        // turns it off.
        if("1".equals(CommonDataConfig.getSdkId(context))){
            SdkLog.debugEnabled = true;
        } else {
            SdkLog.debugEnabled = false;
        }
        httpClient = new SdkApiClient(context);
        httpApi = new ResponseHandler(context);
        // Stored init data comes first. The bundled asset initdata.txt is read only when none is
        // stored, and init fails when both are empty.
        String initData = CommonDataConfig.getInitGameData(context);
        if(TextUtils.isEmpty(initData)){
            initData = CommonUtil.getFromAssets(context, "initdata.txt");
        }
        if(TextUtils.isEmpty(initData)){
            callback.onFail("自营SDK初始化数据为空");
            return;
        }
        httpApi.handleInitResult(initData, new InitHttpCallback(this,callback));
        // Once init data is present, the self-run flag and token are reset, so isLoggedIn stays
        // false until a later login stores a token.
        CommonDataConfig.setSdkSelfLogin(appContext, false);//重置为未登录状态
        CommonDataConfig.setUserToken(appContext, "");
    }

    @Override
    public void setUserLogoutCallback(ResultCallback callback) {
        logoutCallback = callback;
    }

    @Override
    public void setUserSwitchCallback(SdkActionCallback callback) {
        switchCallback = callback;
    }

    @Override
    public void userLogin(Context context, SdkActionCallback callback) {
        // The flag is set before the null check, so a call without a callback still marks the
        // login mode as self-run.
        CommonDataConfig.setSdkSelfLogin(appContext, true);//自营sdk，登录时更改为自营登录方式
        if (callback == null) {
            CommonUtil.showToast(context, CommonUtil.getStringByName("sjoy_tips_login_no_callback", context));
        } else {
            String autoName = CommonDataConfig.getUserVname(context);
            String autoPsd = CommonDataConfig.getUserPassword(context);
            boolean visitorFlag = CommonDataConfig.getUserIsVisitor(context);
            // Both branches call showAutoLogin with the same arguments, so any stored name plus
            // password leads to auto-login whatever the visitor flag; only a missing name or
            // password opens the login dialog. The stored name is used as both login name and
            // shown name.
            if (!TextUtils.isEmpty(autoName) && !TextUtils.isEmpty(autoPsd) && !visitorFlag) {
                showAutoLogin(autoName, autoName, autoPsd, visitorFlag, callback);
            } else if(!TextUtils.isEmpty(autoName) && !TextUtils.isEmpty(autoPsd) && visitorFlag){
                showAutoLogin(autoName, autoName, autoPsd, visitorFlag, callback);
            } else {
                showLoginDialog(context, callback);
            }
        }
    }

    /**
     * 判断是否有合法的登录信息（包括token和登录方式）
     *
     * @return 是否登录方式是自营
     */
    private boolean isLoggedIn() {
        String userToken = CommonDataConfig.getUserToken(appContext);
        // Both a non-empty token and the self-run flag are needed; for example token "abc" with
        // the flag false counts as logged out.
        return !TextUtils.isEmpty(userToken) && CommonDataConfig.getSdkSelfLogin(appContext);
    }

    @Override
    public void userSwitch(Context context, SdkActionCallback callback) {
        CommonDataConfig.setSdkSelfLogin(appContext, true);//自营sdk，登录时更改为自营登录方式
        // Unlike userLogin, a valid stored login gives success at once with an empty Bundle and
        // shows no dialog.
        if (LoginConfig.hasValidLogin(context)) {
            callback.onSuccess(new Bundle());
        } else {
            showLoginDialog(context, callback);
        }
    }

    @Override
    public void userPay(Context context, PayInfoBean payInfo, SdkActionCallback callback) {
        if (null == callback) {
            CommonUtil.showToast(context, CommonUtil.getStringByName("sjoy_tips_pay_no_callback", context));
            return;
        }
        // The callback is kept in the static payCallback before the token check, so it is stored
        // even when the call fails for lack of a login.
        payCallback = callback;
        String userToken=CommonDataConfig.getUserToken(context);
        if (TextUtils.isEmpty(userToken)) {
            callback.onFailed(CommonUtil.getStringByName("sjoy_tips_not_logined", context));
            return;
        }
        // The result runs through PayHttpCallback, PayOrderCallback and PayResultCallback, ending
        // in showPayWeb.
        httpClient.createPayOrder(payInfo, new PayHttpCallback(this, callback, context, payInfo), true);
    }



    @Override
    public void submitRoleInfo(HashMap<String, String> param) {

    }


    @Override
    public void onResume() {
        resumed = true;
        if (isLoggedIn() && !loginDialogShowing && !payDialogShowing) {
            FloatWindowManager.getInstance((Activity) appContext).show();
        }
    }

    @Override
    public void onPause() {
        resumed=false;
        // Hiding happens on every pause, whether logged in or not.
        FloatWindowManager.getInstance((Activity) appContext).hide();
    }

    @Override
    public void onStop() {
        // Only resumed is cleared here; the float window is already hidden by onPause.
        resumed = false;
    }

    /**
     * 显示内置支付页面
     *
     * @param context  上下文
     * @param url      支付页面地址
     * @param payBean  支付数据
     * @param callback 回调
     */
    public void showPayWeb(Context context, String url, PayInfoBean payBean, SdkActionCallback callback) {
        // The float window is hidden first. payDialogShowing, set after show, keeps onResume from
        // showing it over the pay page until PayDismissListener clears the flag.
        pauseFloatWindow(context);
        String realUrl = new RequestParamBuilder().buildPayUrl(context, url, payBean, true);
        PayWebDialog payWebDialog = new PayWebDialog(context, realUrl, callback);
        payWebDialog.show();
        payDialogShowing = true;
        payWebDialog.setOnDismissListener(new PayDismissListener(this));
    }

    public void showLoginDialog(final Context context, SdkActionCallback callback) {
        // Any open dialog is dismissed and the reference dropped, so each call builds a new dialog
        // bound to the newest callback. The dismiss clears loginDialogShowing, and showing the new
        // dialog sets it again.
        if (null != loginDialog && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;

        if (null == loginDialog) {
            loginDialog = new MainLoginDialog(context, callback);
            loginDialog.setOnDismissListener(new LoginDismissListener(this));
            loginDialog.setCancelable(dialogCancelable);
            loginDialog.setCanceledOnTouchOutside(dialogCancelable);
            // The reset means dialogCancelable set to false affects this one dialog only.
            dialogCancelable = true;
        }

        if (null != loginDialog && !loginDialog.isShowing()) {
            loginDialog.show();
            loginDialogShowing = true;
        }
    }

    /**
     * 显示浮窗
     *
     * @param context 上下文
     */
    public void resumeFloatWindow(Context context) {
        resumed = true;
        if (isLoggedIn()) {
            // The number 24 is passed to checkOp as it stands. When that check and the touch
            // preference are both false, the guide dialog shows, except while the first-time flag
            // is set, in which case the flag is only cleared; for example the first such call
            // clears it and the second shows the guide.
            if (!FloatPermissionHelper.getInstance(appContext).checkOp(24)
                    && !(new FloatWindowPreferences(context).isTouchFW())) {
                if(CommonDataConfig.getSdkInitFirstTime(appContext)){
                    CommonDataConfig.setSdkInitFirstTime(appContext,false);
                } else {
                    FloatPermissionHelper.getInstance(appContext).showGuideDialog(appContext);
                }
            }
            // The float window shows whenever logged in, whether or not the guide appeared;
            // context is cast to Activity here.
            FloatWindowManager.getInstance((Activity) context).show();
        }
    }

    /**
     * 隐藏浮窗
     *
     * @param context 上下文
     */
    public void pauseFloatWindow(Context context) {
        resumed = false;
        FloatWindowManager.getInstance((Activity) context).hide();
    }

    /**
     * 退出游戏的掉用界面
     */
    @Override
    public void userExit(final Context context, final SdkActionCallback callback) {
        // The cancel text is read on the calling thread, while ExitRunnable builds and shows the
        // exit dialog on the main looper whatever thread calls userExit.
        final String cancelTip = CommonUtil.getStringByName("sjoy_exit_tips_cancel", appContext);

        new Handler(Looper.getMainLooper()).post(new ExitRunnable(this,context,callback,cancelTip));

    }

    /**
     * 显示游客登录提示框
     *
     * @param context 上下文
     */
    public void showVisitorTips(final Context context) {
        // Width scale is 0.5 in landscape and 0.75 in portrait.
        float scale = 0.0f;
        if (CommonUtil.isScreenLandscape(context)) {
            scale = 0.5f;
        } else {
            scale = 0.75f;
        }
        final NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#383838"))
                .cornerRadius(5)
                .content(CommonUtil.getStringByName("sjoy_login_visitor_tips", context))
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#ffffff"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
                .btnPressColor(Color.parseColor("#2B2B2B"))
                .widthScale(scale)
                .show();
        // The first button resumes the float window and dismisses. The second opens the visitor
        // settings page when its URL is set, then dismisses. The back key acts like the first
        // button.
        dialog.setOnBtnClickListener(new VisitorLoginClickListener(this, context, dialog), new VisitorSettingClickListener(this, context, dialog));
        dialog.setOnKeyListener(new BackKeyListener(this, context));
    }


    //自动登录，用于自营sdk
    private void showAutoLogin(String vname, String vnameWeb, final String password, final boolean visitorFlag, final SdkActionCallback sdkActionCallback) {
        // Built on appContext rather than a passed context, so init must have run first.
        AutoLoginDialog autoLoginDialog = new AutoLoginDialog(appContext);
        autoLoginDialog.setListener(new AutoLoginCallback(this, sdkActionCallback, vname, password, visitorFlag));
        autoLoginDialog.show();
        autoLoginDialog.setName(vnameWeb);
    }


    //登录请求，用于自营sdk
    void requestLogin(String name, final String password, final Boolean visitorFlag, final ResultCallback callback) {
        String loginTip = CommonUtil.getStringByName("sjoy_login_ing", appContext);
        // The password and visitor flag travel with LoginHttpCallback to LoginVerifyCallback and
        // on to handleLoginResult; loginTip is the localized text passed to login.
        httpClient.login(name, password, new LoginHttpCallback(this, callback, password, visitorFlag), false, loginTip);
    }
}

/*
 * Process-wide wrapper around SdkSelfImpl that the demo screen calls for init, login, switch, pay,
 * exit and role data. Each user flow first hides the floating view, then gives the core SDK a
 * wrapper callback. Where it applies, that wrapper updates shared state such as the static
 * loggedIn flag or the stored token, and shows the floating view again before calling the caller's
 * callback. init must run first, because it creates coreSdk and stores the context that later
 * calls use.
 */
package com.dalterio.sdk.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalterio.sdk.core.SdkSelfImpl;
import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.interfaces.SdkInterface;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.bean.PayInfoBean;
import com.dalterio.sdk.core.model.bean.SubmitRoleBean;

import java.util.HashMap;

public class SJoySdkCore implements SdkInterface {

    private SJoySdkCore(){}

    private static SJoySdkCore instance;
    private static byte[] lock = new byte[0];

    /**
     * Null until init runs, so any method that uses it before then throws NullPointerException.
     */
    SdkSelfImpl coreSdk;
    /**
     * Context from the latest init call; updateRoleInfos and LogoutCallbackWrapper read it.
     */
    Context context;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static SJoySdkCore getInstance(){
        if(instance == null){
            synchronized (lock){
                if(instance == null){
                    instance = new SJoySdkCore();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化接口
     * @param context 上下文
     * @param appKey  应用 key
     * @param callback 初始化回调
     */
    @Override
    public void init(Context context, String appKey, ResultCallback callback) {
        // Each init call replaces both the saved context and coreSdk with new values.
        this.context = context;
        coreSdk = new SdkSelfImpl(context);
        coreSdk.init(context,appKey,callback);
    }

    /**
     * 设置注销监听
     * @param callback 注销回调
     */
    @Override
    public void setUserLogoutCallback(ResultCallback callback) {
        // The app listener is wrapped so that on logout success the token is cleared and loggedIn
        // is reset before it runs.
        LogoutCallbackWrapper logoutCallbackWrapper = new LogoutCallbackWrapper(this,callback);
        coreSdk.setUserLogoutCallback(logoutCallbackWrapper);
    }

    /**
     * 切换监听
     * @param callback 切换帐号回调
     */
    @Override
    public void setUserSwitchCallback(SdkActionCallback callback) {
        // Unlike the logout listener, this one is passed through unwrapped, so a switch reported
        // here neither sets loggedIn nor shows the floating view.
        coreSdk.setUserSwitchCallback(callback);
    }

    /**
     * 提交角色信息
     * @param map 角色信息
     */
    @Override
    public void submitRoleInfo(HashMap<String, String> map) {
        // Forwards the map as it is; updateRoleInfos below only stores values locally and does not
        // call this method.
        coreSdk.submitRoleInfo(map);
    }

    /**
     * 登录
     * @param context 上下文
     * @param callback 结果回调
     */
    @Override
    public void userLogin(Context context, SdkActionCallback callback) {
        // hideFloat only posts to the main looper, so when called from the main thread the hide
        // runs after coreSdk.userLogin has been entered, not before.
        hideFloat(context);
        coreSdk.userLogin(context,new LoginCallbackWrapper(this,context,callback));
    }


    /**
     * 切换帐号
     * @param context 上下文
     * @param callback 结果回调
     */
    @Override
    public void userSwitch(Context context, SdkActionCallback callback) {
        hideFloat(context);
        // Wrapped like login: success sets loggedIn and shows either the visitor tips or the
        // floating view.
        coreSdk.userSwitch(context,new SwitchCallbackWrapper(this,context,callback));
    }

    /**
     * 支付
     * @param context 上下文
     * @param payInfoBean 支付信息
     * @param callback 结果回调
     */
    @Override
    public void userPay(Context context, PayInfoBean payInfoBean, SdkActionCallback callback) {
        hideFloat(context);
        // PayCallbackWrapper shows the floating view again whatever the outcome.
        coreSdk.userPay(context,payInfoBean,new PayCallbackWrapper(this,callback,context));
    }

    /**
     * 退出
     * @param context 上下文
     * @param callback 退出结果回调
     */
    @Override
    public void userExit(Context context, SdkActionCallback callback) {
        hideFloat(context);
        coreSdk.userExit(context,new ExitCallbackWrapper(this,callback,context));
    }


    /**
     * 将角色信息保存到 CommonDataConfig
     */
    public void updateRoleInfos(SubmitRoleBean bean) {
        // A null bean is ignored. Otherwise each of its nine fields is written to
        // CommonDataConfig, one call per field, using the context from init.
        if(bean != null){
            CommonDataConfig.setRoleId(context,bean.getRoleId());
            CommonDataConfig.setRoleName(context,bean.getRoleName());
            CommonDataConfig.setRoleLevel(context,bean.getRoleLevel());
            CommonDataConfig.setRoleServerId(context,bean.getServerId());
            CommonDataConfig.setRoleServerName(context,bean.getServerName());
            CommonDataConfig.setRoleVip(context,bean.getVip());
            CommonDataConfig.setRolePartyName(context,bean.getPartyName());
            CommonDataConfig.setRoleBalance(context,bean.getBalance());
            CommonDataConfig.setRoleExtra(context,bean.getExtra());
        }
    }


    /**
     * Static, so every holder of the class shares it. The login and switch wrappers set it true on
     * success, and the logout wrapper sets it false.
     */
    public static boolean loggedIn = false;


    @Override
    public void onResume() {
        coreSdk.onResume();
    }

    @Override
    public void onPause() {
        coreSdk.onPause();
    }

    @Override
    public void onStop() {
        coreSdk.onStop();
    }


    public void showFloat(Context context) {
        // Posting to the main looper lets the wrappers call this from any thread, because
        // ShowFloatTask then runs on the main thread.
        new Handler(Looper.getMainLooper())
                .post(new ShowFloatTask(this,context));
    }

    public void hideFloat(Context context) {
        // Same posting as showFloat, with HideFloatTask run on the main thread.
        new Handler(Looper.getMainLooper())
                .post(new HideFloatTask(this,context));
    }


}

/*
 * Coordinates SDK start-up and routes the game's calls to a channel platform object. doInit stores
 * the context, clears the user token, loads local config, records a run ID, then sends a
 * device-info report and a server config request. The config result goes on to onInitError, which
 * retries once, or to initAction, which starts the platform at once or shows a splash first. Until
 * initPlatform sets platform, login, switch and doPay show a network toast and restart the init
 * request. Login, switch and pay pass a 500 ms click filter and run on the main thread; in debug
 * mode, pay and role reports first show a confirmation dialog.
 */
package com.dalterio.msdk.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dalterio.msdk.SJoyMSDK;
import com.dalterio.msdk.SJoyMsdkCallback;
import com.dalterio.msdk.http.ApiResponseParser;
import com.dalterio.msdk.http.HttpRequester;
import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.msdk.interfaces.MsdkInterface;
import com.dalterio.msdk.model.MAppConfig;
import com.dalterio.msdk.model.MacBean;
import com.dalterio.msdk.model.MacConfigLoader;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.model.bean.AppBean;
import com.dalterio.msdk.utils.Logger;
import com.dalterio.msdk.utils.MCommonUtil;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.msdk.views.SplashDialog;
import com.dalterio.open.http.OpenHttpParams;
import com.dalterio.open.main.OpenHttpUtils;

import java.util.HashMap;

/**
 * <p>管理类</p>
 */

public class MsdkManager implements MsdkInterface {
    protected static byte[] lock = new byte[0];
    Context context;

    /**
     * 平台代理类
     */
    PlatformCore platform;
    /**
     * sdk初始化callback
     */
    SJoyMsdkCallback initCallback;
    /**
     * 登录标记(登录或切换帐号是否成功)
     */
    boolean loggedIn = false;
    /**
     * 宣传图展示对话框
     */
    private SplashDialog loadingDialog;

    /**
     * http请求
     */
    private HttpRequester httpClient = null;
    ApiResponseParser responseParser;

    Handler handler = new InitHandler(this);

    /**
     * 请求重试次数
     */
    private final int maxRetry = 2;
    /**
     * 当前请求次数
     */
    private int retryCount = 1;

    /**
     * Loaded in initConfig; its sdkId sets debug logging, its showSplash value picks the splash
     * path in initAction, and initPlatform hands it to the platform.
     */
    private MacBean config;

    /**
     * Time in ms of the last filtered call; isFastClick updates it on every call, whether blocked
     * or not.
     */
    private long lastClickTime = 0;

    /**
     * Loaded in initConfig; its isDebug flag sends pay and role reports through confirmation
     * dialogs.
     */
    private AppBean appConfig;



    /**
     * Posts to a new Handler on the main looper, so the runnable is queued and runs later on the
     * UI thread even when the caller is already on it.
     */
    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void doInit(Context context, String channelGameKey, SJoyMsdkCallback callback) {
        Log.w("sjoys_m", "<--MsdkManager--> doInit");
        this.context = context;
        // The cast means doInit needs an Activity context; any other Context throws
        // ClassCastException.
        OpenHttpUtils.getInstance().init(((Activity) context).getApplication());
        SdkSettings.setUserToken(context, "");
        setInitCallback(callback);
        initConfig(context, channelGameKey);
        genRunId(context);
        // httpClient and responseParser are created only here, so initRequest, and isPlatformReady
        // which calls it, depend on doInit having run first.
        httpClient = new HttpRequester(this.context);
        responseParser = new ApiResponseParser(this.context);
        initRequest(true, false);
    }

    private void setInitCallback(SJoyMsdkCallback callback) {
        // The game's callback is wrapped with a reference to this manager; the wrapper, not the
        // raw callback, is what payDirect and the platform report to.
        initCallback = new SdkCallbackWrapper(this, callback);


    }

    /**
     * When the platform does not exist yet, shows a network error toast and restarts init without
     * the loading dialog and with the retry flag set. It then returns false, so the caller drops
     * the request.
     */
    private boolean isPlatformReady() {
        if (platform == null) {
            logInfo("sdk还未初始化成功");
            showToast(MCommonUtil.getStringByName("sjoy_tips_error_network", context));
            initRequest(false, true);
            return false;
        }
        return true;
    }

    @Override
    public void userLogin(Context context) {
        logInfo("userLogin");
        // A call within 500 ms of the previous one is dropped silently, with no callback to the
        // game.
        if (isFastClick())
            return;
        if (isPlatformReady()) {
            PublicUtils.httpPostSdkAction(this.context, "login");
            // The task gets the caller's context, while the "login" action is posted with the
            // context stored at init.
            runOnMainThread(new UserLoginTask(this, context));
        }
    }


    @Override
    public void userSwitch(Context context) {
        logInfo("userSwitch");
        if (isFastClick())
            return;
        if (isPlatformReady()) {
            runOnMainThread(new UserSwitchTask(this, context));
        }
    }

    @Override
    public void doExitGame(Context context) {
        logError("doExitGame");
        // Exit skips both the click filter and the platform check, so the task is posted whatever
        // the init state.
        runOnMainThread(new ExitGameTask(this, context));
    }


    @Override
    public void userPay(final Context context, final HashMap<String, String> payParams) {
        logInfo("userPay");
        if (isFastClick())
            return;
        // Only the click filter runs here; no platform check is made before the task is posted.
        runOnMainThread(new TrimmedPayTask(this, payParams));
    }

    /**
     * In debug mode, the order fields are shown in a confirmation dialog and PayResultCallback
     * receives the choice; otherwise payDirect validates and sends the order. A missing key prints
     * as "null" in the dialog text.
     */
    public void doPay(final Context context, final HashMap<String, String> payParams) {
        if (isPlatformReady()) {
            final String money = payParams.get("money");
            final String orderNo = payParams.get("order_no");
            final String orderName = payParams.get("order_name");
            final String orderExt = payParams.get("order_ext");
            final String roleId = payParams.get("role_id");
            final String roleName = payParams.get("role_name");
            final String roleLevel = payParams.get("role_level");
            final String serverId = payParams.get("server_id");
            final String serverName = payParams.get("server_name");
            if (appConfig.isDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append("充值金额:" + money + "元\n");
                sb.append("订单单号:" + orderNo + "\n");
                sb.append("商品名称:" + orderName + "\n");
                sb.append("拓展数据:" + orderExt + "\n");
                sb.append("角色 ID:" + roleId + "\n");
                sb.append("角色名称:" + roleName + "\n");
                sb.append("角色等级:" + roleLevel + "\n");
                sb.append("服务器ID:" + serverId + "\n");
                sb.append("服务器名:" + serverName + "\n");
                showDebugDialog(sb.toString(), new PayResultCallback(this, context, payParams));
            } else {
                payDirect(context, payParams);
            }
        }
    }


    final void payDirect(Context context, HashMap<String, String> payParams) {
        final String money = payParams.get("money");
        final String orderNo = payParams.get("order_no");
        String orderName = payParams.get("order_name");
        final String roleId = payParams.get("role_id");
        final String roleName = payParams.get("role_name");
        final String roleLevel = payParams.get("role_level");
        final String serverId = payParams.get("server_id");
        final String serverName = payParams.get("server_name");
        // All eight fields must be non-empty; order_ext is not checked. For example, money "6"
        // with an empty order_name fails through initCallback.onPayFail, and the platform is never
        // contacted.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(orderName)
                || TextUtils.isEmpty(roleId) || TextUtils.isEmpty(roleName) || TextUtils.isEmpty(roleLevel)
                || TextUtils.isEmpty(serverId) || TextUtils.isEmpty(serverName)) {
            initCallback.onPayFail("支付参数为空");
        } else {
            // With no platform, nothing is sent and no callback is made.
            if (platform != null) {
                PublicUtils.httpPostSdkAction(this.context, "pay");
                platform.userPay(context, payParams);
            }
        }

    }


    @Override
    public void roleCreate(final HashMap<String, String> roles) {
        logInfo("roleCreate" + "\n" + roles.toString());
        // A role report made before the platform exists is dropped, with no retry and no callback.
        if (platform != null) {
            // The two time keys are removed from the caller's own map, not a copy; roleParams is a
            // copy taken after mapToMapTrim has run on that map.
            roles.remove("timeCreate");
            roles.remove("timeLevelUp");
            MCommonUtil.mapToMapTrim(roles);
            HashMap<String, String> roleParams = new HashMap<String, String>(roles);
            if (appConfig.isDebug()) {
                showRoleDialog("roleCreate", roleParams, new PlatformRoleCreateCallback(this, roleParams));
            } else {
                platform.roleCreate(roleParams);
            }
        }
    }

    @Override
    public void roleEnterGame(final HashMap<String, String> roles) {
        logInfo("roleEnterGame" + "\n" + roles.toString());
        if (platform != null) {
            roles.remove("timeCreate");
            roles.remove("timeLevelUp");
            MCommonUtil.mapToMapTrim(roles);
            HashMap<String, String> roleParams = new HashMap<String, String>(roles);
            if (appConfig.isDebug()) {
                showRoleDialog("roleEnterGame", roleParams, new RoleEnterCallback(this, roleParams));
            } else {
                platform.roleEnterGame(roleParams);
            }
        }
    }


    @Override
    public void roleUpgrade(final HashMap<String, String> roles) {
        logInfo("roleUpgrade" + "\n" + roles.toString());
        if (platform != null) {
            roles.remove("timeCreate");
            roles.remove("timeLevelUp");
            MCommonUtil.mapToMapTrim(roles);
            HashMap<String, String> roleParams = new HashMap<String, String>(roles);
            if (appConfig.isDebug()) {
                showRoleDialog("roleUpgrade", roleParams, new RoleUpgradeNotifier(this, roleParams));
            } else {
                platform.roleUpgrade(roleParams);
            }
        }
    }

    @Override
    public void roleUpdate(final HashMap<String, String> roles) {
        logInfo("roleUpdate" + "\n" + roles.toString());
        if (platform != null) {
            roles.remove("timeCreate");
            roles.remove("timeLevelUp");
            MCommonUtil.mapToMapTrim(roles);
            HashMap<String, String> roleParams = new HashMap<String, String>(roles);
            if (appConfig.isDebug()) {
                showRoleDialog("roleUpdate", roleParams, new RoleUpdateNotifier(this, roleParams));
            } else {
                platform.roleUpdate(roleParams);
            }
        }
    }


    /**
     * Builds a read-back text from camelCase keys (roleId, serverId, and so on), unlike the
     * snake_case keys doPay reads; absent keys print as "null". The given callback is wrapped in
     * DelegatingMsdkCallback before the dialog receives it.
     */
    private void showRoleDialog(String apiName, HashMap<String, String> roleParams, MsdkCallback msdkCallback) {
        String roleId = roleParams.get("roleId");
        String roleName = roleParams.get("roleName");
        String roleLevel = roleParams.get("roleLevel");
        String serverId = roleParams.get("serverId");
        String serverName = roleParams.get("serverName");
        String roleBalance = roleParams.get("balance");
        String roleVip = roleParams.get("vip");
        String rolePartyName = roleParams.get("partyName");
        String extra = roleParams.get("extra");

        StringBuilder sb = new StringBuilder();
        sb.append("请检查以下数据是否正确:" + "\n");
        sb.append("提交接口:" + apiName + "\n");
        sb.append("角色 ID:" + roleId + "\n");
        sb.append("角色 名:" + roleName + "\n");
        sb.append("角色等级:" + roleLevel + "\n");
        sb.append("服务器ID:" + serverId + "\n");
        sb.append("服务器名:" + serverName + "\n");
        sb.append("角色余额:" + roleBalance + "\n");
        sb.append("角色VIP:" + roleVip + "\n");
        sb.append("角色帮派:" + rolePartyName + "\n");
        sb.append("拓展参数:" + extra + "\n");
        showDebugDialog(sb.toString(), new DelegatingMsdkCallback(this, msdkCallback));
    }


    /**
     * This lifecycle hook and the ones below log and forward to the platform when it exists;
     * before initPlatform they only log.
     */
    @Override
    public void onStart() {
        logInfo("onStart");
        if (platform != null) {
            platform.onStart();
        }
    }

    @Override
    public void onRestart() {
        logInfo("onRestart");
        if (platform != null) {
            platform.onRestart();
        }
    }

    @Override
    public void onResume() {
        logInfo("onResume");
        if (platform != null) {
            platform.onResume();
        }
    }

    @Override
    public void onPause() {
        logInfo("onPause");
        if (platform != null) {
            platform.onPause();
        }
    }

    @Override
    public void onStop() {
        logInfo("onStop");
        if (platform != null) {
            platform.onStop();
        }
    }

    @Override
    public void onDestroy() {
        logInfo("onDestroy");
        if (platform != null) {
            platform.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logInfo("onActivityResult");
        if (platform != null) {
            platform.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        logInfo("onNewIntent");
        if (platform != null) {
            platform.onNewIntent(intent);
        }
    }

    private void initConfig(Context context, String channelGameKey) {
        logInfo("initConfig");
        // doInit set this.context to the same object just before, so this.context and context
        // refer to the same object here.
        SdkSettings.setGameKey(this.context, channelGameKey);
        appConfig = MAppConfig.initConfig(context);
        config = MacConfigLoader.loadMacBean(context);
        // Debug logging is on only when sdkId is exactly 1 (sdkId 3, for example, turns it off);
        // the HTTP library is then reset with that same flag.
        if (config.getSdkId() == 1) {
            Logger.debugEnabled = true;
        } else {
            Logger.debugEnabled = false;
        }
        OpenHttpParams params = new OpenHttpParams();
        params.setDebug(Logger.debugEnabled);
        OpenHttpUtils.getInstance().reset(params);
    }

    /**
     * 初始化配置文件获取请求
     *
     * @param showLoading 是否显示进度条对话框
     */
    private void initRequest(boolean showLoading, boolean retry) {
        // The two requests are sent back to back without waiting. The device report always passes
        // false; the retry flag goes only to requestInit, whose callback is given showLoading.
        logError("initReqeust:" + retryCount);
        // This call also creates the dialog when showLoading is false, so it exists for the splash
        // path later.
        showInitLoading(showLoading);
        //先執行設備信息上報
        httpClient.requestDeviceInfo(new DeviceInfoCallback(this), false);
        //再請求服務器配置
        httpClient.requestInit(new ConfigFetchCallback(this, showLoading), retry);
    }

    /**
     * 初始化失败
     *
     * @param message 错误信息
     */
    void onInitError(final String message) {
        // retryCount starts at 1 and maxRetry is 2, so the first failure retries once with the
        // loading dialog shown, and the second reports onInitFail. Nothing in this class resets
        // the counter, so after that one retry every later failure goes straight to onInitFail.
        if (retryCount < maxRetry) {
            retryCount++;
            logInfo("初始化失败，请求重试:" + retryCount);
            initRequest(true, false);
        } else {
            initCallback.onInitFail(message);
        }
        logError(message);
    }

    /**
     * 初始化配置信息成功获取之后
     */
    void initAction(boolean showLoading) {
        logError("initAction");
        // When SdkSettings reports a new login, the splash is skipped. Otherwise the splash path
        // in showSolidLoading runs instead of initPlatform whenever config says showSplash is 1.
        if (SdkSettings.isNewLogin(context)) {
            initPlatform();
        } else {
            if (config != null && config.getShowSplash() == 1) {
                showSolidLoading(showLoading);
            } else {
                initPlatform();
            }
        }
    }


    /**
     * 初始化当前渠道平台
     */
    final synchronized void initPlatform() {
        // Synchronized on this manager, so two callers cannot run it at the same time. Each call
        // assigns platform from SJoyMSDK.getPlatform(), gives it the config, and runs its doInit
        // with an empty game key and the wrapped callback.
        logError("initPaltform");
        platform = SJoyMSDK.getPlatform();
        platform.setPlatformConfig(config);
        platform.doInit(context, "", initCallback);
    }

    /**
     * Builds the dialog once, only when a context exists, and attaches SplashEndCallback; it is
     * shown only when showLoading is true and it is not already visible.
     */
    private void showInitLoading(boolean showLoading) {
        logInfo("showInitLoading:" + showLoading);
        if (loadingDialog == null) {
            if (context != null) {
                loadingDialog = new SplashDialog(context);
                loadingDialog.setCallback(new SplashEndCallback(this));
            }
        }
        if (showLoading) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }


    final void hideInitLoading() {
        logInfo("hideInitLoading");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * With showLoading, a visible dialog switches to its splash display; without it, the dialog's
     * end callback is invoked directly, as if the splash had finished.
     */
    private void showSolidLoading(boolean showLoading) {
        logInfo("showSolidLoading");
        if (showLoading) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.showSplash();
            }
        } else {
            if (loadingDialog != null) {
                if (loadingDialog.getCallback() != null) {
                    loadingDialog.getCallback().onEnd();
                }
            }
        }
    }


    void showToast(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
    }

    //增加玩家快速点击过滤
    private boolean isFastClick() {
        // Example: calls at 1000 ms and 1400 ms, 400 ms apart, block the second, and lastClickTime
        // still moves to 1400. Steady calls 400 ms apart are therefore all blocked after the
        // first; only a gap over 500 ms lets a call through, and exactly 500 is blocked.
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return false;
        }
        logError("玩家快速点击了，或者CP调用接口太过频繁");
        lastClickTime = time;

        return true;
    }

    void logInfo(String info) {
        Logger.info("MsdkManager", info);
    }

    void logError(String error) {
        // The message is written at both info and error level.
        Logger.info("MsdkManager", error);
        Logger.error("MsdkManager", error);
    }


    private void showDebugDialog(final String msg, final MsdkCallback callback) {
        // The negative button carries the confirm label and ConfirmDialogListener, and the
        // positive button the cancel label with CancelDialogListener. setCancelable(false) blocks
        // back presses and outside taps, so one of the two buttons must be chosen.
        new AlertDialog.Builder(this.context).setTitle("Debug模式")
                .setMessage("正式出包时，请关闭debug模式\n" +
                        "在assets/sjoys_app.ini,设置debug=0! \n" +
                        msg)
                .setNegativeButton("确定", new ConfirmDialogListener(this, callback))
                .setPositiveButton("取消", new CancelDialogListener(this, callback))
                .setCancelable(false)
                .show();
    }

    /**
     * 上报日志
     */
    protected void reportEvent(String type, String info) {
        // Sent through httpClient, so this needs doInit to have run first.
        httpClient.requestErrorReport(type, info);
    }


    private void genRunId(Context context) {
        // The run ID is an MD5 of the valid key joined with the current time in ms, so each init
        // gets a new ID; it is stored before the "init" action is posted.
        String runID = MCommonUtil.Md5(PublicUtils.getValidKey(context) + "" + System.currentTimeMillis());
        SdkSettings.setSdkRunID(context, runID);
        //上报sdk入口
        PublicUtils.httpPostSdkAction(context, "init");
    }

}

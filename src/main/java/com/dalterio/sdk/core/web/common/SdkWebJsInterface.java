/*
 * Exposes methods to JavaScript running in a WebView, letting page script move through the view's
 * history, read device and orientation details, copy text, open other apps or system intents,
 * update the stored SDK account and start payment flows. Calls that touch the WebView are posted
 * to the UI thread through the held Activity, because JavascriptInterface methods are invoked on a
 * WebView background thread. Account methods write the credentials through CommonDataConfig, read
 * them back into a UserInfoBean, save it with UserInfoStore, and may then fire
 * SdkSelfImpl.logoutCallback. Payment methods hand off to SdkPayActionActivity or an external VIEW
 * intent, and payQuery posts to a query URL whose outcome only reaches payDismiss.
 */
package com.dalterio.sdk.core.web.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalterio.sdk.core.model.constant.PayConstant;
import com.dalterio.sdk.core.SdkSelfImpl;
import com.dalterio.sdk.core.activity.SdkPayActionActivity;
import com.dalterio.sdk.core.http.ResponseHandler;
import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.HttpBean;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdk.core.utils.SdkHelper;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.utils.HttpRequestHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webView交互类
 */
public class SdkWebJsInterface {

    /**
     * View driven by enClose, goBack and goForward, and replaceable through setWebview. Only
     * enClose checks it for null before use.
     */
    public WebView jsWebview;
    /**
     * Activity used to reach the UI thread, resources, system services and startActivity. Every
     * bridge method except getWebOrientation dereferences it without a check, so it must be set
     * before the page calls in.
     */
    public Activity jsContext;
    /**
     * Holds the queryUrl field from the last payWeixin call whose JSON parsed as far as that
     * field. It is left unchanged when parsing fails first.
     */
    public String queryUrl;
    /**
     * Becomes true only in payWeixin, just before the external payment activity is started.
     * Nothing in this class sets it back to false, so whoever reads it decides when to clear it.
     */
    public boolean isJumpWeixinPay = false;




    /**
     * Stores both references as given. Either one can later be replaced through setWebview or
     * setContext.
     */
    public SdkWebJsInterface(Activity context, WebView webView) {
        this.jsWebview = webView;
        this.jsContext = context;
    }

    public void setWebview(WebView webView){
        this.jsWebview = webView;
    }

    public void setContext(Activity context){
        this.jsContext = context;
    }


    /****************
     *
     * JS接口：基础接口模块
     * 停止加载当前页面
     */
    @JavascriptInterface
    public void enClose(){
        printLog("enClose");
        // The stop runs on the UI thread, where WebView methods must be called, rather than on the
        // bridge thread that delivered the call.
        jsContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null != jsWebview){
                    jsWebview.stopLoading();
                }
            }
        });
    }

    /**
     * 点击返回键
     */
    @JavascriptInterface
    public void goBack(){
        printLog("goBack");
        jsContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The history check makes the call a no-op on the first page instead of leaving
                // the current one.
                if(jsWebview.canGoBack()){
                    jsWebview.goBack();
                }
            }
        });
    }

    /**
     * 点击前进键
     */
    @JavascriptInterface
    public void goForward(){
        printLog("goForward");
        jsContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(jsWebview.canGoForward()){
                    jsWebview.goForward();
                }
            }
        });
    }

    /**
     * 获取webView屏幕方向，若竖屏则返回0，否则返回1
     * @return
     */
    @JavascriptInterface
    public int getWebOrientation(){
        printLog("getWebOrientation");
        if(null != jsContext){
            int orientation = jsContext.getResources().getConfiguration().orientation;
            // Any value other than portrait, including ORIENTATION_UNDEFINED, maps to 1. With no
            // Activity the method also returns 1.
            return orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        }else {
            return 1;
        }
    }

    /**
     * 判断对应的app是否安装，安装返回1，否则返回0
     * @param packageName
     * @return
     */
    @JavascriptInterface
    public int isAppInstalled(String packageName){
        printLog("isAppInstalled");
        // The boolean is converted to 1 or 0, so page script always receives a number.
        return CommonUtil.isInstallApp(jsContext, packageName) ? 1 : 0;
    }

    /**
     * 安装App
     * @param packageName
     */
    @JavascriptInterface
    public void installApp(String packageName){
        printLog("installApp");
        CommonUtil.installApp(jsContext, packageName);
    }

    /**
     * 打开app
     * @param packageName
     */
    @JavascriptInterface
    public void launchApp(String packageName){
        printLog("launchApp");
        CommonUtil.launchApp(jsContext, packageName);
    }

    /**
     * 获取手机MAC地址
     * @return
     */
    @JavascriptInterface
    public String getMacAddress(){
        printLog("getMacAddress");
        return CommonUtil.getMacAddress(jsContext);
    }

    /**
     * 获取手机IMEI
     * @return
     */
    @JavascriptInterface
    public String getDeviceIMEI(){
        printLog("getDeviceIMEI");
        return CommonUtil.getPhoneIMEI(jsContext);
    }

    /**
     * 打印toast
     * @param content
     */
    @JavascriptInterface
    public void showToast(String content){
        printLog("showToast");
        // Also used inside this class as the user-facing error and confirmation channel for the
        // intent-launching methods.
        Toast.makeText(jsContext, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 复制文字
     * @param content
     */
    @JavascriptInterface
    public void copyText(String content){
        printLog("copyText");
        // Null or empty text returns before the clipboard is touched. openQQ and openWechat still
        // show their "copied" toast and launch the app in that case.
        if(TextUtils.isEmpty(content)){
            return;
        }
        ClipboardManager cmb = (ClipboardManager)jsContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before it is stored, so " 12345 " is stored as "12345"; "code" is
        // only the clip's label.
        cmb.setPrimaryClip(ClipData.newPlainText("code", content.trim()));
    }

    /**
     * 加入QQ群
     * @param content
     */
    @JavascriptInterface
    public boolean joinQQGroup(String content){
        printLog("joinQQGroup");
        Intent intent = new Intent();
        // The argument is appended unencoded as the final query value of the already-encoded URL
        // inside the URI. If no installed app handles the scheme, startActivity throws, and the
        // catch shows a toast and returns false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + content));
        try {
            jsContext.startActivity(intent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            showToast("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    /**
     * 打开QQ。复制QQ号码到剪切板并打开QQ.
     * @param content
     */
    @JavascriptInterface
    public void openQQ(String content){
        printLog("openQQ");
        // Runs in order: copy, toast, then launch the hard-coded package through
        // CommonUtil.launchApp.
        copyText(content);
        showToast("已复制QQ号码到剪贴板");
        launchApp("com.tencent.mobileqq");
    }

    /**
     * 打开微信。复制微信号码到剪切板并打开微信.
     * @param content
     */
    @JavascriptInterface
    public void openWechat(String content){
        printLog("openWechat");
        copyText(content);
        showToast("已复制微信号码到剪贴板");
        launchApp("com.tencent.mm");
    }

    /**
     * 打开邮箱
     * @param address
     */
    @JavascriptInterface
    public void openMail(String address){
        printLog("openMail");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The address is appended after "mailto:" without encoding. A failure to start any handler
        // is caught and reported with a toast.
        Uri uri = Uri.parse("mailto:" + address);
        intent.setData(uri);
        try {
            jsContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            showToast("没有找到可用的应用");
        }
    }

    /**
     * 打开拨号
     * @param content
     */
    @JavascriptInterface
    public void openPhone(String content){
        printLog("openPhone");
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        intent.setAction(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + content);
        intent.setData(uri);
        try {
            jsContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            showToast("没有找到可用的应用");
        }
    }


    /******************************
     *
     * JS接口：SDK接口模块
     *
     ******************************/

    /**
     * 获取SDK版本
     * @return
     */
    @JavascriptInterface
    public String getSdkVersion(){
        printLog("getSdkVersion");
        return CommonDataConfig.getSdkVersion(jsContext);
    }

    /**
     * 获取SDK设备号deviceid
     * @return
     */
    @JavascriptInterface
    public String getSdkDeviceID(){
        printLog("getSdkDeviceID");
        // A new SdkHelper is built on every call; nothing is cached here.
        return new SdkHelper(jsContext).getMobileDevid();
    }

    /**
     * If username equals the stored name, only the password changes and the stored vname is kept.
     * Otherwise name, vname and password are all overwritten, with vname set to username. For
     * example, with stored "u1"/vname "v1", the call ("u1","p2") keeps "v1", while ("u2","p3")
     * sets the vname to "u2". The bean is then saved and logoutSdkAccount is always called.
     */
    @JavascriptInterface
    public void syncSdkAccount(String username, String password){
        // The password is masked in the log, but the username is written in plain text.
        printLog("syncSdkAccount(" + username + ",***)");
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
            showToast("用户名和密码不能为空");
            return;
        }
        UserInfoBean userInfoBean = new UserInfoBean();
        // username is known to be non-empty here, so equals is never called on null.
        if(username.equals(CommonDataConfig.getUserName(jsContext))){
            //同一个账号更改密码
            CommonDataConfig.setUserPassword(jsContext, password);
            userInfoBean.setUname(CommonDataConfig.getUserName(jsContext));
            userInfoBean.setVname(CommonDataConfig.getUserVname(jsContext));
            userInfoBean.setPwd(CommonDataConfig.getUserPassword(jsContext));
            userInfoBean.setVisitor(false);
        }else {
            //切换到其他账号
            CommonDataConfig.setUserName(jsContext, username);
            CommonDataConfig.setUserVname(jsContext, username);
            CommonDataConfig.setUserPassword(jsContext, password);
            userInfoBean.setUname(CommonDataConfig.getUserName(jsContext));
            userInfoBean.setVname(CommonDataConfig.getUserVname(jsContext));
            userInfoBean.setPwd(CommonDataConfig.getUserPassword(jsContext));
            userInfoBean.setVisitor(false);
        }
        //保存到用户列表
        UserInfoStore store = new UserInfoStore(jsContext);
        store.saveUser(jsContext, userInfoBean);
        //退出当前账号
        logoutSdkAccount();
    }





    /**
     * 修改SDK游客帐号信息，并将其正式化
     * @param username 用户名
     * @param password 用户密码
     */
    @JavascriptInterface
    public void formalizeSdkVisitorAccount(String username, String password){
        printLog("formalizeSdkVisitorAccount(" + username + ",***)");
        // The old vname is read before it is overwritten, so the visitor entry can still be
        // deleted by that name once the new account has replaced it.
        String vname = CommonDataConfig.getUserVname(jsContext);
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
            showToast("新的用户名和密码不能为空");
            return;
        }
        CommonDataConfig.setUserName(jsContext, username);
        CommonDataConfig.setUserVname(jsContext, username);
        CommonDataConfig.setUserPassword(jsContext, password);
        // The visitor flag is cleared in CommonDataConfig as well. The no-argument overload does
        // not do this.
        CommonDataConfig.setUserIsVisitor(jsContext, false);
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUname(CommonDataConfig.getUserName(jsContext));
        userInfoBean.setVname(CommonDataConfig.getUserVname(jsContext));
        userInfoBean.setPwd(CommonDataConfig.getUserPassword(jsContext));
        userInfoBean.setVisitor(false);
        //保存到用户列表
        UserInfoStore store = new UserInfoStore(jsContext);
        store.saveUser(jsContext, userInfoBean);
        //删除游客列表的内容
        store.deleteVisitorConfig(jsContext, vname);
        // username has already passed the emptiness check above, so this branch is always taken
        // and logout follows every successful formalize.
        if(!TextUtils.isEmpty(username)){
            //退出当前账号
            logoutSdkAccount();
        }
    }

    /**
     * 将当前SDK游客帐号正式化
     */
    @JavascriptInterface
    public void formalizeSdkVisitorAccount(){
        printLog("formalizeSdkVisitorAccount()");
        // The stored credentials are reused unchanged. This overload only saves a non-visitor copy
        // and deletes the visitor entry, without clearing the stored visitor flag and without
        // logging out.
        String vname = CommonDataConfig.getUserVname(jsContext);
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUname(CommonDataConfig.getUserName(jsContext));
        userInfoBean.setVname(CommonDataConfig.getUserVname(jsContext));
        userInfoBean.setPwd(CommonDataConfig.getUserPassword(jsContext));
        userInfoBean.setVisitor(false);
        //保存到用户列表
        UserInfoStore store = new UserInfoStore(jsContext);
        store.saveUser(jsContext, userInfoBean);
        //删除游客列表的内容
        store.deleteVisitorConfig(jsContext, vname);
    }

    /**
     * 登出SDK账号。
     */
    @JavascriptInterface
    public void logoutSdkAccount(){
        printLog("logoutSdkAccount");
        // Does nothing if no callback is registered; otherwise it reports success with an empty
        // Bundle.
        if(null != SdkSelfImpl.logoutCallback){
            SdkSelfImpl.logoutCallback.onSuccess(new Bundle());
        }
    }






    /**
     * payClose, paySuccess and payFail only log the call; they change no state and fire no
     * callback.
     */
    @JavascriptInterface
    public void payClose(){
        printLog("payClose");

    }

    @JavascriptInterface
    public void paySuccess(){
        printLog("paySuccess");

    }

    @JavascriptInterface
    public void payFail(){
        printLog("payFail");

    }


    /**
     * 支付结果查询
     * @param url
     */
    @JavascriptInterface
    public void payQuery(String url){
        // The query runs asynchronously, and its outcome reaches only payDismiss, never the page.
        printLog("payQuery");
        payQueryLocal(url);
    }

    /**
     * 银联支付
     * @param url
     */
    @JavascriptInterface
    public void payUpomp(String url){
        printLog("payUpomp：" + url);
        // An empty URL shows the failure string, looked up by resource name, and stops before any
        // activity is started.
        if(TextUtils.isEmpty(url)){
            showToast(CommonUtil.getStringByName("sjoy_tips_pay_failed", jsContext));
            return;
        }
        // payDismiss only logs, so the jump code has no effect beyond the log line.
        // SdkPayActionActivity receives the pay type PAY_UPOMP and the URL under PAY_DATA_STRING.
        payDismiss(PayConstant.CODE_PAY_JUMP);
        Bundle bundle = new Bundle();
        bundle.putString(PayConstant.PAY_TYPE, PayConstant.PAY_UPOMP);
        bundle.putString(PayConstant.PAY_DATA_STRING, url);
        Intent intent = new Intent(jsContext, SdkPayActionActivity.class);
        intent.putExtras(bundle);
        jsContext.startActivity(intent);
    }


    /**
     * 支付状态回调，此处仅打印日志
     * @param state
     */
    public void payDismiss(int state){
        // The state argument is ignored. Callers pass CODE_PAY_JUMP, CODE_PAY_SUCCESS or
        // CODE_PAY_FAILED, and all of them produce the same log line.
        printLog("payDismiss");
    }

    /**
     * 微信支付
     * @param url
     */
    @JavascriptInterface
    public void payWeixin(String url){
        printLog("payWeixin：" + url);
        try {
            // Despite its name, the argument is JSON text with "payUrl" and "queryUrl" keys.
            // getString throws JSONException if either key is missing, and the catch below turns
            // that into the failure toast.
            JSONObject jsonObject = new JSONObject(url);
            String payUrl = jsonObject.getString("payUrl");
            queryUrl = jsonObject.getString("queryUrl");
            printLog("payUrl:" + payUrl);
            printLog("queryUrl:" + queryUrl);
            // A present but empty payUrl gets the "not supported" toast instead of an attempt to
            // launch.
            if(TextUtils.isEmpty(payUrl)){
                showToast(CommonUtil.getStringByName("sjoy_tips_pay_not_support", jsContext));
                return;
            }
            Intent weixinIntent = new Intent(Intent.ACTION_VIEW);
            weixinIntent.setData(Uri.parse(payUrl));
            // The intent is resolved first, so a missing handler gives the "need app" toast
            // instead of an ActivityNotFoundException from startActivity.
            if(checkApkExist(jsContext, weixinIntent)){
                isJumpWeixinPay = true;
                jsContext.startActivity(weixinIntent);
            }else {
                showToast(CommonUtil.getStringByName("sjoy_tips_pay_need_wechat", jsContext));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(CommonUtil.getStringByName("sjoy_tips_pay_failed", jsContext));
        }
    }

    /**
     * Posts to url with no parameters and no loading dialog. A transport success hands the body to
     * ResponseHandler.dispatchResult, which chooses the inner success or failure callback. Both a
     * transport failure and a business failure end as CODE_PAY_FAILED.
     */
    private void payQueryLocal(String url) {
        printLog("payQueryLocal");
        HttpBean httpBean = new HttpBean();
        httpBean.setReqUrl(url);
        httpBean.setParams(new HashMap<>());
        httpBean.setLoading(false);
        httpBean.setLoadingText("");
        HttpRequestHelper requestHelper =
                new HttpRequestHelper(jsContext);
        // Request logging follows SdkLog.debugEnabled, unlike printLog, which always logs.
        requestHelper.setLogEnabled(SdkLog.debugEnabled);
        requestHelper.post(httpBean, new HttpCallBack() {
            @Override
            public void onSuccess(String resultData) {
                new ResponseHandler(jsContext).dispatchResult(resultData, new HttpCallBack() {
                    @Override
                    public void onSuccess(String resultData) {
                        printLog("查询成功");
                        payDismiss(PayConstant.CODE_PAY_SUCCESS);
                    }

                    @Override
                    public void onFail(int resVal, String errMsg) {
                        printLog("查询失败：" + errMsg);
                        payDismiss(PayConstant.CODE_PAY_FAILED);
                    }
                });
            }

            @Override
            public void onFail(int errCode, String msg) {
                printLog("查询请求失败：" + msg);
                payDismiss(PayConstant.CODE_PAY_FAILED);
            }
        });
    }

    //打印控制台日志
    final void printLog(String log){
        // Every bridge call is logged at warning level under the "webjs" tag, whatever the debug
        // setting.
        Log.w("webjs", "[WebviewJS接口调用]--->" + log);
    }


    // 判断相应的手机是否有可用的应用程序
    private boolean checkApkExist(Context context, Intent intent) {
        // With flags 0, no MATCH_DEFAULT_ONLY filtering is applied, so any resolvable activity
        // counts as a handler.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            return true;
        } else {
            return false;
        }
    }


























}

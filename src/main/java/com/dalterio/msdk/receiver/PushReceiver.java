/*
 * Turns system broadcasts into a throttled pull of push messages and shows each message as a
 * notification. onReceive stores the context and resolves the small icon, then for boot, unlock,
 * connectivity, launcher and package-removal actions calls requestPush, which checks isPushDue
 * before issuing an HTTP request. The response passes through PushRequestCallback, parseResponse,
 * PushStatusCallback and parsePushData. Each item then goes through showPush, an optional icon
 * download, dispatchPush, showPushWithImage and an optional picture download before a builder
 * posts it. Downloads finish in the handler classes, which call back into this instance, so its
 * fields must still be set when they run.
 */
package com.dalterio.msdk.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.dalterio.msdk.http.HttpRequester;
import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.utils.Logger;
import com.dalterio.msdk.utils.MCommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能简述:<br/>
 * MSdk推送接收器
 * <br>项目名称：MSdk<br/>
 * 包名：com.dalterio.msdk.receiver<br/>
 *
 */
public class PushReceiver extends BroadcastReceiver {
    /**
     * Set on every onReceive and read by the notification builders, which can run later from
     * download handlers, so onReceive must run on this instance before any builder does.
     */
    private Context context;
    /**
     * Resolved by name on each broadcast and used as the small icon of every notification built
     * here.
     */
    int smallIconRes;

    void log(String msg) {
        Logger.d("PushReceiver", msg);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        smallIconRes = MCommonUtil.getResourcesID("sjoy_floatbutton_logo", "drawable", context);
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            //开机自动启动
            log("推送，触发了:ACTION_BOOT_COMPLETED");
            requestPush(context);
        } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            //开机自动启动
            log("推送，触发了:ACTION_BOOT_COMPLETED");
            requestPush(context);
        } else if (action.equals("android.intent.action.USER_PRESENT")) {
            //解锁屏幕以后
            log("推送，触发了:ACTION_USER_PRESENT");
            requestPush(context);
        } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")
                || action.equals("android.net.wifi.STATE_CHANGE")) {
            //网络状态改变以后
            log("推送，触发了:" + action);
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State wifiState = null;
            NetworkInfo.State mobileState = null;
            NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null) {
                wifiState = netInfo.getState();
            }
            if (mobileNetInfo != null) {
                mobileState = mobileNetInfo.getState();
            }
            // A request goes out when the network looks usable: a missing NetworkInfo for either
            // type counts as usable, as does either type being CONNECTED. For example, wifi
            // DISCONNECTED with mobile CONNECTED requests, while both DISCONNECTED does not.
            if (wifiState == null || mobileState == null || NetworkInfo.State.CONNECTED == wifiState
                    || NetworkInfo.State.CONNECTED == mobileState) {
                log("推送，触发了:CONNECTIVITY_ACTION");
                requestPush(context);
            }

        } else if (action.equals(Intent.CATEGORY_LAUNCHER)) {
            //launch app
            log("推送，触发了:android.intent.category.LAUNCHER");
            requestPush(context);
        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            //卸载其他app
            log("推送，触发了:android.intent.action.PACKAGE_REMOVED");
            requestPush(context);
        }
    }

    private void requestPush(Context context) {
        log("调用push");
        // isPushDue both decides and, once the interval has passed, records the current time. A
        // burst of broadcasts therefore issues at most one request per interval when debug mode is
        // off.
        if (!isPushDue(context)) {
            log("推送时间未到");
            return;
        }
        log("发起Push 请求");
        // A new requester per request is passed down the callback chain so every stage can send
        // its error report through it.
        HttpRequester httpClient = new HttpRequester(context);
        httpClient.requestPushMessages(false, new PushRequestCallback(this, httpClient));
    }

    /**
     * Only the envelope is checked here. Code 200 forwards the whole response string, not just its
     * data part, together with msg, and any other code fails with msg. A missing code or msg, or
     * text that is not JSON, throws and is reported with a fixed parse-error message.
     */
    public void parseResponse(String response, HttpCallBack callBack) {
        try {
            JSONObject obj = new JSONObject(response);
            int code = obj.getInt("code");
            String msg = obj.getString("msg");
            if (code == 200) {
                callBack.onSuccess(response, msg);
            } else {
                callBack.onFail(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail("推送数据解析错误");
        }
    }

    /**
     * Reads the data array and shows one notification per element, in order. An empty array
     * returns without calling the callback. An absent id becomes 0 and an absent string field
     * becomes null.
     */
    public void parsePushData(String data, MsdkCallback callBack) {
        int pushId = 0;
        String title = "";
        String desc = "";
        int type = 2;
        String dstUrl = "";
        String iconUrl = "";
        String imgUrl = "";
        String packageName = "";
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONArray jsonArray = jsonObj.getJSONArray("data");
            if (jsonArray.length() < 1)
                return;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                pushId = getJsonInt(json, "id");
                title = getJsonString(json, "push_title");
                desc = getJsonString(json, "push_desc");
                // push_type arrives as a string. A missing or non-numeric value throws, which ends
                // the loop and calls onFail, while elements already shown stay posted.
                type = Integer.parseInt(getJsonString(json, "push_type"));
                dstUrl = getJsonString(json, "dst_url");
                iconUrl = getJsonString(json, "icon_url");
                imgUrl = getJsonString(json, "img_url");
                packageName = getJsonString(json, "package_name");
                // Keys here must match what showPush reads back; renaming one side alone loses the
                // value.
                Bundle pushBundle = new Bundle();
                pushBundle.putInt("push_id", pushId);
                pushBundle.putString("push_title", title);
                pushBundle.putString("push_desc", desc);
                pushBundle.putInt("push_type", type);
                pushBundle.putString("dst_url", dstUrl);
                pushBundle.putString("icon_url", iconUrl);
                pushBundle.putString("img_url", imgUrl);
                pushBundle.putString("package_name", packageName);
                showPush(pushBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail("解析推送数据时发生错误.");
        }
    }

    private void showPush(Bundle info) {
        Logger.i("PushReceiver", "start push:" + info.toString());
        int id = info.getInt("push_id");
        String title = info.getString("push_title");
        String desc = info.getString("push_desc");
        int type = info.getInt("push_type");
        String url = info.getString("dst_url");
        String icon = info.getString("icon_url");
        String image = info.getString("img_url");
        String pName = info.getString("package_name");
        // show notification
        Drawable d = MCommonUtil.getAppIcon(context);
        // The app icon is the default large icon and is also the fallback handed to
        // PushNotifyHandler in case the icon download fails.
        Bitmap appIcon = ((BitmapDrawable) d).getBitmap();
        // A non-empty icon_url defers the rest of this push to the download handler. Otherwise
        // dispatch happens synchronously with the app icon.
        if (icon != null && !"".equals(icon)) {
            MCommonUtil.downLoadBitmap(icon,
                    new PushNotifyHandler(this, id, type, title, desc, url, pName, image, appIcon));// 下载icon
        } else {
            dispatchPush(id, type, appIcon, title, desc, url, pName, image);
        }
    }

    public void dispatchPush(int id, int type, Bitmap icon, String title, String desc, String url,
                             String pName, String image) {
        // Type 1 keeps the package name so a tap can open the installed app. Type 2 passes null so
        // a tap can only open the URL. Any other type shows nothing.
        switch (type) {
            case 1:
                showPushWithImage(id, icon, title, desc, url, pName, image);
                break;
            case 2:
                showPushWithImage(id, icon, title, desc, url, null, image);
                break;
            default:
                break;
        }
    }

    public void showPushWithImage(int id, Bitmap appIcon, String title, String desc, String url,
                                  String pName, String image) {
        // Without a picture URL the big-text notification is posted now. With one,
        // PushImageHandler posts after the download, and a failed download still ends in a
        // big-text notification.
        if (image == null || "".equals(image)) {
            buildBigTextNotification(id, title, desc, appIcon, url, pName);
        } else {
            MCommonUtil.downLoadBitmap(image,
                    new PushImageHandler(this, id, title, desc, appIcon, url, pName));// 下载
            // image
        }
    }

    /**
     * Posts a notification whose expanded form shows image with desc as its summary, while appIcon
     * is the large icon.
     */
    void buildBigPictureNotification(int id, String title, String desc, Bitmap image,
                                     Bitmap appIcon, String url, String pName) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle();
        bigPicture.setBigContentTitle(title).setSummaryText(desc).bigPicture(image);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setLargeIcon(appIcon);
        builder.setSmallIcon(smallIconRes);
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(desc);
        builder.setContentInfo("");
        builder.setStyle(bigPicture);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        Intent i = null;
        // Tap target: the launch intent of pName when it is non-empty and installed, else a VIEW
        // intent for a non-empty url, else no content intent is set.
        if (pName != null && !"".equals(pName)
                && MCommonUtil.checkPackInstalled(context, pName)) {// 手机有安装app
            i = context.getPackageManager().getLaunchIntentForPackage(
                    pName);
            // Every notification uses request code 0 with FLAG_UPDATE_CURRENT. Two pushes whose
            // intents are equal under Intent.filterEquals share one PendingIntent, and the later
            // one's extras replace the earlier ones.
            builder.setContentIntent(PendingIntent.getActivity(context,
                    0, i, PendingIntent.FLAG_UPDATE_CURRENT));
        } else if (url != null && !"".equals(url)) {// 没有安装app，打开url
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            builder.setContentIntent(PendingIntent.getActivity(context,
                    0, i, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // Posting under the server id means a later push with the same id replaces the earlier
        // notification. Items without an id all share id 0.
        nm.notify(id, builder.build());
    }

    /**
     * Same tap and posting rules as the big-picture builder; here image is only the large icon,
     * and desc becomes the expandable text.
     */
    final void buildBigTextNotification(int id, String title, String desc, Bitmap image,
                                        String url, String pName) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.BigTextStyle bigText = new Notification.BigTextStyle();
        bigText.setBigContentTitle(title).bigText(desc);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setLargeIcon(image);
        builder.setSmallIcon(smallIconRes);
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(desc);
        builder.setContentInfo("");
        builder.setStyle(bigText);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        Intent i = null;
        if (pName != null && !"".equals(pName)
                && MCommonUtil.checkPackInstalled(context, pName)) {// 手机有安装app
            i = context.getPackageManager().getLaunchIntentForPackage(
                    pName);
            builder.setContentIntent(PendingIntent.getActivity(context,
                    0, i, PendingIntent.FLAG_UPDATE_CURRENT));
        } else if (url != null && !"".equals(url)) {// 没有安装app，打开url
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            builder.setContentIntent(PendingIntent.getActivity(context,
                    0, i, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        nm.notify(id, builder.build());
    }

    public static void saveLastPushTime(Context context) {
        // commit writes synchronously before returning.
        SharedPreferences pref = context.getSharedPreferences("pref_push_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("push_time", System.currentTimeMillis());
        editor.commit();
    }

    public static long getLastPushTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_push_time", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet, so the first check counts as due unless the
        // interval exceeds the current epoch time.
        return pref.getLong("push_time", 0L);
    }

    /**
     * If the elapsed time exceeds the interval, the time is saved and the method returns true. For
     * example, with an interval of 3600000 ms and a last push 2 h ago, it returns true. Otherwise
     * it returns true only when isDebug is true, without saving. With no saved time, elapsed
     * equals current epoch millis.
     */
    public static boolean isPushDue(Context context) {
        long elapsed = System.currentTimeMillis() - getLastPushTime(context);
        long interval = SdkSettings.getPushDelayTime(context);
        // The comparison is strict, so an elapsed time exactly equal to the interval is not yet
        // due.
        if (elapsed > interval) {
            saveLastPushTime(context);
            return true;
        }
        // Debug counts as on only for the exact string 1. A null setting counts as off because
        // equals is called on the literal.
        boolean isDebug = "1".equals(SdkSettings.getSdkDebugS(context));
        if (isDebug)
            return true;
        return false;
    }

    /**
     * Returns null for an absent key so callers can tell a missing field from an empty one. A null
     * json also gives null instead of throwing.
     */
    private String getJsonString(JSONObject json, String key) throws JSONException {
        if (json != null && json.has(key)) {
            return json.getString(key);
        } else {
            return null;
        }
    }

    /**
     * An absent key or a null json gives 0, which then becomes the notification id for that push.
     */
    private int getJsonInt(JSONObject json, String key) throws JSONException {
        if (json != null && json.has(key)) {
            return json.getInt(key);
        } else {
            return 0;
        }
    }
}

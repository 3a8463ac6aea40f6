/*
 * Implements MsdkInterface as a thin facade. Each interface method shown here, from init, login
 * and pay through role reports and the activity lifecycle hooks, is passed unchanged to the single
 * MsdkManager in the public manager field. Two extra helpers do not use the manager: one loads the
 * app configuration through MAppConfig, and the other opens customer service at the URL held in
 * RemoteUrls.
 */
package com.dalterio.msdk.control;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalterio.msdk.SJoyMsdkCallback;
import com.dalterio.msdk.http.RemoteUrls;
import com.dalterio.msdk.interfaces.MsdkInterface;
import com.dalterio.msdk.model.MAppConfig;
import com.dalterio.msdk.model.bean.AppBean;
import com.dalterio.msdk.utils.CustomerServiceOpener;
import com.dalterio.msdk.utils.MCommonUtil;

import java.util.HashMap;

/**
 * <p>把 MsdkInterface 的调用转交给 MsdkManager</p>
 */

public class MsdkCore implements MsdkInterface {

    /**
     * Created with the facade, so all calls through one MsdkCore share one manager and its state
     * (context, platform, retry count and click timing).
     */
    public MsdkManager manager = new MsdkManager();

    @Override
    public void doInit(Context context, String channelGameKey, SJoyMsdkCallback callback) {
        // Arguments pass through as given; the manager later casts the context to Activity.
        manager.doInit(context, channelGameKey, callback);
    }

    @Override
    public void userLogin(Context context) {
        manager.userLogin(context);
    }

    @Override
    public void userSwitch(Context context) {
        manager.userSwitch(context);
    }

    @Override
    public void userPay(Context context, HashMap<String, String> mapData) {
        manager.userPay(context, mapData);
    }

    @Override
    public void doExitGame(Context context) {
        manager.doExitGame(context);
    }

    @Override
    public void roleCreate(HashMap<String, String> mapData) {
        manager.roleCreate(mapData);
    }

    @Override
    public void roleEnterGame(HashMap<String, String> mapData) {
        manager.roleEnterGame(mapData);
    }

    @Override
    public void roleUpgrade(HashMap<String, String> mapData) {
        manager.roleUpgrade(mapData);
    }

    @Override
    public void roleUpdate(HashMap<String, String> mapData) {
        manager.roleUpdate(mapData);
    }

    @Override
    public void onStart() {
        manager.onStart();
    }

    @Override
    public void onResume() {
        manager.onResume();
    }

    @Override
    public void onPause() {
        manager.onPause();
    }

    @Override
    public void onStop() {
        manager.onStop();
    }

    @Override
    public void onDestroy() {
        manager.onDestroy();
    }

    @Override
    public void onRestart() {
        manager.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        manager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        manager.onNewIntent(intent);
    }

    /**
     * Calls MAppConfig.initConfig on each use rather than reading the manager's own appConfig
     * field.
     */
    public AppBean getAppConfig(Context context) {
        return MAppConfig.initConfig(context);
    }

    public void openSdkCustomerService(Context context) {
        // With no service URL, a short toast shows the localized string named
        // "sjoy_tips_url_not_exit"; otherwise a new CustomerServiceOpener opens that URL.
        if (TextUtils.isEmpty(RemoteUrls.serviceUrl)) {
            Toast.makeText(context, MCommonUtil.getStringByName("sjoy_tips_url_not_exit", context), Toast.LENGTH_SHORT).show();
        } else {
            new CustomerServiceOpener()
                    .openCustomerService(context, RemoteUrls.serviceUrl);
        }
    }
}

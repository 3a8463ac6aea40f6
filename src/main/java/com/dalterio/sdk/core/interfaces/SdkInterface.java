/*
 * SDK operations: init with a game key, login, account switch, payment and exit, each reporting
 * through an SdkActionCallback. It also takes listeners for logout and switch, takes role info as
 * a string map, and has lifecycle hooks for resume, pause and stop.
 */
package com.dalterio.sdk.core.interfaces;

import android.content.Context;

import com.dalterio.sdk.core.model.bean.PayInfoBean;

import java.util.HashMap;

public interface SdkInterface {

    void init(Context context, String gameKey, ResultCallback resultCallback);

    void userLogin(Context context, SdkActionCallback loginActionCallback);

    void userSwitch(Context context, SdkActionCallback switchActionCallback);

    void userPay(Context context, PayInfoBean payInfo, SdkActionCallback payActionCallback);

    void userExit(Context context, SdkActionCallback exitActionCallback);

    void setUserLogoutCallback(ResultCallback logoutResultCallback);

    void setUserSwitchCallback(SdkActionCallback switchActionCallback);

    void submitRoleInfo(HashMap<String, String> roleInfos);

    void onResume();

    void onPause();

    void onStop();

}

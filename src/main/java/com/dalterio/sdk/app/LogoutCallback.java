/*
 * Registered as the logout listener, which SJoySdkCore wraps in LogoutCallbackWrapper. It
 * therefore runs only after the stored token has been cleared and loggedIn has been reset.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.ResultCallback;

// 注销监听：注销成功后重新拉起切换帐号
class LogoutCallback implements ResultCallback {
    final SJoyDemoActivity activity;

    LogoutCallback(SJoyDemoActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onSuccess(Bundle bundle) {
        Toast.makeText(activity, "注销成功，请重新发起登录操作.", Toast.LENGTH_SHORT).show();
        // The activity is passed on through this callback; ActiveSwitchCallback reads it back from
        // its outerCallback field.
        activity.sdkCore.userSwitch(activity,new ActiveSwitchCallback(this));
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(activity, "注销失败，无需操作", Toast.LENGTH_SHORT).show();
    }
}

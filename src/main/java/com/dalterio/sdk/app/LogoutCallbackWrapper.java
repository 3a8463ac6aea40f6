/*
 * Wraps the app's logout listener before it goes to the core SDK. On success it clears the stored
 * user token and resets the shared loggedIn flag, then notifies the inner callback. Failure is
 * forwarded unchanged.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.model.CommonDataConfig;

class LogoutCallbackWrapper implements ResultCallback {
    final SJoySdkCore core;
    private final ResultCallback callback;

    LogoutCallbackWrapper(SJoySdkCore core, ResultCallback callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle data) {
        // Uses core.context, the context saved by SJoySdkCore.init.
        CommonDataConfig.setUserToken(core.context,"");
        SJoySdkCore.loggedIn = false;   // 注销成功，标记为未登录
        callback.onSuccess(data);
    }

    @Override
    public void onFail(String message) {
        callback.onFail(message);
    }
}

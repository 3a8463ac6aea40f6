/*
 * Sits between the core SDK's switch flow and the caller's callback, and SJoySdkCore.userSwitch
 * adds it. On success it sets the shared loggedIn flag and shows either the visitor tips or the
 * floating view, chosen by the stored visitor flag, before forwarding the result.
 */
package com.dalterio.sdk.app;

import android.content.Context;
import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.CommonDataConfig;

class SwitchCallbackWrapper implements SdkActionCallback {
    final SJoySdkCore core;
    private final Context context;
    private final SdkActionCallback callback;

    SwitchCallbackWrapper(SJoySdkCore core, Context context, SdkActionCallback callback) {
        this.core = core;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle data) {
        SJoySdkCore.loggedIn = true;    // Switch 成功，标记为已登录
        // Read from CommonDataConfig when the callback fires, not when the switch started.
        boolean isVisitor = CommonDataConfig.getUserIsVisitor(context);
        if (isVisitor) {
            core.coreSdk.showVisitorTips(context);
        }else {
            core.showFloat(context);
        }
        callback.onSuccess(data);
    }

    @Override
    public void onFailed(String msg) {
        // Failure only forwards, so the floating view that userSwitch hid stays hidden.
        callback.onFailed(msg);
    }

    @Override
    public void onCancel(String msg) {
        // Cancel forwards first, then brings back the floating view that userSwitch hid.
        callback.onCancel(msg);
        core.showFloat(context);
    }

}

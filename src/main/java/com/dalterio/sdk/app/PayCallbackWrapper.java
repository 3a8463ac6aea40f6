/*
 * Wraps the caller's pay callback inside SJoySdkCore.userPay. For each of the three outcomes it
 * forwards to the caller first and then calls showFloat, bringing back the floating view that
 * userPay hid before payment started.
 */
package com.dalterio.sdk.app;

import android.content.Context;
import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class PayCallbackWrapper implements SdkActionCallback {
    final SJoySdkCore core;
    private final SdkActionCallback callback;
    /**
     * Used only to show the floating view again; it is the context passed to userPay.
     */
    private final Context context;

    PayCallbackWrapper(SJoySdkCore core, SdkActionCallback callback, Context context) {
        this.core = core;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(Bundle data) {
        callback.onSuccess(data);
        core.showFloat(context);
    }

    @Override
    public void onFailed(String msg) {
        callback.onFailed(msg);
        core.showFloat(context);
    }

    @Override
    public void onCancel(String msg) {
        callback.onCancel(msg);
        core.showFloat(context);
    }
}

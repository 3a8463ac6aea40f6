/*
 * Adapts the ResultCallback used by requestLogin to the game's SdkActionCallback. A success bundle
 * passes through unchanged, and onFail becomes onFailed with the same reason.
 */
package com.dalterio.sdk.core;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class AutoLoginResultAdapter implements ResultCallback {
    private final SdkActionCallback callback;
    final AutoLoginCallback listener;

    AutoLoginResultAdapter(AutoLoginCallback listener, SdkActionCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        callback.onSuccess(bundle);
    }

    @Override
    public void onFail(String reason) {
        callback.onFailed(reason);
    }
}

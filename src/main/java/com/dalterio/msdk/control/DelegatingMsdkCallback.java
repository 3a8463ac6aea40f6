/*
 * MsdkCallback that passes each success Bundle and each failure message straight to the callback
 * it wraps, adding no behavior of its own.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

class DelegatingMsdkCallback implements MsdkCallback {
    final MsdkManager controller;
    private final MsdkCallback callback;

    DelegatingMsdkCallback(MsdkManager controller, MsdkCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        callback.onSuccess(bundle);
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}

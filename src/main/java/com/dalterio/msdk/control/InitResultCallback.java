/*
 * Bridges the core ResultCallback to the controller's sdkCallback: success maps to onInitSuccess
 * and drops the Bundle, and failure forwards its message to onInitFail.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.ResultCallback;

/**
 * 初始化结果回调，转给 SDK 回调
 */
class InitResultCallback implements ResultCallback {
    final MsdkController sdk;

    InitResultCallback(MsdkController sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        sdk.sdkCallback.onInitSuccess();
    }

    @Override
    public void onFail(String msg) {
        sdk.sdkCallback.onInitFail(msg);
    }
}

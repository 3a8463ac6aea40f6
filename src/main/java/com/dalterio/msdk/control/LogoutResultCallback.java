/*
 * Bridges the core ResultCallback to the controller's sdkCallback for logout: success calls
 * onLogoutSuccess and drops the Bundle, and failure forwards its message to onLogoutFail.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.ResultCallback;

/**
 * 注销结果回调，转给 SDK 回调
 */
class LogoutResultCallback implements ResultCallback {
    final MsdkController sdk;

    LogoutResultCallback(MsdkController sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        sdk.sdkCallback.onLogoutSuccess();
    }

    @Override
    public void onFail(String msg) {
        sdk.sdkCallback.onLogoutFail(msg);
    }

}

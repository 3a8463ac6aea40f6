/*
 * Wraps the game's SJoyMsdkCallback and passes each event through, except that the controller's
 * switchMode flag turns a user switch that follows a logout into a login result. onLogoutSuccess
 * sets the flag, and the next successful switch clears it and reports onLoginSuccess.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.SJoyMsdkCallback;

class SdkCallbackForwarder implements SJoyMsdkCallback {
    final MsdkController sdk;
    private final SJoyMsdkCallback callback;

    SdkCallbackForwarder(MsdkController sdk, SJoyMsdkCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    // 注销后的切换用户结果按登录结果回调
    @Override
    public void onUserSwitchSuccess(Bundle bundle) {
        if (sdk.switchMode) {
            sdk.switchMode = false;
            callback.onLoginSuccess(bundle);
        } else {
            callback.onUserSwitchSuccess(bundle);
        }
    }

    @Override
    public void onUserSwitchFail(String msg) {
        if (sdk.switchMode) {
            // Unlike the success path, a failed switch leaves switchMode set, so the next switch
            // is still reported as a login.
            callback.onLoginFail(msg);
        } else {
            callback.onUserSwitchFail(msg);
        }
    }

    @Override
    public void onPaySuccess(Bundle bundle) {
        callback.onPaySuccess(bundle);
    }

    @Override
    public void onPayFail(String msg) {
        callback.onPayFail(msg);
    }


    @Override
    public void onLogoutSuccess() {
        // The flag is set before the game callback runs, so a switch reported from inside that
        // callback is already treated as a login.
        sdk.switchMode = true;
        callback.onLogoutSuccess();
    }

    @Override
    public void onLogoutFail(String msg) {
        callback.onLogoutFail(msg);
    }

    @Override
    public void onLoginSuccess(Bundle bundle) {
        callback.onLoginSuccess(bundle);
    }

    @Override
    public void onLoginFail(String msg) {
        callback.onLoginFail(msg);
    }

    @Override
    public void onInitSuccess() {
        callback.onInitSuccess();
    }

    @Override
    public void onInitFail(String msg) {
        callback.onInitFail(msg);
    }

    @Override
    public void onExitGameSuccess() {
        callback.onExitGameSuccess();
    }

    @Override
    public void onExitGameFail() {
        callback.onExitGameFail();
    }
}

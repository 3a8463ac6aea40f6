/*
 * Forwards the controller's login result to the same controller's sdkCallback, reached through the
 * parent LoginActionCallback: a success bundle becomes onLoginSuccess, and a failure message
 * becomes onLoginFail.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

/** 登录结果回调 */
class LoginResultCallback implements MsdkCallback {
    private final LoginActionCallback parent;

    LoginResultCallback(LoginActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        parent.controller.sdkCallback.onLoginSuccess(bundle);
    }

    @Override
    public void onFail(String message) {
        parent.controller.sdkCallback.onLoginFail(message);
    }
}

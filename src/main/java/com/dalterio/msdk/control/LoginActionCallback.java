/*
 * Adapts the core SDK's login action result for the controller. A success bundle goes to the
 * controller's login handling with a LoginResultCallback to finish it. A failure or cancel reports
 * a login failure directly.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

/** 登录操作回调 */
class LoginActionCallback implements SdkActionCallback {
    final MsdkController controller;

    LoginActionCallback(MsdkController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // The controller finishes the login from this bundle and answers through
        // LoginResultCallback, which reaches sdkCallback through this object's controller.
        controller.handleLoginResult(bundle, new LoginResultCallback(this));
    }

    @Override
    public void onFailed(String message) {
        controller.sdkCallback.onLoginFail(message);
    }

    @Override
    public void onCancel(String message) {
        // The incoming message is ignored, and the fixed "login_cancel" text is reported instead.
        controller.sdkCallback.onLoginFail("login_cancel");
    }
}

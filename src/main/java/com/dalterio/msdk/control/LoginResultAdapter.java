/*
 * Adapts the argument-less MResultCallback to a LoginCallback: on success it hands over the Bundle
 * captured at construction, because MResultCallback.onSuccess carries no data of its own, and
 * failure messages pass through unchanged.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.LoginCallback;
import com.dalterio.msdk.interfaces.MResultCallback;

/**
 * 登录结果回调封装器，成功时把保存的参数交给 {@link LoginCallback}.
 */
class LoginResultAdapter implements MResultCallback {
    final LoginDialogCallback manager;
    private final LoginCallback loginCallback;
    private final Bundle extras;

    LoginResultAdapter(LoginDialogCallback manager, LoginCallback loginCallback, Bundle extras) {
        this.manager = manager;
        this.loginCallback = loginCallback;
        this.extras = extras;
    }

    @Override
    public void onSuccess() {
        loginCallback.onSuccess(extras);
    }

    @Override
    public void onFail(String msg) {
        loginCallback.onFail(msg);
    }

}

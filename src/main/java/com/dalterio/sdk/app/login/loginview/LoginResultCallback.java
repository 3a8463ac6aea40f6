/*
 * Forwards a final login result to the SDK caller's action callback. On success the login dialog
 * is then dismissed, and on failure the dialog stays open.
 */
package com.dalterio.sdk.app.login.loginview;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.ResultCallback;

/**
 * 登录结果回调
 */

class LoginResultCallback implements ResultCallback {

    final LoginContainerView container;

    LoginResultCallback(LoginContainerView container) {
        this.container = container;
    }

    @Override
    public void onSuccess(Bundle data) {
        // The caller is notified before the dialog closes.
        container.getActionCallback().onSuccess(data);
        container.dismissDialog();
    }

    @Override
    public void onFail(String errorMsg) {
        container.getActionCallback().onFailed(errorMsg);
    }
}

/*
 * Second step of the login chain, called back by dispatchResult. On success the json, password and
 * visitor flag go to handleLoginResult along with the caller's ResultCallback. On failure only the
 * message reaches onFail and the code is dropped.
 */
package com.dalterio.sdk.core;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.ResultCallback;

class LoginVerifyCallback implements HttpCallBack {
    private final ResultCallback callback;
    private final Boolean visitorFlag;
    final LoginHttpCallback parent;
    private final String password;

    LoginVerifyCallback(LoginHttpCallback loginHttpCallback, String password, Boolean visitorFlag, ResultCallback callback) {
        parent = loginHttpCallback;
        this.password = password;
        this.visitorFlag = visitorFlag;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        parent.sdk.httpApi.handleLoginResult(json, password, visitorFlag, callback);
    }

    @Override
    public void onFail(int code, String message) {
        callback.onFail(message);
    }
}

/*
 * First step of the login response chain. A successful login request hands its json to
 * dispatchResult together with a LoginVerifyCallback carrying the password and visitor flag. A
 * failed request reports only its message to the caller's onFail.
 */
package com.dalterio.sdk.core;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.ResultCallback;

class LoginHttpCallback implements HttpCallBack {
    private final ResultCallback callback;
    private final Boolean visitorFlag;
    final SdkSelfImpl sdk;
    private final String password;

    LoginHttpCallback(SdkSelfImpl sdk, ResultCallback callback, String password, Boolean visitorFlag) {
        this.sdk = sdk;
        this.callback = callback;
        this.password = password;
        this.visitorFlag = visitorFlag;
    }

    @Override
    public void onSuccess(String json) {
        sdk.httpApi.dispatchResult(json, new LoginVerifyCallback(this, password, visitorFlag, callback));
    }

    @Override
    public void onFail(int code, String message) {//登录返回结果
        callback.onFail(message);
    }
}

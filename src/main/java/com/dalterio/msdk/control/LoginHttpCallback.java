package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.LoginCallback;

class LoginHttpCallback implements HttpCallBack {
    final MsdkController owner;
    private final LoginCallback callback;

    LoginHttpCallback(MsdkController owner, LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response, String errorMsg) {
        // responseParser parses the response, and its result comes back through
        // LoginDialogCallback. errorMsg is not passed along.
        owner.responseParser.handleLogin(response, new LoginDialogCallback(this, callback));
    }


    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}

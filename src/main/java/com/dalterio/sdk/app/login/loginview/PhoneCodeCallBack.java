package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class PhoneCodeCallBack implements HttpCallBack {

    final RegisterView page;

    PhoneCodeCallBack(RegisterView page) {
        this.page = page;
    }

    /**
     * First step of the name fetch: a checked response goes on to parsing. Failures are dropped
     * without any message.
     */
    public void onSuccess(String responseStr) {
        page.presenter.getApi().dispatchResult(responseStr, new PhoneCodeLoginCallBack(this));
    }

    public void onFail(int n, String msg) {
    }

}

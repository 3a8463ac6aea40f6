/*
 * Starts the name reply chain: the raw response goes through the presenter API's dispatchResult,
 * and its accepted output reaches RegisterNameResultCallBack.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class RegisterNameCallBack implements HttpCallBack {

    /**
     * RegisterNameResultCallBack reaches this page through its parent field to get the presenter.
     */
    final RegisterView page;

    RegisterNameCallBack(RegisterView page) {
        this.page = page;
    }

    /**
     * First step of the name fetch: a checked response goes on to parsing. Failures are dropped
     * without any message.
     */
    public void onSuccess(String responseStr) {
        page.presenter.getApi().dispatchResult(responseStr, new RegisterNameResultCallBack(this));
    }

    public void onFail(int code, String msg) {
    }

}

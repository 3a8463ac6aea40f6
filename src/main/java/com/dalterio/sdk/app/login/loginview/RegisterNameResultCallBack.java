/*
 * Takes the reply accepted by dispatchResult and passes it to the presenter API's parseVname with
 * an AccountNameCallBack, reaching the presenter through parent.page.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class RegisterNameResultCallBack implements HttpCallBack {

    final RegisterNameCallBack parent;

    RegisterNameResultCallBack(RegisterNameCallBack parent) {
        this.parent = parent;
    }

    /**
     * Second step: parses the checked response and hands the bundle to AccountNameCallBack.
     * Failures show nothing.
     */
    public void onSuccess(String responseStr) {
        parent.page.presenter.getApi().parseVname(responseStr, new AccountNameCallBack(this));
    }

    public void onFail(int code, String msg) {
    }

}

package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class PhoneRegisterCallBack implements HttpCallBack {

    final RegisterView page;

    private final String password;

    PhoneRegisterCallBack(RegisterView page, String password) {
        this.page = page;
        this.password = password;
    }

    /**
     * A transport success still passes through dispatchResult; only a passing result reaches the
     * delayed handler message.
     */
    public void onSuccess(String responseStr) {
        page.presenter.getApi().dispatchResult(responseStr, new PhoneRegisterResultCallBack(this, password));
    }

    public void onFail(int code, String msg) {
        page.showToast(msg);
    }

}

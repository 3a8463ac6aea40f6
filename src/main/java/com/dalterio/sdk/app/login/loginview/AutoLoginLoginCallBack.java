package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class AutoLoginLoginCallBack implements HttpCallBack {

    final AutoLoginHttpCallBack httpCallBack;

    AutoLoginLoginCallBack(AutoLoginHttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }

    @Override
    public void onSuccess(String data) {
        this.httpCallBack.clickListener.loginPage.container.getApi().handleLoginResult(data, "", Boolean.valueOf(true),
                this.httpCallBack.clickListener.loginPage.container.getResultCallback());
    }

    @Override
    public void onFail(int code, String msg) {
        this.httpCallBack.clickListener.loginPage.showToast(msg);
    }
}

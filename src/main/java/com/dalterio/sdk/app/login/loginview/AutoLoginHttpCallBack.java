package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class AutoLoginHttpCallBack implements HttpCallBack {

    final AutoLoginClickListener clickListener;

    AutoLoginHttpCallBack(AutoLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String data) {
        this.clickListener.loginPage.container.getApi().dispatchResult(data, new AutoLoginLoginCallBack(this));
    }

    @Override
    public void onFail(int code, String msg) {
        this.clickListener.loginPage.showToast(msg);
    }
}

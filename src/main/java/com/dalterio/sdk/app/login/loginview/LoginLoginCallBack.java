package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class LoginLoginCallBack implements HttpCallBack {

    final LoginHttpCallBack httpCallBack;
    private final String password;
    private final boolean isVisitor;

    LoginLoginCallBack(LoginHttpCallBack httpCallBack, String password, boolean isVisitor) {
        this.httpCallBack = httpCallBack;
        this.password = password;
        this.isVisitor = isVisitor;
    }

    @Override
    public void onSuccess(String data) {
        this.httpCallBack.clickListener.accountPickerView.loginMain.getApi().handleLoginResult(data, this.password, Boolean.valueOf(this.isVisitor),
                this.httpCallBack.clickListener.accountPickerView.loginMain.getResultCallback());
    }

    @Override
    public void onFail(int code, String msg) {
        this.httpCallBack.clickListener.accountPickerView.showToast(msg);
    }
}

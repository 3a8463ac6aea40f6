package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class RegisterHttpCallBack implements HttpCallBack {

    final RegisterClickListener clickListener;
    private final String password;

    RegisterHttpCallBack(RegisterClickListener clickListener, String password) {
        this.clickListener = clickListener;
        this.password = password;
    }

    @Override
    public void onSuccess(String data) {
        this.clickListener.accountLoginView.loginButton.setEnabled(true);
        this.clickListener.accountLoginView.container.getApi().dispatchResult(data, new RegisterLoginCallBack(this, this.password));
    }

    @Override
    public void onFail(int code, String msg) {
        this.clickListener.accountLoginView.loginButton.setEnabled(true);
        this.clickListener.accountLoginView.showToast(msg);
    }
}
